/*
 * Reaches SDK internals by reflection. The lazily created singleton calls a static no-argument
 * method of a named class once and keeps the result as target; invoke calls a declared method by
 * class and name; the getters read fields of a feed ad and its info object. Each failure is
 * swallowed and becomes a null or empty result.
 */
package com.ads.bridge;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Calls into the MiMo SDK by reflection (class and member names are hidden).
 * When the SDK object is not found, isAvailable() is false and the callers skip it.
 */
public class AdReflectBridge {
    private static AdReflectBridge instance;

    public Object target;

    public AdReflectBridge() {
        try {
            Class<?> clazz = Class.forName(ReflectTarget.className);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // Any failure leaves target null, so isAvailable reports false, and the singleton
            // never retries the lookup.
            target = method.invoke(null);
        } catch (Throwable ignored) {
        }
    }

    public static synchronized AdReflectBridge getInstance() {
        if (instance == null) {
            instance = new AdReflectBridge();
        }
        return instance;
    }

    public boolean isAvailable() {
        return target != null;
    }

    public static Object invoke(Object target, String className, String methodName, Class<?>[] types, Object[] args) {
        try {
            // getDeclaredMethod finds only methods declared on that exact class, with exactly
            // matching parameter types, not inherited ones.
            Method method = Class.forName(className).getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The SDK's own info object of a feed ad, or null. */
    public static Object getFeedAdInfo(MMFeedAd feedAd) {
        return getField(feedAd, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getAdTitle(Object info) {
        Object value = getField(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value instanceof String ? (String) value : null;
    }

    public static String getAdCode(Object info) {
        Object value = getField(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing field gives empty text; any other value, number or string, becomes its string
        // form.
        return value != null ? String.valueOf(value) : "";
    }

    private static Object getField(Object owner, String name) {
        if (owner == null) {
            return null;
        }
        // Walks from the runtime class up to Object, so a private field declared in a superclass
        // is found too; the first class declaring the name wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }
}
