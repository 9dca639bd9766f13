package com.quatetix.mysystem;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * Code that reads one gets the number copied into its own class file at compile time. If a value
 * here changes, classes that use it keep the old number until they are recompiled. Because they
 * are constants, these fields can also be used as annotation arguments and as case labels in a
 * switch.
 */
public final class R2 {
	/**
	 * All dimension ids in this class share the upper 16 bits 0x7f07, and their low 16 bits run
	 * without a gap from 0x0000 (abc_action_bar_content_inset_material) to 0x00fb (font_8). That
	 * is 252 entries, each one above the last. No two fields hold the same value, so a lookup by
	 * id can resolve to only one name.
	 */
	public static final class dimen {

		@DimenRes
		public static final int abc_action_bar_content_inset_material = 
			0x7f070000;
		@DimenRes
		public static final int abc_action_bar_content_inset_with_nav = 
			0x7f070001;
		@DimenRes
		public static final int abc_action_bar_default_height_material = 
			0x7f070002;
		@DimenRes
		public static final int abc_action_bar_default_padding_end_material = 
			0x7f070003;
		@DimenRes
		public static final int abc_action_bar_default_padding_start_material = 
			0x7f070004;
		@DimenRes
		public static final int abc_action_bar_elevation_material = 0x7f070005;
		@DimenRes
		public static final int abc_action_bar_icon_vertical_padding_material = 
			0x7f070006;
		@DimenRes
		public static final int abc_action_bar_overflow_padding_end_material = 
			0x7f070007;
		@DimenRes
		public static final int abc_action_bar_overflow_padding_start_material = 
			0x7f070008;
		@DimenRes
		public static final int abc_action_bar_progress_bar_size = 0x7f070009;
		@DimenRes
		public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
		@DimenRes
		public static final int abc_action_bar_stacked_tab_max_width = 
			0x7f07000b;
		@DimenRes
		public static final int abc_action_bar_subtitle_bottom_margin_material = 
			0x7f07000c;
		@DimenRes
		public static final int abc_action_bar_subtitle_top_margin_material = 
			0x7f07000d;
		@DimenRes
		public static final int abc_action_button_min_height_material = 
			0x7f07000e;
		@DimenRes
		public static final int abc_action_button_min_width_material = 
			0x7f07000f;
		@DimenRes
		public static final int abc_action_button_min_width_overflow_material = 
			0x7f070010;
		@DimenRes
		public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
		@DimenRes
		public static final int abc_alert_dialog_button_dimen = 0x7f070012;
		@DimenRes
		public static final int abc_button_inset_horizontal_material = 
			0x7f070013;
		@DimenRes
		public static final int abc_button_inset_vertical_material = 0x7f070014;
		@DimenRes
		public static final int abc_button_padding_horizontal_material = 
			0x7f070015;
		@DimenRes
		public static final int abc_button_padding_vertical_material = 
			0x7f070016;
		@DimenRes
		public static final int abc_cascading_menus_min_smallest_width = 
			0x7f070017;
		@DimenRes
		public static final int abc_config_prefDialogWidth = 0x7f070018;
		@DimenRes
		public static final int abc_control_corner_material = 0x7f070019;
		@DimenRes
		public static final int abc_control_inset_material = 0x7f07001a;
		@DimenRes
		public static final int abc_control_padding_material = 0x7f07001b;
		@DimenRes
		public static final int abc_dialog_fixed_height_major = 0x7f07001c;
		@DimenRes
		public static final int abc_dialog_fixed_height_minor = 0x7f07001d;
		@DimenRes
		public static final int abc_dialog_fixed_width_major = 0x7f07001e;
		@DimenRes
		public static final int abc_dialog_fixed_width_minor = 0x7f07001f;
		@DimenRes
		public static final int abc_dialog_list_padding_bottom_no_buttons = 
			0x7f070020;
		@DimenRes
		public static final int abc_dialog_list_padding_top_no_title = 
			0x7f070021;
		@DimenRes
		public static final int abc_dialog_min_width_major = 0x7f070022;
		@DimenRes
		public static final int abc_dialog_min_width_minor = 0x7f070023;
		@DimenRes
		public static final int abc_dialog_padding_material = 0x7f070024;
		@DimenRes
		public static final int abc_dialog_padding_top_material = 0x7f070025;
		@DimenRes
		public static final int abc_dialog_title_divider_material = 0x7f070026;
		@DimenRes
		public static final int abc_disabled_alpha_material_dark = 0x7f070027;
		@DimenRes
		public static final int abc_disabled_alpha_material_light = 0x7f070028;
		@DimenRes
		public static final int abc_dropdownitem_icon_width = 0x7f070029;
		@DimenRes
		public static final int abc_dropdownitem_text_padding_left = 0x7f07002a;
		@DimenRes
		public static final int abc_dropdownitem_text_padding_right = 0x7f07002b;
		@DimenRes
		public static final int abc_edit_text_inset_bottom_material = 0x7f07002c;
		@DimenRes
		public static final int abc_edit_text_inset_horizontal_material = 
			0x7f07002d;
		@DimenRes
		public static final int abc_edit_text_inset_top_material = 0x7f07002e;
		@DimenRes
		public static final int abc_floating_window_z = 0x7f07002f;
		@DimenRes
		public static final int abc_list_item_padding_horizontal_material = 
			0x7f070030;
		@DimenRes
		public static final int abc_panel_menu_list_width = 0x7f070031;
		@DimenRes
		public static final int abc_progress_bar_height_material = 0x7f070032;
		@DimenRes
		public static final int abc_search_view_preferred_height = 0x7f070033;
		@DimenRes
		public static final int abc_search_view_preferred_width = 0x7f070034;
		@DimenRes
		public static final int abc_seekbar_track_background_height_material = 
			0x7f070035;
		@DimenRes
		public static final int abc_seekbar_track_progress_height_material = 
			0x7f070036;
		@DimenRes
		public static final int abc_select_dialog_padding_start_material = 
			0x7f070037;
		@DimenRes
		public static final int abc_switch_padding = 0x7f070038;
		@DimenRes
		public static final int abc_text_size_body_1_material = 0x7f070039;
		@DimenRes
		public static final int abc_text_size_body_2_material = 0x7f07003a;
		@DimenRes
		public static final int abc_text_size_button_material = 0x7f07003b;
		@DimenRes
		public static final int abc_text_size_caption_material = 0x7f07003c;
		@DimenRes
		public static final int abc_text_size_display_1_material = 0x7f07003d;
		@DimenRes
		public static final int abc_text_size_display_2_material = 0x7f07003e;
		@DimenRes
		public static final int abc_text_size_display_3_material = 0x7f07003f;
		@DimenRes
		public static final int abc_text_size_display_4_material = 0x7f070040;
		@DimenRes
		public static final int abc_text_size_headline_material = 0x7f070041;
		@DimenRes
		public static final int abc_text_size_large_material = 0x7f070042;
		@DimenRes
		public static final int abc_text_size_medium_material = 0x7f070043;
		@DimenRes
		public static final int abc_text_size_menu_header_material = 
			0x7f070044;
		@DimenRes
		public static final int abc_text_size_menu_material = 0x7f070045;
		@DimenRes
		public static final int abc_text_size_small_material = 0x7f070046;
		@DimenRes
		public static final int abc_text_size_subhead_material = 0x7f070047;
		@DimenRes
		public static final int abc_text_size_subtitle_material_toolbar = 
			0x7f070048;
		@DimenRes
		public static final int abc_text_size_title_material = 0x7f070049;
		@DimenRes
		public static final int abc_text_size_title_material_toolbar = 
			0x7f07004a;
		/**
		 * action_bar_height (0x4b) follows the last abc_ entry (0x4a) because "ac" sorts after
		 * "ab". The abc_ group is not separate from the rest of the list.
		 */
		@DimenRes
		public static final int action_bar_height = 0x7f07004b;
		@DimenRes
		public static final int activity_horizontal_margin = 0x7f07004c;
		@DimenRes
		public static final int activity_vertical_margin = 0x7f07004d;
		@DimenRes
		public static final int article_img_dimens = 0x7f07004e;
		@DimenRes
		public static final int article_img_margin_top = 0x7f07004f;
		@DimenRes
		public static final int article_post_delete = 0x7f070050;
		/**
		 * Entries follow the order of their names by character code, not by a case-insensitive
		 * order. That is why aurora_Y_bubble_vertex (0x51) comes before aurora_elevation_send_btn
		 * (0x52): uppercase 'Y' sorts before lowercase 'e'. If a name is added or renamed, every
		 * id that sorts after it moves up or down by one.
		 */
		@DimenRes
		public static final int aurora_Y_bubble_vertex = 0x7f070051;
		@DimenRes
		public static final int aurora_elevation_send_btn = 0x7f070052;
		@DimenRes
		public static final int aurora_event_bg_corner_radius = 0x7f070053;
		@DimenRes
		public static final int aurora_height_bubble_hemline = 0x7f070054;
		@DimenRes
		public static final int aurora_height_conv_avatar = 0x7f070055;
		@DimenRes
		public static final int aurora_height_msg_avatar = 0x7f070056;
		@DimenRes
		public static final int aurora_horizontalspit_view_height = 0x7f070057;
		@DimenRes
		public static final int aurora_line_spacing_extra_default = 0x7f070058;
		@DimenRes
		public static final int aurora_margin_input_bottom = 0x7f070059;
		@DimenRes
		public static final int aurora_margin_input_left = 0x7f07005a;
		@DimenRes
		public static final int aurora_margin_input_right = 0x7f07005b;
		@DimenRes
		public static final int aurora_margin_input_top = 0x7f07005c;
		@DimenRes
		public static final int aurora_padding_bottom_date_text = 0x7f07005d;
		@DimenRes
		public static final int aurora_padding_event_text = 0x7f07005e;
		@DimenRes
		public static final int aurora_padding_input_bottom = 0x7f07005f;
		@DimenRes
		public static final int aurora_padding_input_left = 0x7f070060;
		@DimenRes
		public static final int aurora_padding_input_right = 0x7f070061;
		@DimenRes
		public static final int aurora_padding_input_top = 0x7f070062;
		@DimenRes
		public static final int aurora_padding_left_date_text = 0x7f070063;
		@DimenRes
		public static final int aurora_padding_receive_text_bottom = 0x7f070064;
		@DimenRes
		public static final int aurora_padding_receive_text_left = 0x7f070065;
		@DimenRes
		public static final int aurora_padding_receive_text_right = 0x7f070066;
		@DimenRes
		public static final int aurora_padding_receive_text_top = 0x7f070067;
		@DimenRes
		public static final int aurora_padding_right_date_text = 0x7f070068;
		@DimenRes
		public static final int aurora_padding_send_text_bottom = 0x7f070069;
		@DimenRes
		public static final int aurora_padding_send_text_left = 0x7f07006a;
		@DimenRes
		public static final int aurora_padding_send_text_right = 0x7f07006b;
		@DimenRes
		public static final int aurora_padding_send_text_top = 0x7f07006c;
		@DimenRes
		public static final int aurora_padding_top_date_text = 0x7f07006d;
		@DimenRes
		public static final int aurora_radius_avatar_default = 0x7f07006e;
		@DimenRes
		public static final int aurora_radius_btn_default = 0x7f07006f;
		@DimenRes
		public static final int aurora_radius_photo_message = 0x7f070070;
		@DimenRes
		public static final int aurora_radius_video_message = 0x7f070071;
		@DimenRes
		public static final int aurora_size_album_button = 0x7f070072;
		@DimenRes
		public static final int aurora_size_date_bg_radius = 0x7f070073;
		@DimenRes
		public static final int aurora_size_date_text = 0x7f070074;
		@DimenRes
		public static final int aurora_size_display_name_text = 0x7f070075;
		@DimenRes
		public static final int aurora_size_event_text = 0x7f070076;
		@DimenRes
		public static final int aurora_size_receive_text = 0x7f070077;
		@DimenRes
		public static final int aurora_size_record_button = 0x7f070078;
		@DimenRes
		public static final int aurora_size_send_btn_default = 0x7f070079;
		@DimenRes
		public static final int aurora_size_send_text = 0x7f07007a;
		@DimenRes
		public static final int aurora_size_video_message_duration_text = 0x7f07007b;
		@DimenRes
		public static final int aurora_textsize_chronometer = 0x7f07007c;
		@DimenRes
		public static final int aurora_textsize_input = 0x7f07007d;
		@DimenRes
		public static final int aurora_width_bubble_vertex = 0x7f07007e;
		@DimenRes
		public static final int aurora_width_conv_avatar = 0x7f07007f;
		@DimenRes
		public static final int aurora_width_msg_avatar = 0x7f070080;
		@DimenRes
		public static final int avatarSize = 0x7f070081;
		@DimenRes
		public static final int avatar_max_size = 0x7f070082;
		@DimenRes
		public static final int avatar_notification_size = 0x7f070083;
		@DimenRes
		public static final int avatar_size_default = 0x7f070084;
		@DimenRes
		public static final int avatar_size_in_contact = 0x7f070085;
		@DimenRes
		public static final int avatar_size_in_profile = 0x7f070086;
		@DimenRes
		public static final int avatar_size_in_session = 0x7f070087;
		@DimenRes
		public static final int avatar_size_robot = 0x7f070088;
		@DimenRes
		public static final int bar_height = 0x7f070089;
		@DimenRes
		public static final int bar_tool_btn_width = 0x7f07008a;
		@DimenRes
		public static final int big_text_size = 0x7f07008b;
		@DimenRes
		public static final int bottom_component_margin_horizontal = 0x7f07008c;
		@DimenRes
		public static final int bottom_component_margin_vertical = 0x7f07008d;
		@DimenRes
		public static final int bubble_head_margin_horizontal = 0x7f07008e;
		@DimenRes
		public static final int bubble_layout_margin_side = 0x7f07008f;
		@DimenRes
		public static final int bubble_layout_margin_vertical = 0x7f070090;
		@DimenRes
		public static final int bubble_margin_top = 0x7f070091;
		@DimenRes
		public static final int bubble_name_layout_margin_bottom = 0x7f070092;
		@DimenRes
		public static final int bubble_padding_bottom = 0x7f070093;
		@DimenRes
		public static final int bubble_padding_left = 0x7f070094;
		@DimenRes
		public static final int bubble_padding_right = 0x7f070095;
		@DimenRes
		public static final int bubble_padding_top = 0x7f070096;
		@DimenRes
		public static final int bubble_time_layout_margin_bottom = 0x7f070097;
		@DimenRes
		public static final int bubble_time_layout_margin_top = 0x7f070098;
		@DimenRes
		public static final int bubble_unread_tip_layout_margin_bottom = 0x7f070099;
		@DimenRes
		public static final int bubble_unread_tip_layout_margin_top = 0x7f07009a;
		@DimenRes
		public static final int calendar_height = 0x7f07009b;
		@DimenRes
		public static final int cardview_compat_inset_shadow = 0x7f07009c;
		@DimenRes
		public static final int cardview_default_elevation = 0x7f07009d;
		@DimenRes
		public static final int cardview_default_radius = 0x7f07009e;
		@DimenRes
		public static final int common_margin = 0x7f07009f;
		@DimenRes
		public static final int common_width_height_zero = 0x7f0700a0;
		@DimenRes
		public static final int compat_button_inset_horizontal_material = 
			0x7f0700a1;
		@DimenRes
		public static final int compat_button_inset_vertical_material = 
			0x7f0700a2;
		@DimenRes
		public static final int compat_button_padding_horizontal_material = 
			0x7f0700a3;
		@DimenRes
		public static final int compat_button_padding_vertical_material = 
			0x7f0700a4;
		@DimenRes
		public static final int compat_control_corner_material = 0x7f0700a5;
		@DimenRes
		public static final int content_size = 0x7f0700a6;
		@DimenRes
		public static final int custom_dialog_padding_vertical = 0x7f0700a7;
		@DimenRes
		public static final int dark_line_size = 0x7f0700a8;
		@DimenRes
		public static final int def_height = 0x7f0700a9;
		@DimenRes
		public static final int design_appbar_elevation = 0x7f0700aa;
		@DimenRes
		public static final int design_bottom_navigation_active_item_max_width = 
			0x7f0700ab;
		@DimenRes
		public static final int design_bottom_navigation_active_text_size = 
			0x7f0700ac;
		@DimenRes
		public static final int design_bottom_navigation_elevation = 0x7f0700ad;
		@DimenRes
		public static final int design_bottom_navigation_height = 0x7f0700ae;
		@DimenRes
		public static final int design_bottom_navigation_item_max_width = 
			0x7f0700af;
		@DimenRes
		public static final int design_bottom_navigation_item_min_width = 
			0x7f0700b0;
		@DimenRes
		public static final int design_bottom_navigation_margin = 0x7f0700b1;
		@DimenRes
		public static final int design_bottom_navigation_shadow_height = 
			0x7f0700b2;
		@DimenRes
		public static final int design_bottom_navigation_text_size = 0x7f0700b3;
		@DimenRes
		public static final int design_bottom_sheet_modal_elevation = 0x7f0700b4;
		@DimenRes
		public static final int design_bottom_sheet_peek_height_min = 0x7f0700b5;
		@DimenRes
		public static final int design_fab_border_width = 0x7f0700b6;
		@DimenRes
		public static final int design_fab_elevation = 0x7f0700b7;
		@DimenRes
		public static final int design_fab_image_size = 0x7f0700b8;
		@DimenRes
		public static final int design_fab_size_mini = 0x7f0700b9;
		@DimenRes
		public static final int design_fab_size_normal = 0x7f0700ba;
		@DimenRes
		public static final int design_fab_translation_z_pressed = 0x7f0700bb;
		@DimenRes
		public static final int design_navigation_elevation = 0x7f0700bc;
		@DimenRes
		public static final int design_navigation_icon_padding = 0x7f0700bd;
		@DimenRes
		public static final int design_navigation_icon_size = 0x7f0700be;
		@DimenRes
		public static final int design_navigation_max_width = 0x7f0700bf;
		@DimenRes
		public static final int design_navigation_padding_bottom = 0x7f0700c0;
		@DimenRes
		public static final int design_navigation_separator_vertical_padding = 
			0x7f0700c1;
		@DimenRes
		public static final int design_snackbar_action_inline_max_width = 
			0x7f0700c2;
		@DimenRes
		public static final int design_snackbar_background_corner_radius = 
			0x7f0700c3;
		@DimenRes
		public static final int design_snackbar_elevation = 0x7f0700c4;
		@DimenRes
		public static final int design_snackbar_extra_spacing_horizontal = 
			0x7f0700c5;
		@DimenRes
		public static final int design_snackbar_max_width = 0x7f0700c6;
		@DimenRes
		public static final int design_snackbar_min_width = 0x7f0700c7;
		@DimenRes
		public static final int design_snackbar_padding_horizontal = 0x7f0700c8;
		@DimenRes
		public static final int design_snackbar_padding_vertical = 0x7f0700c9;
		@DimenRes
		public static final int design_snackbar_padding_vertical_2lines = 
			0x7f0700ca;
		@DimenRes
		public static final int design_snackbar_text_size = 0x7f0700cb;
		@DimenRes
		public static final int design_tab_max_width = 0x7f0700cc;
		@DimenRes
		public static final int design_tab_scrollable_min_width = 0x7f0700cd;
		@DimenRes
		public static final int design_tab_text_size = 0x7f0700ce;
		@DimenRes
		public static final int design_tab_text_size_2line = 0x7f0700cf;
		@DimenRes
		public static final int dialog_padding_vertical = 0x7f0700d0;
		@DimenRes
		public static final int dialog_text_margin_horizontal = 0x7f0700d1;
		@DimenRes
		public static final int disabled_alpha_material_dark = 0x7f0700d2;
		@DimenRes
		public static final int disabled_alpha_material_light = 0x7f0700d3;
		/**
		 * The dp_ names sort as text, so the number in a name does not follow its numeric size.
		 * dp_066 (0xd4) sorts before dp_10 (0xd5) because the character '0' sorts before '1'. For
		 * the same reason dp_4 (0xd9) comes after dp_36 (0xd8) but before dp_40 (0xda).
		 */
		@DimenRes
		public static final int dp_066 = 0x7f0700d4;
		@DimenRes
		public static final int dp_10 = 0x7f0700d5;
		@DimenRes
		public static final int dp_14 = 0x7f0700d6;
		@DimenRes
		public static final int dp_22 = 0x7f0700d7;
		@DimenRes
		public static final int dp_36 = 0x7f0700d8;
		@DimenRes
		public static final int dp_4 = 0x7f0700d9;
		@DimenRes
		public static final int dp_40 = 0x7f0700da;
		@DimenRes
		public static final int dp_60 = 0x7f0700db;
		@DimenRes
		public static final int dp_72 = 0x7f0700dc;
		@DimenRes
		public static final int event_dots_radius = 0x7f0700dd;
		@DimenRes
		public static final int fastscroll_default_thickness = 0x7f0700de;
		@DimenRes
		public static final int fastscroll_margin = 0x7f0700df;
		@DimenRes
		public static final int fastscroll_minimum_range = 0x7f0700e0;
		@DimenRes
		public static final int first_load_button_bottom = 0x7f0700e1;
		@DimenRes
		public static final int font_10 = 0x7f0700e2;
		@DimenRes
		public static final int font_11 = 0x7f0700e3;
		@DimenRes
		public static final int font_12 = 0x7f0700e4;
		@DimenRes
		public static final int font_13 = 0x7f0700e5;
		@DimenRes
		public static final int font_14 = 0x7f0700e6;
		@DimenRes
		public static final int font_15 = 0x7f0700e7;
		@DimenRes
		public static final int font_16 = 0x7f0700e8;
		@DimenRes
		public static final int font_17 = 0x7f0700e9;
		@DimenRes
		public static final int font_18 = 0x7f0700ea;
		@DimenRes
		public static final int font_19 = 0x7f0700eb;
		@DimenRes
		public static final int font_20 = 0x7f0700ec;
		@DimenRes
		public static final int font_21 = 0x7f0700ed;
		@DimenRes
		public static final int font_22 = 0x7f0700ee;
		@DimenRes
		public static final int font_23 = 0x7f0700ef;
		@DimenRes
		public static final int font_24 = 0x7f0700f0;
		@DimenRes
		public static final int font_25 = 0x7f0700f1;
		@DimenRes
		public static final int font_26 = 0x7f0700f2;
		@DimenRes
		public static final int font_27 = 0x7f0700f3;
		@DimenRes
		public static final int font_28 = 0x7f0700f4;
		@DimenRes
		public static final int font_29 = 0x7f0700f5;
		@DimenRes
		public static final int font_30 = 0x7f0700f6;
		/**
		 * There is no font_31, yet font_32 is 0xf7, exactly one above font_30 at 0xf6. Ids are
		 * counted over the names that exist, so a missing number in a name leaves no gap in the
		 * ids.
		 */
		@DimenRes
		public static final int font_32 = 0x7f0700f7;
		@DimenRes
		public static final int font_36 = 0x7f0700f8;
		@DimenRes
		public static final int font_40 = 0x7f0700f9;
		@DimenRes
		public static final int font_50 = 0x7f0700fa;
		/**
		 * font_8 gets the highest dimension id, 0x7f0700fb, one above font_50 (0xfa), because "8"
		 * sorts after "5". Code that loops over these ids expecting font sizes in order would get
		 * font_8 last.
		 */
		@DimenRes
		public static final int font_8 = 0x7f0700fb;
	}
	/**
	 * Drawable ids share the upper 16 bits 0x7f08, which keeps them apart from the 0x7f07
	 * dimension ids above. A dimension id and a drawable id can therefore never be equal.
	 */
	public static final class drawable {

