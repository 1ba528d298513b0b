/*
 * Holds named int constants, one per drawable-style name, for lookup from code. All but one are
 * compile-time constants written in their declarations. common_full_open_on_phone is the
 * exception: it is declared blank and assigned in the static initializer.
 */
package app.resource;

public final class DrawableIds {
    /**
     * Left blank here and assigned in the static block, so this is not a compile-time constant.
     * Other classes read it from this field at run time rather than having the value copied into
     * their own code.
     */
    public static final int common_full_open_on_phone;
    /**
     * These initialized static finals are compile-time constants, so callers compile the values
     * into their own code; a changed value only reaches them when they are rebuilt.
     */
    public static final int common_google_signin_btn_icon_dark = 2131165285;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165286;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165287;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165288;
    public static final int common_google_signin_btn_icon_disabled = 2131165289;
    public static final int common_google_signin_btn_icon_light = 2131165290;
    public static final int common_google_signin_btn_icon_light_focused = 2131165291;
    public static final int common_google_signin_btn_icon_light_normal = 2131165292;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165293;
    public static final int common_google_signin_btn_text_dark = 2131165294;
    public static final int common_google_signin_btn_text_dark_focused = 2131165295;
    public static final int common_google_signin_btn_text_dark_normal = 2131165296;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165297;
    public static final int common_google_signin_btn_text_disabled = 2131165298;
    public static final int common_google_signin_btn_text_light = 2131165299;
    public static final int common_google_signin_btn_text_light_focused = 2131165300;
    public static final int common_google_signin_btn_text_light_normal = 2131165301;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165302;
    public static final int googleg_disabled_color_18 = 2131165309;
    public static final int googleg_standard_color_18 = 2131165310;

    static {
        common_full_open_on_phone = 2131165284;
    }
}
