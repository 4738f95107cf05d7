package com.android.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.fullscreen.AdManager;
import com.ads.fullscreen.LoadingView;
import com.game.privacy.PrivacyCallBack;
import com.game.privacy.PrivacyManager;
import com.ads.bridge.DrawableFactory;
import com.ads.bridge.AdBridge;
import com.ads.bridge.StringDecoder;
import com.ads.bridge.StatusCallback;
import com.ads.bridge.DimenUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Iterator;
import java.util.List;

public class StartActivity extends Activity {
    @Override
    public void finish() {
        super.finish();
        // 将转场动画设置为无
        overridePendingTransition(0, 0);
    }


    /**
     * 未同意隐私政策时，返回false则直接显示隐私弹窗
     */
    public interface OnlineStartTimeCallback {
        boolean canOnline();
    }

    /**
     * 用户同意隐私协议回调
     */
    public interface UserAgreedPrivacyCallback {
        void userAgreed();
    }


    public static OnlineStartTimeCallback onlineStartTimeCallback;
    public static UserAgreedPrivacyCallback sUserAgreedPrivacyCallback;
    private static Class<?> sAppMainActivity;
    private static boolean isCallPrivacy = false;
    private static boolean isPrivacyCallback = false;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }





    /**
     * 获取App主入口Activity
     */
    private Class<?> getAppMainActivity() {
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.setPackage(getPackageName());
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            Iterator<ResolveInfo> resolveInfoIterator = resolveInfos.iterator();
            if (resolveInfoIterator.hasNext()) {
                ResolveInfo resolveinfo = resolveInfoIterator.next();
                String pkg = resolveinfo.activityInfo.name;
                return Class.forName(pkg);
            }
        } catch (Exception e) {

        }
        return null;
    }


    private GradientDrawable getGradientDrawable() {
        int stroke_dp = DimenUtil.dpToPx(this, 1);
        int padding_dp = DimenUtil.dpToPx(this, 5F);
        int color = Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{}));
        int bgColor = Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{}));
        GradientDrawable mTextViewDrawable = DrawableFactory.createDrawable(bgColor);
        mTextViewDrawable.setCornerRadius(padding_dp);
        mTextViewDrawable.setStroke(stroke_dp, color);
        return mTextViewDrawable;
    }

    /**
     * 登录，成功后进入下一页面
     */
    private void login() {
        MiAdManager.getInstance().login(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo info) {
                if (code == 0) {
                    toNextActivity();
                }
            }
        });
    }

    private Activity mActivity;


    private void toNextActivity() {
        try {
            if (sAppMainActivity == null) {
                sAppMainActivity = getAppMainActivity();
            }
            Intent intent;
            if (sAppMainActivity != null) {
                intent = new Intent(this, sAppMainActivity);
            } else {
                intent = new Intent();
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.addCategory(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            this.startActivity(intent);
            // 将转场动画设置为无
            overridePendingTransition(0, 0);
        } catch (Throwable ignored) {
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;


        try {
            FrameLayout layout = new FrameLayout(this);
            setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //隐私政策
            TextView mTextViewPrivacy = new TextView(this);
            mTextViewPrivacy.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
            mTextViewPrivacy.setTextColor(Color.BLACK);
            mTextViewPrivacy.setTextSize(15);
            mTextViewPrivacy.setBackground(getGradientDrawable());
            int padding_dp = DimenUtil.dpToPx(this, 5F);
            mTextViewPrivacy.setPadding(padding_dp, padding_dp, padding_dp, padding_dp);
            FrameLayout.LayoutParams mPrivacyFrameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mPrivacyFrameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            mPrivacyFrameLayoutParams.topMargin = DimenUtil.dpToPx(this, 20);
            mPrivacyFrameLayoutParams.leftMargin = DimenUtil.dpToPx(this, 10);
            addContentView(mTextViewPrivacy, mPrivacyFrameLayoutParams);
            mTextViewPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivacyManager.getInstance().gotoPrivacyActivity(StartActivity.this);
                }
            });



           //显示加载动画
            LinearLayout mLoadingLinearLayout = new LinearLayout(this);
            mLoadingLinearLayout.setOrientation(LinearLayout.VERTICAL);
            mLoadingLinearLayout.setGravity(Gravity.CENTER);
            mLoadingLinearLayout.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLoadingLinearLayout.setBackgroundColor(Color.WHITE);
            layout.addView(mLoadingLinearLayout);

            LoadingView mLoadingView = new LoadingView(this);
            int size = DimenUtil.dpToPx(this, 50);
            mLoadingLinearLayout.addView(mLoadingView, new ViewGroup.LayoutParams(size, size));
            TextView mLoadingTextView = new TextView(this);
            mLoadingTextView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
            mLoadingTextView.setTextColor(Color.BLACK);
            mLoadingTextView.setTextSize(20);
            LinearLayout.LayoutParams mLoadingTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLoadingTextViewLayoutParams.gravity = Gravity.CENTER;
            mLoadingLinearLayout.addView(mLoadingTextView, mLoadingTextViewLayoutParams);

        } catch (Throwable e) {
        }


        PrivacyCallBack privacyCallBack = new PrivacyCallBack() {
            @Override
            public void result(boolean agreed) {

                if (agreed) {
                    if (!isPrivacyCallback) {
                        //用户已同意隐私政策
                        try {
                            if (sUserAgreedPrivacyCallback != null) {
                                isPrivacyCallback = true;
                                sUserAgreedPrivacyCallback.userAgreed();
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                    MiCommplatform.getInstance().onUserAgreed(StartActivity.this.getApplicationContext());

                    toNextActivity();
                }
            }
        };

        //判断是否已同意隐私政策
        if (PrivacyManager.getInstance().isUserAgreed(mActivity)) {

            if (isCallPrivacy) {
                privacyCallBack.result(true);
            } else {
                isCallPrivacy = true;

                AdBridge.loadBaseConfig(mActivity, new StatusCallback() {
                    @Override
                    public void callback(boolean isShowPrivacy, String gamePrivateUrl, String agreementUrl, int gravity, int enter_btn_height) {
                        privacyCallBack.result(true);
                    }
                });
            }
        } else {

            //回调接口判断是否执行默认流程
            if (onlineStartTimeCallback != null && !onlineStartTimeCallback.canOnline()) {
                PrivacyManager.getInstance().showPrivacyDialog(mActivity, privacyCallBack);
                return;
            }

            isCallPrivacy = true;

            AdBridge.loadBaseConfig(mActivity, new StatusCallback() {
                @Override
                public void callback(boolean isShowPrivacy, String gamePrivateUrl, String agreementUrl, int gravity, int enter_btn_height) {
                    try {
                        if (!TextUtils.isEmpty(gamePrivateUrl)) {
                            PrivacyManager.getInstance().setGamePrivateUrl(mActivity, gamePrivateUrl);
                        }
                        if (!TextUtils.isEmpty(agreementUrl)) {
                            PrivacyManager.getInstance().setAgreementUrl(mActivity, agreementUrl);
                        }
                        if (gravity > 0) {
                            PrivacyManager.getInstance().setDialogGravity(gravity);
                        }
                        if (enter_btn_height > 0) {
                            PrivacyManager.getInstance().setDialogEnterBtnHeight(enter_btn_height);
                        }
                    } catch (Throwable ignored) {

                    }

                    //根据配置决定是否弹出隐私弹窗，否则直接回调已同意
                    if (AdManager.sInstance.config.shouldShowPrivacy(StartActivity.this.getApplicationContext())) {
                        PrivacyManager.getInstance().showPrivacyDialog(StartActivity.this.mActivity, privacyCallBack);
                    } else {
                        privacyCallBack.result(true);
                    }
                }
            });

        }

    }

}
