/*
 * Calls static methods of a second ad SDK by reflection, using class and method names from
 * StringDecoder. Every call goes through call, which refuses to run until SdkState reports the SDK
 * ready. Show methods hand the SDK a dynamic proxy of its callback interface that forwards results
 * to the caller's AdCallback. On any failure, show methods report 3 to the caller, getters return
 * 0 and void calls do nothing.
 */
package com.ads.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The second ad SDK, reached by reflection through hidden names (targetClass, callbackClass).
 * When it cannot be called, the show methods answer 3 (failed).
 */
public final class SecondaryAdBridge {
    public static final String targetClass = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String callbackClass = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** An instance of the SDK's callback interface that hands its int result on to callback. */
    public static Object wrapCallback(final AdCallback callback) throws ClassNotFoundException {
        Class<?> type = Class.forName(callbackClass);
        // The proxy treats every interface method alike. Only a call with exactly one Integer
        // argument reaches callback, and every call returns null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (args != null && args.length == 1 && args[0] instanceof Integer) {
                    callback.result((Integer) args[0]);
                }
                return null;
            }
        });
    }

    private static Object call(String method, Class<?>[] types, Object[] args) throws Exception {
        // Throwing here sends each caller down its failure path: 0 for getters, nothing for run,
        // and result 3 for the show methods.
        if (!SdkState.getInstance().ready) {
            throw new IllegalStateException();
        }
        return StringDecoder.invokeStatic(targetClass, method, types, args);
    }

    private static int getInt(String method) {
        try {
            // A null or non-Integer return makes the cast or the unboxing throw, which also yields
            // 0.
            return (Integer) call(method, new Class[]{}, new Object[]{});
        } catch (Throwable e) {
            return 0;
        }
    }

    private static void run(String method, Class<?>[] types, Object[] args) {
        try {
            call(method, types, args);
        } catch (Throwable ignored) {
        }
    }

    public static void setUserValid(boolean valid) {
        run(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{boolean.class}, new Object[]{valid});
    }

    /**
     * Returns 0 when the SDK is not ready or the call fails, so a failure cannot be told apart
     * from a real zero frequency.
     */
    public static int getSplashFreq() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getInterstitialFreq() {
        return getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showSplash(Activity activity, AdCallback callback, String extra) {
        showWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), activity, callback, extra);
    }

    public static void showInterstitial(Activity activity, AdCallback callback, String extra) {
        showWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), activity, callback, extra);
    }

    public static void showOtherInterstitial(Activity activity, AdCallback callback, String extra) {
        showWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), activity, callback, extra);
    }

    public static void showBannerA(Activity activity, ViewGroup container, AdCallback callback, String extra) {
        showBanner(StringDecoder.decode(new byte[]{}, new byte[]{}), activity, container, callback, extra);
    }

    public static void showBannerB(Activity activity, ViewGroup container, AdCallback callback, String extra) {
        showBanner(StringDecoder.decode(new byte[]{}, new byte[]{}), activity, container, callback, extra);
    }

    /**
     * Asks the SDK to prepare a banner for the activity; nothing happens when the SDK is not
     * ready.
     */
    public static void preloadBanner(Activity activity) {
        run(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class}, new Object[]{activity});
    }

    public static void closeBanner() {
        run(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{}, new Object[]{});
    }

    public static void closeInsert() {
        run(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{}, new Object[]{});
    }

    private static void showWithCallback(String method, Activity activity, AdCallback callback, String extra) {
        try {
            // The SDK's callback interface type has to appear in the parameter types so that
            // getMethod finds the method that takes the SDK's own callback.
            Class<?> type = Class.forName(callbackClass);
            call(method, new Class[]{Activity.class, type, String.class},
                    new Object[]{activity, wrapCallback(callback), extra});
        } catch (Throwable e) {
            // Reached when the callback class cannot be loaded, when the SDK is not ready, or when
            // the lookup or the invocation throws.
            callback.result(3);
        }
    }

    /**
     * Works the same way as showWithCallback, with the banner container passed between the
     * activity and the callback.
     */
    private static void showBanner(String method, Activity activity, ViewGroup container, AdCallback callback, String extra) {
        try {
            Class<?> type = Class.forName(callbackClass);
            call(method, new Class[]{Activity.class, ViewGroup.class, type, String.class},
                    new Object[]{activity, container, wrapCallback(callback), extra});
        } catch (Throwable e) {
            callback.result(3);
        }
    }
}
