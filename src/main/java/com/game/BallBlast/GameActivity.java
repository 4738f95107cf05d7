package com.game.BallBlast;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.gamers.mrjzds.mi.StringFog;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;

public class GameActivity extends UnityPlayerActivity {
    private static final LimitCount INTERSTITIAL_LIMIT = new LimitCount(30 * 1000L, 3, 1); // gap (ms), every 3rd call, days (pass())
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        SharedPreferences preferences = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            preferences = getSharedPreferences(packageInfo.packageName + StringFog.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);
    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        if (!(INTERSTITIAL_LIMIT.pass() && INTERSTITIAL_LIMIT.limit("interstitial") && INTERSTITIAL_LIMIT.count("interstitial"))) return;
        GameSdk.showInterstitial();
    }

    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        Loading.getInstance().show();

        GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onSuccess() {
                Helper.setADCallback(true);
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                Loading.getInstance().hide();
            }

            @Override
            public void onFailed() {
                Helper.setADCallback(false);
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                Loading.getInstance().hide();
            }
        });
    }

    @Override
    public void AD_QuitGame(){
        GameSdk.exit(this);
    }

}
