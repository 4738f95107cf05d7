/*
 * Stores the user's consent and the two link addresses in the private "privacy" SharedPreferences
 * file, and builds the screens around them: the consent dialog, a floating menu linking to both
 * addresses, and an anti-addiction notice that ends the process. showPrivacyDialog writes the
 * consent flag only from its enter button, and isUserAgreed reads it back with a false default.
 * setGamePrivateUrl and setAgreementUrl must be called before a link is clicked, because the links
 * read the addresses from the prefs at click time with an empty default. Dialog gravity, button
 * height and the company names are held on the one shared instance.
 */
package com.game.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Process;
import android.view.Gravity;
import android.view.View;

import com.ads.bridge.MenuCountdownTimer;
import com.ads.bridge.StringResources;
import com.game.BallBlast.R;
import com.yw.game.floatmenu.FloatMenuController;

/**
 * Privacy consent (kept in SharedPreferences), its dialog and links, the float privacy icon
 * and the anti-addiction exit dialog.
 */
public class PrivacyManager {
    private static final String PREFS_NAME = "privacy";
    private static final String KEY_AGREED = "user_agreed";
    private static final String KEY_PRIVACY_URL = "privacy_url";
    private static final String KEY_AGREEMENT_URL = "agreement_url";

    /**
     * volatile, so that the double-checked locking in getInstance hands other threads a fully
     * built instance rather than a half-constructed one.
     */
    private static volatile PrivacyManager instance;

    private int mDialogGravity = Gravity.CENTER;
    private int mDialogEnterBtnHeight = 45;
    private String mDeveloper;
    private String mAppName;

    /**
     * The outer check skips the lock once the instance exists; the inner check, made under the
     * class lock, stops two first callers racing in from each building their own instance.
     */
    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every read and write in this class goes to this one private file, and the tests seed the
     * same file and the user_agreed key directly.
     */
    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isUserAgreed(Context context) {
        return getPrefs(context).getBoolean(KEY_AGREED, false);
    }

    /**
     * Wires the four views of a new PrivacyDialog and shows it. The callback gets true after
     * consent is saved, or false on exit. Nothing is saved on refusal, so the dialog comes back on
     * the next start.
     */
    public void showPrivacyDialog(final Activity activity, final PrivacyCallBack callBack) {
        final PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes to disk in the background but updates the in-memory prefs at once,
                // so isUserAgreed already reports true inside the callback below.
                getPrefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                dialog.dismiss();
                callBack.result(true);
            }
        });
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The callback runs before finish, while the activity is still alive.
                callBack.result(false);
                activity.finish();
            }
        });
        dialog.findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPrivacyActivity(activity);
            }
        });
        dialog.findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same empty default as gotoPrivacyActivity; the agreement link has
                // no public method of its own, so the float menu repeats this line.
                openUrl(activity, getPrefs(activity).getString(KEY_AGREEMENT_URL, ""));
            }
        });
        dialog.show();
    }

    public void setGamePrivateUrl(Context context, String url) {
        getPrefs(context).edit().putString(KEY_PRIVACY_URL, url).apply();
    }

    public void setAgreementUrl(Context context, String url) {
        getPrefs(context).edit().putString(KEY_AGREEMENT_URL, url).apply();
    }

    public void setDialogGravity(int gravity) {
        mDialogGravity = gravity;
    }

    public int getDialogGravity() {
        return mDialogGravity;
    }

    public void setDialogEnterBtnHeight(int height) {
        mDialogEnterBtnHeight = height;
    }

    public int getDialogEnterBtnHeight() {
        return mDialogEnterBtnHeight;
    }

    public void setCompany(String developer, String appName) {
        mDeveloper = developer;
        mAppName = appName;
    }

    public void gotoPrivacyActivity(Activity activity) {
        openUrl(activity, getPrefs(activity).getString(KEY_PRIVACY_URL, ""));
    }

    /**
     * Any failure to start the viewer is caught and dropped, so a bad link click never crashes the
     * dialog or the game. Examples are no app handling ACTION_VIEW, or Uri.parse failing on a null
     * address.
     */
    private void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Small float icon on the game screen; its items open the privacy policy and the user agreement.
     */
    public void showFloatPrivacy(final Activity activity) {
        // The order of the titles matters: the click handler maps position 0 to the privacy policy
        // and every other position to the agreement.
        String[] titles = {activity.getString(StringResources.ppp_opt_privacy), activity.getString(StringResources.ppp_opt_terms)};
        FloatMenuController menu = new FloatMenuController(activity, titles, new FloatMenuController.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                if (position == 0) {
                    gotoPrivacyActivity(activity);
                } else {
                    openUrl(activity, getPrefs(activity).getString(KEY_AGREEMENT_URL, ""));
                }
            }
        });
        // Dims the icon to the screen edge when it is left alone
        menu.timer = new MenuCountdownTimer(menu, 3000L, 1000L);
        menu.show();
    }

    /**
     * Anti-addiction notice: its button closes the game.
     */
    public void showPreventionExitDialog(final Activity activity) {
        // Unlike the consent dialog, this one stores nothing. Its confirm button closes the
        // activity and then kills the whole process, so nothing else in the app keeps running
        // afterwards.
        final PreventionDialog dialog = new PreventionDialog(activity);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
                Process.killProcess(Process.myPid());
            }
        });
        dialog.show();
    }
}
