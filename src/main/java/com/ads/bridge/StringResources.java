/*
 * Groups int constants under names such as app_name and the ppp_ entries. Thirteen are initialized
 * inline and three in the static block.
 */
package com.ads.bridge;

public final class StringResources {
    public static final int app_name = 2131689551;
    public static final int ppp_confirmed = 2131689647;
    public static final int ppp_opt_privacy = 2131689648;
    public static final int ppp_opt_terms = 2131689649;
    public static final int ppp_privacy_agree = 2131689650;
    public static final int ppp_privacy_exit = 2131689651;
    /**
     * This field and the next two are assigned in the static block, so they are not compile-time
     * constants. Callers therefore read them at run time instead of having the values inlined.
     */
    public static final int ppp_privacy_tips;
    public static final int ppp_privacy_tips_key1;
    public static final int ppp_privacy_tips_key2;
    public static final int ppp_privacy_tips_text = 2131689655;
    public static final int ppp_recommend_tips = 2131689656;
    public static final int ppp_recommend_tips_bottom = 2131689657;
    public static final int ppp_recommend_tips_bottom2 = 2131689658;
    public static final int ppp_recommend_tips_title = 2131689659;
    public static final int ppp_users_note = 2131689660;
    public static final int status_bar_notification_info_overflow = 2131689667;

    static {
        ppp_privacy_tips = 2131689652;
        ppp_privacy_tips_key1 = 2131689653;
        ppp_privacy_tips_key2 = 2131689654;
    }
}
