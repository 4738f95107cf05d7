package com.ads.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.ads.fullscreen.CloseButton;
import com.ads.fullscreen.AdManager;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import org.json.JSONObject;

/**
* =================================================================
* <p/>
* Ad Config Callback
* Applies the fetched ad configuration to the AdManager and notifies the listener.
* =================================================================
*/
public class AdConfigCallback implements Gs.ConfigCallback {
    public final AdManager settings;
    public final FetchCallback listener;
    public final Activity activity;

    public AdConfigCallback(AdManager settings, FetchCallback listener, Activity activity) {
        this.settings = settings;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                throw new Exception(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            JSONObject object = new JSONObject(json);
            int status = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            AdManager.setOption1(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption1(settings)));
            String option1 = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String option2 = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String option3 = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String option4 = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String option5 = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            AdManager.setOption2(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption2(settings) ? 1 : 0) == 1);
            AdManager.setOption3(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0) == 1);
            AdManager.setOption4(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption4(settings) ? 1 : 0) == 1);
            AdManager.setOption5(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption5(settings) ? 1 : 0) == 1);
            AdManager.setOption6(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption6(settings) ? 1 : 0) == 1);
            AdManager.setOption7(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption7(settings) ? 1 : 0) == 1);
            AdManager.setOption8(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption8(settings) ? 1 : 0) == 1);
            AdManager.setOption9(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption9(settings) ? 1 : 0) == 1);
            AdManager.setOption10(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption10(settings) ? 1 : 0) == 1);
            int closeSize = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
            if (closeSize > 0) {
                CloseButton.closeSize = closeSize;
            }
            AdManager.setOption11(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption11(settings) ? 1 : 0) == 1);
            AdManager.setOption12(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption12(settings) ? 1 : 0) == 1);
            AdManager.setOption13(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption13(settings)));
            AdManager.setOption14(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption14(settings)));
            AdManager.setOption15(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption15(settings)));
            AdManager.setOption16(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption16(settings)));
            AdManager.setOption17(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption17(settings)));
            AdManager.setOption17(settings, settings.readConfigString(object, AdManager.getOption17(settings), StringDecoder.decode(new byte[]{},new byte[]{})));
            AdManager.setOption18(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption18(settings)));
            AdManager.setOption19(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption19(settings)));
            AdManager.setOption20(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption20(settings)));
            AdManager.setOption21(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption21(settings)));
            AdManager.setOption22(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption22(settings) ? 1 : 0) == 1);
            AdManager.setOption23(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption23(settings)));
            AdManager.setOption24(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption24(settings)));
            AdManager.setOption25(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption25(settings)));
            AdManager.setOption26(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption26(settings)));
            AdManager.setOption27(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption27(settings)));
            AdManager.setOption28(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption28(settings)));
            AdManager.setOption29(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption29(settings)));
            AdManager.setOption30(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption30(settings)));
            AdManager.setOption31(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption31(settings)));
            AdManager.setOption32(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption32(settings)));
            AdManager.setOption33(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption33(settings)));
            AdManager.setOption34(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption34(settings) ? 1 : 0) == 1);
            AdManager.setOption35(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption35(settings) ? 1 : 0) == 1);
            AdManager.setOption36(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption36(settings) ? 1 : 0) == 1);
            AdManager.setOption37(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption37(settings)));
            AdManager.setOption38(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption38(settings)));
            AdManager.setOption39(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption39(settings) ? 1 : 0) == 1);
            AdManager.setOption40(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption40(settings)));
            AdManager.setOption41(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption41(settings)));
            AdManager.setOption42(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption42(settings)));
            AdManager.setOption43(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption43(settings)));
            AdManager.setOption44(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption44(settings)));
            AdManager.setOption45(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption45(settings) ? 1 : 0) == 1);
            AdManager.setOption46(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption46(settings)));
            AdManager.setOption47(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption47(settings) ? 1 : 0) == 1);
            AdManager.setOption48(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption48(settings)));
            String placeMiKey = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String adConfig = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            AdManager.setOption49(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption49(settings) ? 1 : 0) == 1);
            AdManager.setOption50(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), -1));
            AdManager.setOption51(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), -1));
            String titleTemplate = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            String titleSplash = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            AdManager.setOption52(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption52(settings) ? 1 : 0) == 1);
            AdManager.setOption53(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption53(settings) ? 1 : 0) == 1);
            AdManager.setOption54(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption54(settings) ? 1 : 0) == 1);
            AdManager.setOption55(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption55(settings) ? 1 : 0) == 1);
            AdManager.setOption56(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption56(settings)));
            AdManager.setOption57(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption57(settings)));
            AdManager.setOption58(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption58(settings)));
            AdManager.setOption59(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption59(settings)));
            AdManager.setOption60(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption60(settings)));
            AdManager.setOption61(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption61(settings) ? 1 : 0) == 1);
            AdManager.setOption62(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption62(settings)));
            AdManager.setOption63(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption63(settings)));
            AdManager.setOption63(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption63(settings)));
            AdManager.setOption64(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption64(settings)));
            boolean isPersonalizedAdEnabled = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 1) == 1;
            String feedTitle = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            AdManager.setOption65(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption65(settings)));
            boolean autoShowSplash = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0) == 1;
            AdManager.setOption66(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption66(settings) ? 1 : 0) == 1);
            AdManager.setOption67(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption67(settings) ? 1 : 0) == 1);
            AdManager.setOption68(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption68(settings)));
            AdManager.setOption69(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption69(settings) ? 1 : 0) == 1);
            AdManager.setOption70(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption70(settings)));
            AdManager.setOption71(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption71(settings)));
            AdManager.setOption72(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption72(settings)));
            AdManager.setOption73(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption73(settings) ? 1 : 0) == 1);
            AdManager.setOption74(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption74(settings) ? 1 : 0) == 1);
            AdManager.setOption75(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption75(settings) ? 1 : 0) == 1);
            AdManager.setOption76(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption76(settings)));
            AdManager.setOption77(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption77(settings) ? 1 : 0) == 1);
            AdManager.setOption78(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption78(settings)));
            AdManager.setOption79(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption79(settings) ? 1 : 0) == 1);
            AdManager.setOption80(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption80(settings) ? 1 : 0) == 1);
            AdManager.setOption81(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption81(settings)));
            AdManager.setOption82(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption82(settings) ? 1 : 0) == 1);
            AdManager.setOption83(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption83(settings)));
            AdManager.setOption84(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption84(settings)));
            AdManager.setOption85(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption85(settings)));
            AdManager.setOption86(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption86(settings)));
            AdManager.setOption87(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption87(settings)));
            AdManager.setOption88(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption88(settings)));
            AdManager.setOption89(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption89(settings)));
            AdManager.setOption90(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption90(settings)));
            AdManager.setOption91(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption91(settings)));
            AdManager.setOption92(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption92(settings) ? 1 : 0) == 1);
            AdManager.setOption93(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption93(settings)));
            AdManager.setOption94(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption94(settings)));
            AdManager.setOption95(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption95(settings)));
            AdManager.setOption96(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption96(settings)));
            AdManager.setOption97(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
            AdManager.setOption98(settings, status);
            MiMoNewSdk.setPersonalizedAdEnabled(isPersonalizedAdEnabled);
            AdPrefs.getInstance().putString(adConfig);
            if (settings.isTemplateEnabled()) {
                AdManager.getTemplateLoader(settings).setAdId(placeMiKey);
                AdManager.getFeedLoader(settings).setTitle(feedTitle);
            }
            int isLoginMi = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
            boolean isAdDisable = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 1) == 1;
            if (listener != null) {
                if (isAdDisable) {
                    boolean initialized = AdBridge.initialized;
                    listener.callback(true, false, "", "", "", "");
                } else {
                    listener.callback(true, true, option2, option3, option4, option5);
                }
            }
            if (1 == isLoginMi || AdManager.needsLogin(settings, isLoginMi)) {
                if (null != listener) {
                    listener.loginMi();
                }
            }
            if (!TextUtils.isEmpty(option1)) {
                MiMoNewSdk.init(activity, option1, AdPermissionUtils.getAppPackage(activity), new MIMOAdSdkConfig.Builder()
                                .setDebug(false)
                                .build()
                        , new IMediationConfigInitListener() {
                            @Override
                            public void onSuccess() {
                                System.out.println(StringDecoder.decode(new byte[]{},new byte[]{}));
                            }

                            @Override
                            public void onFailed(int errorCode) {
                                System.out.println(StringDecoder.decode(new byte[]{},new byte[]{}) + errorCode);
                            }
                        }
                );
            }
            AdManager.getBannerLoader(settings).setAdTitle(titleTemplate);
            AdManager.getSplashLoader(settings).setAdTitle(titleSplash);
            if (settings.isTemplateEnabled() && autoShowSplash) {
                settings.showSplash(activity, null);
            }
        } catch (Throwable th) {
            if (null != listener) {
                listener.callback(false, false, "", "", "", "");
                listener.loginMi();
            }
        }
    }
}
