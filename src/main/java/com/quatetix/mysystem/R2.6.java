package com.quatetix.mysystem;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Resource-id class. Its nested dimen and color constant groups map
 * resource names to their ids.
 */
public final class R2 {

  /** Fixed sizes, sp-based text, and spacing tokens. */
  public static final class dimen {
    /**
     * Each id packs three fields: the high byte 0x7f, then a type byte (0x07 for this group), then
     * a 16-bit entry index. For example, 0x7f0700fc has type 0x07 and entry 0x00fc = 252. The
     * fields are static final int constants, so javac copies their values into every class that
     * reads them. If the ids are reassigned, every class that uses them must be recompiled, or it
     * keeps the old numbers.
     */
    @DimenRes
    public static final int font_9 = 0x7f0700fc;
    @DimenRes
    public static final int head_image_margin_top = 0x7f0700fd;
    @DimenRes
    public static final int header_month_height = 0x7f0700fe;
    @DimenRes
    public static final int highlight_alpha_material_colored = 0x7f0700ff;
    @DimenRes
    public static final int highlight_alpha_material_dark = 0x7f070100;
    @DimenRes
    public static final int highlight_alpha_material_light = 0x7f070101;
    @DimenRes
    public static final int hint_alpha_material_dark = 0x7f070102;
    @DimenRes
    public static final int hint_alpha_material_light = 0x7f070103;
    @DimenRes
    public static final int hint_pressed_alpha_material_dark = 0x7f070104;
    @DimenRes
    public static final int hint_pressed_alpha_material_light = 0x7f070105;
    @DimenRes
    public static final int indicator_margin = 0x7f070106;
    @DimenRes
    public static final int input_panel_image_margin_bottom = 0x7f070107;
    @DimenRes
    public static final int input_panel_image_margin_top = 0x7f070108;
    @DimenRes
    public static final int isetting_item_height = 0x7f070109;
    @DimenRes
    public static final int isetting_item_padding_left = 0x7f07010a;
    @DimenRes
    public static final int isetting_item_padding_right = 0x7f07010b;
    @DimenRes
    public static final int item_emoticon_size_default = 0x7f07010c;
    @DimenRes
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07010d;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07010e;
    @DimenRes
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f07010f;
    @DimenRes
    public static final int light_line_size = 0x7f070110;
    @DimenRes
    public static final int list_vertical_margin = 0x7f070111;
    @DimenRes
    public static final int mask_bubble_music_width = 0x7f070112;
    @DimenRes
    public static final int mask_bubble_width = 0x7f070113;
    @DimenRes
    public static final int mask_sticker_bubble_width = 0x7f070114;
    @DimenRes
    public static final int max_bubble_width = 0x7f070115;
    @DimenRes
    public static final int max_text_bubble_width = 0x7f070116;
    @DimenRes
    public static final int message_bottom_function_viewpager_height = 0x7f070117;
    @DimenRes
    public static final int message_bubble_basic_margin = 0x7f070118;
    @DimenRes
    public static final int message_list_panel_jump_offset_y = 0x7f070119;
    @DimenRes
    public static final int message_music_size = 0x7f07011a;
    @DimenRes
    public static final int message_thumb_size = 0x7f07011b;
    @DimenRes
    public static final int min_bubble_height = 0x7f07011c;
    @DimenRes
    public static final int min_bubble_width = 0x7f07011d;
    @DimenRes
    public static final int mis_folder_cover_size = 0x7f07011e;
    @DimenRes
    public static final int mis_image_size = 0x7f07011f;
    @DimenRes
    public static final int mis_space_size = 0x7f070120;
    @DimenRes
    public static final int month_info_text_size = 0x7f070121;
    @DimenRes
    public static final int normal_text_size = 0x7f070122;
    @DimenRes
    public static final int notification_action_icon_size = 0x7f070123;
    @DimenRes
    public static final int notification_action_text_size = 0x7f070124;
    @DimenRes
    public static final int notification_big_circle_margin = 0x7f070125;
    @DimenRes
    public static final int notification_content_margin_start = 0x7f070126;
    @DimenRes
    public static final int notification_large_icon_height = 0x7f070127;
    @DimenRes
    public static final int notification_large_icon_width = 0x7f070128;
    @DimenRes
    public static final int notification_main_column_padding_top = 0x7f070129;
    @DimenRes
    public static final int notification_media_narrow_margin = 0x7f07012a;
    @DimenRes
    public static final int notification_right_icon_size = 0x7f07012b;
    @DimenRes
    public static final int notification_right_side_padding_top = 0x7f07012c;
    @DimenRes
    public static final int notification_small_icon_background_padding = 0x7f07012d;
    @DimenRes
    public static final int notification_small_icon_size_as_large = 0x7f07012e;
    @DimenRes
    public static final int notification_subtext_size = 0x7f07012f;
    @DimenRes
    public static final int notification_top_pad = 0x7f070130;
    @DimenRes
    public static final int notification_top_pad_large_text = 0x7f070131;
    @DimenRes
    public static final int pickerview_textsize = 0x7f070132;
    @DimenRes
    public static final int pickerview_topbar_btn_textsize = 0x7f070133;
    @DimenRes
    public static final int pickerview_topbar_height = 0x7f070134;
    @DimenRes
    public static final int pickerview_topbar_padding = 0x7f070135;
    @DimenRes
    public static final int pickerview_topbar_title_textsize = 0x7f070136;
    @DimenRes
    public static final int range_seek_bar_label_margin = 0x7f070137;
    @DimenRes
    public static final int range_seek_bar_label_normal_text_size = 0x7f070138;
    @DimenRes
    public static final int range_seek_bar_label_pressed_text_size = 0x7f070139;
    /**
     * The trailing underscore is part of the name. A reference spelled without it does not
     * compile.
     */
    @DimenRes
    public static final int range_seek_bar_track_height_ = 0x7f07013a;
    @DimenRes
    public static final int range_seek_bar_track_margin = 0x7f07013b;
    @DimenRes
    public static final int resend_button_margin_bottom = 0x7f07013c;
    @DimenRes
    public static final int robot_message_image_width = 0x7f07013d;
    @DimenRes
    public static final int robot_message_link_width = 0x7f07013e;
    @DimenRes
    public static final int robot_message_text_max_width = 0x7f07013f;
    @DimenRes
    public static final int selected_day_radius = 0x7f070140;
    /**
     * smallSpace comes before small_10 because 'S' (0x53) sorts before '_' (0x5F). The ordering is
     * by character code, not case-folded.
     */
    @DimenRes
    public static final int smallSpace = 0x7f070141;
    @DimenRes
    public static final int small_10 = 0x7f070142;
    @DimenRes
    public static final int sp_12 = 0x7f070143;
    @DimenRes
    public static final int sp_14 = 0x7f070144;
    @DimenRes
    public static final int sp_16 = 0x7f070145;
    @DimenRes
    public static final int spacing_0_5 = 0x7f070146;
    @DimenRes
    public static final int spacing_1 = 0x7f070147;
    @DimenRes
    public static final int spacing_10 = 0x7f070148;
    /**
     * Entries are ordered by name as text, not by the number in the name. So spacing_100 falls
     * between spacing_10 and spacing_104, and spacing_11 comes only after spacing_110 and
     * spacing_116. The suffix says nothing about where an entry sits or which id it has.
     */
    @DimenRes
    public static final int spacing_100 = 0x7f070149;
    @DimenRes
    public static final int spacing_104 = 0x7f07014a;
    @DimenRes
    public static final int spacing_108 = 0x7f07014b;
    @DimenRes
    public static final int spacing_11 = 0x7f07014c;
    @DimenRes
    public static final int spacing_110 = 0x7f07014d;
    @DimenRes
    public static final int spacing_116 = 0x7f07014e;
    @DimenRes
    public static final int spacing_12 = 0x7f07014f;
    @DimenRes
    public static final int spacing_120 = 0x7f070150;
    @DimenRes
    public static final int spacing_125 = 0x7f070151;
    @DimenRes
    public static final int spacing_13 = 0x7f070152;
    @DimenRes
    public static final int spacing_130 = 0x7f070153;
    @DimenRes
    public static final int spacing_135 = 0x7f070154;
    @DimenRes
    public static final int spacing_14 = 0x7f070155;
    @DimenRes
    public static final int spacing_144 = 0x7f070156;
    @DimenRes
    public static final int spacing_15 = 0x7f070157;
    @DimenRes
    public static final int spacing_150 = 0x7f070158;
    @DimenRes
    public static final int spacing_152 = 0x7f070159;
    @DimenRes
    public static final int spacing_16 = 0x7f07015a;
    @DimenRes
    public static final int spacing_160 = 0x7f07015b;
    @DimenRes
    public static final int spacing_162 = 0x7f07015c;
    @DimenRes
    public static final int spacing_164 = 0x7f07015d;
    @DimenRes
    public static final int spacing_17 = 0x7f07015e;
    @DimenRes
    public static final int spacing_170 = 0x7f07015f;
    @DimenRes
    public static final int spacing_172 = 0x7f070160;
    @DimenRes
    public static final int spacing_18 = 0x7f070161;
    @DimenRes
    public static final int spacing_180 = 0x7f070162;
    @DimenRes
    public static final int spacing_19 = 0x7f070163;
    @DimenRes
    public static final int spacing_2 = 0x7f070164;
    @DimenRes
    public static final int spacing_20 = 0x7f070165;
    @DimenRes
    public static final int spacing_200 = 0x7f070166;
    @DimenRes
    public static final int spacing_21 = 0x7f070167;
    @DimenRes
    public static final int spacing_22 = 0x7f070168;
    @DimenRes
    public static final int spacing_220 = 0x7f070169;
    @DimenRes
    public static final int spacing_23 = 0x7f07016a;
    @DimenRes
    public static final int spacing_230 = 0x7f07016b;
    @DimenRes
    public static final int spacing_24 = 0x7f07016c;
    @DimenRes
    public static final int spacing_240 = 0x7f07016d;
    @DimenRes
    public static final int spacing_25 = 0x7f07016e;
    @DimenRes
    public static final int spacing_250 = 0x7f07016f;
    @DimenRes
    public static final int spacing_26 = 0x7f070170;
    @DimenRes
    public static final int spacing_27 = 0x7f070171;
    @DimenRes
    public static final int spacing_28 = 0x7f070172;
    @DimenRes
    public static final int spacing_280 = 0x7f070173;
    @DimenRes
    public static final int spacing_29 = 0x7f070174;
    @DimenRes
    public static final int spacing_3 = 0x7f070175;
    @DimenRes
    public static final int spacing_30 = 0x7f070176;
    @DimenRes
    public static final int spacing_300 = 0x7f070177;
    @DimenRes
    public static final int spacing_32 = 0x7f070178;
    @DimenRes
    public static final int spacing_35 = 0x7f070179;
    @DimenRes
    public static final int spacing_350 = 0x7f07017a;
    @DimenRes
    public static final int spacing_36 = 0x7f07017b;
    @DimenRes
    public static final int spacing_37 = 0x7f07017c;
    @DimenRes
    public static final int spacing_4 = 0x7f07017d;
    @DimenRes
    public static final int spacing_40 = 0x7f07017e;
    @DimenRes
    public static final int spacing_400 = 0x7f07017f;
    @DimenRes
    public static final int spacing_44 = 0x7f070180;
    @DimenRes
    public static final int spacing_45 = 0x7f070181;
    @DimenRes
    public static final int spacing_48 = 0x7f070182;
    @DimenRes
    public static final int spacing_5 = 0x7f070183;
    @DimenRes
    public static final int spacing_50 = 0x7f070184;
    @DimenRes
    public static final int spacing_52 = 0x7f070185;
    @DimenRes
    public static final int spacing_55 = 0x7f070186;
    @DimenRes
    public static final int spacing_6 = 0x7f070187;
    @DimenRes
    public static final int spacing_60 = 0x7f070188;
    @DimenRes
    public static final int spacing_64 = 0x7f070189;
    @DimenRes
    public static final int spacing_65 = 0x7f07018a;
    @DimenRes
    public static final int spacing_68 = 0x7f07018b;
    @DimenRes
    public static final int spacing_7 = 0x7f07018c;
    @DimenRes
    public static final int spacing_70 = 0x7f07018d;
    @DimenRes
    public static final int spacing_72 = 0x7f07018e;
    @DimenRes
    public static final int spacing_75 = 0x7f07018f;
    @DimenRes
    public static final int spacing_76 = 0x7f070190;
    @DimenRes
    public static final int spacing_8 = 0x7f070191;
    @DimenRes
    public static final int spacing_80 = 0x7f070192;
    @DimenRes
    public static final int spacing_82 = 0x7f070193;
    @DimenRes
    public static final int spacing_85 = 0x7f070194;
    @DimenRes
    public static final int spacing_88 = 0x7f070195;
    @DimenRes
    public static final int spacing_9 = 0x7f070196;
    @DimenRes
    public static final int spacing_90 = 0x7f070197;
    @DimenRes
    public static final int spacing_95 = 0x7f070198;
    @DimenRes
    public static final int spacing_96 = 0x7f070199;
    @DimenRes
    public static final int split_one_dip = 0x7f07019a;
    @DimenRes
    public static final int split_one_pixels = 0x7f07019b;
    @DimenRes
    public static final int text_size_10 = 0x7f07019c;
    @DimenRes
    public static final int text_size_11 = 0x7f07019d;
    @DimenRes
    public static final int text_size_12 = 0x7f07019e;
    @DimenRes
    public static final int text_size_13 = 0x7f07019f;
    @DimenRes
    public static final int text_size_14 = 0x7f0701a0;
    @DimenRes
    public static final int text_size_15 = 0x7f0701a1;
    @DimenRes
    public static final int text_size_16 = 0x7f0701a2;
    @DimenRes
    public static final int text_size_17 = 0x7f0701a3;
    @DimenRes
    public static final int text_size_18 = 0x7f0701a4;
    @DimenRes
    public static final int text_size_19 = 0x7f0701a5;
    @DimenRes
    public static final int text_size_20 = 0x7f0701a6;
    @DimenRes
    public static final int text_size_21 = 0x7f0701a7;
    @DimenRes
    public static final int text_size_24 = 0x7f0701a8;
    @DimenRes
    public static final int text_size_25 = 0x7f0701a9;
    @DimenRes
    public static final int text_size_30 = 0x7f0701aa;
    @DimenRes
    public static final int text_size_32 = 0x7f0701ab;
    @DimenRes
    public static final int text_size_35 = 0x7f0701ac;
    @DimenRes
    public static final int text_size_37 = 0x7f0701ad;
    @DimenRes
    public static final int text_size_40 = 0x7f0701ae;
    @DimenRes
    public static final int text_size_45 = 0x7f0701af;
    @DimenRes
    public static final int text_size_46 = 0x7f0701b0;
    @DimenRes
    public static final int text_size_55 = 0x7f0701b1;
    /**
     * text_size_9 comes after text_size_55 because '9' sorts after '5'. This entry is the last of
     * the numbered text sizes, not the first.
     */
    @DimenRes
    public static final int text_size_9 = 0x7f0701b2;
    @DimenRes
    public static final int text_size_day = 0x7f0701b3;
    @DimenRes
    public static final int text_size_day_name = 0x7f0701b4;
    @DimenRes
    public static final int text_size_month = 0x7f0701b5;
    @DimenRes
    public static final int text_size_start_end = 0x7f0701b6;
    @DimenRes
    public static final int text_small_size_ten_sp = 0x7f0701b7;
    @DimenRes
    public static final int thick_line_size = 0x7f0701b8;
    @DimenRes
    public static final int title_size = 0x7f0701b9;
    @DimenRes
    public static final int tooltip_corner_radius = 0x7f0701ba;
    @DimenRes
    public static final int tooltip_horizontal_padding = 0x7f0701bb;
    @DimenRes
    public static final int tooltip_margin = 0x7f0701bc;
    @DimenRes
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0701bd;
    @DimenRes
    public static final int tooltip_precise_anchor_threshold = 0x7f0701be;
    @DimenRes
    public static final int tooltip_vertical_padding = 0x7f0701bf;
    @DimenRes
    public static final int tooltip_y_offset_non_touch = 0x7f0701c0;
    @DimenRes
    public static final int tooltip_y_offset_touch = 0x7f0701c1;
    @DimenRes
    public static final int verticalspit_view_width = 0x7f0701c2;
    /**
     * This is the last dimen id, 0x7f0701c3. The group runs without gaps from entry 0xfc to 0x1c3:
     * 0x1c3 - 0xfc + 1 = 200 entries, one per field above. Because ids follow name order, a new
     * name added in the middle cannot keep this run gapless unless the ids after it are
     * renumbered.
     */
    @DimenRes
    public static final int very_samll_text_size = 0x7f0701c3;
  }

