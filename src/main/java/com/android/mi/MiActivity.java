package com.android.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ads.fullscreen.AdManager;
import com.ads.bridge.AdBridge;
import com.ads.bridge.StringDecoder;
import com.ads.bridge.ActivityRegistry;

public class MiActivity extends Activity {

    /**
     * @desc 更新沉浸模式的状态
     */
    private void setSystemUIVisible(boolean show) {
        try {
            int uiFlags = show
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityRegistry.register(this);
    }


    @Override
    public void finish() {
        if (AdBridge.isSdkReady()) {
            // 不允许直接结束时，将任务移到后台并启动另一个界面
            if (!AdManager.sInstance.config.exitEnabled) {
                moveTaskToBack(true);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(StringDecoder.decode(new byte[]{},new byte[]{}));
                startActivity(intent);
                return ;
            }
        }
           super.finish();

    }


    public static void NavigationBarStatusBar(Activity activity, boolean hasFocus) {
        if (hasFocus) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            option |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            option |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            option |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NavigationBarStatusBar(this, hasFocus);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            AdBridge.onPermissionResult(this,requestCode,grantResults);

    }


}
