package com.quatetix.mysystem;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every field is a static final int with a constant initializer, so the Java compiler copies the
 * number into each class that reads it. Code compiled against these values keeps them until it is
 * rebuilt, and editing a number here does not change callers that are already compiled. Because
 * the fields are constant expressions, they can be used in annotation arguments and as switch case
 * labels. No two fields in this file share a value, and two equal case labels in one switch would
 * fail to compile.
 */
public final class R2 {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: a package byte, a type byte,
     * then a 16-bit entry index. For example, actionBarSize is 0x7f040009, which gives package
     * 0x7f, type 0x04 and entry 9. All attribute ids here share type 0x04. Their entries rise by
     * one from 0x0000 to 0x0039, which is 58 names.
     */
    public static final class attr {
        /**
         * Entries follow the character order of the names, and capital letters sort before
         * lowercase ones. That is why the six Ptr names take entries 0x0000 to 0x0005, ahead of
         * every lowercase name. Adding, removing or renaming one attribute moves the entry of
         * every name after it. These numbers should therefore not be stored anywhere that outlives
         * a build.
         */
        @AttrRes
        public static final int PtrCloseDuration = 0x7f040000;
        @AttrRes
        public static final int PtrCloseHeaderDuration = 0x7f040001;
        @AttrRes
        public static final int PtrKeepHeaderWhenRefresh = 0x7f040002;
        @AttrRes
        public static final int PtrPullToRefresh = 0x7f040003;
        @AttrRes
        public static final int PtrRatioHeightToRefresh = 0x7f040004;
        @AttrRes
        public static final int PtrResistance = 0x7f040005;
        @AttrRes
        public static final int actionBarDivider = 0x7f040006;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f040007;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f040008;
        @AttrRes
        public static final int actionBarSize = 0x7f040009;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f04000a;
        @AttrRes
        public static final int actionBarStyle = 0x7f04000b;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f04000c;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f04000d;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f04000e;
        @AttrRes
        public static final int actionBarTheme = 0x7f04000f;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f040010;
        @AttrRes
        public static final int actionButtonStyle = 0x7f040011;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f040012;
        @AttrRes
        public static final int actionLayout = 0x7f040013;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f040014;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f040015;
        @AttrRes
        public static final int actionModeBackground = 0x7f040016;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f040017;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f040018;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f040019;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f04001a;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f04001b;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f04001c;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f04001d;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f04001e;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f04001f;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f040020;
        @AttrRes
        public static final int actionModeStyle = 0x7f040021;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f040022;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f040023;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f040024;
        @AttrRes
        public static final int actionProviderClass = 0x7f040025;
        @AttrRes
        public static final int actionViewClass = 0x7f040026;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f040027;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f040028;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f040029;
        @AttrRes
        public static final int alertDialogStyle = 0x7f04002a;
        @AttrRes
        public static final int alertDialogTheme = 0x7f04002b;
        @AttrRes
        public static final int alignContent = 0x7f04002c;
        @AttrRes
        public static final int alignItems = 0x7f04002d;
        @AttrRes
        public static final int allowStacking = 0x7f04002e;
        @AttrRes
        public static final int alpha = 0x7f04002f;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f040030;
        @AttrRes
        public static final int animTime = 0x7f040031;
        @AttrRes
        public static final int animation_speed = 0x7f040032;
        @AttrRes
        public static final int antiAlias = 0x7f040033;
        @AttrRes
        public static final int arcColor1 = 0x7f040034;
        @AttrRes
        public static final int arcColor2 = 0x7f040035;
        @AttrRes
        public static final int arcColor3 = 0x7f040036;
        @AttrRes
        public static final int arcColors = 0x7f040037;
        @AttrRes
        public static final int arcWidth = 0x7f040038;
        @AttrRes
        public static final int arrowGreenUp = 0x7f040039;
    }

