package com.quatetix.mysystem;
import android.support.annotation.DrawableRes;

/**
 * Holds resource IDs as int constants, grouped by resource type in nested classes, so code can
 * name a drawable instead of writing a raw number. The class is final and has no instance members;
 * it is only a namespace for its nested classes. Every field is static final with a literal
 * initializer, which makes it a compile-time constant. javac copies the value into each class that
 * reads it, so those classes must be recompiled whenever a value here changes, or they keep the
 * old number. Being constant is also what lets these fields appear in switch case labels and
 * annotation arguments, which accept only constant expressions.
 */
public final class R2 {
    /**
     * Drawable IDs only. Each value follows the Android resource ID layout 0xPPTTEEEE: a package
     * byte, a type byte, then a 16-bit entry index. Every value here has package 0x7f, the app's
     * own package, and type 0x08, so fields differ only in the low 16 bits. For example,
     * 0x7f0801e4 splits into package 0x7f, type 0x08 and entry 0x01e4, which is 484. The 16-bit
     * entry allows at most 65536 entries of one type in one package.
     */
    public static final class drawable {
        /**
         * The annotation has no runtime effect and only lint reads it. Lint uses it to flag a spot
         * where an ID of another resource type, or a bare number, is used where a drawable ID is
         * expected. At runtime these fields are plain ints.
         */
        @DrawableRes
        public static final int  nim_icon_download_resume = 0x7f0801e4;
        @DrawableRes
        public static final int  nim_icon_edit_delete = 0x7f0801e5;
        /**
         * No value here can be 0, because the package byte 0x7f is always set. Android APIs
         * commonly treat 0 as "no resource", so none of these IDs can be mistaken for that.
         */
        @DrawableRes
        public static final int  nim_image_default = 0x7f0801e6;
        /**
         * Fields appear in ascending name order, and each entry index is exactly one above the
         * previous one. Because of this, the IDs follow name order. Adding a drawable whose name
         * sorts before existing ones shifts every later ID up by one. Editing one field on its own
         * therefore leaves the rest out of step with the resource table.
         */
        @DrawableRes
        public static final int  nim_image_download_failed = 0x7f0801e7;
        @DrawableRes
        public static final int  nim_list_item_selector = 0x7f0801e8;
        @DrawableRes
        public static final int  nim_loading_small_white = 0x7f0801e9;
        @DrawableRes
        public static final int  nim_location_bk = 0x7f0801ea;
        @DrawableRes
        public static final int  nim_master_icon = 0x7f0801eb;
        @DrawableRes
        public static final int  nim_message_activity_top_tip = 0x7f0801ec;
        @DrawableRes
        public static final int  nim_message_button_bottom_add_selector = 0x7f0801ed;
        @DrawableRes
        public static final int  nim_message_button_bottom_audio_selector = 0x7f0801ee;
        @DrawableRes
        public static final int  nim_message_button_bottom_emoji_selector = 0x7f0801ef;
        @DrawableRes
        public static final int  nim_message_button_bottom_send_selector = 0x7f0801f0;
        @DrawableRes
        public static final int  nim_message_button_bottom_text_selector = 0x7f0801f1;
        @DrawableRes
        public static final int  nim_message_input_edittext_box = 0x7f0801f2;
        @DrawableRes
        public static final int  nim_message_input_edittext_box_pressed = 0x7f0801f3;
        @DrawableRes
        public static final int  nim_message_input_emotion = 0x7f0801f4;
        @DrawableRes
        public static final int  nim_message_input_emotion_pressed = 0x7f0801f5;
        @DrawableRes
        public static final int  nim_message_input_keyboard = 0x7f0801f6;
        @DrawableRes
        public static final int  nim_message_input_keyboard_pressed = 0x7f0801f7;
        @DrawableRes
        public static final int  nim_message_input_plus = 0x7f0801f8;
        @DrawableRes
        public static final int  nim_message_input_plus_pressed = 0x7f0801f9;
        @DrawableRes
        public static final int  nim_message_input_send_normal = 0x7f0801fa;
        @DrawableRes
        public static final int  nim_message_input_send_pressed = 0x7f0801fb;
        @DrawableRes
        public static final int  nim_message_input_voice_normal = 0x7f0801fc;
        @DrawableRes
        public static final int  nim_message_input_voice_pressed = 0x7f0801fd;
        @DrawableRes
        public static final int  nim_message_item_left_selector = 0x7f0801fe;
        @DrawableRes
        public static final int  nim_message_item_right_selector = 0x7f0801ff;
        /**
         * Numbering stays consecutive across the hex carry: the previous field's entry 0x01ff is
         * 511, and 0x0200 here is 512, so no index is skipped.
         */
        @DrawableRes
        public static final int  nim_message_item_round_bg = 0x7f080200;
        @DrawableRes
        public static final int  nim_message_left_white_bg = 0x7f080201;
        @DrawableRes
        public static final int  nim_message_left_white_bg_pressed = 0x7f080202;
        @DrawableRes
        public static final int  nim_message_plus_location_normal = 0x7f080203;
        @DrawableRes
        public static final int  nim_message_plus_location_pressed = 0x7f080204;
        @DrawableRes
        public static final int  nim_message_plus_location_selector = 0x7f080205;
        @DrawableRes
        public static final int  nim_message_plus_photo_normal = 0x7f080206;
        @DrawableRes
        public static final int  nim_message_plus_photo_pressed = 0x7f080207;
        @DrawableRes
        public static final int  nim_message_plus_photo_selector = 0x7f080208;
        @DrawableRes
        public static final int  nim_message_plus_video_normal = 0x7f080209;
        @DrawableRes
        public static final int  nim_message_plus_video_pressed = 0x7f08020a;
        @DrawableRes
        public static final int  nim_message_plus_video_selector = 0x7f08020b;
        @DrawableRes
        public static final int  nim_message_right_blue_bg = 0x7f08020c;
        @DrawableRes
        public static final int  nim_message_right_blue_bg_pressed = 0x7f08020d;
        @DrawableRes
        public static final int  nim_message_unread_news_icon_normal = 0x7f08020e;
        @DrawableRes
        public static final int  nim_message_unread_news_icon_pressed = 0x7f08020f;
        @DrawableRes
        public static final int  nim_message_unread_news_icon_selector = 0x7f080210;
        @DrawableRes
        public static final int  nim_message_view_bottom = 0x7f080211;
        @DrawableRes
        public static final int  nim_messages_list_empty_bg = 0x7f080212;
        @DrawableRes
        public static final int  nim_moon_page_selected = 0x7f080213;
        @DrawableRes
        public static final int  nim_moon_page_unselected = 0x7f080214;
        @DrawableRes
        public static final int  nim_music_icon_play = 0x7f080215;
        @DrawableRes
        public static final int  nim_new_message_notify = 0x7f080216;
        @DrawableRes
        public static final int  nim_picker_image_normal = 0x7f080217;
        @DrawableRes
        public static final int  nim_picker_image_selected = 0x7f080218;
        /**
         * Field names match the resource names character for character, because the name is the
         * only link between the two. Renaming a field without renaming the resource, or the
         * reverse, breaks that link even if the number stays correct.
         */
        @DrawableRes
        public static final int  nim_picker_orignal_checked = 0x7f080219;
        @DrawableRes
        public static final int  nim_picker_orignal_normal = 0x7f08021a;
        @DrawableRes
        public static final int  nim_picker_preview_btn_selector = 0x7f08021b;
        @DrawableRes
        public static final int  nim_picker_preview_disable = 0x7f08021c;
        @DrawableRes
        public static final int  nim_picker_preview_normal = 0x7f08021d;
        @DrawableRes
        public static final int  nim_picker_preview_pressed = 0x7f08021e;
        @DrawableRes
        public static final int  nim_picker_preview_unselected = 0x7f08021f;
        @DrawableRes
        public static final int  nim_play_btn_select = 0x7f080220;
        @DrawableRes
        public static final int  nim_popup_menu_bg = 0x7f080221;
        @DrawableRes
        public static final int  nim_popup_menu_item_black_selector = 0x7f080222;
        @DrawableRes
        public static final int  nim_popup_menu_item_selector = 0x7f080223;
        @DrawableRes
        public static final int  nim_progress_small_white = 0x7f080224;
        @DrawableRes
        public static final int  nim_recent_contact_ic_sending = 0x7f080225;
        @DrawableRes
        public static final int  nim_recent_contact_sticky_selecter = 0x7f080226;
        @DrawableRes
        public static final int  nim_record_start = 0x7f080227;
        @DrawableRes
        public static final int  nim_record_video = 0x7f080228;
        @DrawableRes
        public static final int  nim_red_round_button = 0x7f080229;
        @DrawableRes
        public static final int  nim_red_round_button_pressed = 0x7f08022a;
        @DrawableRes
        public static final int  nim_red_round_button_selector = 0x7f08022b;
        @DrawableRes
        public static final int  nim_robot_link_view_press_round = 0x7f08022c;
        @DrawableRes
        public static final int  nim_robot_link_view_round = 0x7f08022d;
        @DrawableRes
        public static final int  nim_robot_link_view_selector = 0x7f08022e;
        @DrawableRes
        public static final int  nim_scrollbar_handle_holo_dark = 0x7f08022f;
        @DrawableRes
        public static final int  nim_semitransparency_selector = 0x7f080230;
        @DrawableRes
        public static final int  nim_slide_toggle = 0x7f080231;
        @DrawableRes
        public static final int  nim_slide_toggle_off = 0x7f080232;
        @DrawableRes
        public static final int  nim_slide_toggle_on = 0x7f080233;
        @DrawableRes
        public static final int  nim_sticker_button_background_normal_layer_list = 0x7f080234;
        @DrawableRes
        public static final int  nim_sticker_button_background_pressed_layer_list = 0x7f080235;
        @DrawableRes
        public static final int  nim_team_admin_icon = 0x7f080236;
        @DrawableRes
        public static final int  nim_team_member_add_normal = 0x7f080237;
        @DrawableRes
        public static final int  nim_team_member_add_pressed = 0x7f080238;
        @DrawableRes
        public static final int  nim_team_member_add_selector = 0x7f080239;
        @DrawableRes
        public static final int  nim_team_member_delete_normal = 0x7f08023a;
        @DrawableRes
        public static final int  nim_team_member_delete_pressed = 0x7f08023b;
        @DrawableRes
        public static final int  nim_team_member_delete_selector = 0x7f08023c;
        @DrawableRes
        public static final int  nim_team_member_item_delete_icon = 0x7f08023d;
        @DrawableRes
        public static final int  nim_team_owner_icon = 0x7f08023e;
        @DrawableRes
        public static final int  nim_touch_bg = 0x7f08023f;
        @DrawableRes
        public static final int  nim_unsupport_mime_type = 0x7f080240;
        @DrawableRes
        public static final int  nim_video_capture_start_btn = 0x7f080241;
        @DrawableRes
        public static final int  nim_video_capture_stop_btn = 0x7f080242;
        @DrawableRes
        public static final int  nim_video_play_icon = 0x7f080243;
        @DrawableRes
        public static final int  nim_video_play_icon_pressed = 0x7f080244;
        @DrawableRes
        public static final int  nim_video_play_icon_selector = 0x7f080245;
        @DrawableRes
        public static final int  nim_view_pager_indicator_selector = 0x7f080246;
        @DrawableRes
        public static final int  nim_watch_video_download_progress_background = 0x7f080247;
        @DrawableRes
        public static final int  nim_watch_video_download_progress_foreground = 0x7f080248;
        /**
         * Consecutive numbering continues across name prefixes. The last nim_ field holds entry
         * 0x0248 (584), and this field takes the next index, 0x0249 (585). Grouping by prefix is
         * only a side effect of sorting by name.
         */
        @DrawableRes
        public static final int  notification_action_background = 0x7f080249;
        @DrawableRes
        public static final int  notification_bg = 0x7f08024a;
        @DrawableRes
        public static final int  notification_bg_low = 0x7f08024b;
        @DrawableRes
        public static final int  notification_bg_low_normal = 0x7f08024c;
        @DrawableRes
        public static final int  notification_bg_low_pressed = 0x7f08024d;
        @DrawableRes
        public static final int  notification_bg_normal = 0x7f08024e;
        @DrawableRes
        public static final int  notification_bg_normal_pressed = 0x7f08024f;
        @DrawableRes
        public static final int  notification_icon_background = 0x7f080250;
        @DrawableRes
        public static final int  notification_template_icon_bg = 0x7f080251;
        @DrawableRes
        public static final int  notification_template_icon_low_bg = 0x7f080252;
        @DrawableRes
        public static final int  notification_tile_bg = 0x7f080253;
        @DrawableRes
        public static final int  notify_panel_notification_icon_bg = 0x7f080254;
        @DrawableRes
        public static final int  optimization_bg_shape = 0x7f080255;
        /**
         * Short names sit among the long ones purely by alphabetical position. out_bt falls
         * between optimization_bg_shape and paper_back because "ou" sorts after "op" and before
         * "pa". Its entry, 0x0256, is one above the previous field's 0x0255.
         */
        @DrawableRes
        public static final int  out_bt = 0x7f080256;
        @DrawableRes
        public static final int  paper_back = 0x7f080257;
        @DrawableRes
        public static final int  photo = 0x7f080258;
        @DrawableRes
        public static final int  photo_select = 0x7f080259;
        @DrawableRes
        public static final int  photo_write = 0x7f08025a;
        @DrawableRes
        public static final int  pin = 0x7f08025b;
        @DrawableRes
        public static final int  popup = 0x7f08025c;
        @DrawableRes
        public static final int  popup_background = 0x7f08025d;
        @DrawableRes
        public static final int  pricefilter_flip = 0x7f08025e;
        @DrawableRes
        public static final int  pricefilter_flip_pressed = 0x7f08025f;
        @DrawableRes
        public static final int  property_selector = 0x7f080260;
        @DrawableRes
        public static final int  qb_bg = 0x7f080261;
        @DrawableRes
        public static final int  qd_topbg = 0x7f080262;
        @DrawableRes
        public static final int  range_seek_bar_thumb = 0x7f080263;
        @DrawableRes
        public static final int  range_seek_bar_thumb_drawable = 0x7f080264;
        @DrawableRes
        public static final int  rbtn_close_selector = 0x7f080265;
        @DrawableRes
        public static final int  rbtn_date_arrow_selector = 0x7f080266;
        @DrawableRes
        public static final int  rbtn_date_cone_selector = 0x7f080267;
        @DrawableRes
        public static final int  rbtn_earning_arrow_selector = 0x7f080268;
        @DrawableRes
        public static final int  rectangle_red = 0x7f080269;
        @DrawableRes
        public static final int  rectangle_red_border = 0x7f08026a;
        @DrawableRes
        public static final int  rectangle_red_border_big = 0x7f08026b;
        @DrawableRes
        public static final int  rectangle_redbtn = 0x7f08026c;
        @DrawableRes
        public static final int  red_cycle = 0x7f08026d;
        @DrawableRes
        public static final int  red_gradient_bg = 0x7f08026e;
        @DrawableRes
        public static final int  red_gray_btn_radius_selector = 0x7f08026f;
        @DrawableRes
        public static final int  red_left_right_top_2_radios = 0x7f080270;
        @DrawableRes
        public static final int  red_radius_twenty = 0x7f080271;
        @DrawableRes
        public static final int  red_ring = 0x7f080272;
        @DrawableRes
        public static final int  redbtn = 0x7f080273;
        @DrawableRes
        public static final int  redbtn_no_radio = 0x7f080274;
        @DrawableRes
        public static final int  request_join = 0x7f080275;
        @DrawableRes
        public static final int  save_log_shape = 0x7f080276;
        @DrawableRes
        public static final int  scan_light = 0x7f080277;
        @DrawableRes
        public static final int  search_shape = 0x7f080278;
        @DrawableRes
        public static final int  search_tab = 0x7f080279;
        @DrawableRes
        public static final int  sector_progree_style = 0x7f08027a;
        @DrawableRes
        public static final int  seedparse_content = 0x7f08027b;
        @DrawableRes
        public static final int  seekbar_bg_gray = 0x7f08027c;
        @DrawableRes
        public static final int  seekbar_bg_green = 0x7f08027d;
        @DrawableRes
        public static final int  seekbar_bg_red = 0x7f08027e;
        @DrawableRes
        public static final int  select_payment_method = 0x7f08027f;
        @DrawableRes
        public static final int  select_red_checkbox = 0x7f080280;
        @DrawableRes
        public static final int  select_red_gray = 0x7f080281;
        @DrawableRes
        public static final int  selector_btn_orange = 0x7f080282;
        @DrawableRes
        public static final int  selector_pickerview_btn = 0x7f080283;
        @DrawableRes
        public static final int  selector_red_login = 0x7f080284;
        @DrawableRes
        public static final int  selector_type_dot = 0x7f080285;
        @DrawableRes
        public static final int  send_verification_select = 0x7f080286;
        @DrawableRes
        public static final int  send_verification_unselect = 0x7f080287;
        @DrawableRes
        public static final int  service_delete_shape = 0x7f080288;
        @DrawableRes
        public static final int  service_earning = 0x7f080289;
        @DrawableRes
        public static final int  service_taskdetail_shape = 0x7f08028a;
        /**
         * Names that share a stem but differ by one letter are distinct resources with distinct
         * IDs. shap_bg_dialog_cancel (0x028c) and shape_background_add (0x0293) are separate
         * entries; neither field stands in for the other.
         */
        @DrawableRes
        public static final int  set_address = 0x7f08028b;
        @DrawableRes
        public static final int  shap_bg_dialog_cancel = 0x7f08028c;
        @DrawableRes
        public static final int  shap_bg_dialog_cancel_white = 0x7f08028d;
        @DrawableRes
        public static final int  shap_bg_dialog_confirm_red = 0x7f08028e;
        @DrawableRes
        public static final int  shap_bg_filter_finish = 0x7f08028f;
        @DrawableRes
        public static final int  shap_bg_filter_input = 0x7f080290;
        @DrawableRes
        public static final int  shap_bg_filter_reset = 0x7f080291;
        @DrawableRes
        public static final int  shap_comment_etbg = 0x7f080292;
        @DrawableRes
        public static final int  shape_background_add = 0x7f080293;
        @DrawableRes
        public static final int  shape_background_darkgray_input = 0x7f080294;
        @DrawableRes
        public static final int  shape_background_gray_border = 0x7f080295;
        @DrawableRes
        public static final int  shape_background_gray_input = 0x7f080296;
        @DrawableRes
        public static final int  shape_background_gray_round = 0x7f080297;
        @DrawableRes
        public static final int  shape_background_hot_sell = 0x7f080298;
        @DrawableRes
        public static final int  shape_background_reduce = 0x7f080299;
        @DrawableRes
        public static final int  shape_bg_filter_tag = 0x7f08029a;
        @DrawableRes
        public static final int  shape_bg_filter_tag_select = 0x7f08029b;
        @DrawableRes
        public static final int  shape_bg_filter_tag_unselect = 0x7f08029c;
        @DrawableRes
        public static final int  shape_border_light_gray = 0x7f08029d;
        @DrawableRes
        public static final int  shape_border_light_red = 0x7f08029e;
        @DrawableRes
        public static final int  shape_border_red = 0x7f08029f;
        @DrawableRes
        public static final int  shape_bt_gold = 0x7f0802a0;
        @DrawableRes
        public static final int  shape_btn_finish_radius = 0x7f0802a1;
        @DrawableRes
        public static final int  shape_code_boder = 0x7f0802a2;
        @DrawableRes
        public static final int  shape_code_save = 0x7f0802a3;
        @DrawableRes
        public static final int  shape_dot_gray = 0x7f0802a4;
        @DrawableRes
        public static final int  shape_dot_select = 0x7f0802a5;
        @DrawableRes
        public static final int  shape_dot_unselect = 0x7f0802a6;
        @DrawableRes
        public static final int  shape_et_bg_gray = 0x7f0802a7;
        @DrawableRes
        public static final int  shape_et_gray_border = 0x7f0802a8;
        @DrawableRes
        public static final int  shape_gray_button = 0x7f0802a9;
        @DrawableRes
        public static final int  shape_gray_gradual_bg = 0x7f0802aa;
        @DrawableRes
        public static final int  shape_input_wallet_word = 0x7f0802ab;
        @DrawableRes
        public static final int  shape_rectangle_gray_border = 0x7f0802ac;
        @DrawableRes
        public static final int  shape_rectangle_pink = 0x7f0802ad;
        @DrawableRes
        public static final int  shape_rectangle_red_border = 0x7f0802ae;
        @DrawableRes
        public static final int  shape_red_bg = 0x7f0802af;
        @DrawableRes
        public static final int  shape_red_btn = 0x7f0802b0;
        @DrawableRes
        public static final int  shape_red_button = 0x7f0802b1;
        @DrawableRes
        public static final int  shape_red_circle = 0x7f0802b2;
        @DrawableRes
        public static final int  shape_red_gradual_bg = 0x7f0802b3;
        @DrawableRes
        public static final int  shape_red_round_bt = 0x7f0802b4;
        @DrawableRes
        public static final int  shape_round_red = 0x7f0802b5;
        @DrawableRes
        public static final int  shape_rule_backgroundgray = 0x7f0802b6;
        @DrawableRes
        public static final int  shape_rule_backgroundred = 0x7f0802b7;
        @DrawableRes
        public static final int  shape_rule_item_background = 0x7f0802b8;
        @DrawableRes
        public static final int  shape_send_sms_bg = 0x7f0802b9;
        @DrawableRes
        public static final int  shape_shadow = 0x7f0802ba;
        @DrawableRes
        public static final int  shape_sign_success = 0x7f0802bb;
        @DrawableRes
        public static final int  shape_tab = 0x7f0802bc;
        @DrawableRes
        public static final int  shape_tag_gray_bg = 0x7f0802bd;
        @DrawableRes
        public static final int  shape_text_gray_background = 0x7f0802be;
        @DrawableRes
        public static final int  shape_type_search_bg = 0x7f0802bf;
        @DrawableRes
        public static final int  shape_unsign = 0x7f0802c0;
        @DrawableRes
        public static final int  shape_wallet_brown_bt = 0x7f0802c1;
        @DrawableRes
        public static final int  shape_wallet_brown_gray = 0x7f0802c2;
        @DrawableRes
        public static final int  shape_white_bg_with_radius = 0x7f0802c3;
        @DrawableRes
        public static final int  shape_yellow_bt = 0x7f0802c4;
        @DrawableRes
        public static final int  shape_yellow_button = 0x7f0802c5;
        @DrawableRes
        public static final int  shixiao = 0x7f0802c6;
        @DrawableRes
        public static final int  shopye = 0x7f0802c7;
        @DrawableRes
        public static final int  sign_pic = 0x7f0802c8;
        @DrawableRes
        public static final int  sign_text_tip = 0x7f0802c9;
        @DrawableRes
        public static final int  skin_color_button = 0x7f0802ca;
        @DrawableRes
        public static final int  skin_common_btn_green_disable = 0x7f0802cb;
        @DrawableRes
        public static final int  skin_common_btn_green_normal = 0x7f0802cc;
        @DrawableRes
        public static final int  skin_common_btn_green_pressed = 0x7f0802cd;
        @DrawableRes
        public static final int  skin_common_btn_red_disabled = 0x7f0802ce;
        @DrawableRes
        public static final int  skin_common_btn_red_pressed = 0x7f0802cf;
        @DrawableRes
        public static final int  skin_common_btn_red_unpressed = 0x7f0802d0;
        /**
         * Another prefix starts here with no gap. The previous entry 0x02d0 is 720, and this one,
         * 0x02d1, is 721.
         */
        @DrawableRes
        public static final int  ssdk_auth_title_back = 0x7f0802d1;
        @DrawableRes
        public static final int  ssdk_back_arr = 0x7f0802d2;
        @DrawableRes
        public static final int  ssdk_country_back_arrow = 0x7f0802d3;
        @DrawableRes
        public static final int  ssdk_country_cl_divider = 0x7f0802d4;
        @DrawableRes
        public static final int  ssdk_country_clear_search = 0x7f0802d5;
        @DrawableRes
        public static final int  ssdk_country_search_icon = 0x7f0802d6;
        @DrawableRes
        public static final int  ssdk_country_sharesdk_icon = 0x7f0802d7;
        @DrawableRes
        public static final int  ssdk_input_bg_focus = 0x7f0802d8;
        @DrawableRes
        public static final int  ssdk_logo = 0x7f0802d9;
        @DrawableRes
        public static final int  ssdk_oks_classic_alipay = 0x7f0802da;
        @DrawableRes
        public static final int  ssdk_oks_classic_alipaymoments = 0x7f0802db;
        @DrawableRes
        public static final int  ssdk_oks_classic_bluetooth = 0x7f0802dc;
        @DrawableRes
        public static final int  ssdk_oks_classic_check_checked = 0x7f0802dd;
        @DrawableRes
        public static final int  ssdk_oks_classic_check_default = 0x7f0802de;
        @DrawableRes
        public static final int  ssdk_oks_classic_dingding = 0x7f0802df;
        @DrawableRes
        public static final int  ssdk_oks_classic_douban = 0x7f0802e0;
        @DrawableRes
        public static final int  ssdk_oks_classic_dropbox = 0x7f0802e1;
        @DrawableRes
        public static final int  ssdk_oks_classic_email = 0x7f0802e2;
        @DrawableRes
        public static final int  ssdk_oks_classic_evernote = 0x7f0802e3;
        @DrawableRes
        public static final int  ssdk_oks_classic_facebook = 0x7f0802e4;
        @DrawableRes
        public static final int  ssdk_oks_classic_facebookmessenger = 0x7f0802e5;
        @DrawableRes
        public static final int  ssdk_oks_classic_flickr = 0x7f0802e6;
        @DrawableRes
        public static final int  ssdk_oks_classic_foursquare = 0x7f0802e7;
        @DrawableRes
        public static final int  ssdk_oks_classic_googleplus = 0x7f0802e8;
        @DrawableRes
        public static final int  ssdk_oks_classic_instagram = 0x7f0802e9;
        @DrawableRes
        public static final int  ssdk_oks_classic_instapaper = 0x7f0802ea;
        @DrawableRes
        public static final int  ssdk_oks_classic_kaixin = 0x7f0802eb;
        @DrawableRes
        public static final int  ssdk_oks_classic_kakaostory = 0x7f0802ec;
        @DrawableRes
        public static final int  ssdk_oks_classic_kakaotalk = 0x7f0802ed;
        @DrawableRes
        public static final int  ssdk_oks_classic_laiwang = 0x7f0802ee;
        @DrawableRes
        public static final int  ssdk_oks_classic_laiwangmoments = 0x7f0802ef;
        @DrawableRes
        public static final int  ssdk_oks_classic_line = 0x7f0802f0;
        @DrawableRes
        public static final int  ssdk_oks_classic_linkedin = 0x7f0802f1;
        @DrawableRes
        public static final int  ssdk_oks_classic_meipai = 0x7f0802f2;
        @DrawableRes
        public static final int  ssdk_oks_classic_mingdao = 0x7f0802f3;
        @DrawableRes
        public static final int  ssdk_oks_classic_pinterest = 0x7f0802f4;
        @DrawableRes
        public static final int  ssdk_oks_classic_platform_cell_back = 0x7f0802f5;
        /**
         * Sorting is plain character order, not word order. "platform" sorts before "platfrom"
         * because 'o' comes before 'r' at the sixth character, so
         * ssdk_oks_classic_platform_cell_back (0x02f5) precedes this field (0x02f6).
         */
        @DrawableRes
        public static final int  ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0802f6;
        @DrawableRes
        public static final int  ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0802f7;
        @DrawableRes
        public static final int  ssdk_oks_classic_pocket = 0x7f0802f8;
        @DrawableRes
        public static final int  ssdk_oks_classic_progressbar = 0x7f0802f9;
        @DrawableRes
        public static final int  ssdk_oks_classic_qq = 0x7f0802fa;
        /**
         * This is the last field. Its entry 0x02fb is 763. The range from 484 to 763 inclusive
         * holds 280 entries, which equals the 280 fields in this class, so the block has neither
         * gaps nor duplicates. A new drawable whose name sorts after this one would take 0x02fc.
         * One that sorts earlier would renumber everything from its position onward.
         */
        @DrawableRes
        public static final int  ssdk_oks_classic_qzone = 0x7f0802fb;
    }
}