		/**
		 * Drawable ids here start at 0x02fc, not 0x0000. They run with no gap up to 0x031b
		 * (xuxian_border_shape), which is 32 entries. Like the dimension ids, they follow the text
		 * order of their names: the ssdk_oks_classic_ group comes before ssdk_title_div, and the
		 * t, w and x names follow.
		 */
		@DrawableRes
		public static final int ssdk_oks_classic_renren = 0x7f0802fc;
		@DrawableRes
		public static final int ssdk_oks_classic_shortmessage = 0x7f0802fd;
		@DrawableRes
		public static final int ssdk_oks_classic_sinaweibo = 0x7f0802fe;
		@DrawableRes
		public static final int ssdk_oks_classic_telegram = 0x7f0802ff;
		@DrawableRes
		public static final int ssdk_oks_classic_tencentweibo = 0x7f080300;
		@DrawableRes
		public static final int ssdk_oks_classic_tumblr = 0x7f080301;
		@DrawableRes
		public static final int ssdk_oks_classic_twitter = 0x7f080302;
		@DrawableRes
		public static final int ssdk_oks_classic_vkontakte = 0x7f080303;
		@DrawableRes
		public static final int ssdk_oks_classic_wechat = 0x7f080304;
		@DrawableRes
		public static final int ssdk_oks_classic_wechatfavorite = 0x7f080305;
		@DrawableRes
		public static final int ssdk_oks_classic_wechatmoments = 0x7f080306;
		@DrawableRes
		public static final int ssdk_oks_classic_whatsapp = 0x7f080307;
		@DrawableRes
		public static final int ssdk_oks_classic_yixin = 0x7f080308;
		@DrawableRes
		public static final int ssdk_oks_classic_yixinmoments = 0x7f080309;
		@DrawableRes
		public static final int ssdk_oks_classic_youdao = 0x7f08030a;
		@DrawableRes
		public static final int ssdk_oks_classic_youtube = 0x7f08030b;
		/**
		 * ssdk_title_div (0x030c) comes right after ssdk_oks_classic_youtube (0x030b) because
		 * "ssdk_o" sorts before "ssdk_t". The weibo entries follow at 0x030d and 0x030e, since
		 * "ti" sorts before "we".
		 */
		@DrawableRes
		public static final int ssdk_title_div = 0x7f08030c;
		@DrawableRes
		public static final int ssdk_weibo_common_shadow_top = 0x7f08030d;
		@DrawableRes
		public static final int ssdk_weibo_empty_failed = 0x7f08030e;
		/**
		 * tba_text_color_selector sits in the drawable class with id 0x7f08030f. Callers get a
		 * drawable-typed id here even though the name says "color selector". Passing it where a
		 * color id is expected would be flagged by lint as the wrong resource type.
		 */
		@DrawableRes
		public static final int tba_text_color_selector = 0x7f08030f;
		@DrawableRes
		public static final int title_shape = 0x7f080310;
		@DrawableRes
		public static final int toast_style = 0x7f080311;
		@DrawableRes
		public static final int toggle_selector = 0x7f080312;
		/**
		 * tooltip_frame_dark (0x0313) and tooltip_frame_light (0x0314) are adjacent because "dark"
		 * sorts before "light". Their ids are distinct constants, so choosing between them has to
		 * be done by the caller; no value here links the two.
		 */
		@DrawableRes
		public static final int tooltip_frame_dark = 0x7f080313;
		@DrawableRes
		public static final int tooltip_frame_light = 0x7f080314;
		@DrawableRes
		public static final int white_add = 0x7f080315;
		/**
		 * white_bottom_ten_radios (0x0316) comes before white_four_radios (0x0317) and
		 * white_radius (0x0318) because 'b' < 'f' < 'r'. The words in the names have no effect on
		 * the ids, only their characters.
		 */
		@DrawableRes
		public static final int white_bottom_ten_radios = 0x7f080316;
		@DrawableRes
		public static final int white_four_radios = 0x7f080317;
		@DrawableRes
		public static final int white_radius = 0x7f080318;
		@DrawableRes
		public static final int wifi_pwd_input_bg = 0x7f080319;
		@DrawableRes
		public static final int write_return = 0x7f08031a;
		/**
		 * xuxian_border_shape holds the highest drawable id shown, 0x7f08031b. If a drawable were
		 * added whose name sorts after it, that new entry would take 0x7f08031c, and no existing
		 * value would change.
		 */
		@DrawableRes
		public static final int xuxian_border_shape = 0x7f08031b;
	}

}