    /**
     * Boolean ids use type 0x05, with entries 0x0000 to 0x0003 in name order. The id is not the
     * boolean itself. The value is read through Resources.getBoolean and can differ between device
     * configurations.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050003;
    }

    /**
     * Color ids use type 0x06 and rise by one per name in ascending name order, from 0x006f to
     * 0x016a. That span is 0x016a - 0x006f = 0xfb = 251 steps, so it covers 252 names. For
     * example, white at 0x7f060165 has entry 0x0165, which is 357.
     */
    public static final class color {
        @ColorRes
        public static final int color_696969 = 0x7f06006f;
        @ColorRes
        public static final int color_999999 = 0x7f060070;
        @ColorRes
        public static final int color_aaaaaa_content_text = 0x7f060071;
        @ColorRes
        public static final int color_activity_blue_bg = 0x7f060072;
        @ColorRes
        public static final int color_b3b3b3 = 0x7f060073;
        @ColorRes
        public static final int color_background = 0x7f060074;
        @ColorRes
        public static final int color_black_000000_88_transparent = 0x7f060075;
        @ColorRes
        public static final int color_black_333333 = 0x7f060076;
        @ColorRes
        public static final int color_black_333333_90_transparent = 0x7f060077;
        @ColorRes
        public static final int color_black_b3000000 = 0x7f060078;
        @ColorRes
        public static final int color_black_ff333333 = 0x7f060079;
        @ColorRes
        public static final int color_black_ff666666 = 0x7f06007a;
        @ColorRes
        public static final int color_black_ff999999 = 0x7f06007b;
        @ColorRes
        public static final int color_blue_0888ff = 0x7f06007c;
        @ColorRes
        public static final int color_blue_3a9efb = 0x7f06007d;
        @ColorRes
        public static final int color_e5e5e5 = 0x7f06007e;
        @ColorRes
        public static final int color_e6e6e6 = 0x7f06007f;
        @ColorRes
        public static final int color_e7e7e7 = 0x7f060080;
        @ColorRes
        public static final int color_gray_bfc2c5 = 0x7f060081;
        @ColorRes
        public static final int color_gray_cbd0d8 = 0x7f060082;
        @ColorRes
        public static final int color_gray_d9d9d9 = 0x7f060083;
        @ColorRes
        public static final int color_green_00d3a9 = 0x7f060084;
        @ColorRes
        public static final int color_green_01d9ae = 0x7f060085;
        @ColorRes
        public static final int color_green_disable = 0x7f060086;
        @ColorRes
        public static final int color_green_text_view_selector = 0x7f060087;
        @ColorRes
        public static final int color_grey_555555 = 0x7f060088;
        @ColorRes
        public static final int color_grey_999999 = 0x7f060089;
        @ColorRes
        public static final int color_grey_ababab = 0x7f06008a;
        @ColorRes
        public static final int color_grey_eaeaea = 0x7f06008b;
        @ColorRes
        public static final int color_message_default_bg = 0x7f06008c;
        @ColorRes
        public static final int color_picker_preview_selector = 0x7f06008d;
        @ColorRes
        public static final int color_red_ccfa3c55 = 0x7f06008e;
        @ColorRes
        public static final int color_split_line_cccccc = 0x7f06008f;
        @ColorRes
        public static final int color_split_line_d9d9d9 = 0x7f060090;
        @ColorRes
        public static final int color_yellow_796413 = 0x7f060091;
        @ColorRes
        public static final int color_yellow_b39729 = 0x7f060092;
        @ColorRes
        public static final int condition_filtrate__select = 0x7f060093;
        @ColorRes
        public static final int contact_letter_idx_bg = 0x7f060094;
        @ColorRes
        public static final int contact_list_hover = 0x7f060095;
        @ColorRes
        public static final int contact_search_hit = 0x7f060096;
        @ColorRes
        public static final int contacts_letters_color = 0x7f060097;
        @ColorRes
        public static final int contents_text = 0x7f060098;
        @ColorRes
        public static final int current_day_background = 0x7f060099;
        @ColorRes
        public static final int dan_gray = 0x7f06009a;
        @ColorRes
        public static final int dan_tv_text = 0x7f06009b;
        @ColorRes
        public static final int dark_divider = 0x7f06009c;
        @ColorRes
        public static final int darkgrey = 0x7f06009d;
        @ColorRes
        public static final int darkorange = 0x7f06009e;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f06009f;
        @ColorRes
        public static final int design_error = 0x7f0600a0;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0600a1;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0600a2;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0600a3;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0600a4;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0600a5;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0600a6;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0600a7;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0600a8;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0600a9;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0600aa;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0600ab;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0600ac;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0600ad;
        @ColorRes
        public static final int divider = 0x7f0600ae;
        @ColorRes
        public static final int dot_gray = 0x7f0600af;
        @ColorRes
        public static final int drak_black = 0x7f0600b0;
        @ColorRes
        public static final int eighty_percent_white = 0x7f0600b1;
        @ColorRes
        public static final int elegantbeige = 0x7f0600b2;
        @ColorRes
        public static final int elegantgray = 0x7f0600b3;
        @ColorRes
        public static final int elegantgrey = 0x7f0600b4;
        @ColorRes
        public static final int elegantpink = 0x7f0600b5;
        @ColorRes
        public static final int elegantwhite = 0x7f0600b6;
        @ColorRes
        public static final int encode_view = 0x7f0600b7;
        @ColorRes
        public static final int error_color_material = 0x7f0600b8;
        @ColorRes
        public static final int et_gray = 0x7f0600b9;
        @ColorRes
        public static final int fifty_percent_white = 0x7f0600ba;
        @ColorRes
        public static final int finger_gray = 0x7f0600bb;
        @ColorRes
        public static final int finger_text_gray = 0x7f0600bc;
        @ColorRes
        public static final int floralwhite = 0x7f0600bd;
        @ColorRes
        public static final int foreground_material_dark = 0x7f0600be;
        @ColorRes
        public static final int foreground_material_light = 0x7f0600bf;
        @ColorRes
        public static final int global_bg = 0x7f0600c0;
        @ColorRes
        public static final int gray7 = 0x7f0600c1;
        @ColorRes
        public static final int gray_button = 0x7f0600c2;
        @ColorRes
        public static final int gray_tv_right = 0x7f0600c3;
        @ColorRes
        public static final int green = 0x7f0600c4;
        /**
         * This name sorts after green and before grey, because character order compares "gree"
         * with "grey" at the fourth letter. Inserting a name between them would shift this entry
         * and every later color entry by one.
         */
        @ColorRes
        public static final int green_4DC0A4 = 0x7f0600c5;
        @ColorRes
        public static final int grey = 0x7f0600c6;
        @ColorRes
        public static final int grey_bg = 0x7f0600c7;
        @ColorRes
        public static final int grgray = 0x7f0600c8;
        @ColorRes
        public static final int header = 0x7f0600c9;
        @ColorRes
        public static final int help_button_view = 0x7f0600ca;
        @ColorRes
        public static final int help_view = 0x7f0600cb;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0600cc;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0600cd;
        @ColorRes
        public static final int im_list_select_hover = 0x7f0600ce;
        @ColorRes
        public static final int input_panel_text_color_757572 = 0x7f0600cf;
        @ColorRes
        public static final int iron = 0x7f0600d0;
        @ColorRes
        public static final int item_divider = 0x7f0600d1;
        @ColorRes
        public static final int item_hover = 0x7f0600d2;
        @ColorRes
        public static final int left_ball_color = 0x7f0600d3;
        @ColorRes
        public static final int light = 0x7f0600d4;
        @ColorRes
        public static final int light_gray = 0x7f0600d5;
        @ColorRes
        public static final int light_red = 0x7f0600d6;
        @ColorRes
        public static final int light_yellow = 0x7f0600d7;
        @ColorRes
        public static final int lightgold = 0x7f0600d8;
        @ColorRes
        public static final int lightorange = 0x7f0600d9;
        @ColorRes
        public static final int lightpink = 0x7f0600da;
        @ColorRes
        public static final int login_background = 0x7f0600db;
        @ColorRes
        public static final int main_bg_color = 0x7f0600dc;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0600dd;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0600de;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0600df;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0600e0;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0600e1;
        @ColorRes
        public static final int material_grey_100 = 0x7f0600e2;
        @ColorRes
        public static final int material_grey_300 = 0x7f0600e3;
        @ColorRes
        public static final int material_grey_50 = 0x7f0600e4;
        @ColorRes
        public static final int material_grey_600 = 0x7f0600e5;
        @ColorRes
        public static final int material_grey_800 = 0x7f0600e6;
        @ColorRes
        public static final int material_grey_850 = 0x7f0600e7;
        @ColorRes
        public static final int material_grey_900 = 0x7f0600e8;
        @ColorRes
        public static final int middle_color = 0x7f0600e9;
        @ColorRes
        public static final int mis_actionbar_color = 0x7f0600ea;
        @ColorRes
        public static final int mis_default_text_color = 0x7f0600eb;
        @ColorRes
        public static final int mis_folder_text_color = 0x7f0600ec;
        @ColorRes
        public static final int month_day_label_text = 0x7f0600ed;
        @ColorRes
        public static final int navy = 0x7f0600ee;
        @ColorRes
        public static final int normal_day = 0x7f0600ef;
        @ColorRes
        public static final int normal_month = 0x7f0600f0;
        @ColorRes
        public static final int notification_action_color_filter = 0x7f0600f1;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f0600f2;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f0600f3;
        @ColorRes
        public static final int orange = 0x7f0600f4;
        @ColorRes
        public static final int pay_advance_red = 0x7f0600f5;
        @ColorRes
        public static final int pickerview_bgColor_default = 0x7f0600f6;
        @ColorRes
        public static final int pickerview_bgColor_overlay = 0x7f0600f7;
        @ColorRes
        public static final int pickerview_bg_topbar = 0x7f0600f8;
        @ColorRes
        public static final int pickerview_timebtn_nor = 0x7f0600f9;
        @ColorRes
        public static final int pickerview_timebtn_pre = 0x7f0600fa;
        @ColorRes
        public static final int pickerview_topbar_title = 0x7f0600fb;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_center = 0x7f0600fc;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_divider = 0x7f0600fd;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_out = 0x7f0600fe;
        @ColorRes
        public static final int pink = 0x7f0600ff;
        @ColorRes
        public static final int pinkwhite = 0x7f060100;
        @ColorRes
        public static final int possible_result_points = 0x7f060101;
        @ColorRes
        public static final int presell_color_white = 0x7f060102;
        @ColorRes
        public static final int press_mask = 0x7f060103;
        @ColorRes
        public static final int price_pink = 0x7f060104;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f060105;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f060106;
        @ColorRes
        public static final int primary_material_dark = 0x7f060107;
        @ColorRes
        public static final int primary_material_light = 0x7f060108;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f060109;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f06010a;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f06010b;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f06010c;
        @ColorRes
        public static final int range_seek_bar_label_text_color = 0x7f06010d;
        @ColorRes
        public static final int range_seek_bar_track_selected_color = 0x7f06010e;
        @ColorRes
        public static final int range_seek_bar_track_unselected_color = 0x7f06010f;
        @ColorRes
        public static final int red = 0x7f060110;
        @ColorRes
        public static final int red_pink = 0x7f060111;
        @ColorRes
        public static final int reset_line = 0x7f060112;
        @ColorRes
        public static final int result_image_border = 0x7f060113;
        @ColorRes
        public static final int result_minor_text = 0x7f060114;
        @ColorRes
        public static final int result_points = 0x7f060115;
        @ColorRes
        public static final int result_text = 0x7f060116;
        @ColorRes
        public static final int result_view = 0x7f060117;
        @ColorRes
        public static final int right_ball_color = 0x7f060118;
        @ColorRes
        public static final int ripple_material_dark = 0x7f060119;
        @ColorRes
        public static final int ripple_material_light = 0x7f06011a;
        @ColorRes
        public static final int risk_content = 0x7f06011b;
        @ColorRes
        public static final int risk_content_titel = 0x7f06011c;
        @ColorRes
        public static final int robot_link_element_text_blue = 0x7f06011d;
        @ColorRes
        public static final int round_corner_progress_bar_background_default = 0x7f06011e;
        @ColorRes
        public static final int round_corner_progress_bar_progress_default = 0x7f06011f;
        @ColorRes
        public static final int round_corner_progress_bar_secondary_progress_default = 0x7f060120;
        @ColorRes
        public static final int sbc_header_text = 0x7f060121;
        @ColorRes
        public static final int sbc_header_view = 0x7f060122;
        @ColorRes
        public static final int sbc_layout_view = 0x7f060123;
        @ColorRes
        public static final int sbc_list_item = 0x7f060124;
        @ColorRes
        public static final int sbc_page_number_text = 0x7f060125;
        @ColorRes
        public static final int sbc_snippet_text = 0x7f060126;
        @ColorRes
        public static final int search_border = 0x7f060127;
        @ColorRes
        public static final int search_tab_color = 0x7f060128;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f060129;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f06012a;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f06012b;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f06012c;
        @ColorRes
        public static final int selected_day_background = 0x7f06012d;
        @ColorRes
        public static final int selected_day_text = 0x7f06012e;
        @ColorRes
        public static final int send_sms_bg = 0x7f06012f;
        @ColorRes
        public static final int share_text = 0x7f060130;
        @ColorRes
        public static final int share_view = 0x7f060131;
        @ColorRes
        public static final int sign_color = 0x7f060132;
        @ColorRes
        public static final int sign_success = 0x7f060133;
        @ColorRes
        public static final int signed_color = 0x7f060134;
        @ColorRes
        public static final int splashTextColor = 0x7f060135;
        @ColorRes
        public static final int split_line_grey_color_d9d9d9 = 0x7f060136;
        @ColorRes
        public static final int start_end_text_color = 0x7f060137;
        @ColorRes
        public static final int status_color = 0x7f060138;
        @ColorRes
        public static final int status_text = 0x7f060139;
        @ColorRes
        public static final int status_view = 0x7f06013a;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f06013b;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f06013c;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f06013d;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f06013e;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f06013f;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f060140;
        @ColorRes
        public static final int tab_color = 0x7f060141;
        @ColorRes
        public static final int tab_select = 0x7f060142;
        @ColorRes
        public static final int tab_textcolor_selector = 0x7f060143;
        @ColorRes
        public static final int tab_tv = 0x7f060144;
        @ColorRes
        public static final int tab_unselect = 0x7f060145;
        @ColorRes
        public static final int tag_gray = 0x7f060146;
        @ColorRes
        public static final int text_brown = 0x7f060147;
        @ColorRes
        public static final int text_dark_gray = 0x7f060148;
        @ColorRes
        public static final int text_gray = 0x7f060149;
        @ColorRes
        public static final int text_gray_background = 0x7f06014a;
        @ColorRes
        public static final int text_hint_color = 0x7f06014b;
        @ColorRes
        public static final int text_light_black = 0x7f06014c;
        @ColorRes
        public static final int text_light_red = 0x7f06014d;
        @ColorRes
        public static final int text_normal_red = 0x7f06014e;
        @ColorRes
        public static final int text_title = 0x7f06014f;
        @ColorRes
        public static final int textprice_orange = 0x7f060150;
        @ColorRes
        public static final int tip_text = 0x7f060151;
        @ColorRes
        public static final int title_color_01d9ae = 0x7f060152;
        @ColorRes
        public static final int toast_color = 0x7f060153;
        @ColorRes
        public static final int toolbar_btn_nomal = 0x7f060154;
        @ColorRes
        public static final int toolbar_btn_select = 0x7f060155;
        @ColorRes
        public static final int toolbar_textcolor = 0x7f060156;
        @ColorRes
        public static final int tooltip_background_dark = 0x7f060157;
        @ColorRes
        public static final int tooltip_background_light = 0x7f060158;
        @ColorRes
        public static final int translucent = 0x7f060159;
        /**
         * Each id here is only a key. A name that reads like a color does not fix the value stored
         * under it, and the value can be changed without touching this file.
         */
        @ColorRes
        public static final int transparent = 0x7f06015a;
        @ColorRes
        public static final int tv_date_color_selector = 0x7f06015b;
        @ColorRes
        public static final int tv_foot_color_selector = 0x7f06015c;
        @ColorRes
        public static final int type_bg = 0x7f06015d;
        @ColorRes
        public static final int uabwallet_title = 0x7f06015e;
        @ColorRes
        public static final int unSelect_textcolor = 0x7f06015f;
        @ColorRes
        public static final int unsign_bg = 0x7f060160;
        @ColorRes
        public static final int viewfinder_frame = 0x7f060161;
        @ColorRes
        public static final int viewfinder_laser = 0x7f060162;
        @ColorRes
        public static final int viewfinder_mask = 0x7f060163;
        @ColorRes
        public static final int voucher_color = 0x7f060164;
        @ColorRes
        public static final int white = 0x7f060165;
        @ColorRes
        public static final int whitegrey = 0x7f060166;
        @ColorRes
        public static final int whiteness = 0x7f060167;
        @ColorRes
        public static final int write = 0x7f060168;
        @ColorRes
        public static final int yellow = 0x7f060169;
        @ColorRes
        public static final int yellow_wallet = 0x7f06016a;
    }
}
