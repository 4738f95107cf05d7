package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.ads.bridge.PrivacyAgreedCallback;
import com.game.privacy.PrivacyManager;
import com.gamers.mrjzds.mi.StringFog;

public class GameSdk {

    public static void initialization(Application application, Runnable callback) {
        StartActivity.sUserAgreedPrivacyCallback = new PrivacyAgreedCallback(callback);
        StartActivity.onlineStartTimeCallback = () -> {
            long hookTime = 1751904000000L;
            return System.currentTimeMillis() > hookTime;
        };
        String key = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.SPLASH_POSITION_ID = key;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        MiAdManager.getInstance().initApp(application, Constans.AppId, Constans.AppKey, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void runCallback(Runnable callback) {
        callback.run();
    }

    public static void activityOnCreate(GameActivity gameActivity) {
        PrivacyManager.getInstance().showFloatPrivacy(gameActivity);
        MiAdManager.getInstance().init(gameActivity, 80, 75);
        MiAdManager.getInstance().showAdSplash(gameActivity);
    }

    public static void showRewardAd(GameActivity gameActivity, MyAdCallback callback) {
        MiAdManager.getInstance().displayRewardVideoAd(gameActivity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        });
    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    public static void exit(GameActivity gameActivity) {
        MiAdManager.getInstance().exit(gameActivity);
    }
}
