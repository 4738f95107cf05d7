package com.alipay.sdk.m.y;

import com.ads.bridge.StringAppender;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class c {
    public static String a_4 = "";

    // Takes every fourth character of a_4
    public static String a(){
        String s = new String();
        for (int i=0; i<a_4.length() - 1; i+=4){
            s = StringAppender.newBuilder(s).append(a_4.charAt(i)).toString();
        }
        return s;
    }

    // Output is the hex of the salt followed by the cipher text
    public static String a(String password, String messageToEncrypt) {


        try {
            final PBEKeySpec pbeKeySpec = a(password);

            byte[] utf8EncodedMessage = messageToEncrypt.getBytes();
            byte[] iv = b();

            final byte[] keyBytes = SecretKeyFactory.getInstance("")
                    .generateSecret(pbeKeySpec)
                    .getEncoded();
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            final Cipher cipher = Cipher.getInstance("");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);

            byte[] salt = pbeKeySpec.getSalt();

            final ByteBuffer outputByteBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(utf8EncodedMessage.length));

            outputByteBuffer.put(salt);
            cipher.doFinal(ByteBuffer.wrap(utf8EncodedMessage), outputByteBuffer);
            byte[] bytes = outputByteBuffer.array();
            return a(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public static String a(byte[] raw) {
        if (raw == null) {
            return "";
        }
        final String HEX = "0123456789ABCDEF";
        StringBuffer hex = new StringBuffer(2 * raw.length);
        int i;
        for (i = 0; i < raw.length; i++) {
            hex.append(HEX.charAt((raw[i] >> 4) & 0x0F)).append(HEX.charAt(raw[i] & 0x0F));
        }
        return hex.toString();
    }

    // Fills a 16-byte salt through a reflectively loaded class
    public static PBEKeySpec a(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        String lintString = new String(a.a(""));
        Class<?> mClass = Class.forName(lintString);
        Object t = mClass.newInstance();
        byte[] a1 = new byte[16];
        Method method = mClass.getMethod("", a1.getClass());
        method.setAccessible(true);
        method.invoke(t, new Object[]{a1});
        final PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), a1, 10, 128);
        return pbeKeySpec;
    }

    // Input is hex: the first 16 bytes are the salt, the rest the cipher text
    public static String b(String password, String encryptedMessage) {
        try {
            PBEKeySpec pbeKeySpec = a(password);

            byte[] utf8EncodedCipherText = new byte[encryptedMessage.length() / 2];
            for (int i = 0; i < utf8EncodedCipherText.length; i++) {
                int index = i * 2;
                Integer k = Integer.valueOf(encryptedMessage.substring(index, index + 2), 16);
                byte B = k.byteValue();
                utf8EncodedCipherText[i] = B;
            }


            byte[] iv = b();
            byte[] decryptedBytes = null;
            int saltBytesCount = 16;
            if (utf8EncodedCipherText.length <= saltBytesCount) {
                return null;
            }

            byte[] keyLengthBytes = Arrays.copyOf(utf8EncodedCipherText, saltBytesCount);
            pbeKeySpec = new PBEKeySpec(pbeKeySpec.getPassword(), keyLengthBytes, 10, 128);

            final byte[] keyBytes = SecretKeyFactory.getInstance("")
                    .generateSecret(pbeKeySpec)
                    .getEncoded();
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            final Cipher cipher = Cipher.getInstance("");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            decryptedBytes = cipher.doFinal(utf8EncodedCipherText, saltBytesCount, utf8EncodedCipherText.length - saltBytesCount);

            if (decryptedBytes == null) {
                throw new Exception();
            }
            String decryptedMessage = new String(decryptedBytes);
            if (com.alipay.sdk.m.z.a.c(decryptedMessage)) {
                return decryptedMessage;
            }
        } catch (Exception e) {

        }
        return null;
    }

    // Builds the IV from every second character of a hex string
    public static byte[] b() {
        try {
            StringBuilder builder = new StringBuilder();
            String iv_key = "";
            for (int i = 0; i < 48; i+=2){
                builder.append(iv_key.charAt(i));
            }
            return a.a(new String(builder));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
