package com.android.mi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ads.fullscreen.ConfigResultHandler;
import com.ads.fullscreen.ConfigFailureHandler;
import com.ads.fullscreen.FallbackConfigLoader;
import com.ads.fullscreen.AdManager;
import com.ads.fullscreen.AdController;
import com.ads.fullscreen.SplashConfigCallback;
import com.ads.fullscreen.AdConfigResultHandler;
import com.ads.fullscreen.AdConfigRouter;
import com.ads.fullscreen.BannerSizeHelper;
import com.ads.fullscreen.AdResultCallback;
import com.ads.fullscreen.ExpressAdCallback;
import com.ads.fullscreen.AdConfigSource;
import com.ads.fullscreen.InterstitialConfigResultHandler;
import com.ads.fullscreen.NativeConfigResultHandler;
import com.game.privacy.PrivacyCallBack;
import com.game.privacy.PrivacyManager;
import com.ads.bridge.GdtState;
import com.ads.bridge.PangleState;
import com.ads.bridge.SecondaryAdBridge;
import com.ads.bridge.ResultRouter;
import com.ads.bridge.RequestThrottle;
import com.ads.bridge.TTStartCallback;
import com.ads.bridge.ResultSink;
import com.ads.bridge.AdBridge;
import com.ads.bridge.AdLimits;
import com.ads.bridge.StringDecoder;
import com.ads.bridge.ActivityTracker;
import com.ads.bridge.StatusCallback;
import com.ads.bridge.AdLauncher;
import com.ads.bridge.AdPrefs;
import com.ads.bridge.FloatContainer;
import com.ads.bridge.ExitAdCallback;
import com.ads.bridge.AdPermissionUtils;
import com.ads.bridge.LoginTip;
import com.ads.bridge.SdkState;
import com.ads.bridge.ReflectTarget;
import com.ads.bridge.ProcessNames;
import com.ads.bridge.BackupAdManager;
import com.ads.bridge.DeviceIds;
import com.ads.bridge.ExtraAdManager;
import com.ads.bridge.OtherConfigCallback;
import com.ads.bridge.LocalConfigFile;
import com.ads.bridge.StartupCallback;
import com.ads.bridge.GdtStartListener;
import com.ads.bridge.LoginTipTask;
import com.ads.bridge.FetchCallback;
import com.ads.bridge.ResultCallbackPair;
import com.ads.bridge.ActivityCallback;
import com.ads.bridge.CallbackWrapper;
import com.ads.bridge.AdReflectBridge;
import com.ads.bridge.ActivityRegistry;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.loader.TaskCreateInterceptor;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * MiAdManager 管理类
 */
public final class MiAdManager {

    /**
     * 当前 Activity
     */
    private Activity mActivity;

    /**
     * 上次调用 showBanner 的时间
     */
    private long mCallTime = 0L;

    /**
     * 广告显示次数
     */
    private long mAdShowCount = 0L;

    /**
     * Banner 容器
     */
    private FrameLayout mAdView;

    /**
     * Handler
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runnable
     */
    private final ShowOtherAdRunnable mShowOtherAdRunnable = new ShowOtherAdRunnable();

    /**
     * 插屏Handler
     */
    private final Handler mInsertHandler = new Handler(Looper.getMainLooper());