  /** Named color tokens. */
  public static final class color {
    /**
     * Color ids use type byte 0x06 and start at entry 0. Capitalised names such as Blue and the
     * CS_ group come before every lowercase name, because uppercase letters have lower character
     * codes.
     */
    @ColorRes
    public static final int Blue = 0x7f060000;
    /**
     * The hex digits in a CS_ or color_ name are only part of the label. The field holds a
     * resource id, not an ARGB value. Passing it straight to an API that expects a color int draws
     * the id's bits, not the named color. The actual color has to be looked up from resources
     * through this id.
     */
    @ColorRes
    public static final int CS_000000 = 0x7f060001;
    @ColorRes
    public static final int CS_00A8EC = 0x7f060002;
    @ColorRes
    public static final int CS_4BC33E = 0x7f060003;
    @ColorRes
    public static final int CS_619DDC = 0x7f060004;
    @ColorRes
    public static final int CS_80222222 = 0x7f060005;
    @ColorRes
    public static final int CS_80696969 = 0x7f060006;
    @ColorRes
    public static final int CS_B28C4B = 0x7f060007;
    @ColorRes
    public static final int CS_B3222222 = 0x7f060008;
    @ColorRes
    public static final int CS_BABABA = 0x7f060009;
    @ColorRes
    public static final int CS_ECECEC = 0x7f06000a;
    @ColorRes
    public static final int CS_F7F7F7 = 0x7f06000b;
    @ColorRes
    public static final int Green = 0x7f06000c;
    @ColorRes
    public static final int GreyWhite = 0x7f06000d;
    @ColorRes
    public static final int Orange = 0x7f06000e;
    @ColorRes
    public static final int Yellow = 0x7f06000f;
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060010;
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060011;
    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 0x7f060012;
    @ColorRes
    public static final int abc_btn_colored_text_material = 0x7f060013;
    @ColorRes
    public static final int abc_color_highlight_material = 0x7f060014;
    @ColorRes
    public static final int abc_hint_foreground_material_dark = 0x7f060015;
    @ColorRes
    public static final int abc_hint_foreground_material_light = 0x7f060016;
    @ColorRes
    public static final int abc_input_method_navigation_guard = 0x7f060017;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060018;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 0x7f060019;
    @ColorRes
    public static final int abc_primary_text_material_dark = 0x7f06001a;
    @ColorRes
    public static final int abc_primary_text_material_light = 0x7f06001b;
    @ColorRes
    public static final int abc_search_url_text = 0x7f06001c;
    @ColorRes
    public static final int abc_search_url_text_normal = 0x7f06001d;
    @ColorRes
    public static final int abc_search_url_text_pressed = 0x7f06001e;
    @ColorRes
    public static final int abc_search_url_text_selected = 0x7f06001f;
    @ColorRes
    public static final int abc_secondary_text_material_dark = 0x7f060020;
    @ColorRes
    public static final int abc_secondary_text_material_light = 0x7f060021;
    @ColorRes
    public static final int abc_tint_btn_checkable = 0x7f060022;
    @ColorRes
    public static final int abc_tint_default = 0x7f060023;
    @ColorRes
    public static final int abc_tint_edittext = 0x7f060024;
    @ColorRes
    public static final int abc_tint_seek_thumb = 0x7f060025;
    @ColorRes
    public static final int abc_tint_spinner = 0x7f060026;
    @ColorRes
    public static final int abc_tint_switch_track = 0x7f060027;
    @ColorRes
    public static final int accent_material_dark = 0x7f060028;
    @ColorRes
    public static final int accent_material_light = 0x7f060029;
    @ColorRes
    public static final int action_bar_black_title_1f1f1f = 0x7f06002a;
    @ColorRes
    public static final int action_bar_black_title_color = 0x7f06002b;
    @ColorRes
    public static final int assurance_tv = 0x7f06002c;
    @ColorRes
    public static final int aurora_bg_edittext_default = 0x7f06002d;
    @ColorRes
    public static final int aurora_bg_edittext_focus = 0x7f06002e;
    @ColorRes
    public static final int aurora_bg_input_container = 0x7f06002f;
    @ColorRes
    public static final int aurora_bg_input_default = 0x7f060030;
    @ColorRes
    public static final int aurora_bg_voice_btn_default = 0x7f060031;
    @ColorRes
    public static final int aurora_bg_voice_btn_pressed = 0x7f060032;
    @ColorRes
    public static final int aurora_chronometer_text_color = 0x7f060033;
    @ColorRes
    public static final int aurora_conv_divider = 0x7f060034;
    @ColorRes
    public static final int aurora_cursor_color_default = 0x7f060035;
    @ColorRes
    public static final int aurora_display_name_text_color = 0x7f060036;
    @ColorRes
    public static final int aurora_event_msg_bg_color = 0x7f060037;
    @ColorRes
    public static final int aurora_hint_color_input = 0x7f060038;
    @ColorRes
    public static final int aurora_jpush_blue = 0x7f060039;
    @ColorRes
    public static final int aurora_msg_date_bg_color = 0x7f06003a;
    @ColorRes
    public static final int aurora_msg_date_text_color = 0x7f06003b;
    @ColorRes
    public static final int aurora_msg_event_text_color = 0x7f06003c;
    @ColorRes
    public static final int aurora_msg_receive_bubble_default_color = 0x7f06003d;
    @ColorRes
    public static final int aurora_msg_receive_bubble_pressed_color = 0x7f06003e;
    @ColorRes
    public static final int aurora_msg_receive_bubble_selected_color = 0x7f06003f;
    @ColorRes
    public static final int aurora_msg_receive_text_color = 0x7f060040;
    @ColorRes
    public static final int aurora_msg_send_bubble_default_color = 0x7f060041;
    @ColorRes
    public static final int aurora_msg_send_bubble_pressed_color = 0x7f060042;
    @ColorRes
    public static final int aurora_msg_send_bubble_selected_color = 0x7f060043;
    @ColorRes
    public static final int aurora_msg_send_text_color = 0x7f060044;
    @ColorRes
    public static final int aurora_spilt_line = 0x7f060045;
    @ColorRes
    public static final int aurora_text_color_input = 0x7f060046;
    @ColorRes
    public static final int aurora_video_message_duration_text_color = 0x7f060047;
    @ColorRes
    public static final int background_floating_material_dark = 0x7f060048;
    @ColorRes
    public static final int background_floating_material_light = 0x7f060049;
    @ColorRes
    public static final int background_gray = 0x7f06004a;
    @ColorRes
    public static final int background_material_dark = 0x7f06004b;
    @ColorRes
    public static final int background_material_light = 0x7f06004c;
    @ColorRes
    public static final int beige = 0x7f06004d;
    @ColorRes
    public static final int bg_color = 0x7f06004e;
    @ColorRes
    public static final int bg_common = 0x7f06004f;
    @ColorRes
    public static final int bg_yellow = 0x7f060050;
    @ColorRes
    public static final int black = 0x7f060051;
    /**
     * blue (0x7f060052) and Blue (0x7f060000) are separate fields with separate ids, because Java
     * names are case-sensitive. Using one in place of the other compiles without any warning.
     */
    @ColorRes
    public static final int blue = 0x7f060052;
    @ColorRes
    public static final int border_gray = 0x7f060053;
    @ColorRes
    public static final int bright_foreground_disabled_material_dark = 0x7f060054;
    @ColorRes
    public static final int bright_foreground_disabled_material_light = 0x7f060055;
    @ColorRes
    public static final int bright_foreground_inverse_material_dark = 0x7f060056;
    @ColorRes
    public static final int bright_foreground_inverse_material_light = 0x7f060057;
    @ColorRes
    public static final int bright_foreground_material_dark = 0x7f060058;
    @ColorRes
    public static final int bright_foreground_material_light = 0x7f060059;
    @ColorRes
    public static final int brightblack = 0x7f06005a;
    @ColorRes
    public static final int brightgray = 0x7f06005b;
    @ColorRes
    public static final int brightgrey = 0x7f06005c;
    /**
     * brightpink, brightred, brightgray and brightgrey are each separate entries with their own
     * ids. The near-duplicate spellings do not share a value.
     */
    @ColorRes
    public static final int brightpink = 0x7f06005d;
    @ColorRes
    public static final int brightred = 0x7f06005e;
    @ColorRes
    public static final int btn_tv = 0x7f06005f;
    @ColorRes
    public static final int button_light_gray = 0x7f060060;
    @ColorRes
    public static final int button_material_dark = 0x7f060061;
    @ColorRes
    public static final int button_material_light = 0x7f060062;
    @ColorRes
    public static final int button_red = 0x7f060063;
    @ColorRes
    public static final int canary = 0x7f060064;
    @ColorRes
    public static final int cardview_dark_background = 0x7f060065;
    @ColorRes
    public static final int cardview_light_background = 0x7f060066;
    @ColorRes
    public static final int cardview_shadow_end_color = 0x7f060067;
    @ColorRes
    public static final int cardview_shadow_start_color = 0x7f060068;
    @ColorRes
    public static final int cc = 0x7f060069;
    @ColorRes
    public static final int colorAccent = 0x7f06006a;
    @ColorRes
    public static final int colorPrimary = 0x7f06006b;
    @ColorRes
    public static final int colorPrimaryDark = 0x7f06006c;
    /**
     * color_333333 and color_666666 come after colorPrimaryDark because '_' sorts after every
     * letter. A name cannot be found by assuming the digits come first.
     */
    @ColorRes
    public static final int color_333333 = 0x7f06006d;
    /**
     * This is the last color id, 0x7f06006e. The run from entry 0 to 0x6e has no gaps and holds
     * 0x6e + 1 = 111 entries, one per field above.
     */
    @ColorRes
    public static final int color_666666 = 0x7f06006e;
  }
}