    /**
     * 已失败或已关闭的 Banner 渠道
     */
    private final List<String> mBannerSequence = new ArrayList<>();
    /**
     * Banner 位置
     */
    private int mDefaultVGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    /**
     * Banner 宽度
     */
    private int mBannerWidth = -2;
    /**
     * APP_KEY
     */
    private static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * APP_TOKEN
     */
    private static final String APP_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});


    private MiAccountInfo mMiAccountInfo;


    /**
     * instance
     */
    private static volatile MiAdManager instance;

    /**
     * 获取 instance 单例
     *
     * @return 单例
     */
    public static MiAdManager getInstance() {
        if (instance == null) {
            synchronized (MiAdManager.class) {
                if (instance == null) {
                    instance = new MiAdManager();
                }
            }
        }
        return instance;
    }

    private MiAdManager() {
    }

    /**
     * 初始化状态
     */
    private volatile boolean isInit = false;

    /**
     * 悬浮图标位置
     */
    private int[] mMiFloatGravitys = {};

    /**
     * 悬浮图标位置
     */
    private int[] mMiFloat2Gravitys = {Gravity.TOP | Gravity.LEFT};

    /**
     * 悬浮图标位置
     */
    private int[] mKsFloatGravitys = {Gravity.LEFT | Gravity.TOP, Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.BOTTOM | Gravity.LEFT};

    /**
     * 是否登录
     */
    private boolean isLoginSuccess = false;

    /**
     * 错误次数
     */
    private int mErrorCount = 0;

    /**
     * isInitData
     */
    private boolean isInitData = false;

    /**
     * MM Sdk Init
     */
    private boolean isInitMiMoNewSdk = false;

    /**
     * is Call Start
     */
    private boolean isCallStartFloatLoopRunnable = false;
    /**
     * is Call Start
     */
    private boolean isCallStartRewardLoopRunnable = false;
    /**
     * is Call Start
     */
    private boolean isCallStartInsertLoopRunnable = false;

    /**
     * mTryInitMICount
     */
    private int mTryInitMICount = 2;

    private long showBannerTime = 0L;
    private boolean isPreloadRewardVideoAd = false;
    private boolean isShowIcon = false;
    private long showFloatIconErrorCount = 0L;
    private long mProgressSwitchCallTime = 0L;
    private long ttGdtShowCount = 0L;
    private long ttGdtSplashClickTime = 0L;
    private long showInsertTime = 0L;
    private long mCallInsertTime = 0L;

    /**
     * 初始化
     *
     * @param activity activity
     */
    public void init(MiActivity activity, int gravity, int bannerHeight) {
        try {
            mDefaultBannerHeightDip = bannerHeight;
            if (isInit && mActivity != null && !mActivity.isFinishing())
                return;

            mActivity = activity;
            isInit = true;
            if (gravity > 0) {
                mDefaultVGravity = gravity | Gravity.CENTER_HORIZONTAL;
            }
            int defaultVGravity = mDefaultVGravity;
            AdManager config = AdManager.holder.config;
            config.bannerGravity = defaultVGravity;
            // 隐私协议 同意后初始化
            PrivacyCallBack callback = new PrivacyCallBack() {
                @Override
                public void result(boolean result) {
                    if (result) {
                        postDelayed(mHandler, mBannerRunnable, getBannerLoopTime());
                        //初始化 小米 SDK；
                        MiCommplatform.getInstance().onUserAgreed(getApplicationContext());
                        Gs.init(getActivity());
                        initData(true);
                        //登录
                        try {
                            if (AdManager.holder.config.needsLogin(getApplicationContext())) {
                                if (!isLoginSuccess) {
                                    LoginTip.getInstance().show(getActivity(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(getActivity(), StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), Toast.LENGTH_LONG).show();
                                            login(getActivity(), new OnLoginProcessListener() {
                                                @Override
                                                public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                                                    if (i == 0) {
                                                        LoginTip.getInstance().hide();
                                                    }
                                                }
                                            });
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isLoginSuccess) {
                                                LoginTip.getInstance().hide();
                                                removeViewFromParent(v);
                                            }
                                        }
                                    });

                                    login(getActivity(), new OnLoginProcessListener() {
                                        @Override
                                        public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                                            if (i == 0) {
                                                LoginTip.getInstance().hide();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Throwable e) {
                        }
                        mAdView = getAdContainer(getActivity(), mDefaultVGravity);
                        // 本地配置文件存在或 assets 中有配置时加载
                        boolean checkConfig = true;
                        try {
                            Context context = getApplicationContext();
                            if (!new File(LocalConfigFile.getInstance().getPath(context)).exists()) {
                                InputStream inputStream = context.getAssets().open(LocalConfigFile.ASSET_NAME);
                                checkConfig = inputStream != null;
                                if (inputStream != null)
                                    inputStream.close();
                            }
                        } catch (Throwable e) {
                            checkConfig = false;
                        }
                        if (checkConfig) {
                            LocalConfigFile.getInstance().load(getApplicationContext());
                        }
                    }
                }
            };
            PrivacyManager manager = PrivacyManager.getInstance();
            Activity activityInner = getActivity();
            if (manager.isUserAgreed(activityInner)
                    || !(config.needsPrivacy(getActivity()))) {
                callback.result(true);
            } else {
                AdBridge.loadBaseConfig(getActivity(), new StatusCallback() {
                    @Override
                    public void callback(boolean success, String privacyUrl,
                                         String agreementUrl, int pop_gravity, int height) {
                        try {
                            if (!TextUtils.isEmpty(privacyUrl)) {
                                PrivacyManager.getInstance().setGamePrivateUrl(getActivity(), privacyUrl);
                            }
                            if (!TextUtils.isEmpty(agreementUrl)) {
                                PrivacyManager.getInstance().setAgreementUrl(getActivity(), agreementUrl);
                            }
                            if (pop_gravity > 0)
                                PrivacyManager.getInstance().setDialogGravity(pop_gravity);
                            if (height > 0)
                                PrivacyManager.getInstance().setDialogEnterBtnHeight(height);
                        } catch (Throwable e) {
                        }

                        if (AdManager.holder.config.needsPrivacy(getApplicationContext())) {
                            PrivacyManager.getInstance().showPrivacyDialog(getActivity(), callback);
                        } else {
                            callback.result(true);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            isInit = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Log.getStackTraceString(e);
        }
    }

    /**
     * 初始化广告
     */
    public void initApp(Application app, String appId, String appKey, String developer, String appName) {
        Constans.AppId = appId;
        Constans.APP_ID = appId;
        Constans.AppKey = appKey;
        try {
            //初始化 Gs；
            Gs.initSDK(app);
            AdBridge.initialize(app, new ActivityCallback() {
                @Override
                public void callback(Activity activity) {
                    if (activity == null)
                        activity = mActivity;
                    if (!(activity instanceof StartActivity)) {
                        showInsertProgressSwitch(activity);
                    }
                }
            });

            boolean isInitKs = false;
            PrivacyManager manager = PrivacyManager.getInstance();
            manager.setCompany(developer, appName);
            if (PrivacyManager.getInstance().isUserAgreed(app)) {
                String processName = ProcessNames.getProcessName();
                if (TextUtils.isEmpty(processName)) {
                    processName = ProcessNames.getCurrentProcessName(app);
                }
                if (processName != null && processName.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    isInitKs = true;
                }
            }
            if (isInitKs) {
                SdkState inst = SdkState.getInstance();
                inst.init(app);
            }
        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Log.getStackTraceString(e);
        }
    }

    /**
     * 加载配置
     */
    public void loadConfig(Context context, LoadConfigCallback callback) {
        AdManager.holder.config.loadConfig(context, callback);
    }

    /**
     * 设置GameName
     *
     * @param gameName 游戏名，当前未使用
     */
    public void setGameName(String gameName) {
    }

    public void onTerminate(Application application) {
    }

    /**
     * 两次返回间隔 2 秒内才退出
     *
     * @param activity activity
     * @return 是否exit
     */
    public boolean doubleClickExit(Activity activity) {
        if (SystemClock.elapsedRealtime() - exitTime > 2000L) {
            exitTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 时间
     */
    private long exitTime = 0L;

    /**
     * 退出游戏
     *
     * @param activity activity
     */
    public void exit(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdBridge.isSdkReady()) {
                    AdManager config = AdManager.holder.config;
                    if (config.exitAdEnabled && RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}), 5000L)) {
                        AdCallback cb = new AdCallback() {
                            @Override
                            public void result(int code) {
                                if (code == 3 || code == 2) {
                                    exit2(activity);
                                }
                            }
                        };
                        AdLimits limits = BackupAdManager.getInstance().limits;
                        boolean isBlocked = false;
                        if (!TextUtils.isEmpty(limits.configId) && limits.codeMap.containsKey(limits.currentKey)) {
                            int statusCode = limits.codeMap.get(limits.currentKey).intValue();
                            isBlocked = statusCode == 100 || limits.isInterstitialLimitCode(statusCode);
                        }
                        if (isBlocked) {
                            cb.result(3);
                            return;
                        }
                        BackupAdManager adManager = BackupAdManager.getInstance();
                        if (!TextUtils.isEmpty(adManager.exitChannel)) {
                            adManager.showExitAd(activity, adManager.exitChannel, cb, "");
                            return;
                        }
                        config.loadAd(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                new ExitAdCallback(adManager, cb, activity));
                        return;
                    }
                }
                exit2(activity);
            }
        });
    }

    /**
     * exit 2
     *
     * @param activity activity
     */
    public void exit2(Activity activity) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                        @Override
                        public void onExit(int code) {
                            if (code == 10001) {
                                activity.finish();
                            }
                        }
                    });
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Application
     */
    public Context getApplicationContext() {
        Context context = getActivity();
        if (context != null)
            return context.getApplicationContext();

        return ActivityRegistry.getAppContext();
    }

    /**
     * 登录
     *
     * @param activity activity
     */
    public void login(final Activity activity, final OnLoginProcessListener loginProcessListener) {
        if (isLoginSuccess) {
            if (loginProcessListener != null)
                loginProcessListener.finishLoginProcess(0, mMiAccountInfo);
        } else {
            OnLoginProcessListener processListener = new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo info) {
                    if (loginProcessListener != null)
                        loginProcessListener.finishLoginProcess(code, info);
                    switch (code) {
                        case -18006: {
                            AdBridge.logLoginEvent(activity, 1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LoginTip banner = LoginTip.getInstance();
                            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                            TextView messageView = banner.messageView;
                            if (messageView != null) {
                                messageView.post(new LoginTipTask(banner, tip));
                            }
                            break;
                        }
                        case -102: {
                            if (isLoginSuccess) {
                                PrivacyManager.getInstance().showPreventionExitDialog(activity);
                            } else {
                                login(activity, loginProcessListener);
                            }
                            LoginTip banner = LoginTip.getInstance();
                            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                            TextView messageView = banner.messageView;
                            if (messageView != null) {
                                messageView.post(new LoginTipTask(banner, tip));
                            }
                            AdBridge.logLoginEvent(activity, 3, code
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                            break;
                        }
                        case -12: {
                            AdBridge.logLoginEvent(activity, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LoginTip banner = LoginTip.getInstance();
                            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                            TextView messageView = banner.messageView;
                            if (messageView != null) {
                                messageView.post(new LoginTipTask(banner, tip));
                            }
                            PrivacyManager.getInstance().showPreventionExitDialog(activity);
                            break;
                        }
                        case 0:
                            //登陆成功;
                            isLoginSuccess = true;
                            mMiAccountInfo = info;
                            LoginTip.getInstance().hide();
                            AdBridge.logLoginEvent(activity, 1, "" + info);
                            break;
                        default: {
                            // 其他失败按失败次数延迟重试
                            mErrorCount++;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    login(activity, loginProcessListener);
                                }
                            }, mErrorCount * 1000);
                            AdBridge.logLoginEvent(activity, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LoginTip banner = LoginTip.getInstance();
                            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                            TextView messageView = banner.messageView;
                            if (messageView != null) {
                                messageView.post(new LoginTipTask(banner, tip));
                            }
                            break;
                        }
                    }
                }
            };
            MiCommplatform.getInstance().miLogin(activity, processListener);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        AdBridge.onRequestPermissionsResult(activity, requestCode, grantResults);
    }

    /**
     * show
     */
    public void showAdSplash(Activity activity) {

    }

    /**
     * show
     */
    public void showAdSplashActivity(Activity activity, AdCallback cb) {
        AdBridge.showSplashAd(activity, cb, "");
    }

    /**
     * 自动播放激励视频
     *
     * @param activity activity
     * @param callback callback
     */
    public void autoRewardVideoAd(final Activity activity, final AdCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isValueUser()) {
                    AdManager config = AdManager.holder.config;
                    if (config.canShowSlot(config.rewardSlot, 4, true)) {
                        displayRewardVideoAd(activity, callback);
                        return;
                    }
                }
                callback.result(3);
            }
        });
    }

    /**
     * video
     */
    public void displayRewardVideoAd(final Activity activity, final AdCallback rewardCallback) {
        post(new Runnable() {
            @Override
            public void run() {
                displayRewardVideoAdOnUiThread(activity, rewardCallback);
            }
        });

    }

    /**
     * video
     */
    private void displayRewardVideoAdOnUiThread(final Activity activity, final AdCallback cb) {
        final AdCallback callback = new AdCallback() {

            private final List<Integer> listCallback = new ArrayList<>();

            private boolean isCallToast = false;

            private String mToastMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

            @Override
            public void result(int code) {
                synchronized (listCallback) {
                    // 同一结果码只回调一次
                    if (listCallback.contains(code)) {
                        return;
                    }
                    listCallback.add(code);

                    cb.result(code);

                    if (1 == code) {
                        mToastMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    if ((8 == code || 3 == code || 7 == code || 9 == code) && !isCallToast) {
                        isCallToast = true;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, mToastMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        };
        if (AdBridge.isSdkReady()) {
            if (AdManager.holder.config.showRewardFirst) {
                callback.result(1);
                callback.result(6);
            }
            final List<String> sequence = new ArrayList<>();
            AdPrefs prefs = AdPrefs.holder.prefs;
            if (prefs.rewardChannels.size() <= 0) {
                prefs.loadChannels(AdPrefs.rewardKey);
            }
            sequence.addAll(prefs.rewardChannels);
            final boolean isOpenParallelShow = isOpenParallelShow(sequence);
            // 按渠道顺序依次尝试，失败则切到下一个渠道
            new AdCallback() {

                private boolean isPreload = false;
                private int mTTCallCount = 0;
                private int mMiCallCount = 0;

                private int mTTGroMoreCallCount = 0;

                private String mChannel = "";

                @Override
                public void result(int code) {
                    if (callback != null) {
                        callback.result(code);
                    }
                    int index;
                    if (isOpenParallelShow && ((isCloseParallelShow(sequence) ? 2 : 1) == code)
                            && !sequence.contains(mChannel)) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    if (3 == code || -1 == code || 0 != index) {
                        if (sequence.size() > 0) {
                            mChannel = sequence.remove(0);
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                long time = getPreloadTime();
                                if (mMiCallCount % 2 == 0) {
                                    AdBridge.showRewardVideoAd(getActivity(), this, Constans.DEFAULT_RewardVideo_POSITION_ID, time);
                                } else {
                                    AdBridge.showInterstitialAd(getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID, time);
                                }
                                mMiCallCount++;
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                long time = getPreloadTime();
                                AdBridge.showInterstitialAd(getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID, time);
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                AdBridge.showRewardVideoAd(getActivity(), new AdCallback() {
                                    @Override
                                    public void result(int innerCode) {
                                        if (innerCode != 1 && innerCode != 3) {
                                            callResult(innerCode);
                                        } else {
                                            AdBridge.showInterstitialAd(getActivity(), new AdCallback() {
                                                @Override
                                                public void result(int lastCode) {
                                                    callResult(lastCode);
                                                }
                                            }, Constans.DEFAULT_INTERSTIAL_POSITION_ID, 0L);
                                        }
                                    }
                                }, Constans.DEFAULT_RewardVideo_POSITION_ID, -1L);
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                if (mTTCallCount % 2 == 0) {
                                    Activity activity = getActivity();
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    if (PangleState.isReady() && !ExtraAdManager.getInstance().limits.isRewardLimited()
                                            && RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}), 3000L)) {
                                        ExtraAdManager adManager = ExtraAdManager.getInstance();
                                        CallbackWrapper cw = new CallbackWrapper(this, 3);
                                        ResultRouter proxy = new ResultRouter(this, 2);
                                        adManager.loadAd(activity, ExtraAdManager.rewardChannel,
                                                new ConfigFailureHandler(adManager, proxy, "", activity, cw, this));
                                    } else {
                                        result(3);
                                        result(8);
                                    }
                                } else {
                                    AdLauncher.show(getActivity(), this, "");
                                }
                                mTTCallCount++;

                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                Activity activity = getActivity();
                                String className = SecondaryAdBridge.targetClass;
                                try {
                                    if (SdkState.getInstance().ready) {
                                        Class<?> callbackClass = Class.forName(SecondaryAdBridge.callbackClass);
                                        byte[] methodName = new byte[]{-51, 121, 28, 126, 15, 89, -80, 46, -52, 103,
                                                14, 124, 7, 110, -96, 24, -52, 127, 46, 106};
                                        StringDecoder.invokeStatic(className, StringDecoder.decode(methodName, new byte[]{}),
                                                new Class[]{Activity.class, callbackClass, String.class},
                                                new Object[]{activity, SecondaryAdBridge.wrapCallback(this), ""});
                                    } else {
                                        result(3);
                                    }
                                } catch (Throwable e) {
                                    result(3);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                Activity activity = getActivity();
                                if (GdtState.enabled && !AdController.getInstance().limits.isRewardLimited()) {
                                    if (!RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}), 3000L)) {
                                        result(3);
                                        result(8);
                                    } else {
                                        AdController controller = AdController.getInstance();
                                        ResultCallbackPair second = new ResultCallbackPair(controller, this, 1);
                                        ResultCallbackPair first = new ResultCallbackPair(controller, this, 0);
                                        controller.loadAd(activity, AdController.rewardChannel,
                                                new SplashConfigCallback(controller, first, "", activity, this, second));
                                    }
                                } else {
                                    result(3);
                                    result(8);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                Activity activity = getActivity();
                                if (BackupAdManager.getInstance().limits.isLimited()) {
                                    result(3);
                                } else {
                                    BackupAdManager adManager = BackupAdManager.getInstance();
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    adManager.showAd(activity, this);
                                }
                            } else {
                                result(-1);
                            }
                        }
                        // 预加载后续渠道
                        if (!isPreload && AdBridge.isSdkReady() && sequence.size() > 0) {
                            isPreload = true;
                            final List<String> preloadSequence = new ArrayList<>();
                            preloadSequence.addAll(sequence);
                            for (String platform : preloadSequence) {
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                    AdLauncher.preload(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                    StringDecoder.loadSlot(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                    Activity activity = getActivity();
                                    String className = SecondaryAdBridge.targetClass;
                                    try {
                                        if (SdkState.getInstance().ready) {
                                            byte[] methodName = new byte[]{33, -109, 74, 58, -4, 122, 56, 122, 52, -106,
                                                    78, 36, -9, 90, 56};
                                            byte[] methodKey = new byte[]{81, -31, 47, 86, -109, 27, 92, 40};
                                            StringDecoder.invokeStatic(className, StringDecoder.decode(methodName, methodKey),
                                                    new Class[]{Activity.class}, new Object[]{activity});
                                        }
                                    } catch (Throwable e) {
                                    }
                                }
                            }
                        }
                    }
                }

                public void callResult(int code) {
                    result(code);
                }
            }.result(-1);
        } else {
            AdBridge.showRewardVideoAd(getActivity(), callback,
                    Constans.DEFAULT_RewardVideo_POSITION_ID, -1L);
        }
    }

    /**
     * AdFrame
     */
    public class AdFrameLayout extends FrameLayout {

        /**
         * construction method
         *
         * @param context c
         */
        public AdFrameLayout(Context context) {
            super(context);
        }

        @Override
        public void addView(View child) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams instanceof LayoutParams) {
                    params = (LayoutParams) layoutParams;
                } else {
                    params.width = layoutParams.width;
                    params.height = layoutParams.height;
                }
            }
            params.gravity = Gravity.BOTTOM;
            child.setLayoutParams(params);
            super.addView(child);
        }

    }

    /**
     * 初始化 Data；
     *
     * @param isShowSplash 是否显示开屏；
     */
    private void initData(final boolean isShowSplash) {
        FetchCallback callback = new FetchCallback() {

            private boolean mIsSplashShowed = false;
            private boolean isTTCallBackCallSplash = false;

            @Override
            public void callback(boolean success, boolean showAd, String ttId, String gdtId, String ksId, String ttSlotId) {
                if (success) {
                    isInitData = true;
                    if (showAd) {
                        String ttAppId;
                        if (TextUtils.isEmpty(ttId)) {
                            ttAppId = ByteConstans.APP_ID;
                        } else {
                            String emptyMark = StringDecoder.decode(new byte[]{}, new byte[]{});
                            ttAppId = ttId;
                            if (emptyMark.equals(ttId)) {
                                ttAppId = "";
                            }
                        }
                        String ttSlot = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ttSlotId) ? "" : ttSlotId;
                        // 为 true 时不初始化穿山甲
                        boolean isTTIdEmpty;
                        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(ttSlot)
                                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(ttAppId)) {
                            if (TextUtils.isEmpty(ttAppId)) {
                                isTTIdEmpty = true;
                            } else {
                                mIsSplashShowed = true;
                                isTTIdEmpty = false;
                            }
                        } else {
                            isTTIdEmpty = false;
                        }
                        String gdtAppId = gdtId;
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(gdtId)) {
                            gdtAppId = "";
                        }
                        // 为 true 时不初始化广点通
                        boolean isGdtIdEmpty;
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(gdtAppId)
                                || !TextUtils.isEmpty(gdtAppId)) {
                            isGdtIdEmpty = false;
                        } else {
                            isGdtIdEmpty = true;
                        }

                        String ksAppId = ksId;
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ksId)) {
                            ksAppId = "";
                        }
                        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(ksAppId)
                                && !TextUtils.isEmpty(ksAppId)) {
                            if (!SdkState.getInstance().initialized) {
                                SdkState.getInstance().init(getActivity().getApplication());
                            }
                            if (SdkState.getInstance().initialized) {
                                final String finalKsAppid = ksAppId;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (SdkState.getInstance().ready) {
                                            String configKey = AdManager.holder.config.secondaryConfigKey;
                                            String className = SecondaryAdBridge.targetClass;
                                            try {
                                                if (SdkState.getInstance().ready) {
                                                    StringDecoder.invokeStatic(className,
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                            new Class[]{String.class}, new Object[]{configKey});
                                                }
                                            } catch (Throwable e) {
                                            }
                                            Application application = getActivity().getApplication();
                                            String appId = finalKsAppid;
                                            try {
                                                if (SdkState.getInstance().ready) {
                                                    StringDecoder.invokeStatic(SecondaryAdBridge.targetClass,
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                            new Class[]{Application.class, String.class},
                                                            new Object[]{application, appId});
                                                }
                                            } catch (Throwable e) {
                                            }
                                            SecondaryAdBridge.setUserValid(AdBridge.isSdkReady());
                                            String deviceId = DeviceIds.getId(getApplicationContext(), DeviceIds.ID_KEY);
                                            try {
                                                if (SdkState.getInstance().ready) {
                                                    StringDecoder.invokeStatic(SecondaryAdBridge.targetClass,
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                            new Class[]{String.class}, new Object[]{deviceId});
                                                }
                                            } catch (Throwable e) {
                                            }
                                            Activity activity = getActivity();
                                            int[] gravity = mKsFloatGravitys;
                                            try {
                                                if (SdkState.getInstance().ready) {
                                                    StringDecoder.invokeStatic(SecondaryAdBridge.targetClass,
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                            new Class[]{Activity.class, int[].class},
                                                            new Object[]{activity, gravity});
                                                }
                                            } catch (Throwable e) {
                                            }
                                        } else {
                                            mHandler.postDelayed(this, 5000L);
                                        }
                                    }
                                }, 3000L);
                            }
                        }
                        if (!isInitMiMoNewSdk && (!isTTIdEmpty || !isGdtIdEmpty)) {
                            Context context = getApplicationContext();
                            String className = ReflectTarget.className;
                            boolean isDynamicDisplayByTTSdk;
                            try {
                                if (AdReflectBridge.getInstance().isAvailable()) {
                                    Object target = AdReflectBridge.getInstance().target;
                                    String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    isDynamicDisplayByTTSdk = (Boolean) AdReflectBridge.invoke(target, className, methodName,
                                            new Class[]{Context.class, boolean.class, boolean.class},
                                            new Object[]{context, isTTIdEmpty, isGdtIdEmpty});
                                } else {
                                    isDynamicDisplayByTTSdk = false;
                                }
                            } catch (Throwable e) {
                                isDynamicDisplayByTTSdk = false;
                            }
                            if (isDynamicDisplayByTTSdk) {
                                if (!isTTIdEmpty) {
                                    Application application = getActivity().getApplication();
                                    String appName = getAppName(getActivity());
                                    AdLauncher.LoadCallback loadCallback = new AdLauncher.LoadCallback() {
                                        @Override
                                        public void fail(int i, String msg) {
                                        }

                                        @Override
                                        public void success() {
                                            if (AdBridge.isSdkReady() && !isTTCallBackCallSplash && isShowSplash) {
                                                isTTCallBackCallSplash = true;
                                                showInsertProgressSwitch(getActivity());
                                            }
                                        }
                                    };
                                    if (!AdLauncher.pangleInitStarted) {
                                        AdLauncher.pangleInitStarted = true;
                                        try {
                                            if (!PangleState.initialized) {
                                                PangleState.appId = ttAppId;
                                                TTAdConfig config = new TTAdConfig.Builder()
                                                        .appId(ttAppId)
                                                        .appName(appName)
                                                        .titleBarTheme(1)
                                                        .allowShowNotify(true)
                                                        .debug(false)
                                                        .directDownloadNetworkType(1, 2, 3, 5, 6, 4)
                                                        .supportMultiProcess(false)
                                                        .build();
                                                TTAdSdk.init(application, config);
                                                TTAdSdk.start(new TTStartCallback(loadCallback, application, ttAppId));
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Activity activity = getActivity();
                                    ExtraAdManager adManager = ExtraAdManager.getInstance();
                                    Gs.getOtherConfigSync(activity, ExtraAdManager.otherConfigKey, new OtherConfigCallback(adManager));
                                }
                                if (!isGdtIdEmpty) {
                                    Context application = getActivity().getApplication();
                                    int bannerHeight = mDefaultBannerHeightDip;
                                    if (!StringDecoder.gdtInitStarted) {
                                        try {
                                            if (!GdtState.enabled) {
                                                GDTAdSdk.initWithoutStart(application, gdtAppId);
                                                GDTAdSdk.start(new GdtStartListener(gdtAppId));
                                                // 按包名后缀设置渠道号
                                                String packageName = application.getPackageName();
                                                if (!TextUtils.isEmpty(packageName)) {
                                                    if (packageName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                        GlobalSetting.setChannel(7);
                                                    } else if (packageName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                        GlobalSetting.setChannel(6);
                                                    } else if (packageName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                        GlobalSetting.setChannel(8);
                                                    } else if (packageName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                        GlobalSetting.setChannel(10);
                                                    } else {
                                                        GlobalSetting.setChannel(999);
                                                    }
                                                }
                                            }
                                        } catch (Throwable e) {
                                        }

                                        StringDecoder.gdtInitStarted = true;
                                        if (bannerHeight > 0)
                                            BannerSizeHelper.apply(application, bannerHeight);
                                    }

                                    Activity activity = getActivity();
                                    AdController controller = AdController.getInstance();
                                    controller.loadAd(activity, AdController.initChannel, new StartupCallback(controller));
                                }
                            }
                        }
                        getActivity();
                    }
                } else {
                    isInitData = false;
                }

                initMiMoNewSdk(new IMediationConfigInitListener() {

                    @Override
                    public void onFailed(int errorCode) {
                    }

                    @Override
                    public void onSuccess() {
                        MiMoNewSdk.setPersonalizedAdEnabled(true);
                        if (mCallTime <= 0L) {
                            postDelayed(mHandler, mBannerRunnable, 100L);
                        }
                    }
                });

                if (AdBridge.isSdkReady()) {
                    if (AdManager.holder.config.startupPermissions) {
                        AdBridge.requestStartupPermissions(getActivity());
                    }
                }
                if (AdBridge.isSdkReady() && !mIsSplashShowed && isShowSplash) {
                    mIsSplashShowed = true;
                    showInsertProgressSwitch(getActivity());
                }
                if (!isPreloadRewardVideoAd) {
                    isPreloadRewardVideoAd = true;
                    Activity activity = mActivity;
                    String positionId = Constans.DEFAULT_RewardVideo_POSITION_ID;
                    AdManager config = AdManager.holder.config;
                    config.loadAd(activity, AdManager.preloadChannel, new AdResultCallback(config, activity, positionId));
                }

            }

            @Override
            public void loginMi() {
                if (AdManager.holder.config.needsLogin(getApplicationContext())) {
                    login(getActivity(), null);
                }
            }
        };

        AdBridge.fetchRemoteConfig(mActivity, mDefaultBannerHeightDip, mMiFloat2Gravitys, callback);

    }

    /**
     * 初始化 mimo sdk
     */
    private void initMiMoNewSdk(final IMediationConfigInitListener listener) {
        if (!isInitMiMoNewSdk) {
            try {
                MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder().setDebug(false).build();
                MiMoNewSdk.init(getActivity().getApplicationContext(), Constans.APP_ID, getAppName(getActivity()), config, new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        isInitMiMoNewSdk = true;
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        if (AdBridge.isSdkReady()) {
                            AdManager currentConfig = AdManager.holder.config;
                            if (currentConfig.mimoTestMode) {
                                String className = ReflectTarget.className;
                                if (AdReflectBridge.getInstance().isAvailable()) {
                                    AdReflectBridge.invoke(AdReflectBridge.getInstance().target, className,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            new Class[]{boolean.class}, new Object[]{Boolean.TRUE});
                                }
                            }
                            if (!TextUtils.isEmpty(currentConfig.appIdOverride)) {
                                String appId = currentConfig.appIdOverride;
                                String className = ReflectTarget.className;
                                if (AdReflectBridge.getInstance().isAvailable()) {
                                    AdReflectBridge.invoke(AdReflectBridge.getInstance().target, className,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            new Class[]{String.class}, new Object[]{appId});
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        isInitMiMoNewSdk = false;
                        if (listener != null) {
                            listener.onFailed(errorCode);
                        }
                    }
                });
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 是否有效用户
     */
    public boolean isValueUser() {
        return AdBridge.isSdkReady();
    }

    public static boolean isInterstShowReward() {
        return AdManager.holder.config.interstShowReward;
    }

    /**
     * App Name
     *
     * @param context Context
     * @return Name
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static boolean appOnForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String packageName = context.getPackageName();
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(packageName)
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 当前 Activity，为空时取最近的 Activity
     */
    private Activity getActivity() {
        if (mActivity == null)
            mActivity = AdBridge.findCurrentActivity();
        return mActivity;
    }

    private FrameLayout getmAdView(Activity activity, FrameLayout layout) {
        boolean isHostActivity;
        if (activity != null) {
            try {
                isHostActivity = ActivityRegistry.isHostActivity(activity, activity.getClass().getName());
            } catch (Throwable e) {
                isHostActivity = false;
            }
        } else {
            isHostActivity = false;
        }
        if (!isHostActivity) {
            Activity current = AdBridge.findCurrentActivity();
            if (current != null) {
                FloatContainer previous = FloatContainer.current;
                int gravity = current.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Gravity.TOP : Gravity.CENTER;
                FloatContainer.dismissCurrent();
                FloatContainer container = new FloatContainer(current, gravity, 15000L);
                FloatContainer.current = container;
                container.show();
                FrameLayout frame = container.frame;
                if (frame != null) {
                    return frame;
                }
            }
        }
        return layout;
    }

    /**
     * 创建 Banner 容器并添加到页面
     */
    private FrameLayout getAdContainer(final Activity activity, int gravity) {
        if ((gravity & Gravity.BOTTOM) != Gravity.BOTTOM
                && (gravity & Gravity.TOP) != Gravity.TOP
                && (gravity & Gravity.CENTER) != Gravity.CENTER)
            gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        if ((gravity & Gravity.CENTER_HORIZONTAL) != Gravity.CENTER_HORIZONTAL
                && (gravity & Gravity.CENTER) != Gravity.CENTER
                && (gravity & Gravity.LEFT) != Gravity.LEFT
                && (gravity & Gravity.RIGHT) != Gravity.RIGHT)
            gravity = gravity | Gravity.CENTER_HORIZONTAL;
        try {
            int bannerWidth = AdBridge.getBannerWidth();
            mBannerWidth = bannerWidth;

            if (bannerWidth == 0) {
                // 未配置宽度时取屏幕短边
                WindowManager wm = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                bannerWidth = dm.widthPixels;
                int height = dm.heightPixels;
                if (bannerWidth > height) {
                    bannerWidth = height;
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            linearLayout.setGravity(gravity);
            ViewGroup parent = activity.findViewById(android.R.id.content);
            if (parent != null && parent.getChildCount() > 0) {
                parent.addView(linearLayout, params);
            } else {
                View view = activity.getWindow().getDecorView();
                if (view != null && view instanceof ViewGroup) {
                    parent = (ViewGroup) view;
                    parent.addView(linearLayout, params);
                }
            }
            FrameLayout frameLayout = new FrameLayout(activity);
            ViewGroup.LayoutParams frlp = new LinearLayout.LayoutParams(bannerWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(frameLayout, frlp);
            return frameLayout;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 关闭所有 Banner
     *
     * @param adErrorCode Code
     */
    private void closeAllBanner(int adErrorCode) {
        // 只处理关闭(2)和点击(4)，点击时需开启自动关闭
        if (2 != adErrorCode) {
            if (4 != adErrorCode) {
                return;
            }
            try {
                if (!AdManager.holder.config.autoCloseBanner) {
                    return;
                }
            } catch (Throwable e) {
                return;
            }
        }
        try {
            mAdView.removeAllViews();
            ExtraAdManager.getInstance().closeBanner();
            AdBridge.resetSessionState();
            AdController.getInstance().closeBanner();
            SecondaryAdBridge.closeBanner();
        } catch (Throwable e) {
        }
    }

    /**
     * removeViewFromParent
     *
     * @param view view
     */
    private void removeViewFromParent(View view) {
        if (view == null)
            return;

        try {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Show insert
     *
     * @param showVideo b
     */
    private void showInsert(final boolean showVideo) {
        post(new Runnable() {
            @Override
            public void run() {
                showInsertOnUiThread(showVideo);
            }
        });
    }

    public void showInsert() {
        showInsert(true);
    }

    /**
     * Show insert
     */
    private void showInsertOnUiThread(final boolean showVideo) {

        long currentTime = SystemClock.elapsedRealtime();

        if (!AdBridge.isSdkReady()) {
            long showInterval = currentTime - showInsertTime;
            if (showInterval <= AdManager.holder.config.insertShowIntervalMs) {
                return;
            }
        }
        long showVideoTimeInterval = currentTime - mCallInsertTime;
        AdManager config = AdManager.holder.config;
        if (showVideoTimeInterval < config.minInsertCallGapMs) {
            return;
        }
        // 按距上次调用的时长随机决定是否展示
        int rateFlag = config.insertSampleRate;
        if (rateFlag > 0 && showVideoTimeInterval > 0L) {
            long rate = (showVideoTimeInterval / 1000L) * 100L / rateFlag;
            if (!isRandomTrue(rate)) {
                return;
            }
        }
        mCallInsertTime = currentTime;

        if (!AdBridge.isSdkReady()) {
            if (config.closeBannerBeforeInsert) {
                closeAllBanner(2);
            }
        }
        if (AdBridge.isSdkReady()) {
            final List<String> finalSequence = new ArrayList<>();
            AdPrefs prefs = AdPrefs.holder.prefs;
            if (prefs.insertChannels.size() <= 0) {
                prefs.loadChannels(AdPrefs.insertKey);
            }
            finalSequence.addAll(prefs.insertChannels);
            final boolean isOpenParallelShow = isOpenParallelShow(finalSequence);
            final AdCallback chain = new AdCallback() {

                private boolean isPreload = false;
                private int mMiCallCount = 0;
                private int mKsCallCount = 0;

                private String mChannel = "";

                @Override
                public void result(final int code) {
                    int index;
                    if (isOpenParallelShow && ((isCloseParallelShow(finalSequence) ? 2 : 1) == code)
                            && !finalSequence.contains(mChannel)) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    if (3 != code && 8888 != code && -1 != code && 0 == index) {
                        if (4 == code) {
                            if (AdManager.holder.config.autoCloseBanner) {
                                ExtraAdManager.getInstance().closeInsert();
                                AdController.getInstance().closeInsert();
                                SecondaryAdBridge.closeInsert();
                            }
                        }
                    } else {
                        if (finalSequence.size() > 0) {
                            mChannel = finalSequence.remove(0);
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                long time = getPreloadTime();
                                if (showVideo) {
                                    if (mMiCallCount % 2 == 0) {
                                        AdBridge.showInterstitialVideoAd(getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID, time);
                                    } else {
                                        AdManager currentConfig = AdManager.holder.config;
                                        AdConfigSource primarySource = currentConfig.primarySource;
                                        if (primarySource != null && currentConfig.secondarySource != null
                                                && primarySource.getKey().equals(currentConfig.secondarySource.getKey())) {
                                            AdBridge.showSupplyInterstitialAd(getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID, time);
                                        } else {
                                            AdBridge.showInterstitialAd(getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID, time);
                                        }
                                    }
                                } else {
                                    if (mMiCallCount % 2 != 0) {
                                        AdBridge.showSupplyInterstitialAd(getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID, time);
                                    } else {
                                        AdBridge.showInterstitialAd(getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID, time);
                                    }
                                }
                                mMiCallCount++;
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                long time = getPreloadTime();
                                AdBridge.showSupplyInterstitialAd(getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID, time);
                            } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    final AdCallback outer = this;
                                    AdCallback wrapper = new AdCallback() {
                                        @Override
                                        public void result(int innerCode) {
                                            if (outer != null) {
                                                outer.result(innerCode);
                                            }
                                            if (4 == innerCode || 2 == innerCode) {
                                                ExtraAdManager.getInstance().closeInsert();
                                            }
                                        }
                                    };
                                    if (showVideo) {
                                        AdLauncher.show(getActivity(), wrapper, "");
                                    } else {
                                        Activity activity = getActivity();
                                        if (PangleState.isReady() && !ExtraAdManager.getInstance().limits.isLimited()) {
                                            ExtraAdManager adManager = ExtraAdManager.getInstance();
                                            String insertChannel = ExtraAdManager.interstitialChannel;
                                            adManager.loadAd(activity, insertChannel,
                                                    new AdConfigRouter(adManager, wrapper, "", insertChannel, activity));
                                        } else {
                                            wrapper.result(3);
                                        }
                                    }
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    final AdCallback outer = this;
                                    AdCallback wrapper = new AdCallback() {
                                        @Override
                                        public void result(int innerCode) {
                                            if (outer != null) {
                                                outer.result(innerCode);
                                            }
                                            if (4 == innerCode || 2 == innerCode) {
                                                SecondaryAdBridge.closeInsert();
                                            }
                                        }
                                    };
                                    if (showVideo) {
                                        if (mKsCallCount % 2 == 0) {
                                            Activity activity = getActivity();
                                            String className = SecondaryAdBridge.targetClass;
                                            try {
                                                if (SdkState.getInstance().ready) {
                                                    Class<?> callbackClass = Class.forName(SecondaryAdBridge.callbackClass);
                                                    StringDecoder.invokeStatic(className,
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                            new Class[]{Activity.class, callbackClass, String.class},
                                                            new Object[]{activity, SecondaryAdBridge.wrapCallback(wrapper), ""});
                                                } else {
                                                    wrapper.result(3);
                                                }
                                            } catch (Throwable e) {
                                                wrapper.result(3);
                                            }
                                        } else {
                                            SecondaryAdBridge.showInterstitial(getActivity(), wrapper, "");
                                        }
                                        mKsCallCount++;
                                    } else {
                                        SecondaryAdBridge.showInterstitial(getActivity(), wrapper, "");
                                    }
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    final AdCallback outer = this;
                                    AdCallback wrapper = new AdCallback() {
                                        @Override
                                        public void result(int innerCode) {
                                            if (outer != null) {
                                                outer.result(innerCode);
                                            }
                                            if (4 == innerCode || 2 == innerCode) {
                                                AdController.getInstance().closeInsert();
                                            }
                                        }
                                    };
                                    Activity activity = getActivity();
                                    if (GdtState.enabled && !AdController.getInstance().limits.isLimited()) {
                                        AdController controller = AdController.getInstance();
                                        String insertChannel = AdController.interstitialChannel;
                                        controller.loadAd(activity, insertChannel,
                                                new AdConfigResultHandler(controller, wrapper, "", insertChannel, activity));
                                    } else {
                                        wrapper.result(3);
                                    }
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    final AdCallback outer = this;
                                    AdCallback wrapper = new AdCallback() {
                                        @Override
                                        public void result(int innerCode) {
                                            if (outer != null) {
                                                outer.result(innerCode);
                                            }
                                            if (4 == innerCode || 2 == innerCode) {
                                                BackupAdManager.getInstance().closeInsert();
                                            }
                                        }
                                    };
                                    Activity activity = getActivity();
                                    if (BackupAdManager.getInstance().limits.isLimited()) {
                                        wrapper.result(3);
                                    } else {
                                        BackupAdManager adManager = BackupAdManager.getInstance();
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        adManager.showAd(activity, wrapper);
                                    }
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel) && showVideo) {
                                    AdLauncher.show(getActivity(), new AdCallback() {
                                        @Override
                                        public void result(int innerCode) {
                                            if (2 == innerCode && AdBridge.isSdkReady()) {
                                                AdBridge.showInterstitialAd(getActivity(), new AdCallback() {
                                                    @Override
                                                    public void result(int lastCode) {
                                                        if (4 == lastCode) {
                                                        }
                                                    }
                                                }, Constans.DEFAULT_INTERSTIAL_POSITION_ID, 0L);
                                            }
                                            callResult(innerCode);
                                        }
                                    }, "");
                                } else {
                                    result(-1);
                                }
                            } else {
                                AdCallback fallback = new AdCallback() {
                                    @Override
                                    public void result(int innerCode) {
                                        if (innerCode != 1 && innerCode != 3) {
                                            callResult(innerCode);
                                        } else {
                                            AdBridge.showSupplyInterstitialAd(getActivity(), new AdCallback() {
                                                @Override
                                                public void result(int lastCode) {
                                                    callResult(lastCode);
                                                }
                                            }, Constans.SUPPLY_INTERSTIAL_POSITION_ID, getPreloadTime());
                                        }
                                    }
                                };
                                long time = getPreloadTime();
                                if (showVideo) {
                                    AdBridge.showInterstitialVideoAd(getActivity(), fallback, Constans.DEFAULT_INTERSTIAL_POSITION_ID, time);
                                } else {
                                    AdBridge.showInterstitialAd(getActivity(), fallback, Constans.DEFAULT_INTERSTIAL_POSITION_ID, time);
                                }
                                mMiCallCount++;
                            }

                        }
                        if (!isPreload && AdBridge.isSdkReady() && finalSequence.size() > 0) {
                            isPreload = true;
                            final List<String> preloadSequence = new ArrayList<>();
                            preloadSequence.addAll(finalSequence);
                            for (String platform : preloadSequence) {
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                    if (showVideo) {
                                        AdLauncher.preload(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    } else {
                                        AdLauncher.preload(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    }
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                    if (showVideo) {
                                        StringDecoder.loadSlot(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    } else {
                                        StringDecoder.loadSlot(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                    }
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                    Activity activity = getActivity();
                                    String className = SecondaryAdBridge.targetClass;
                                    try {
                                        if (SdkState.getInstance().ready) {
                                            byte[] methodName = new byte[]{-8, 105, 20, -45, -77, -125, 85, 83, -26, 104,
                                                    20, -51, -88, -93, 85};
                                            byte[] methodKey = new byte[]{-120, 27, 113, -65, -36, -30, 49, 26};
                                            StringDecoder.invokeStatic(className, StringDecoder.decode(methodName, methodKey),
                                                    new Class[]{Activity.class}, new Object[]{activity});
                                        }
                                    } catch (Throwable e) {
                                    }
                                }
                            }
                        }
                    }
                    if (1 == code || 2 == code) {
                        showInsertTime = SystemClock.elapsedRealtime();
                    }
                }

                public void callResult(int code) {
                    result(code);
                }
            };
            chain.result(-1);
        } else {
            final List<String> fallbackSequence = new ArrayList<>();
            List<String> sequence = AdBridge.getFallbackChannels();
            if (sequence.size() > 0) {
                fallbackSequence.addAll(sequence);
            }
            if (fallbackSequence.size() > 0) {
                AdCallback cb = new AdCallback() {

                    private int mHonorCallCount = 0;

                    @Override
                    public void result(int code) {
                        if (code != 3 && -1 != code) {
                            if (4 == code) {
                            }
                        } else if (fallbackSequence.size() > 0) {
                            String platform = fallbackSequence.remove(0);
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                if (mHonorCallCount % 2 == 0) {
                                    AdBridge.showInterstitialAd(getActivity(), this, Constans.DEFAULT_INTERSTIAL_POSITION_ID, -1L);
                                } else {
                                    AdBridge.showSupplyInterstitialAd(getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID, -1L);
                                }
                                mHonorCallCount++;
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                AdBridge.showSupplyInterstitialAd(getActivity(), this, Constans.SUPPLY_INTERSTIAL_POSITION_ID, -1L);
                            } else {
                                result(-1);
                            }
                        }
                        if (1 == code || 2 == code) {
                            showInsertTime = SystemClock.elapsedRealtime();
                        }
                    }
                };
                cb.result(-1);
            }
        }
    }

    /**
     * 开屏/切换进度时展示开屏广告
     *
     * @param activity the current activity
     */
    private void showInsertProgressSwitch(final Activity activity) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - mProgressSwitchCallTime <= 3000L) {
            return;
        }
        mProgressSwitchCallTime = currentTime;
        if ((currentTime - ttGdtSplashClickTime > 10000L) && AdBridge.isSdkReady()) {
            final List<String> finalSequence = new ArrayList<>();
            AdPrefs prefs = AdPrefs.holder.prefs;
            if (prefs.splashChannels.size() <= 0) {
                prefs.loadChannels(AdPrefs.splashKey);
            }
            finalSequence.addAll(prefs.splashChannels);
            final boolean isOpenParallelShow = isOpenParallelShow(finalSequence);
            final AdCallback chain = new AdCallback() {
                private boolean isClick = false;
                private boolean isShowInterstAd = false;
                private boolean isPreload = false;
                private String mChannel = "";


                private void showSwitchProgressShowInterstAd() {
                    if (AdManager.holder.config.showInterstAfterSplash && !isShowInterstAd) {
                        isShowInterstAd = true;
                        showInsert(false);
                    }
                }

                @Override
                public void result(int code) {
                    //开屏展示后延迟尝试插屏;
                    if (code == 2) {
                        mInsertHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSwitchProgressShowInterstAd();
                            }
                        }, 300L);
                    }
                    //所有渠道均失败;
                    else if ((3 == code || -1 == code) && finalSequence.size() <= 0) {
                        showSwitchProgressShowInterstAd();
                    }

                    int index;
                    if (isOpenParallelShow && ((isCloseParallelShow(finalSequence) ? 2 : 1) == code)
                            && !finalSequence.contains(mChannel)) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    if (code != 3 && -1 != code && 0 == index) {
                        if (code == 4) {
                            isClick = true;
                            ttGdtSplashClickTime = SystemClock.elapsedRealtime();
                        }
                    } else {
                        if (finalSequence.size() > 0) {
                            mChannel = finalSequence.remove(0);
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                AdBridge.showSplashAd(getActivity(), this, "");
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                Activity activity = getActivity();
                                String className = SecondaryAdBridge.targetClass;
                                try {
                                    if (SdkState.getInstance().ready) {
                                        Class<?> callbackClass = Class.forName(SecondaryAdBridge.callbackClass);
                                        StringDecoder.invokeStatic(className,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                new Class[]{Activity.class, callbackClass, String.class},
                                                new Object[]{activity, SecondaryAdBridge.wrapCallback(this), ""});
                                    } else {
                                        result(3);
                                    }
                                } catch (Throwable e) {
                                    result(3);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                AdLauncher.showSplash(getActivity(), this, ByteConstans.SPLASH_POSITION_ID);
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                Activity activity = getActivity();
                                if (GdtState.enabled && !AdController.getInstance().limits.isSplashLimited()) {
                                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        if (GdtState.enabled && !AdController.getInstance().limits.isSplashLimited()
                                                && RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}), 10000L)) {
                                            AdController controller = AdController.getInstance();
                                            controller.loadAd(activity, AdController.splashChannel,
                                                    new ExpressAdCallback(controller, this, "", activity));
                                        } else {
                                            result(3);
                                        }
                                    } else if (RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}), 10000L)) {
                                        AdController controller = AdController.getInstance();
                                        controller.loadAd(activity, AdController.splashChannel,
                                                new ExpressAdCallback(controller, this, "", activity));
                                    } else {
                                        result(3);
                                    }
                                } else {
                                    result(3);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                Activity activity = getActivity();
                                if (BackupAdManager.getInstance().limits.isLimited()) {
                                    result(3);
                                } else {
                                    BackupAdManager adManager = BackupAdManager.getInstance();
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    adManager.showAd(activity, this);
                                }
                            } else {
                                result(-1);
                            }

                        }
                        if (!isPreload && AdBridge.isSdkReady() && finalSequence.size() > 0) {
                            isPreload = true;
                            final List<String> preloadSequence = new ArrayList<>();
                            preloadSequence.addAll(finalSequence);
                            for (String key : preloadSequence) {
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                                    AdLauncher.preload(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                                    StringDecoder.loadSlot(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                                    Activity activity = getActivity();
                                    String className = SecondaryAdBridge.targetClass;
                                    try {
                                        if (SdkState.getInstance().ready) {
                                            byte[] methodName = new byte[]{82, -37, 17, -31, -43, -28, -12, -34, 82, -59,
                                                    21, -2, -46, -60, -12};
                                            StringDecoder.invokeStatic(className, StringDecoder.decode(methodName, new byte[]{}),
                                                    new Class[]{Activity.class}, new Object[]{activity});
                                        }
                                    } catch (Throwable e) {
                                    }
                                }
                            }
                        }
                    }
                }
            };
            chain.result(-1);
        }
    }

    /**
     * 启动悬浮图标、插屏、激励视频循环;
     */
    private void startOtherLoopRunnable() {
        try {
            if (!isCallStartFloatLoopRunnable) {
                int interval = AdBridge.nextFloatIconDelay();
                if (interval >= 0) {
                    isCallStartFloatLoopRunnable = true;
                    postDelayed(mHandler, mFloatRunnable, interval);
                }
            }
            if (!isCallStartInsertLoopRunnable) {
                int interval = AdBridge.nextInterstitialDelay();
                if (interval >= 0) {
                    isCallStartInsertLoopRunnable = true;
                    postDelayed(mHandler, mInsertRunnable, interval);
                }
            }
            if (!isCallStartRewardLoopRunnable) {
                int interval = AdBridge.nextRewardVideoDelay();
                if (interval >= 0) {
                    isCallStartRewardLoopRunnable = true;
                    postDelayed(mHandler, mRewardRunnable, interval);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 循环时间，小于 5 秒时取 5~7 秒随机值
     */
    private int getBannerLoopTime() {
        int loopTime = AdManager.holder.config.getBannerIntervalMs();
        if (loopTime < 5000) {
            loopTime = (int) (Math.random() * 2000.0) + 5000;
        }
        return loopTime;
    }

    // Preload time handed to the AdBridge show calls; -1 = none given
    private long getPreloadTime() {
        return -1L;
    }


    /**
     * banner loop timer
     */
    private final Runnable mBannerRunnable = new Runnable() {

        private long count = 0L;
        private long miCount = 0L;

        @Override
        public void run() {
            try {
                if (count >= Long.MAX_VALUE) {
                    count = 0L;
                }
                if (miCount >= Long.MAX_VALUE) {
                    miCount = 0L;
                }
                ++count;
                ++miCount;
                // 未初始化成功时每 3 轮重试一次
                if (!isInitData && count > 3L && mTryInitMICount >= 0) {
                    count = 0L;
                    mTryInitMICount--;
                    initData(false);
                }
                if (!isInitMiMoNewSdk && miCount > 3L) {
                    miCount = 0L;
                    initMiMoNewSdk(null);
                }
                showBanner();
            } catch (Throwable e) {
            }
            int loopTime = getBannerLoopTime();
            if (loopTime >= 0) {
                postDelayed(mHandler, this, loopTime);
            }
            startOtherLoopRunnable();
        }
    };

    /*
     * 按间隔刷新远程配置
     */
    public void callInitData(long count) {
        if (AdBridge.isSdkReady()) {
            getApplicationContext();
            int permissionState = AdPermissionUtils.permissionState;
            if (ActivityTracker.getInstance().inForeground) {
                int refreshFreq = AdManager.holder.config.refreshFreq;
                if ((refreshFreq > 0 ? refreshFreq : 10) > 0
                        && count % (refreshFreq <= 0 ? 10 : refreshFreq) == 0L) {
                    AdBridge.fetchRemoteConfig(getActivity(), mDefaultBannerHeightDip, mMiFloat2Gravitys, null);
                }
            }
        }
    }

    /**
     * 开屏广告
     */
    private void showSplashAd(long adCount) {
        try {
            if (!AdBridge.isAdAllowed(getActivity(), 10)) {
                return;
            }
            if (AdBridge.isSdkReady()) {
                int freq = ExtraAdManager.getInstance().splashFreq;
                if ((freq == 0 ? 5 : freq) > 0) {
                    int freq1 = ExtraAdManager.getInstance().splashFreq;
                    if (adCount % (freq1 == 0 ? 5 : freq1) == 0L) {
                        Activity activity = getActivity();
                        AdCallback cb = new AdCallback() {
                            @Override
                            public void result(int code) {
                            }
                        };
                        if (PangleState.isReady() && !ExtraAdManager.getInstance().limits.isSplashLimited()) {
                            ExtraAdManager adManager = ExtraAdManager.getInstance();
                            String channelId = ExtraAdManager.splashChannel;
                            adManager.loadAd(activity, channelId, new FallbackConfigLoader(adManager, cb, "", channelId, activity));
                        } else {
                            cb.result(3);
                        }
                    }
                }
                int splashFreq = AdController.getInstance().splashFreq;
                if ((splashFreq == 0 ? 5 : splashFreq) > 0) {
                    int splashFreq1 = AdController.getInstance().splashFreq;
                    if (adCount % (splashFreq1 != 0 ? splashFreq1 : 5) == 0L) {
                        Activity activity = getActivity();
                        AdCallback cb = new AdCallback() {
                            @Override
                            public void result(int code) {
                            }
                        };
                        if (GdtState.enabled && !AdController.getInstance().limits.isSplashLimited()
                                && activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            AdController controller = AdController.getInstance();
                            controller.loadAd(activity, AdController.loopSplashChannel, new ExpressAdCallback(controller, cb, "", activity));
                        } else {
                            cb.result(3);
                        }
                    }
                }
                if (SdkState.getInstance().initialized && SecondaryAdBridge.getSplashFreq() > 0
                        && adCount % SecondaryAdBridge.getSplashFreq() == 0L) {
                    SecondaryAdBridge.showSplash(getActivity(), new AdCallback() {
                        @Override
                        public void result(int code) {
                        }
                    }, "");
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * showBanner
     */
    private void showBanner() {

        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - mCallTime <= 2000L) {
            return;
        }
        mCallTime = currentTime;

        AdManager config = AdManager.holder.config;
        boolean isGravityChanged = false;
        if ((config.bannerGravity > 0) && (mDefaultVGravity != config.bannerGravity)) {
            mDefaultVGravity = config.bannerGravity;
            isGravityChanged = true;
        }

        if (isGravityChanged || mAdView == null) {
            if (mAdView != null) {
                removeViewFromParent(mAdView);
            }
            mAdView = getAdContainer(getActivity(), mDefaultVGravity);
        }
        if (AdBridge.getBannerWidth() != mBannerWidth) {
            removeViewFromParent(mAdView);
            mAdView = getAdContainer(getActivity(), mDefaultVGravity);
        }
        if (mAdView.getChildCount() > 2) {
            mAdView.removeAllViews();
        }
        if (AdBridge.isSdkReady()) {
            mShowOtherAdRunnable.setAdCount(mAdShowCount);
            int otherInterval = AdBridge.getEffectiveInterval();
            if (otherInterval > 0)
                postDelayed(mInsertHandler, mShowOtherAdRunnable, otherInterval);
            else
                post(mInsertHandler, mShowOtherAdRunnable);
        }
        if ((!AdBridge.isSdkReady()) && (SystemClock.elapsedRealtime() - showBannerTime <= 40000L)) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(config.channelName)
                    && (config.isChannelReady() || config.channelName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                config.channelName = config.channelName.toLowerCase();
                if (config.channelName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    TaskCreateInterceptor.setBytedanceInitState(false);
                }
                if (config.channelName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    TaskCreateInterceptor.setTencentInitState(false);
                }
                if (config.channelName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    TaskCreateInterceptor.setJingdongInitState(false);
                }
            }
        } catch (Throwable e) {
        }
        mAdShowCount++;

        if (AdBridge.isSdkReady()) {
            if (mAdShowCount % 2L == 1L) {
                mBannerSequence.clear();

                final List<String> finalSequence = new ArrayList<>();
                AdPrefs prefs = AdPrefs.holder.prefs;
                if (prefs.bannerChannels.size() <= 0) {
                    prefs.loadChannels(AdPrefs.bannerKey);
                }
                finalSequence.addAll(prefs.bannerChannels);
                final boolean isOpenParallelShow = isOpenParallelShow(finalSequence);
                AdCallback chain = new AdCallback() {
                    private String mChannel;
                    private boolean isBannerToInterstial = false;
                    private boolean isPreload = false;
                    private int mVivoCallCount = 0;
                    private int mKsCallCount = 0;

                    public void callResult(int code) {
                        result(code);
                    }

                    @Override
                    public void result(final int code) {
                        synchronized (mBannerSequence) {
                            if ((3 == code || 2 == code || 4 == code) && !TextUtils.isEmpty(mChannel)
                                    && !mBannerSequence.contains(mChannel)) {
                                mBannerSequence.add(mChannel);
                            }
                        }

                        if ((15 == code) && !isBannerToInterstial) {
                            isBannerToInterstial = true;
                            showInsert(true);
                        }

                        int index;
                        if (isOpenParallelShow && ((isCloseParallelShow(finalSequence) ? 2 : 1) == code)
                                && !finalSequence.contains(mChannel)) {
                            index = 1;
                        } else {
                            index = 0;
                        }
                        long delay = -1L;
                        if (code != 3 && code != 8888 && -1 != code && 0 == index) {
                            if (4 == code || 2 == code) {
                                closeAllBanner(code);
                            }
                        } else {
                            if (finalSequence.size() > 0) {
                                mChannel = finalSequence.remove(0);
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    final AdCallback outer = this;
                                    AdCallback wrapper = new AdCallback() {
                                        @Override
                                        public void result(int innerCode) {
                                            if (outer != null)
                                                outer.result(innerCode);
                                            if (4 == innerCode && AdBridge.isBannerRefreshOnClick()) {
                                                post(mHandler, mBannerRunnable);
                                            }
                                        }
                                    };
                                    int vivoCallCount = mVivoCallCount;
                                    if (vivoCallCount != 0) {
                                        delay = 0L;
                                    }
                                    if (vivoCallCount % 2 == 0) {
                                        AdBridge.showDefaultBannerAd(getActivity(), mAdView, wrapper, Constans.DEFAULT_BANNER_POSITION_ID, delay);
                                    } else {
                                        AdBridge.showSupplyBannerAd(getActivity(), mAdView, wrapper, Constans.SUPPLY_BANNER_POSITION_ID, delay);
                                    }
                                    mVivoCallCount++;
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    final AdCallback outer = this;
                                    AdCallback wrapper = new AdCallback() {
                                        @Override
                                        public void result(int innerCode) {
                                            if (outer != null)
                                                outer.result(innerCode);
                                            if (4 == innerCode && AdBridge.isBannerRefreshOnClick()) {
                                                post(mHandler, mBannerRunnable);
                                            }
                                        }
                                    };
                                    long time = getPreloadTime();
                                    AdBridge.showSupplyBannerAd(mActivity, mAdView, wrapper, Constans.SUPPLY_BANNER_POSITION_ID, time);
                                } else if (AdBridge.isSdkReady()) {
                                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                        AdBridge.showSupplyBannerAd(getActivity(), mAdView, new AdCallback() {
                                            @Override
                                            public void result(int innerCode) {
                                                if (innerCode != 1 && innerCode != 3) {
                                                    callResult(innerCode);
                                                } else {
                                                    AdBridge.showDefaultBannerAd(getActivity(), mAdView, new AdCallback() {
                                                        @Override
                                                        public void result(int lastCode) {
                                                            callResult(lastCode);
                                                        }
                                                    }, Constans.DEFAULT_BANNER_POSITION_ID, getPreloadTime());
                                                }
                                            }
                                        }, Constans.SUPPLY_BANNER_POSITION_ID, getPreloadTime());
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                        final AdCallback outer = this;
                                        AdCallback wrapper = new AdCallback() {
                                            @Override
                                            public void result(int innerCode) {
                                                if (outer != null)
                                                    outer.result(innerCode);
                                                if (4 == innerCode || 2 == innerCode) {
                                                    ExtraAdManager.getInstance().closeBanner();
                                                }
                                            }
                                        };
                                        AdLauncher.showBannerWithView(getActivity(), mAdView, wrapper, "");
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                        SecondaryAdBridge.setUserValid(AdBridge.isSdkReady());
                                        final AdCallback outer = this;
                                        AdCallback wrapper = new AdCallback() {
                                            @Override
                                            public void result(int innerCode) {
                                                if (outer != null)
                                                    outer.result(innerCode);
                                                if (4 == innerCode || 2 == innerCode) {
                                                    SecondaryAdBridge.closeBanner();
                                                }
                                            }
                                        };
                                        if (mKsCallCount % 2 == 0) {
                                            SecondaryAdBridge.showBannerA(getActivity(), mAdView, wrapper, "");
                                        } else {
                                            SecondaryAdBridge.showBannerB(getActivity(), mAdView, wrapper, "");
                                        }
                                        mKsCallCount++;
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                        final AdCallback outer = this;
                                        AdCallback wrapper = new AdCallback() {
                                            @Override
                                            public void result(int innerCode) {
                                                if (outer != null)
                                                    outer.result(innerCode);
                                                if (4 == innerCode || 2 == innerCode) {
                                                    AdController.getInstance().closeBanner();
                                                }
                                            }
                                        };
                                        StringDecoder.showBannerSlot(getActivity(), mAdView, wrapper, "");
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                        final AdCallback outer = this;
                                        AdCallback wrapper = new AdCallback() {
                                            @Override
                                            public void result(int innerCode) {
                                                if (outer != null)
                                                    outer.result(innerCode);
                                                if (4 == innerCode || 2 == innerCode) {
                                                    BackupAdManager.getInstance().closeBanner();
                                                }
                                            }
                                        };
                                        StringDecoder.showFeedBanner(getActivity(), mAdView, wrapper);
                                    } else {
                                        result(-1);
                                    }
                                } else {
                                    result(-1);
                                }
                            }
                            if (!isPreload && AdBridge.isSdkReady() && finalSequence.size() > 0) {
                                isPreload = true;
                                final List<String> preloadSequence = new ArrayList<>();
                                preloadSequence.addAll(finalSequence);
                                if (preloadSequence.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    SecondaryAdBridge.preloadBanner(getActivity());
                                }
                            }
                        }
                        if (1 == code || 2 == code) {
                            showBannerTime = SystemClock.elapsedRealtime();
                        }
                    }
                };
                chain.result(-1);
            } else {
                final List<String> finalSequence = new ArrayList<>();
                AdPrefs prefs = AdPrefs.holder.prefs;
                List<String> loadSequence = new ArrayList<>();
                if (prefs.bannerOverrideChannels.size() > 0) {
                    loadSequence.addAll(prefs.bannerOverrideChannels);
                } else if (ActivityTracker.getInstance().inForeground) {
                    if (prefs.foregroundBannerChannels.size() > 0) {
                        loadSequence.addAll(prefs.foregroundBannerChannels);
                    }
                } else if (prefs.backgroundBannerChannels.size() > 0) {
                    loadSequence.addAll(prefs.backgroundBannerChannels);
                }
                if (loadSequence.size() > 0) {
                    finalSequence.addAll(loadSequence);
                }
                final boolean isOpenParallelShow = isOpenParallelShow(finalSequence);
                if (finalSequence.size() > 0) {
                    AdCallback chain = new AdCallback() {
                        private boolean isBannerToInterstial = false;
                        private boolean isPreload = false;
                        private int mVivoCallCount = 0;
                        private int mKsCallCount = 0;
                        private String mChannel = "";

                        public void callResult(int code) {
                            result(code);
                        }

                        @Override
                        public void result(final int code) {

                            if ((15 == code) && !isBannerToInterstial) {
                                isBannerToInterstial = true;
                                showInsert(true);
                            }

                            int index;
                            if (isOpenParallelShow && ((isCloseParallelShow(finalSequence) ? 2 : 1) == code)
                                    && !finalSequence.contains(mChannel)) {
                                index = 1;
                            } else {
                                index = 0;
                            }
                            if (code != 3 && code != 8888 && -1 != code && 0 == index) {
                                if (4 == code || 2 == code) {
                                    closeAllBanner(code);
                                }
                            } else {
                                if (finalSequence.size() > 0) {
                                    mChannel = finalSequence.remove(0);
                                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                        final AdCallback outer = this;
                                        AdCallback wrapper = new AdCallback() {
                                            @Override
                                            public void result(int innerCode) {
                                                if (outer != null)
                                                    outer.result(innerCode);
                                                if (4 == innerCode && AdBridge.isBannerRefreshOnClick()) {
                                                    post(mHandler, mBannerRunnable);
                                                }
                                            }
                                        };
                                        long time = getPreloadTime();
                                        if (mVivoCallCount % 2 == 0) {
                                            AdBridge.showDefaultBannerAd(getActivity(), mAdView, wrapper, Constans.DEFAULT_BANNER_POSITION_ID, time);
                                        } else {
                                            AdBridge.showSupplyBannerAd(getActivity(), mAdView, wrapper, Constans.SUPPLY_BANNER_POSITION_ID, time);
                                        }
                                        mVivoCallCount++;
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                        final AdCallback outer = this;
                                        AdCallback wrapper = new AdCallback() {
                                            @Override
                                            public void result(int innerCode) {
                                                if (outer != null)
                                                    outer.result(innerCode);
                                                if (4 == innerCode && AdBridge.isBannerRefreshOnClick()) {
                                                    post(mHandler, mBannerRunnable);
                                                }
                                            }
                                        };
                                        long time = getPreloadTime();
                                        AdBridge.showSupplyBannerAd(mActivity, mAdView, wrapper, Constans.SUPPLY_BANNER_POSITION_ID, time);
                                    } else if (AdBridge.isSdkReady()) {
                                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                            AdBridge.showDefaultBannerAd(getActivity(), mAdView, new AdCallback() {
                                                @Override
                                                public void result(int innerCode) {
                                                    if (innerCode != 1 && innerCode != 3) {
                                                        callResult(innerCode);
                                                    } else {
                                                        AdBridge.showSupplyBannerAd(getActivity(), mAdView, new AdCallback() {
                                                            @Override
                                                            public void result(int lastCode) {
                                                                callResult(lastCode);
                                                            }
                                                        }, Constans.SUPPLY_BANNER_POSITION_ID, getPreloadTime());
                                                    }
                                                }
                                            }, Constans.DEFAULT_BANNER_POSITION_ID, getPreloadTime());
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                            final AdCallback outer = this;
                                            AdCallback wrapper = new AdCallback() {
                                                @Override
                                                public void result(int innerCode) {
                                                    if (outer != null)
                                                        outer.result(innerCode);
                                                    if (4 == innerCode || 2 == innerCode) {
                                                        ExtraAdManager.getInstance().closeBanner();
                                                    }
                                                }
                                            };
                                            AdLauncher.showBannerWithView(getActivity(), mAdView, wrapper, "");
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                            SecondaryAdBridge.setUserValid(AdBridge.isSdkReady());
                                            final AdCallback outer = this;
                                            AdCallback wrapper = new AdCallback() {
                                                @Override
                                                public void result(int innerCode) {
                                                    if (outer != null)
                                                        outer.result(innerCode);
                                                    if (4 == innerCode || 2 == innerCode) {
                                                        SecondaryAdBridge.closeBanner();
                                                    }
                                                }
                                            };
                                            if (mKsCallCount % 2 == 0) {
                                                SecondaryAdBridge.showBannerA(getActivity(), mAdView, wrapper, "");
                                            } else {
                                                SecondaryAdBridge.showBannerB(getActivity(), mAdView, wrapper, "");
                                            }
                                            mKsCallCount++;
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                            final AdCallback outer = this;
                                            AdCallback wrapper = new AdCallback() {
                                                @Override
                                                public void result(int innerCode) {
                                                    if (outer != null)
                                                        outer.result(innerCode);
                                                    if (4 == innerCode || 2 == innerCode) {
                                                        AdController.getInstance().closeBanner();
                                                    }
                                                }
                                            };
                                            StringDecoder.showBannerSlot(getActivity(), mAdView, wrapper, "");
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                            final AdCallback outer = this;
                                            AdCallback wrapper = new AdCallback() {
                                                @Override
                                                public void result(int innerCode) {
                                                    if (outer != null)
                                                        outer.result(innerCode);
                                                    if (4 == innerCode || 2 == innerCode) {
                                                        BackupAdManager.getInstance().closeBanner();
                                                    }
                                                }
                                            };
                                            StringDecoder.showFeedBanner(getActivity(), mAdView, wrapper);
                                        } else {
                                            result(-1);
                                        }
                                    } else {
                                        result(-1);
                                    }
                                }
                                if (!isPreload && AdBridge.isSdkReady() && finalSequence.size() > 0) {
                                    isPreload = true;
                                    final List<String> preloadSequence = new ArrayList<>();
                                    preloadSequence.addAll(finalSequence);
                                    if (preloadSequence.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        SecondaryAdBridge.preloadBanner(getActivity());
                                    }
                                }
                            }
                            if (1 == code || 2 == code) {
                                showBannerTime = SystemClock.elapsedRealtime();
                            }
                        }
                    };
                    chain.result(-1);
                }
            }
        } else {
            final List<String> fallbackSequence = new ArrayList<>();
            List<String> sequence = AdBridge.getFallbackChannels();
            if (sequence.size() > 0) {
                fallbackSequence.addAll(sequence);
            }
            if (fallbackSequence.size() > 0) {
                AdCallback cb = new AdCallback() {

                    private int mHonorCallCount = 0;

                    @Override
                    public void result(int code) {
                        if (code != 3 && -1 != code) {
                            if (4 == code || 2 == code) {
                                closeAllBanner(code);
                                if (4 == code && AdBridge.isBannerRefreshOnClick()) {
                                    post(mHandler, mBannerRunnable);
                                }
                            }
                        } else if (fallbackSequence.size() > 0) {
                            String platform = fallbackSequence.remove(0);
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                if (mHonorCallCount % 2 == 0) {
                                    AdBridge.showDefaultBannerAd(getActivity(), mAdView, this, Constans.DEFAULT_BANNER_POSITION_ID, -1L);
                                } else {
                                    AdBridge.showSupplyBannerAd(getActivity(), mAdView, this, Constans.SUPPLY_BANNER_POSITION_ID, -1L);
                                }
                                mHonorCallCount++;
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                                AdBridge.showSupplyBannerAd(getActivity(), mAdView, this, Constans.SUPPLY_BANNER_POSITION_ID, -1L);
                            } else {
                                result(-1);
                            }
                        }
                    }
                };
                cb.result(-1);
            }
        }
    }


    /**
     * 随 Banner 刷新执行：空闲超时插屏、刷新配置、开屏
     */
    public class ShowOtherAdRunnable implements Runnable {

        private long mAdCount = 0L;

        private ShowOtherAdRunnable() {
        }

        @Override
        public void run() {
            AdManager config = AdManager.holder.config;
            if (config.maxIdleBeforeInsert > 0 && AdBridge.isSdkReady()
                    && SystemClock.elapsedRealtime() - mCallInsertTime > config.maxIdleBeforeInsert) {
                showInsert();
            }
            callInitData(mAdCount);
            showSplashAd(mAdCount);
        }

        public void setAdCount(long adCount) {
            mAdCount = adCount;
        }
    }


    /**
     * floatAd loop timer
     */
    private final Runnable mFloatRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (AdBridge.isSdkReady() && AdBridge.isSlotAllowed(9)) {
                    boolean isAllowed = AdBridge.isAdAllowed(getActivity(), 9);
                    if (!isAllowed) {
                        getActivity();
                        isAllowed = AdBridge.isAppInForeground();
                    }
                    if (isAllowed) {
                        AdManager config = AdManager.holder.config;
                        if ((config.isChannelReady() && config.floatIconEnabled) || !AdBridge.hasFeedAd()) {
                            AdBridge.showAdAtRandomSlot(getActivity(), new AdCallback() {
                                @Override
                                public void result(int code) {
                                    if (code == 4) {
                                        isShowIcon = false;
                                    } else if (code == 1) {
                                        isShowIcon = true;
                                        showFloatIconErrorCount = 0L;
                                    } else if (code == 3 && !AdBridge.hasFeedAd()) {
                                        showFloatIconErrorCount++;
                                        isShowIcon = showFloatIconErrorCount > 2L;
                                    } else if (code == 2) {
                                        isShowIcon = false;
                                    }
                                }
                            }, Constans.MI_FLOAT_ICON_ID, mMiFloatGravitys);
                        }
                    }
                }
            } catch (Throwable e) {
            }
            int interval = AdBridge.nextFloatIconDelay();
            if (interval >= 0) {
                postDelayed(mHandler, this, interval);
            }
        }
    };


    /**
     * 悬浮图标广告
     */
    public void showFloatIconAd(long callTime) {
        try {
            if (!AdBridge.isAdAllowed(getActivity(), 9)) {
                return;
            }
            if (isShowIcon || callTime % 2L != 0L) {
                int floatFreq = AdManager.holder.config.floatFreq;
                if ((floatFreq > 0 ? floatFreq : 5) <= 0 || callTime % (floatFreq <= 0 ? 5 : floatFreq) != 0L) {
                    return;
                }
            }
            AdManager config = AdManager.holder.config;
            if ((config.isChannelReady() && config.floatIconEnabled) || !AdBridge.hasFeedAd()) {
                AdBridge.showAdAtRandomSlot(getActivity(), new AdCallback() {
                    @Override
                    public void result(int code) {
                        if (code == 4) {
                            isShowIcon = false;
                        } else if (code == 1) {
                            isShowIcon = true;
                            showFloatIconErrorCount = 0L;
                        } else if (code == 3 && !AdBridge.hasFeedAd()) {
                            showFloatIconErrorCount++;
                            isShowIcon = showFloatIconErrorCount > 2L;
                        } else if (code == 2) {
                            isShowIcon = false;
                        }
                    }
                }, Constans.MI_FLOAT_ICON_ID, mMiFloatGravitys);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * insertAd Loop Timer
     */
    private final Runnable mInsertRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (AdBridge.isSdkReady() && AdBridge.isSlotAllowed(2)) {
                    boolean isAllowed = AdBridge.isAdAllowed(getActivity(), 2);
                    if (!isAllowed) {
                        getActivity();
                        isAllowed = AdBridge.isAppInForeground();
                    }
                    if (isAllowed) {
                        AdBridge.showPopupAd(getActivity(), new AdCallback() {
                            @Override
                            public void result(int code) {
                                if (4 == code) {
                                }
                            }
                        }, "", -1L);
                    }
                }
            } catch (Throwable e) {
            }
            int interval = AdBridge.nextInterstitialDelay();
            if (interval >= 0) {
                postDelayed(mHandler, this, interval);
            }
        }
    };

    /**
     * video loop Timer
     */
    private final Runnable mRewardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (AdBridge.isSdkReady() && AdBridge.isSlotAllowed(4)) {
                    boolean isAllowed = AdBridge.isAdAllowed(getActivity(), 4);
                    if (!isAllowed) {
                        getActivity();
                        isAllowed = AdBridge.isAppInForeground();
                    }
                    if (isAllowed) {
                        Activity activity = getActivity();
                        AdManager config = AdManager.holder.config;
                        ResultSink sink = new ResultSink();
                        String channel = AdManager.rewardChannel;
                        ResultRouter interstitialRouter = new ResultRouter(sink, 0);
                        ResultRouter fullScreenRouter = new ResultRouter(sink, 1);
                        config.loadAd(activity, channel, new ConfigResultHandler(config, fullScreenRouter, activity, channel, "", -1L, interstitialRouter, sink));
                    }
                }
            } catch (Throwable e) {
            }
            int interval = AdBridge.nextRewardVideoDelay();
            if (interval >= 0) {
                postDelayed(mHandler, this, interval);
            }
        }
    };


    /**
     * post
     *
     * @param runnable runnable
     */
    private void post(final Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * post
     *
     * @param handler  handler
     * @param runnable runnable
     */
    private void post(Handler handler, Runnable runnable) {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        if (runnable != null) {
            removeCallbacks(handler, runnable);
            handler.post(runnable);
        }
    }

    /**
     * postDelayed
     *
     * @param handler     handler
     * @param runnable    runnable
     * @param delayMillis delayMillis
     */
    private void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        if (runnable != null) {
            removeCallbacks(handler, runnable);
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * removeCallbacks
     *
     * @param handler  handler
     * @param runnable runnable
     */
    private void removeCallbacks(Handler handler, Runnable runnable) {
        try {
            if (handler != null && runnable != null
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || handler.hasCallbacks(runnable))) {
                handler.removeCallbacks(runnable);
            }
        } catch (Throwable e) {
        }
    }

    private boolean isCloseParallelShow(List<String> sequence) {
        return sequence != null && sequence.size() >= 1
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sequence.get(sequence.size() - 1));
    }

    /**
     * 判断是否并行展示，会移除序列中的标记项
     */
    private boolean isOpenParallelShow(List<String> sequence) {
        boolean isOpenParallelShow = false;
        if (sequence != null && sequence.size() >= 1) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sequence.get(sequence.size() - 1))) {
                sequence.remove(sequence.get(sequence.size() - 1));
                isOpenParallelShow = true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sequence.get(0))) {
                sequence.remove(0);
                getActivity();
                if (!(AdBridge.isAppInForeground())) {
                    isOpenParallelShow = true;
                }
            }
            if (!isOpenParallelShow) {
                if (sequence.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    getActivity();
                    if (AdBridge.isAppInForeground()) {
                        isOpenParallelShow = true;
                    }
                }
            }
        }
        return isOpenParallelShow;
    }

    /**
     * 以 percent% 的概率返回 true;
     */
    private boolean isRandomTrue(long percent) {
        if (percent > 0) {
            Random random = new Random();
            return random.nextInt(100) <= percent;
        }
        return false;
    }

    /**
     * Banner 高度(dp)
     */
    private int mDefaultBannerHeightDip;

    private void showInterstitialAd(final long adCount) {
        try {
            if (!AdBridge.isAdAllowed(getActivity(), 2)) {
                return;
            }
            AdManager config = AdManager.holder.config;
            int interstitialFreq = config.interstitialFrequency;
            if (interstitialFreq == 0) {
                interstitialFreq = 5;
            }
            if ((interstitialFreq > 0) && AdBridge.isSdkReady()) {
                int offset = 0;
                if ((interstitialFreq > 1) && (AdBridge.getEffectiveInterval() > 0) && config.showInterstAfterSplash) {
                    offset = 1;
                }
                if (adCount % interstitialFreq == offset) {
                    final List<String> finalSequence = new ArrayList<>();
                    AdPrefs adPrefs = AdPrefs.holder.prefs;
                    if (adPrefs.interstitialChannels.size() <= 0) {
                        adPrefs.loadChannels(AdPrefs.interstitialKey);
                    }
                    finalSequence.addAll(adPrefs.interstitialChannels);
                    final boolean isOpenParallelShow = isOpenParallelShow(finalSequence);
                    AdCallback chain = new AdCallback() {
                        private int mMiCallCount = 0;
                        private String mChannel = "";

                        @Override
                        public void result(int code) {
                            int index;
                            if (isOpenParallelShow && ((isCloseParallelShow(finalSequence) ? 2 : 1) == code)
                                    && !finalSequence.contains(mChannel)) {
                                index = 1;
                            } else {
                                index = 0;
                            }
                            if (3 != code && -1 != code && 0 == index) {
                                if (4 == code) {
                                } else if (code == 8888) {
                                    showInterstitialOtherAd(adCount);
                                }
                            } else if (finalSequence.size() > 0) {
                                mChannel = finalSequence.remove(0);
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    if (mMiCallCount % 2 == 0) {
                                        boolean showPopupAd = false;
                                        try {
                                            if (LocalConfigFile.getInstance().enabled
                                                    && Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                    .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                                                showPopupAd = true;
                                            }
                                        } catch (Throwable e) {
                                        }
                                        if (showPopupAd) {
                                            Activity activity = getActivity();
                                            final AdCallback outer = this;
                                            AdCallback wrapper = new AdCallback() {
                                                @Override
                                                public void result(int innerCode) {
                                                    if (4 == innerCode) {
                                                        AdManager verification = AdManager.holder.config;
                                                        verification.resetAfterInterstitial();
                                                        verification.clearSession();
                                                        verification.recordInterstitialClick();
                                                    }
                                                    if (outer != null) {
                                                        outer.result(innerCode);
                                                    }
                                                }
                                            };
                                            AdManager secondAdVerification = AdManager.holder.config;
                                            if (!secondAdVerification.limits.isLimited() && !secondAdVerification.isSlotBlocked(2)) {
                                                CallbackWrapper interstitialWrapper = new CallbackWrapper(wrapper, 2);
                                                if (!secondAdVerification.throttleRequests
                                                        || RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                        AdBridge.interstitialTimeout)) {
                                                    String secondSlotChannel = AdManager.interstitialChannel;
                                                    secondAdVerification.loadAd(activity, secondSlotChannel, new InterstitialConfigResultHandler(secondAdVerification,
                                                            interstitialWrapper, activity, secondSlotChannel, "", -1L));
                                                } else {
                                                    wrapper.result(3);
                                                }
                                            } else {
                                                wrapper.result(3);
                                            }
                                        } else {
                                            AdBridge.showPopupAd(getActivity(), this, "", -1L);
                                        }
                                    } else {
                                        AdBridge.showVideoAd(getActivity(), this, "", -1L);
                                    }
                                    mMiCallCount++;
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mChannel)) {
                                    AdBridge.showVideoAd(getActivity(), this, "", -1L);
                                } else {
                                    result(-1);
                                }
                            }
                        }
                    };
                    chain.result(-1);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 其他渠道插屏，按各自频率展示;
     */
    private void showInterstitialOtherAd(long adCount) {
        try {
            if (!AdBridge.isAdAllowed(getActivity(), 2)) {
                return;
            }
            int otherInterstitialFreq = ExtraAdManager.getInstance().interstitialFreq;
            if (((otherInterstitialFreq != 0) ? otherInterstitialFreq : 5) > 0 && AdBridge.isSdkReady()) {
                otherInterstitialFreq = ExtraAdManager.getInstance().interstitialFreq;
                if (adCount % ((otherInterstitialFreq != 0) ? otherInterstitialFreq : 5) == 0L) {
                    Activity activity = getActivity();
                    AdCallback cb = new AdCallback() {
                        @Override
                        public void result(int code) {
                            if (4 == code) {
                                ExtraAdManager.getInstance().closeInsert();
                            }
                        }
                    };
                    if (PangleState.isReady() && !ExtraAdManager.getInstance().limits.isLimited()) {
                        ExtraAdManager adManager = ExtraAdManager.getInstance();
                        String insertChannel = ExtraAdManager.otherInterstitialChannel;
                        adManager.loadAd(activity, insertChannel, new AdConfigRouter(adManager, cb, "", insertChannel, activity));
                    } else {
                        cb.result(3);
                    }
                }
            }
            int controllerFreq = AdController.getInstance().interstitialFreq;
            if (((controllerFreq != 0) ? controllerFreq : 5) > 0 && AdBridge.isSdkReady()) {
                controllerFreq = AdController.getInstance().interstitialFreq;
                if (adCount % ((controllerFreq != 0) ? controllerFreq : 5) == 0L) {
                    final Activity activity = getActivity();
                    AdCallback cb = new AdCallback() {
                        @Override
                        public void result(int code) {
                            if (4 == code) {
                                AdController.getInstance().closeInsert();
                            }
                        }
                    };
                    if (GdtState.enabled && !AdController.getInstance().limits.isLimited()) {
                        AdController controller = AdController.getInstance();
                        String channel = AdController.otherInterstitialChannel;
                        controller.loadAd(activity, channel, new AdConfigResultHandler(controller, cb, "", channel, activity));
                    } else {
                        cb.result(3);
                    }
                }
            }
            if (SecondaryAdBridge.getInterstitialFreq() > 0 && adCount % SecondaryAdBridge.getInterstitialFreq() == 0L) {
                SecondaryAdBridge.showOtherInterstitial(getActivity(), new AdCallback() {
                    @Override
                    public void result(int code) {
                        if (4 == code) {
                            SecondaryAdBridge.closeInsert();
                        }
                    }
                }, "");
            }
        } catch (Throwable e) {
        }
    }

    public static void showNativeAd(Activity activity, ViewGroup group, AdCallback callback) {
        AdManager config = AdManager.holder.config;
        if (!config.limits.isLimited() && !config.isSlotBlocked(1)) {
            CallbackWrapper wrapper = new CallbackWrapper(callback, 0);
            if (!config.throttleRequests
                    || RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}), AdBridge.nativeTimeout)) {
                config.loadAd(activity, AdManager.nativeChannel, new NativeConfigResultHandler(config, wrapper, activity, -1L, group));
                return;
            }
        }
        if (callback != null) {
            callback.result(3);
        }
    }
}
