/*
 * Maps Android resource names to int identifiers, grouped into nested final classes by resource
 * kind: id, drawable, dimen, color, attr, bool and array. There are no methods and no mutable
 * state; callers read a value by qualified name, such as R2.id.add or R2.color.white. Every value
 * follows the 0xPPTTEEEE layout: the package byte is 0x7f, the type byte differs per nested class
 * (0x03 for array up to 0x09 for id), and the low 16 bits are an entry index. Within a group, that
 * index climbs by one as the names advance in string order. Each field is a static final int with
 * a constant initializer, so javac copies the number into every class that uses it.
 */
package com.quatetix.mysystem;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * This file is one excerpt of the R2 class. It holds a slice of the nested id
 * constants, which are view identifiers; the remaining members live in other parts.
 */
@SuppressWarnings("ALL")
/**
 * Resource-id class. Its nested dimen and color constant groups map
 * resource names to their ids.
 */
public final class R2 {

  @SuppressWarnings("ALL")
  public static final class id {
    @IdRes public static final int add = 0x7f090043;
    /**
     * From here on, each constant is one above the previous: add_date is entry 0x44 and add_member
     * is 0x45. Values must stay distinct within a group. Code comparing two equal ids could not
     * tell them apart, and using both as case labels in one switch fails to compile with a
     * duplicate label.
     */
    @IdRes public static final int add_date = 0x7f090044;
    @IdRes public static final int add_member = 0x7f090045;
    @IdRes public static final int add_moven = 0x7f090046;
    @IdRes public static final int add_tv = 0x7f090047;
    /**
     * address (0x48) comes right before address_address_tv (0x49). When one name is a prefix of
     * another, the shorter one sorts first, and the values follow that string order.
     */
    @IdRes public static final int address = 0x7f090048;
    @IdRes public static final int address_address_tv = 0x7f090049;
    /**
     * Suffixes such as _tv and _et matter only for sort position. address_city_tv (0x4a) precedes
     * address_commit_tv (0x4b) because 'i' comes before 'o' at the first differing character.
     */
    @IdRes public static final int address_city_tv = 0x7f09004a;
    @IdRes public static final int address_commit_tv = 0x7f09004b;
    @IdRes public static final int address_cyclerview = 0x7f09004c;
    @IdRes public static final int address_detaill_et = 0x7f09004d;
    @IdRes public static final int address_jd_tv = 0x7f09004e;
    @IdRes public static final int address_name_et = 0x7f09004f;
    @IdRes public static final int address_name_tv = 0x7f090050;
    @IdRes public static final int address_phone_et = 0x7f090051;
    @IdRes public static final int address_phone_tv = 0x7f090052;
    @IdRes public static final int address_refresh = 0x7f090053;
    @IdRes public static final int address_sign_tv = 0x7f090054;
    @IdRes public static final int adver_content = 0x7f090055;
    @IdRes public static final int adver_title = 0x7f090056;
    /**
     * aet_search (0x57) sorts before ahvp_my_voucher (0x58) because 'e' precedes 'h' at the second
     * character. Ordering always depends on the first character that differs, never on name
     * length.
     */
    @IdRes public static final int aet_search = 0x7f090057;
    @IdRes public static final int ahvp_my_voucher = 0x7f090058;
    @IdRes public static final int ahvp_pager = 0x7f090059;
    @IdRes public static final int ahvp_receive_energy_treasure = 0x7f09005a;
    @IdRes public static final int ahvp_receive_gift_treasure = 0x7f09005b;
    @IdRes public static final int ahvp_replacement_record = 0x7f09005c;
    @IdRes public static final int aiv_product_zone = 0x7f09005d;
    @IdRes public static final int aiv_search = 0x7f09005e;
    /**
     * alertTitle (0x5f, entry 95) follows aiv_search (0x5e) because 'l' comes after 'i' at the
     * second character. The capital T inside the name only matters when comparing against names
     * that match it up to that point.
     */
    @IdRes public static final int alertTitle = 0x7f09005f;
    @IdRes public static final int all = 0x7f090060;
    /**
     * R2.id.alpha is 0x7f090061, while R2.attr.alpha further down is 0x7f04002f. The same field
     * name lives in two nested classes with different type bytes (0x09 and 0x04), so the two
     * numbers never coincide and the qualified names stay distinct.
     */
    @IdRes public static final int alpha = 0x7f090061;
    /**
     * always (0x62) follows alpha (0x61) because 'p' precedes 'w' at the third character. all
     * (0x60) sorts before both because 'l' precedes 'p'.
     */
    @IdRes public static final int always = 0x7f090062;
    @IdRes public static final int announce_content = 0x7f090063;
    @IdRes public static final int announce_create_time = 0x7f090064;
    @IdRes public static final int announce_title = 0x7f090065;
    @IdRes public static final int aoruola_balance = 0x7f090066;
    /**
     * app_bar_layout (0x67) and appbar (0x68) differ only by an underscore but have separate
     * values. Underscore (95) sorts before lowercase 'b' (98), which fixes their order.
     */
    @IdRes public static final int app_bar_layout = 0x7f090067;
    @IdRes public static final int appbar = 0x7f090068;
    @IdRes public static final int applicationforpayment = 0x7f090069;
    @IdRes public static final int applicationreturns = 0x7f09006a;
    @IdRes public static final int apply_time = 0x7f09006b;
    /**
     * april (0x6c) follows apply_time (0x6b) because 'p' precedes 'r' at the fourth character.
     */
    @IdRes public static final int april = 0x7f09006c;
    @IdRes public static final int arc = 0x7f09006d;
    @IdRes public static final int area = 0x7f09006e;
    @IdRes public static final int area_tv = 0x7f09006f;
    /**
     * async is 0x7f090070, entry 0x70 (112), or 2131296368 in decimal.
     */
    @IdRes public static final int async = 0x7f090070;
    @IdRes public static final int attention_number = 0x7f090071;
    @IdRes public static final int attention_tip = 0x7f090072;
    /**
     * The atv_ prefix covers 48 consecutive constants, from 0x7f090073 (entry 115) to 0x7f0900a2
     * (entry 162). Renaming one of them could move it in string order, but the numbers written
     * here would not change unless edited by hand.
     */
    @IdRes public static final int atv_add = 0x7f090073;
    @IdRes public static final int atv_aggregate = 0x7f090074;
    @IdRes public static final int atv_balance = 0x7f090075;
    @IdRes public static final int atv_balance_account = 0x7f090076;
    @IdRes public static final int atv_cancel = 0x7f090077;
    @IdRes public static final int atv_certificate = 0x7f090078;
    @IdRes public static final int atv_certificate_more = 0x7f090079;
    @IdRes public static final int atv_content = 0x7f09007a;
    @IdRes public static final int atv_expenditure_detail = 0x7f09007b;
    @IdRes public static final int atv_get_balance = 0x7f09007c;
    @IdRes public static final int atv_get_detail = 0x7f09007d;
    @IdRes public static final int atv_get_subsidy = 0x7f09007e;
    @IdRes public static final int atv_gift = 0x7f09007f;
    @IdRes public static final int atv_go_zone = 0x7f090080;
    @IdRes public static final int atv_healthy_sale_account = 0x7f090081;
    @IdRes public static final int atv_healthy_sale_log = 0x7f090082;
    @IdRes public static final int atv_hot_sell_zone = 0x7f090083;
    @IdRes public static final int atv_ignore = 0x7f090084;
    @IdRes public static final int atv_info = 0x7f090085;
    @IdRes public static final int atv_lab = 0x7f090086;
    /**
     * atv_lab2 (0x87) sits directly after atv_lab (0x86) and before atv_lab3 (0x88). The shorter
     * prefix sorts first, then digits in ascending order.
     */
    @IdRes public static final int atv_lab2 = 0x7f090087;
    @IdRes public static final int atv_lab3 = 0x7f090088;
    @IdRes public static final int atv_lab4 = 0x7f090089;
    @IdRes public static final int atv_lab5 = 0x7f09008a;
    @IdRes public static final int atv_money = 0x7f09008b;
    @IdRes public static final int atv_month = 0x7f09008c;
    @IdRes public static final int atv_more = 0x7f09008d;
    @IdRes public static final int atv_name = 0x7f09008e;
    @IdRes public static final int atv_num = 0x7f09008f;
    @IdRes public static final int atv_order = 0x7f090090;
    @IdRes public static final int atv_pay = 0x7f090091;
    @IdRes public static final int atv_phone = 0x7f090092;
    @IdRes public static final int atv_progress = 0x7f090093;
    @IdRes public static final int atv_real_money = 0x7f090094;
    @IdRes public static final int atv_record = 0x7f090095;
    @IdRes public static final int atv_rmb = 0x7f090096;
    @IdRes public static final int atv_second_tab = 0x7f090097;
    /**
     * atv_tab (0x98) follows atv_second_tab (0x97) because 's' precedes 't' after the shared atv_
     * prefix.
     */
    @IdRes public static final int atv_tab = 0x7f090098;
    @IdRes public static final int atv_time = 0x7f090099;
    @IdRes public static final int atv_title = 0x7f09009a;
    @IdRes public static final int atv_title_new = 0x7f09009b;
    @IdRes public static final int atv_title_sub = 0x7f09009c;
    @IdRes public static final int atv_update = 0x7f09009d;
    @IdRes public static final int atv_version = 0x7f09009e;
    @IdRes public static final int atv_vip_number = 0x7f09009f;
    @IdRes public static final int atv_vip_time = 0x7f0900a0;
    @IdRes public static final int atv_voucher = 0x7f0900a1;
    @IdRes public static final int atv_voucher_more = 0x7f0900a2;
    /**
     * audioRecord (0xa3) follows atv_voucher_more (0xa2) because 't' precedes 'u' at the second
     * character. It comes before audioTextSwitchLayout (0xa4) because capital 'R' (82) precedes
     * capital 'T' (84).
     */
    @IdRes public static final int audioRecord = 0x7f0900a3;
    @IdRes public static final int audioTextSwitchLayout = 0x7f0900a4;
    /**
     * audit (0xa5) comes before audittime (0xa6), the shorter prefix first. audioTextSwitchLayout
     * (0xa4) precedes both because 'o' comes before 't' at the fifth character.
     */
    @IdRes public static final int audit = 0x7f0900a5;
    @IdRes public static final int audittime = 0x7f0900a6;
    @IdRes public static final int august = 0x7f0900a7;
    /**
     * The aurora_ prefix spans 70 constants, from 0x7f0900a8 (entry 168) through 0x7f0900ed (entry
     * 237), with no repeated value.
     */
    @IdRes public static final int aurora_btn_recordvoice_cancel = 0x7f0900a8;
    @IdRes public static final int aurora_btn_recordvoice_send = 0x7f0900a9;
    @IdRes public static final int aurora_chronometer_recordvoice = 0x7f0900aa;
    @IdRes public static final int aurora_cir_conv_avatar = 0x7f0900ab;
    @IdRes public static final int aurora_et_chat_input = 0x7f0900ac;
    @IdRes public static final int aurora_fl_camera_container = 0x7f0900ad;
    @IdRes public static final int aurora_fl_conv_divider_container = 0x7f0900ae;
    @IdRes public static final int aurora_fl_conv_root = 0x7f0900af;
    @IdRes public static final int aurora_fl_menu_container = 0x7f0900b0;
    @IdRes public static final int aurora_fl_msgitem_video_container = 0x7f0900b1;
    @IdRes public static final int aurora_fl_msgitem_voice_container = 0x7f0900b2;
    /**
     * The five aurora_framelayout_menuitem_ constants run 0xb3 to 0xb7 in the order camera, emoji,
     * photo, send, voice, which is plain alphabetical order of the final word.
     */
    @IdRes public static final int aurora_framelayout_menuitem_camera = 0x7f0900b3;
    @IdRes public static final int aurora_framelayout_menuitem_emoji = 0x7f0900b4;
    @IdRes public static final int aurora_framelayout_menuitem_photo = 0x7f0900b5;
    @IdRes public static final int aurora_framelayout_menuitem_send = 0x7f0900b6;
    @IdRes public static final int aurora_framelayout_menuitem_voice = 0x7f0900b7;
    @IdRes public static final int aurora_ib_camera_capture = 0x7f0900b8;
    @IdRes public static final int aurora_ib_camera_close = 0x7f0900b9;
    @IdRes public static final int aurora_ib_camera_full_screen = 0x7f0900ba;
    @IdRes public static final int aurora_ib_camera_record_video = 0x7f0900bb;
    @IdRes public static final int aurora_ib_camera_switch = 0x7f0900bc;
    @IdRes public static final int aurora_ib_msgitem_resend = 0x7f0900bd;
    @IdRes public static final int aurora_imagebtn_selectphoto_album = 0x7f0900be;
    @IdRes public static final int aurora_input_margin_left = 0x7f0900bf;
    @IdRes public static final int aurora_input_margin_right = 0x7f0900c0;
    @IdRes public static final int aurora_iv_msgitem_avatar = 0x7f0900c1;
    @IdRes public static final int aurora_iv_msgitem_cover = 0x7f0900c2;
    @IdRes public static final int aurora_iv_msgitem_photo = 0x7f0900c3;
    @IdRes public static final int aurora_iv_msgitem_play = 0x7f0900c4;
    @IdRes public static final int aurora_iv_msgitem_read_status = 0x7f0900c5;
    @IdRes public static final int aurora_iv_msgitem_voice_anim = 0x7f0900c6;
    /**
     * aurora_ll_input_container (0xc7) precedes aurora_ll_menuitem_camera_container (0xc8) because
     * 'i' precedes 'm'. The menuitem entries then run to 0xcc, and the recordvoice entries follow
     * at 0xcd and 0xce.
     */
    @IdRes public static final int aurora_ll_input_container = 0x7f0900c7;
    @IdRes public static final int aurora_ll_menuitem_camera_container = 0x7f0900c8;
    @IdRes public static final int aurora_ll_menuitem_container = 0x7f0900c9;
    @IdRes public static final int aurora_ll_menuitem_emoji_container = 0x7f0900ca;
    @IdRes public static final int aurora_ll_menuitem_photo_container = 0x7f0900cb;
    @IdRes public static final int aurora_ll_menuitem_voice_container = 0x7f0900cc;
    @IdRes public static final int aurora_ll_recordvoice_content_container = 0x7f0900cd;
    @IdRes public static final int aurora_ll_recordvoice_preview_container = 0x7f0900ce;
    @IdRes public static final int aurora_menuitem_ib_camera = 0x7f0900cf;
    @IdRes public static final int aurora_menuitem_ib_emoji = 0x7f0900d0;
    @IdRes public static final int aurora_menuitem_ib_photo = 0x7f0900d1;
    @IdRes public static final int aurora_menuitem_ib_send = 0x7f0900d2;
    @IdRes public static final int aurora_menuitem_ib_voice = 0x7f0900d3;
    /**
     * aurora_menuitem_tv_send_count is 0x7f0900d4 (entry 212). It sorts after
     * aurora_menuitem_ib_voice (0xd3) because 'i' precedes 't'.
     */
    @IdRes public static final int aurora_menuitem_tv_send_count = 0x7f0900d4;
    @IdRes public static final int aurora_pb_msgitem_sending = 0x7f0900d5;
    @IdRes public static final int aurora_pb_recordvoice_play_audio = 0x7f0900d6;
    @IdRes public static final int aurora_progressbar_selectphoto = 0x7f0900d7;
    @IdRes public static final int aurora_rcv_recordvoice_controller = 0x7f0900d8;
    @IdRes public static final int aurora_recyclerview_selectphoto = 0x7f0900d9;
    @IdRes public static final int aurora_rl_conv_container = 0x7f0900da;
    @IdRes public static final int aurora_rl_emoji_container = 0x7f0900db;
    @IdRes public static final int aurora_rl_recordvoice_container = 0x7f0900dc;
    @IdRes public static final int aurora_rl_recordvoice_top_container = 0x7f0900dd;
    @IdRes public static final int aurora_rvb_recordvoice_record = 0x7f0900de;
    @IdRes public static final int aurora_tv_conv_count = 0x7f0900df;
    @IdRes public static final int aurora_tv_conv_date = 0x7f0900e0;
    @IdRes public static final int aurora_tv_conv_last_msg = 0x7f0900e1;
    @IdRes public static final int aurora_tv_conv_title = 0x7f0900e2;
    @IdRes public static final int aurora_tv_duration = 0x7f0900e3;
    @IdRes public static final int aurora_tv_msgitem_date = 0x7f0900e4;
    @IdRes public static final int aurora_tv_msgitem_event = 0x7f0900e5;
    @IdRes public static final int aurora_tv_msgitem_message = 0x7f0900e6;
    @IdRes public static final int aurora_tv_msgitem_receiver_display_name = 0x7f0900e7;
    @IdRes public static final int aurora_tv_msgitem_sender_display_name = 0x7f0900e8;
    @IdRes public static final int aurora_tv_recordvoice_hint = 0x7f0900e9;
    @IdRes public static final int aurora_tv_voice_length = 0x7f0900ea;
    @IdRes public static final int aurora_txtv_camera_texture = 0x7f0900eb;
    @IdRes public static final int aurora_v_conv_divider = 0x7f0900ec;
    /**
     * aurora_view_selectphoto, at entry 237 (0x7f0900ed), closes the aurora_ prefix. auto follows
     * at 0xee because "aurora" versus "auto" differs at the third character, where 'r' precedes
     * 't'.
     */
    @IdRes public static final int aurora_view_selectphoto = 0x7f0900ed;
    /**
     * auto (0xee) comes before auto_focus (0xef), the shorter prefix first, so each value is one
     * above the previous.
     */
    @IdRes public static final int auto = 0x7f0900ee;
    @IdRes public static final int auto_focus = 0x7f0900ef;
    /**
     * back is 0x7f0900f0, entry 240 or 2131296496 in decimal. Its entry shares the low byte 0xf0
     * with no other id, because entries are unique within the type.
     */
    @IdRes public static final int back = 0x7f0900f0;
    @IdRes public static final int background = 0x7f0900f1;
    @IdRes public static final int baidu_mapview = 0x7f0900f2;
    @IdRes public static final int balance_account = 0x7f0900f3;
    @IdRes public static final int balance_rmb = 0x7f0900f4;
    /**
     * bankAccount (0xf5) precedes bankAccountName (0xf6) by the prefix rule, and bankAddress
     * (0xf7) follows because 'c' precedes 'd'. balance_rmb (0xf4) comes earlier because "bal"
     * sorts before "ban".
     */
    @IdRes public static final int bankAccount = 0x7f0900f5;
    @IdRes public static final int bankAccountName = 0x7f0900f6;
    @IdRes public static final int bankAddress = 0x7f0900f7;
    @IdRes public static final int bankName = 0x7f0900f8;
    /**
     * bannerContainer (0xf9), bannerTitle (0xfa) and bannerViewPager (0xfb) all precede
     * banner_taobao (0xfc). Capital letters (65 to 90) sort before underscore (95), which sorts
     * before lowercase letters.
     */
    @IdRes public static final int bannerContainer = 0x7f0900f9;
    @IdRes public static final int bannerTitle = 0x7f0900fa;
    @IdRes public static final int bannerViewPager = 0x7f0900fb;
    @IdRes public static final int banner_taobao = 0x7f0900fc;
    @IdRes public static final int barrier = 0x7f0900fd;
    @IdRes public static final int baseline = 0x7f0900fe;
    @IdRes public static final int beautifulcustomvouchers = 0x7f0900ff;
    /**
     * beginning is 0x7f090100, one above beautifulcustomvouchers at 0x7f0900ff. Crossing from 0xff
     * to 0x100 changes only the 16-bit entry field, which can hold up to 0xffff (65535), so the
     * type byte 0x09 is unaffected.
     */
    @IdRes public static final int beginning = 0x7f090100;
    @IdRes public static final int bg_view = 0x7f090101;
    @IdRes public static final int bgaqrcode_camera_preview = 0x7f090102;
    @IdRes public static final int bianhao = 0x7f090103;
    @IdRes public static final int bind_tv = 0x7f090104;
    @IdRes public static final int blocking = 0x7f090105;
    @IdRes public static final int bn_guide_banner = 0x7f090106;
    /**
     * bottom (0x107) comes before bottomLine (0x108), then bottom_actiont (0x109), bottom_lin
     * (0x10a) and bottom_line (0x10b). Capital L sorts before underscore, and bottom_lin is a
     * prefix of bottom_line.
     */
    @IdRes public static final int bottom = 0x7f090107;
    @IdRes public static final int bottomLine = 0x7f090108;
    @IdRes public static final int bottom_actiont = 0x7f090109;
    @IdRes public static final int bottom_lin = 0x7f09010a;
    @IdRes public static final int bottom_line = 0x7f09010b;
    /**
     * bp_rmb (0x10c) follows bottom_line because 'o' precedes 'p' at the second character.
     */
    @IdRes public static final int bp_rmb = 0x7f09010c;
    /**
     * The bt_ prefix holds 42 constants, from 0x7f09010d (entry 269) to 0x7f090136 (entry 310).
     * All of them precede the btn entries because underscore (95) sorts before 'n' (110).
     */
    @IdRes public static final int bt_addInvoice_alter = 0x7f09010d;
    @IdRes public static final int bt_addInvoice_delete = 0x7f09010e;
    @IdRes public static final int bt_addInvoice_save = 0x7f09010f;
    @IdRes public static final int bt_addStock_add = 0x7f090110;
    @IdRes public static final int bt_addStock_cancle = 0x7f090111;
    @IdRes public static final int bt_apply = 0x7f090112;
    @IdRes public static final int bt_apply_submit = 0x7f090113;
    @IdRes public static final int bt_back_up = 0x7f090114;
    @IdRes public static final int bt_backups_wallet = 0x7f090115;
    @IdRes public static final int bt_buy = 0x7f090116;
    /**
     * bt_cancel (0x117), btnCancel (0x138), btn_cancel (0x142) and cancel (0x171) are four
     * separate names with four separate values. Swapping one for another changes which number a
     * caller uses.
     */
    @IdRes public static final int bt_cancel = 0x7f090117;
    @IdRes public static final int bt_confim = 0x7f090118;
    @IdRes public static final int bt_confirmSeedParse_confirm = 0x7f090119;
    @IdRes public static final int bt_copy = 0x7f09011a;
    @IdRes public static final int bt_copy_keystore = 0x7f09011b;
    @IdRes public static final int bt_create_wallet = 0x7f09011c;
    @IdRes public static final int bt_delete = 0x7f09011d;
    @IdRes public static final int bt_do = 0x7f09011e;
    @IdRes public static final int bt_do_submit = 0x7f09011f;
    @IdRes public static final int bt_finish = 0x7f090120;
    @IdRes public static final int bt_her_member = 0x7f090121;
    @IdRes public static final int bt_import = 0x7f090122;
    @IdRes public static final int bt_import_wallet = 0x7f090123;
    @IdRes public static final int bt_inport = 0x7f090124;
    @IdRes public static final int bt_know = 0x7f090125;
    @IdRes public static final int bt_logout = 0x7f090126;
    @IdRes public static final int bt_next = 0x7f090127;
    @IdRes public static final int bt_nodeSubmit_submit = 0x7f090128;
    @IdRes public static final int bt_receive = 0x7f090129;
    @IdRes public static final int bt_register = 0x7f09012a;
    @IdRes public static final int bt_reset = 0x7f09012b;
    @IdRes public static final int bt_save = 0x7f09012c;
    @IdRes public static final int bt_scan_cost = 0x7f09012d;
    @IdRes public static final int bt_see_or_apply = 0x7f09012e;
    @IdRes public static final int bt_send = 0x7f09012f;
    @IdRes public static final int bt_shopAddress_save = 0x7f090130;
    @IdRes public static final int bt_submit = 0x7f090131;
    @IdRes public static final int bt_synchronize_start = 0x7f090132;
    @IdRes public static final int bt_top_save = 0x7f090133;
    @IdRes public static final int bt_translate = 0x7f090134;
    @IdRes public static final int bt_wallet_create = 0x7f090135;
    @IdRes public static final int bt_wallet_login = 0x7f090136;
    /**
     * btnAlSelected (0x137) opens the btn names. Capital letters sort before underscore, so
     * btnAlSelected, btnCancel, btnSelect and btnSubmit (0x137 to 0x13a) all come before
     * btn_acceptance_not_through (0x13b).
     */
    @IdRes public static final int btnAlSelected = 0x7f090137;
    @IdRes public static final int btnCancel = 0x7f090138;
    @IdRes public static final int btnSelect = 0x7f090139;
    @IdRes public static final int btnSubmit = 0x7f09013a;
    /**
     * The btn_ prefix holds 42 constants, from 0x7f09013b (entry 315) to 0x7f090164 (entry 356),
     * matching the size of the bt_ prefix above.
     */
    @IdRes public static final int btn_acceptance_not_through = 0x7f09013b;
    @IdRes public static final int btn_acceptance_through = 0x7f09013c;
    @IdRes public static final int btn_add = 0x7f09013d;
    @IdRes public static final int btn_add_moven = 0x7f09013e;
    @IdRes public static final int btn_add_rules = 0x7f09013f;
    @IdRes public static final int btn_agree = 0x7f090140;
    @IdRes public static final int btn_buy_now = 0x7f090141;
    @IdRes public static final int btn_cancel = 0x7f090142;
    @IdRes public static final int btn_cancel_dialog = 0x7f090143;
    @IdRes public static final int btn_certificate_change = 0x7f090144;
    @IdRes public static final int btn_commit = 0x7f090145;
    @IdRes public static final int btn_complaint = 0x7f090146;
    @IdRes public static final int btn_confirm = 0x7f090147;
    @IdRes public static final int btn_confirm_amount = 0x7f090148;
    @IdRes public static final int btn_confirm_give = 0x7f090149;
    @IdRes public static final int btn_confirm_submit = 0x7f09014a;
    @IdRes public static final int btn_customer_service = 0x7f09014b;
    @IdRes public static final int btn_datail = 0x7f09014c;
    @IdRes public static final int btn_download = 0x7f09014d;
    @IdRes public static final int btn_enter_shop = 0x7f09014e;
    @IdRes public static final int btn_finish = 0x7f09014f;
    @IdRes public static final int btn_giving_vouchers = 0x7f090150;
    @IdRes public static final int btn_go_buy = 0x7f090151;
    @IdRes public static final int btn_immediate_change = 0x7f090152;
    @IdRes public static final int btn_immediately_certification = 0x7f090153;
    @IdRes public static final int btn_immediately_receive = 0x7f090154;
    @IdRes public static final int btn_item_dialog = 0x7f090155;
    @IdRes public static final int btn_not_through = 0x7f090156;
    @IdRes public static final int btn_query = 0x7f090157;
    @IdRes public static final int btn_reconciliation = 0x7f090158;
    @IdRes public static final int btn_register = 0x7f090159;
    @IdRes public static final int btn_release_contract = 0x7f09015a;
    @IdRes public static final int btn_retrieve = 0x7f09015b;
    @IdRes public static final int btn_retrieve_store = 0x7f09015c;
    @IdRes public static final int btn_save = 0x7f09015d;
    @IdRes public static final int btn_save_contract = 0x7f09015e;
    @IdRes public static final int btn_select_address = 0x7f09015f;
    @IdRes public static final int btn_select_shop = 0x7f090160;
    @IdRes public static final int btn_sure = 0x7f090161;
    @IdRes public static final int btn_through = 0x7f090162;
    @IdRes public static final int btn_top_up = 0x7f090163;
    @IdRes public static final int btn_upload = 0x7f090164;
    /**
     * bulk_name (0x165) follows btn_upload (0x164) because 't' precedes 'u' at the second
     * character.
     */
    @IdRes public static final int bulk_name = 0x7f090165;
    @IdRes public static final int bulk_phone = 0x7f090166;
    /**
     * business_isSelect_iv is 0x7f090167, while cart_isSelect_iv is 0x7f090184. A shared suffix
     * does not make the values related in any way.
     */
    @IdRes public static final int business_isSelect_iv = 0x7f090167;
    /**
     * button1 (0x168) and button2 (0x169) precede buttonAudioMessage (0x16a) because digits (48 to
     * 57) sort before capital letters.
     */
    @IdRes public static final int button1 = 0x7f090168;
    @IdRes public static final int button2 = 0x7f090169;
    @IdRes public static final int buttonAudioMessage = 0x7f09016a;
    @IdRes public static final int buttonMoreFuntionInText = 0x7f09016b;
    @IdRes public static final int buttonPanel = 0x7f09016c;
    @IdRes public static final int buttonSend = 0x7f09016d;
    @IdRes public static final int buttonSendMessage = 0x7f09016e;
    @IdRes public static final int buttonTextMessage = 0x7f09016f;
    /**
     * calendar_view is 0x7f090170, entry 368 or 2131296624 in decimal.
     */
    @IdRes public static final int calendar_view = 0x7f090170;
    /**
     * The cancel prefix runs from 0x171 to 0x176 in the order cancel, cancel_action, cancel_btn,
     * cancel_order, cancel_publish, cancel_return. The bare name comes first, then the suffixes
     * alphabetically.
     */
    @IdRes public static final int cancel = 0x7f090171;
    @IdRes public static final int cancel_action = 0x7f090172;
    @IdRes public static final int cancel_btn = 0x7f090173;
    @IdRes public static final int cancel_order = 0x7f090174;
    @IdRes public static final int cancel_publish = 0x7f090175;
    @IdRes public static final int cancel_return = 0x7f090176;
    /**
     * cardView (0x177), card_content (0x178) and card_view (0x179) show capital V sorting before
     * underscore. cardView and card_view differ only in that character, yet their values differ.
     */
    @IdRes public static final int cardView = 0x7f090177;
    @IdRes public static final int card_content = 0x7f090178;
    @IdRes public static final int card_view = 0x7f090179;
    /**
     * The cart_ prefix covers 18 constants, from 0x7f09017a (entry 378) to 0x7f09018b (entry 395).
     */
    @IdRes public static final int cart_add_tv = 0x7f09017a;
    @IdRes public static final int cart_all_tv = 0x7f09017b;
    @IdRes public static final int cart_collect_tv = 0x7f09017c;
    @IdRes public static final int cart_commom_lin = 0x7f09017d;
    @IdRes public static final int cart_count_tv = 0x7f09017e;
    @IdRes public static final int cart_countt_lin = 0x7f09017f;
    @IdRes public static final int cart_cyclerview = 0x7f090180;
    @IdRes public static final int cart_delete_tv = 0x7f090181;
    @IdRes public static final int cart_edit_lin = 0x7f090182;
    @IdRes public static final int cart_edit_tv = 0x7f090183;
    @IdRes public static final int cart_isSelect_iv = 0x7f090184;
    @IdRes public static final int cart_iv_back = 0x7f090185;
    @IdRes public static final int cart_name_tv = 0x7f090186;
    @IdRes public static final int cart_price_tv = 0x7f090187;
    /**
     * cart_price_tv (0x187) precedes cart_prise_tv (0x188) because 'c' precedes 's' at the fourth
     * letter of the word. Both names are kept exactly as written.
     */
    @IdRes public static final int cart_prise_tv = 0x7f090188;
    @IdRes public static final int cart_pro_iv = 0x7f090189;
    @IdRes public static final int cart_redCount_tv = 0x7f09018a;
    /**
     * cart_reduce_tv is 0x7f09018b, entry 395, or 2131296651 in decimal.
     */
    @IdRes public static final int cart_reduce_tv = 0x7f09018b;
		/**
		 * From here the fields are split across two lines, with the annotation on its own line,
		 * but the meaning is the same. tv_freight_hintValue is 0x7f090ad8, entry 2776 (0xad8), or
		 * 2131299032 in decimal.
		 */
		@IdRes
		public static final int tv_freight_hintValue = 0x7f090ad8;
		@IdRes
		public static final int tv_freight_nameKey = 0x7f090ad9;
		@IdRes
		public static final int tv_freight_one = 0x7f090ada;
		@IdRes
		public static final int tv_freight_reduce = 0x7f090adb;
		@IdRes
		public static final int tv_freight_save = 0x7f090adc;
		@IdRes
		public static final int tv_freight_tip = 0x7f090add;
		@IdRes
		public static final int tv_freight_unSelect = 0x7f090ade;
		@IdRes
		public static final int tv_frequency = 0x7f090adf;
		@IdRes
		public static final int tv_frequency_price = 0x7f090ae0;
		/**
		 * tv_gainAward_hint (0xae1) comes before tv_gainAward_hintValue (0xae2), the shorter
		 * prefix first.
		 */
		@IdRes
		public static final int tv_gainAward_hint = 0x7f090ae1;
		@IdRes
		public static final int tv_gainAward_hintValue = 0x7f090ae2;
		/**
		 * tv_get_number (0xae3) follows tv_gainAward_hintValue (0xae2) because 'a' precedes 'e' at
		 * the second letter after tv_.
		 */
		@IdRes
		public static final int tv_get_number = 0x7f090ae3;
		@IdRes
		public static final int tv_get_task = 0x7f090ae4;
		@IdRes
		public static final int tv_give_amount = 0x7f090ae5;
		@IdRes
		public static final int tv_give_code = 0x7f090ae6;
		@IdRes
		public static final int tv_give_name = 0x7f090ae7;
		@IdRes
		public static final int tv_give_reason = 0x7f090ae8;
		/**
		 * tv_givenumber (0xae9) follows tv_give_reason (0xae8) because underscore (95) precedes
		 * 'n' (110) right after "give".
		 */
		@IdRes
		public static final int tv_givenumber = 0x7f090ae9;
		@IdRes
		public static final int tv_good_name = 0x7f090aea;
		@IdRes
		public static final int tv_good_number = 0x7f090aeb;
		@IdRes
		public static final int tv_good_price = 0x7f090aec;
		@IdRes
		public static final int tv_good_rule = 0x7f090aed;
		/**
		 * tv_goods (0xaee) follows tv_good_rule (0xaed) because underscore sorts before 's'. The
		 * tv_goods_ names then run to tv_goods_total at 0xaf5.
		 */
		@IdRes
		public static final int tv_goods = 0x7f090aee;
		@IdRes
		public static final int tv_goods_des = 0x7f090aef;
		@IdRes
		public static final int tv_goods_discount = 0x7f090af0;
		@IdRes
		public static final int tv_goods_name = 0x7f090af1;
		@IdRes
		public static final int tv_goods_note = 0x7f090af2;
		@IdRes
		public static final int tv_goods_number = 0x7f090af3;
		@IdRes
		public static final int tv_goods_price = 0x7f090af4;
		@IdRes
		public static final int tv_goods_total = 0x7f090af5;
		/**
		 * tv_gotopay (0xaf6) follows tv_goods_total (0xaf5) because "goo" versus "got" differs at
		 * the third letter, where 'o' precedes 't'.
		 */
		@IdRes
		public static final int tv_gotopay = 0x7f090af6;
		@IdRes
		public static final int tv_grandItem_amount = 0x7f090af7;
		@IdRes
		public static final int tv_grandItem_orderNo = 0x7f090af8;
		@IdRes
		public static final int tv_grandItem_time = 0x7f090af9;
		@IdRes
		public static final int tv_grant_count = 0x7f090afa;
		@IdRes
		public static final int tv_grant_save = 0x7f090afb;
		@IdRes
		public static final int tv_grant_unActivate = 0x7f090afc;
		@IdRes
		public static final int tv_grant_unActivateKey = 0x7f090afd;
		/**
		 * tv_groupMember_core (0xafe) and tv_groupMember_numValue (0xaff) precede tv_group_aurora
		 * (0xb00) because capital M sorts before underscore. The entry then crosses from 0xaff to
		 * 0xb00 with no effect on the type byte.
		 */
		@IdRes
		public static final int tv_groupMember_core = 0x7f090afe;
		@IdRes
		public static final int tv_groupMember_numValue = 0x7f090aff;
		@IdRes
		public static final int tv_group_aurora = 0x7f090b00;
		@IdRes
		public static final int tv_group_leader = 0x7f090b01;
		@IdRes
		public static final int tv_group_member = 0x7f090b02;
		@IdRes
		public static final int tv_group_name = 0x7f090b03;
		@IdRes
		public static final int tv_group_time = 0x7f090b04;
		@IdRes
		public static final int tv_guide_jump = 0x7f090b05;
		@IdRes
		public static final int tv_hand_money = 0x7f090b06;
		@IdRes
		public static final int tv_handwritten_signature = 0x7f090b07;
		/**
		 * tv_has_select (0xb08), tv_has_select_number (0xb09) and tv_has_select_number2 (0xb0a)
		 * form a prefix chain, each name extending the previous one by a suffix.
		 */
		@IdRes
		public static final int tv_has_select = 0x7f090b08;
		@IdRes
		public static final int tv_has_select_number = 0x7f090b09;
		@IdRes
		public static final int tv_has_select_number2 = 0x7f090b0a;
		@IdRes
		public static final int tv_health_balance = 0x7f090b0b;
		@IdRes
		public static final int tv_health_earning = 0x7f090b0c;
		@IdRes
		public static final int tv_health_time = 0x7f090b0d;
		@IdRes
		public static final int tv_hfp = 0x7f090b0e;
		@IdRes
		public static final int tv_hint = 0x7f090b0f;
		@IdRes
		public static final int tv_hint_cancle = 0x7f090b10;
		@IdRes
		public static final int tv_hint_synchronize = 0x7f090b11;
		@IdRes
		public static final int tv_his = 0x7f090b12;
		@IdRes
		public static final int tv_hit_letter = 0x7f090b13;
		/**
		 * tv_hour_decade (0xb14) and tv_hour_unit (0xb15) sort as a pair because 'd' precedes 'u'.
		 * The same holds for tv_min_decade/tv_min_unit (0xb86/0xb87) and
		 * tv_sec_decade/tv_sec_unit, which are 0xc6c/0xc6d as hex.
		 */
		@IdRes
		public static final int tv_hour_decade = 0x7f090b14;
		@IdRes
		public static final int tv_hour_unit = 0x7f090b15;
		/**
		 * tv_id is 0x7f090b16, entry 2838 or 2131299094 in decimal.
		 */
		@IdRes
		public static final int tv_id = 0x7f090b16;
		@IdRes
		public static final int tv_identity = 0x7f090b17;
		/**
		 * The eight tv_implant_ constants run 0xb18 to 0xb1f. tv_import_wallet (0xb20) follows
		 * because 'l' precedes 'o' after "imp", and tv_improve_bank_information (0xb21) follows
		 * because 'o' precedes 'r'.
		 */
		@IdRes
		public static final int tv_implant_apply_time = 0x7f090b18;
		@IdRes
		public static final int tv_implant_balance = 0x7f090b19;
		@IdRes
		public static final int tv_implant_card_balance = 0x7f090b1a;
		@IdRes
		public static final int tv_implant_card_management = 0x7f090b1b;
		@IdRes
		public static final int tv_implant_completion = 0x7f090b1c;
		@IdRes
		public static final int tv_implant_name = 0x7f090b1d;
		@IdRes
		public static final int tv_implant_number = 0x7f090b1e;
		@IdRes
		public static final int tv_implant_record = 0x7f090b1f;
		@IdRes
		public static final int tv_import_wallet = 0x7f090b20;
		@IdRes
		public static final int tv_improve_bank_information = 0x7f090b21;
		@IdRes
		public static final int tv_income = 0x7f090b22;
		/**
		 * tv_incomeItem_amount, tv_incomeItem_status and tv_incomeItem_time are 0xb23 to 0xb25.
		 * They follow tv_income (0xb22) by the prefix rule.
		 */
		@IdRes
		public static final int tv_incomeItem_amount = 0x7f090b23;
		@IdRes
		public static final int tv_incomeItem_status = 0x7f090b24;
		@IdRes
		public static final int tv_incomeItem_time = 0x7f090b25;
		@IdRes
		public static final int tv_industry = 0x7f090b26;
		/**
		 * The twelve tv_infoContract_ constants run 0xb27 to 0xb32. They precede tv_info_count
		 * (0xb33) because capital C sorts before underscore.
		 */
		@IdRes
		public static final int tv_infoContract_completeNum = 0x7f090b27;
		@IdRes
		public static final int tv_infoContract_count = 0x7f090b28;
		@IdRes
		public static final int tv_infoContract_date = 0x7f090b29;
		@IdRes
		public static final int tv_infoContract_gainNum = 0x7f090b2a;
		@IdRes
		public static final int tv_infoContract_integral = 0x7f090b2b;
		@IdRes
		public static final int tv_infoContract_key = 0x7f090b2c;
		@IdRes
		public static final int tv_infoContract_numKey = 0x7f090b2d;
		@IdRes
		public static final int tv_infoContract_numValue = 0x7f090b2e;
		@IdRes
		public static final int tv_infoContract_standard = 0x7f090b2f;
		@IdRes
		public static final int tv_infoContract_surplusKey = 0x7f090b30;
		@IdRes
		public static final int tv_infoContract_surplusValue = 0x7f090b31;
		@IdRes
		public static final int tv_infoContract_title = 0x7f090b32;
		@IdRes
		public static final int tv_info_count = 0x7f090b33;
		@IdRes
		public static final int tv_inventory = 0x7f090b34;
		/**
		 * The thirteen tv_invoiceDetail_ constants run 0xb35 to 0xb41, and tv_invoice_alter
		 * follows at 0xb42, again with a capital letter sorting before underscore.
		 */
		@IdRes
		public static final int tv_invoiceDetail_address = 0x7f090b35;
		@IdRes
		public static final int tv_invoiceDetail_bankName = 0x7f090b36;
		@IdRes
		public static final int tv_invoiceDetail_bankNo = 0x7f090b37;
		@IdRes
		public static final int tv_invoiceDetail_content = 0x7f090b38;
		@IdRes
		public static final int tv_invoiceDetail_duty = 0x7f090b39;
		@IdRes
		public static final int tv_invoiceDetail_mailBox = 0x7f090b3a;
		@IdRes
		public static final int tv_invoiceDetail_money = 0x7f090b3b;
		@IdRes
		public static final int tv_invoiceDetail_orderNo = 0x7f090b3c;
		@IdRes
		public static final int tv_invoiceDetail_phone = 0x7f090b3d;
		@IdRes
		public static final int tv_invoiceDetail_remark = 0x7f090b3e;
		@IdRes
		public static final int tv_invoiceDetail_status = 0x7f090b3f;
		@IdRes
		public static final int tv_invoiceDetail_time = 0x7f090b40;
		@IdRes
		public static final int tv_invoiceDetail_title = 0x7f090b41;
		@IdRes
		public static final int tv_invoice_alter = 0x7f090b42;
		@IdRes
		public static final int tv_invoice_title = 0x7f090b43;
		@IdRes
		public static final int tv_is_authenticate = 0x7f090b44;
		@IdRes
		public static final int tv_itemExpressage_name = 0x7f090b45;
		@IdRes
		public static final int tv_itemExpressage_price = 0x7f090b46;
		/**
		 * The tv_joinNode_ constants (0xb47 to 0xb4b) precede tv_join_date (0xb4c) and
		 * tv_join_time (0xb4d) because capital N sorts before underscore.
		 */
		@IdRes
		public static final int tv_joinNode_item_code = 0x7f090b47;
		@IdRes
		public static final int tv_joinNode_item_name = 0x7f090b48;
		@IdRes
		public static final int tv_joinNode_item_time = 0x7f090b49;
		@IdRes
		public static final int tv_joinNode_name = 0x7f090b4a;
		@IdRes
		public static final int tv_joinNode_request = 0x7f090b4b;
		@IdRes
		public static final int tv_join_date = 0x7f090b4c;
		@IdRes
		public static final int tv_join_time = 0x7f090b4d;
		@IdRes
		public static final int tv_key_word = 0x7f090b4e;
		@IdRes
		public static final int tv_keystore = 0x7f090b4f;
		@IdRes
		public static final int tv_know = 0x7f090b50;
		@IdRes
		public static final int tv_know_pass = 0x7f090b51;
		@IdRes
		public static final int tv_label = 0x7f090b52;
		@IdRes
		public static final int tv_lead = 0x7f090b53;
		/**
		 * tv_left_astigmatism_degree (0xb54), tv_left_eye (0xb55) and tv_left_myopic_degree
		 * (0xb56) are consecutive. The matching tv_right_ names further down are 0xc5c to 0xc5e,
		 * so left and right values are unrelated numbers.
		 */
		@IdRes
		public static final int tv_left_astigmatism_degree = 0x7f090b54;
		@IdRes
		public static final int tv_left_eye = 0x7f090b55;
		@IdRes
		public static final int tv_left_myopic_degree = 0x7f090b56;
		@IdRes
		public static final int tv_legal_representative = 0x7f090b57;
		@IdRes
		public static final int tv_length = 0x7f090b58;
		@IdRes
		public static final int tv_length_price = 0x7f090b59;
		/**
		 * tv_level (0xb5a) precedes tv_limit_time (0xb5b) and tv_limittime (0xb5c). tv_limit_time
		 * comes before tv_limittime because underscore precedes 't'.
		 */
		@IdRes
		public static final int tv_level = 0x7f090b5a;
		@IdRes
		public static final int tv_limit_time = 0x7f090b5b;
		@IdRes
		public static final int tv_limittime = 0x7f090b5c;
		@IdRes
		public static final int tv_lingqu = 0x7f090b5d;
		@IdRes
		public static final int tv_logistics = 0x7f090b5e;
		@IdRes
		public static final int tv_logistics_fraction = 0x7f090b5f;
		@IdRes
		public static final int tv_logitetics_name = 0x7f090b60;
		@IdRes
		public static final int tv_look = 0x7f090b61;
		@IdRes
		public static final int tv_look_allocation_plan = 0x7f090b62;
		@IdRes
		public static final int tv_look_record = 0x7f090b63;
		@IdRes
		public static final int tv_main_business = 0x7f090b64;
		/**
		 * tv_makeItem_chargeKey (0xb65) and tv_makeItem_chargeValue (0xb66) differ only in the
		 * last word. 'K' precedes 'V', so Key always gets the lower value in these Key/Value
		 * pairs.
		 */
		@IdRes
		public static final int tv_makeItem_chargeKey = 0x7f090b65;
		@IdRes
		public static final int tv_makeItem_chargeValue = 0x7f090b66;
		@IdRes
		public static final int tv_makeItem_withdraw = 0x7f090b67;
		@IdRes
		public static final int tv_make_phone_call = 0x7f090b68;
		/**
		 * The four tv_management_ constants run 0xb69 to 0xb6c. groupPrincipal precedes
		 * managePrincipal because 'g' precedes 'm'.
		 */
		@IdRes
		public static final int tv_management_core = 0x7f090b69;
		@IdRes
		public static final int tv_management_groupPrincipal = 0x7f090b6a;
		@IdRes
		public static final int tv_management_managePrincipal = 0x7f090b6b;
		@IdRes
		public static final int tv_management_more = 0x7f090b6c;
		/**
		 * tv_marketPrice (0xb6d) and tv_market_price (0xb6e) differ only in case and an underscore
		 * but hold different values. Capital P sorts before underscore.
		 */
		@IdRes
		public static final int tv_marketPrice = 0x7f090b6d;
		@IdRes
		public static final int tv_market_price = 0x7f090b6e;
		@IdRes
		public static final int tv_member = 0x7f090b6f;
		@IdRes
		public static final int tv_memberID = 0x7f090b70;
		@IdRes
		public static final int tv_member_apply_time = 0x7f090b71;
		@IdRes
		public static final int tv_member_card_number = 0x7f090b72;
		@IdRes
		public static final int tv_member_code = 0x7f090b73;
		@IdRes
		public static final int tv_member_hint = 0x7f090b74;
		@IdRes
		public static final int tv_member_identityValue = 0x7f090b75;
		/**
		 * tv_member_level (0xb76) precedes tv_member_lever (0xb77) because 'l' precedes 'r' in the
		 * last letter. The two names are kept exactly as written.
		 */
		@IdRes
		public static final int tv_member_level = 0x7f090b76;
		@IdRes
		public static final int tv_member_lever = 0x7f090b77;
		@IdRes
		public static final int tv_member_name = 0x7f090b78;
		@IdRes
		public static final int tv_member_nameKey = 0x7f090b79;
		@IdRes
		public static final int tv_member_nameValue = 0x7f090b7a;
		@IdRes
		public static final int tv_member_no = 0x7f090b7b;
		@IdRes
		public static final int tv_member_num = 0x7f090b7c;
		@IdRes
		public static final int tv_member_number = 0x7f090b7d;
		@IdRes
		public static final int tv_member_phone = 0x7f090b7e;
		@IdRes
		public static final int tv_member_phoneKey = 0x7f090b7f;
		@IdRes
		public static final int tv_member_phoneValue = 0x7f090b80;
		@IdRes
		public static final int tv_member_timeKey = 0x7f090b81;
		@IdRes
		public static final int tv_member_timeValue = 0x7f090b82;
		/**
		 * tv_membership_number (0xb83) follows tv_member_timeValue (0xb82) because underscore
		 * sorts before 's'. Every tv_member_ name therefore precedes it.
		 */
		@IdRes
		public static final int tv_membership_number = 0x7f090b83;
		@IdRes
		public static final int tv_message = 0x7f090b84;
		@IdRes
		public static final int tv_message_num = 0x7f090b85;
		@IdRes
		public static final int tv_min_decade = 0x7f090b86;
		@IdRes
		public static final int tv_min_unit = 0x7f090b87;
		@IdRes
		public static final int tv_model = 0x7f090b88;
		@IdRes
		public static final int tv_modfiy = 0x7f090b89;
		@IdRes
		public static final int tv_modification = 0x7f090b8a;
		@IdRes
		public static final int tv_module_name = 0x7f090b8b;
		@IdRes
		public static final int tv_monbile = 0x7f090b8c;
		/**
		 * tv_money (0xb8d) and tv_money_count (0xb8e) follow tv_monbile (0xb8c) because "monb"
		 * sorts before "mone".
		 */
		@IdRes
		public static final int tv_money = 0x7f090b8d;
		@IdRes
		public static final int tv_money_count = 0x7f090b8e;
		@IdRes
		public static final int tv_month = 0x7f090b8f;
		@IdRes
		public static final int tv_month_type = 0x7f090b90;
		@IdRes
		public static final int tv_monthly = 0x7f090b91;
		@IdRes
		public static final int tv_monthly_sale = 0x7f090b92;
		@IdRes
		public static final int tv_more = 0x7f090b93;
		@IdRes
		public static final int tv_ms = 0x7f090b94;
		@IdRes
		public static final int tv_ms_fraction = 0x7f090b95;
		@IdRes
		public static final int tv_my_cacul = 0x7f090b96;
		@IdRes
		public static final int tv_my_code = 0x7f090b97;
		@IdRes
		public static final int tv_mysystem_permission = 0x7f090b98;
		/**
		 * tv_name (0xb99), tv_nameShop (0xb9a), tv_nameValue (0xb9b) and tv_name_list (0xb9c) show
		 * the order: bare name, then capital-letter suffixes, then underscore suffixes.
		 */
		@IdRes
		public static final int tv_name = 0x7f090b99;
		@IdRes
		public static final int tv_nameShop = 0x7f090b9a;
		@IdRes
		public static final int tv_nameValue = 0x7f090b9b;
		@IdRes
		public static final int tv_name_list = 0x7f090b9c;
		@IdRes
		public static final int tv_next = 0x7f090b9d;
		@IdRes
		public static final int tv_nickname = 0x7f090b9e;
		@IdRes
		public static final int tv_no = 0x7f090b9f;
		/**
		 * The ten tv_nodeSubmit_ constants run 0xba0 to 0xba9. Key/Value pairs such as nameKey
		 * (0xba3) and nameValue (0xba4) sit side by side.
		 */
		@IdRes
		public static final int tv_nodeSubmit_areaValue = 0x7f090ba0;
		@IdRes
		public static final int tv_nodeSubmit_info = 0x7f090ba1;
		@IdRes
		public static final int tv_nodeSubmit_memberCode = 0x7f090ba2;
		@IdRes
		public static final int tv_nodeSubmit_nameKey = 0x7f090ba3;
		@IdRes
		public static final int tv_nodeSubmit_nameValue = 0x7f090ba4;
		@IdRes
		public static final int tv_nodeSubmit_nodeKey = 0x7f090ba5;
		@IdRes
		public static final int tv_nodeSubmit_nodeValue = 0x7f090ba6;
		@IdRes
		public static final int tv_nodeSubmit_phoneKey = 0x7f090ba7;
		@IdRes
		public static final int tv_nodeSubmit_phoneValue = 0x7f090ba8;
		@IdRes
		public static final int tv_nodeSubmit_requestInfo = 0x7f090ba9;
		@IdRes
		public static final int tv_noresult = 0x7f090baa;
		@IdRes
		public static final int tv_not_through_number = 0x7f090bab;
		@IdRes
		public static final int tv_note = 0x7f090bac;
		/**
		 * tv_number (0xbad), tv_numberShop (0xbae) and tv_numberValue (0xbaf) follow the same
		 * pattern as tv_name and its variants.
		 */
		@IdRes
		public static final int tv_number = 0x7f090bad;
		@IdRes
		public static final int tv_numberShop = 0x7f090bae;
		@IdRes
		public static final int tv_numberValue = 0x7f090baf;
		@IdRes
		public static final int tv_online_state = 0x7f090bb0;
		@IdRes
		public static final int tv_openInvoice = 0x7f090bb1;
		@IdRes
		public static final int tv_open_flashlight = 0x7f090bb2;
		@IdRes
		public static final int tv_operation = 0x7f090bb3;
		@IdRes
		public static final int tv_operation_management = 0x7f090bb4;
		@IdRes
		public static final int tv_operation_name = 0x7f090bb5;
		@IdRes
		public static final int tv_operator_management = 0x7f090bb6;
		/**
		 * tv_order (0xbb7) comes before tv_orderGoods_limitKey (0xbb8), tv_orderNo (0xbba), the
		 * tv_order_ names (0xbbb to 0xbc4), then tv_orderby (0xbc5) and tv_orders (0xbc6). This
		 * follows capitals, then underscore, then lowercase.
		 */
		@IdRes
		public static final int tv_order = 0x7f090bb7;
		@IdRes
		public static final int tv_orderGoods_limitKey = 0x7f090bb8;
		@IdRes
		public static final int tv_orderGoods_limitValue = 0x7f090bb9;
		@IdRes
		public static final int tv_orderNo = 0x7f090bba;
		@IdRes
		public static final int tv_order_all = 0x7f090bbb;
		@IdRes
		public static final int tv_order_detail = 0x7f090bbc;
		@IdRes
		public static final int tv_order_get_price = 0x7f090bbd;
		@IdRes
		public static final int tv_order_no = 0x7f090bbe;
		@IdRes
		public static final int tv_order_num = 0x7f090bbf;
		@IdRes
		public static final int tv_order_number = 0x7f090bc0;
		@IdRes
		public static final int tv_order_price = 0x7f090bc1;
		@IdRes
		public static final int tv_order_sell = 0x7f090bc2;
		@IdRes
		public static final int tv_order_status = 0x7f090bc3;
		@IdRes
		public static final int tv_order_time = 0x7f090bc4;
		@IdRes
		public static final int tv_orderby = 0x7f090bc5;
		@IdRes
		public static final int tv_orders = 0x7f090bc6;
		@IdRes
		public static final int tv_ordinary = 0x7f090bc7;
		@IdRes
		public static final int tv_original_price = 0x7f090bc8;
		@IdRes
		public static final int tv_out = 0x7f090bc9;
		@IdRes
		public static final int tv_parent_code = 0x7f090bca;
		@IdRes
		public static final int tv_parent_service = 0x7f090bcb;
		@IdRes
		public static final int tv_partner_name = 0x7f090bcc;
		@IdRes
		public static final int tv_password_back = 0x7f090bcd;
		@IdRes
		public static final int tv_password_login = 0x7f090bce;
		@IdRes
		public static final int tv_pay_time = 0x7f090bcf;
		@IdRes
		public static final int tv_payment = 0x7f090bd0;
		@IdRes
		public static final int tv_payment_time = 0x7f090bd1;
		@IdRes
		public static final int tv_percost = 0x7f090bd2;
		@IdRes
		public static final int tv_performance = 0x7f090bd3;
		/**
		 * The tv_person_ prefix holds 30 constants, from 0xbd4 to 0xbf1. It ends at
		 * tv_person_workPartyValue, which precedes tv_personal_address (0xbf2) because underscore
		 * (95) sorts before 'a' (97).
		 */
		@IdRes
		public static final int tv_person_cityKey = 0x7f090bd4;
		@IdRes
		public static final int tv_person_cityValue = 0x7f090bd5;
		@IdRes
		public static final int tv_person_commissionerValue = 0x7f090bd6;
		@IdRes
		public static final int tv_person_communityKey = 0x7f090bd7;
		@IdRes
		public static final int tv_person_communityValue = 0x7f090bd8;
		@IdRes
		public static final int tv_person_countyKey = 0x7f090bd9;
		@IdRes
		public static final int tv_person_countyValue = 0x7f090bda;
		@IdRes
		public static final int tv_person_departmentKey = 0x7f090bdb;
		@IdRes
		public static final int tv_person_departmentValue = 0x7f090bdc;
		@IdRes
		public static final int tv_person_eightNode = 0x7f090bdd;
		@IdRes
		public static final int tv_person_framework = 0x7f090bde;
		@IdRes
		public static final int tv_person_identityKey = 0x7f090bdf;
		@IdRes
		public static final int tv_person_identityValue = 0x7f090be0;
		@IdRes
		public static final int tv_person_info = 0x7f090be1;
		@IdRes
		public static final int tv_person_memberUnit = 0x7f090be2;
		@IdRes
		public static final int tv_person_more = 0x7f090be3;
		@IdRes
		public static final int tv_person_nationwide = 0x7f090be4;
		@IdRes
		public static final int tv_person_numKey = 0x7f090be5;
		@IdRes
		public static final int tv_person_numValue = 0x7f090be6;
		@IdRes
		public static final int tv_person_principalKey = 0x7f090be7;
		@IdRes
		public static final int tv_person_principalValue = 0x7f090be8;
		@IdRes
		public static final int tv_person_provinceKey = 0x7f090be9;
		@IdRes
		public static final int tv_person_provinceValue = 0x7f090bea;
		@IdRes
		public static final int tv_person_recommendValue = 0x7f090beb;
		@IdRes
		public static final int tv_person_regionKey = 0x7f090bec;
		@IdRes
		public static final int tv_person_regionValue = 0x7f090bed;
		@IdRes
		public static final int tv_person_servicSpecialistKey = 0x7f090bee;
		@IdRes
		public static final int tv_person_servicSpecialistValue = 0x7f090bef;
		@IdRes
		public static final int tv_person_workPartyKey = 0x7f090bf0;
		@IdRes
		public static final int tv_person_workPartyValue = 0x7f090bf1;
		@IdRes
		public static final int tv_personal_address = 0x7f090bf2;
		@IdRes
		public static final int tv_personal_name = 0x7f090bf3;
		@IdRes
		public static final int tv_personal_phone = 0x7f090bf4;
		@IdRes
		public static final int tv_personal_supply_side = 0x7f090bf5;
		@IdRes
		public static final int tv_personal_template = 0x7f090bf6;
		/**
		 * tv_phone (0xbf7), tv_phoneShop (0xbf8), tv_phoneValue (0xbf9) and tv_phone_number
		 * (0xbfa) follow the bare-name, capital, underscore pattern.
		 */
		@IdRes
		public static final int tv_phone = 0x7f090bf7;
		@IdRes
		public static final int tv_phoneShop = 0x7f090bf8;
		@IdRes
		public static final int tv_phoneValue = 0x7f090bf9;
		@IdRes
		public static final int tv_phone_number = 0x7f090bfa;
		@IdRes
		public static final int tv_pick_up_goods = 0x7f090bfb;
		@IdRes
		public static final int tv_picname = 0x7f090bfc;
		@IdRes
		public static final int tv_piece = 0x7f090bfd;
		@IdRes
		public static final int tv_place = 0x7f090bfe;
		/**
		 * tv_popular (0xbff) precedes the tv_popup_ constants (0xc00 to 0xc04) because 'l'
		 * precedes 'u' after "popu". The entry crosses from 0xbff to 0xc00 here.
		 */
		@IdRes
		public static final int tv_popular = 0x7f090bff;
		@IdRes
		public static final int tv_popup_costKey = 0x7f090c00;
		@IdRes
		public static final int tv_popup_costValue = 0x7f090c01;
		@IdRes
		public static final int tv_popup_dealValue = 0x7f090c02;
		@IdRes
		public static final int tv_popup_heightValue = 0x7f090c03;
		@IdRes
		public static final int tv_popup_timeValue = 0x7f090c04;
		@IdRes
		public static final int tv_port_name = 0x7f090c05;
		@IdRes
		public static final int tv_port_no = 0x7f090c06;
		@IdRes
		public static final int tv_port_num = 0x7f090c07;
		@IdRes
		public static final int tv_postage = 0x7f090c08;
		/**
		 * tv_pp_cancel, tv_pp_confirm and tv_pp_title run 0xc09 to 0xc0b, after tv_postage
		 * (0xc08), because 'o' precedes 'p' at the second letter after tv_.
		 */
		@IdRes
		public static final int tv_pp_cancel = 0x7f090c09;
		@IdRes
		public static final int tv_pp_confirm = 0x7f090c0a;
		@IdRes
		public static final int tv_pp_title = 0x7f090c0b;
		@IdRes
		public static final int tv_predict_sale = 0x7f090c0c;
		@IdRes
		public static final int tv_preferential_price = 0x7f090c0d;
		@IdRes
		public static final int tv_prepayment_money = 0x7f090c0e;
		@IdRes
		public static final int tv_price = 0x7f090c0f;
		@IdRes
		public static final int tv_price_info = 0x7f090c10;
		@IdRes
		public static final int tv_price_list = 0x7f090c11;
		@IdRes
		public static final int tv_price_tip = 0x7f090c12;
		@IdRes
		public static final int tv_principal_phone = 0x7f090c13;
		/**
		 * tv_privacy_policy (0xc14) precedes tv_privacy_policy_no (0xc15) and
		 * tv_privacy_policy_sure (0xc16), the shorter prefix first.
		 */
		@IdRes
		public static final int tv_privacy_policy = 0x7f090c14;
		@IdRes
		public static final int tv_privacy_policy_no = 0x7f090c15;
		@IdRes
		public static final int tv_privacy_policy_sure = 0x7f090c16;
		@IdRes
		public static final int tv_private_key = 0x7f090c17;
		@IdRes
		public static final int tv_product_link = 0x7f090c18;
		@IdRes
		public static final int tv_product_name = 0x7f090c19;
		@IdRes
		public static final int tv_product_price = 0x7f090c1a;
		@IdRes
		public static final int tv_product_title = 0x7f090c1b;
		/**
		 * tv_progress is 0x7f090c1c, entry 3100, which equals 2131299356 in decimal.
		 */
		@IdRes
		public static final int tv_progress = 0x7f090c1c;
    /**
     * From here values are written in decimal, but Java treats 2131299357 and 0x7f090c1d as the
     * same int. tv_promotion is therefore entry 3101, exactly one above tv_progress, and the
     * numbering continues unbroken.
     */
    @IdRes public static final int tv_promotion = 2131299357;
    @IdRes public static final int tv_prompt = 2131299358;
    @IdRes public static final int tv_property = 2131299359;
    @IdRes public static final int tv_property_count = 2131299360;
    @IdRes public static final int tv_property_currencyName = 2131299361;
    @IdRes public static final int tv_property_name = 2131299362;
    @IdRes public static final int tv_property_scan = 2131299363;
    @IdRes public static final int tv_proprietary_order = 2131299364;
    @IdRes public static final int tv_proprietary_order_number = 2131299365;
    @IdRes public static final int tv_proprietary_products = 2131299366;
    @IdRes public static final int tv_protocol = 2131299367;
    @IdRes public static final int tv_province = 2131299368;
    @IdRes public static final int tv_public_need = 2131299369;
    @IdRes public static final int tv_publish = 2131299370;
    @IdRes public static final int tv_qs = 2131299371;
    @IdRes public static final int tv_quantity = 2131299372;
    @IdRes public static final int tv_qypz_money = 2131299373;
    @IdRes public static final int tv_real_name = 2131299374;
    @IdRes public static final int tv_real_price = 2131299375;
    @IdRes public static final int tv_receiver_address = 2131299376;
    @IdRes public static final int tv_receiver_name = 2131299377;
    @IdRes public static final int tv_receiver_phone = 2131299378;
    @IdRes public static final int tv_recommend_item_attribute = 2131299379;
    @IdRes public static final int tv_recommend_item_name = 2131299380;
    @IdRes public static final int tv_recommend_numKey = 2131299381;
    @IdRes public static final int tv_recommend_numValue = 2131299382;
    /**
     * tv_record is 2131299383, which is 0x7f090c37 (entry 3127). Its tv_record_ variants follow
     * from 0xc38 by the prefix rule.
     */
    @IdRes public static final int tv_record = 2131299383;
    @IdRes public static final int tv_record_apply = 2131299384;
    @IdRes public static final int tv_record_approvalCause = 2131299385;
    @IdRes public static final int tv_record_detailAddress = 2131299386;
    @IdRes public static final int tv_record_invoiceKey = 2131299387;
    @IdRes public static final int tv_record_invoiceValue = 2131299388;
    @IdRes public static final int tv_record_maixbox = 2131299389;
    @IdRes public static final int tv_record_receiver = 2131299390;
    @IdRes public static final int tv_record_time = 2131299391;
    @IdRes public static final int tv_reduce = 2131299392;
    @IdRes public static final int tv_refund_recod = 2131299393;
    @IdRes public static final int tv_region = 2131299394;
    @IdRes public static final int tv_regist = 2131299395;
    @IdRes public static final int tv_regist_konw = 2131299396;
    @IdRes public static final int tv_register = 2131299397;
    @IdRes public static final int tv_registered_capital = 2131299398;
    @IdRes public static final int tv_release = 2131299399;
    @IdRes public static final int tv_release_time = 2131299400;
    @IdRes public static final int tv_remain = 2131299401;
    @IdRes public static final int tv_remain_money = 2131299402;
    @IdRes public static final int tv_remain_person = 2131299403;
    /**
     * tv_remark (0xc4c), tv_remark1 (0xc4d), tv_remark2 (0xc4e) and tv_remark_information (0xc4f,
     * 2131299407) show digits sorting before underscore.
     */
    @IdRes public static final int tv_remark = 2131299404;
    @IdRes public static final int tv_remark1 = 2131299405;
    @IdRes public static final int tv_remark2 = 2131299406;
    @IdRes public static final int tv_remark_information = 2131299407;
    @IdRes public static final int tv_remove_package = 2131299408;
    @IdRes public static final int tv_replacement = 2131299409;
    @IdRes public static final int tv_residue_number = 2131299410;
    @IdRes public static final int tv_residue_total_amount = 2131299411;
    @IdRes public static final int tv_reson = 2131299412;
    @IdRes public static final int tv_retail_price = 2131299413;
    @IdRes public static final int tv_return_uab = 2131299414;
    @IdRes public static final int tv_return_uab_list = 2131299415;
    @IdRes public static final int tv_reward = 2131299416;
    @IdRes public static final int tv_reward_integral = 2131299417;
    @IdRes public static final int tv_reward_source = 2131299418;
    @IdRes public static final int tv_reward_uab = 2131299419;
    /**
     * tv_right_astigmatism_degree is 2131299420, which is 0x7f090c5c (entry 3164).
     */
    @IdRes public static final int tv_right_astigmatism_degree = 2131299420;
    @IdRes public static final int tv_right_eye = 2131299421;
    @IdRes public static final int tv_right_myopic_degree = 2131299422;
    @IdRes public static final int tv_rmb = 2131299423;
    @IdRes public static final int tv_robot_session_continue = 2131299424;
    @IdRes public static final int tv_robot_text = 2131299425;
    @IdRes public static final int tv_role_level = 2131299426;
    @IdRes public static final int tv_rule = 2131299427;
    @IdRes public static final int tv_rule_title = 2131299428;
    @IdRes public static final int tv_sale = 2131299429;
    @IdRes public static final int tv_sale_amount = 2131299430;
    @IdRes public static final int tv_sale_proceeds = 2131299431;
    @IdRes public static final int tv_sale_total_amount = 2131299432;
    @IdRes public static final int tv_save = 2131299433;
    /**
     * tv_search (2131299434, which is 0x7f090c6a) precedes tv_search1 (0xc6b), the shorter prefix
     * first.
     */
    @IdRes public static final int tv_search = 2131299434;
    @IdRes public static final int tv_search1 = 2131299435;
    /**
     * tv_sec_decade is 2131299436, which is 0x7f090c6c, and tv_sec_unit is one higher.
     */
    @IdRes public static final int tv_sec_decade = 2131299436;
    @IdRes public static final int tv_sec_unit = 2131299437;
    @IdRes public static final int tv_second = 2131299438;
    @IdRes public static final int tv_second_party_address = 2131299439;
    @IdRes public static final int tv_second_party_id = 2131299440;
    @IdRes public static final int tv_second_party_id_top = 2131299441;
    @IdRes public static final int tv_second_party_name = 2131299442;
    @IdRes public static final int tv_second_party_name_top = 2131299443;
    @IdRes public static final int tv_see_all_comment = 2131299444;
    @IdRes public static final int tv_see_all_order = 2131299445;
    @IdRes public static final int tv_see_all_shop = 2131299446;
    @IdRes public static final int tv_see_more = 2131299447;
    @IdRes public static final int tv_see_return = 2131299448;
    @IdRes public static final int tv_see_return_progress = 2131299449;
    @IdRes public static final int tv_seedParse_next = 2131299450;
    @IdRes public static final int tv_select = 2131299451;
    @IdRes public static final int tv_select_city = 2131299452;
    @IdRes public static final int tv_selfsufficiency = 2131299453;
    @IdRes public static final int tv_semi_finished_number = 2131299454;
    @IdRes public static final int tv_semi_finished_product_implant = 2131299455;
    @IdRes public static final int tv_semi_finished_product_order = 2131299456;
    @IdRes public static final int tv_semi_finished_product_subsidy = 2131299457;
    @IdRes public static final int tv_send_sms = 2131299458;
    @IdRes public static final int tv_serial_address = 2131299459;
    @IdRes public static final int tv_serial_name = 2131299460;
    @IdRes public static final int tv_serial_number = 2131299461;
    @IdRes public static final int tv_serial_phone = 2131299462;
    @IdRes public static final int tv_server = 2131299463;
    @IdRes public static final int tv_server_agreement = 2131299464;
    @IdRes public static final int tv_server_fraction = 2131299465;
    /**
     * tv_service is 2131299466, which is 0x7f090c8a (entry 3210).
     */
    @IdRes public static final int tv_service = 2131299466;
    @IdRes public static final int tv_serviceItem_content = 2131299467;
    @IdRes public static final int tv_serviceItem_delete = 2131299468;
    @IdRes public static final int tv_serviceItem_gainTime = 2131299469;
    @IdRes public static final int tv_serviceItem_num = 2131299470;
    @IdRes public static final int tv_serviceItem_numKey = 2131299471;
    @IdRes public static final int tv_serviceItem_status = 2131299472;
    @IdRes public static final int tv_serviceItem_taskDetail = 2131299473;
    @IdRes public static final int tv_serviceItem_taskTime = 2131299474;
    @IdRes public static final int tv_serviceItem_title = 2131299475;
    @IdRes public static final int tv_service_info = 2131299476;
    @IdRes public static final int tv_service_name = 2131299477;
    @IdRes public static final int tv_service_number = 2131299478;
    @IdRes public static final int tv_service_personnel_management = 2131299479;
    @IdRes public static final int tv_service_phone = 2131299480;
    @IdRes public static final int tv_service_search = 2131299481;
    @IdRes public static final int tv_service_tip = 2131299482;
    @IdRes public static final int tv_service_title = 2131299483;
    @IdRes public static final int tv_set_auth_info = 2131299484;
    @IdRes public static final int tv_set_total_amount = 2131299485;
    @IdRes public static final int tv_setaddress = 2131299486;
    @IdRes public static final int tv_setting_address = 2131299487;
    @IdRes public static final int tv_setting_agreement = 2131299488;
    @IdRes public static final int tv_settlement = 2131299489;
    @IdRes public static final int tv_share = 2131299490;
    @IdRes public static final int tv_shareholder = 2131299491;
    @IdRes public static final int tv_shipments = 2131299492;
    @IdRes public static final int tv_shipments_time = 2131299493;
    /**
     * tv_shop is 2131299494, which is 0x7f090ca6. Then come tv_shopAddress,
     * tv_shopAddress_province, tv_shopName and tv_shopPhone (capitals first), then tv_shop_ names,
     * and last the lowercase tv_shopname and tv_shopping.
     */
    @IdRes public static final int tv_shop = 2131299494;
    @IdRes public static final int tv_shopAddress = 2131299495;
    @IdRes public static final int tv_shopAddress_province = 2131299496;
    @IdRes public static final int tv_shopName = 2131299497;
    @IdRes public static final int tv_shopPhone = 2131299498;
    @IdRes public static final int tv_shop_distance = 2131299499;
    @IdRes public static final int tv_shop_name = 2131299500;
    @IdRes public static final int tv_shop_num = 2131299501;
    /**
     * tv_shopname (2131299502, 0xcae) and tv_shopName (2131299497, 0xca9) differ only in the case
     * of one letter. Java keeps them as separate fields with separate values.
     */
    @IdRes public static final int tv_shopname = 2131299502;
    @IdRes public static final int tv_shopping = 2131299503;
    @IdRes public static final int tv_sign = 2131299504;
    @IdRes public static final int tv_signature = 2131299505;
    @IdRes public static final int tv_signature_date = 2131299506;
    @IdRes public static final int tv_single_minimum = 2131299507;
    @IdRes public static final int tv_sm = 2131299508;
    @IdRes public static final int tv_source = 2131299509;
    @IdRes public static final int tv_spacial_price = 2131299510;
    @IdRes public static final int tv_speak = 2131299511;
    /**
     * tv_specialRegion_commonRegion is 2131299512, which is 0x7f090cb8. It and
     * tv_specialRegion_delete precede the tv_specification names because "specia" sorts before
     * "specif".
     */
    @IdRes public static final int tv_specialRegion_commonRegion = 2131299512;
    @IdRes public static final int tv_specialRegion_delete = 2131299513;
    @IdRes public static final int tv_specificationChild_count = 2131299514;
    @IdRes public static final int tv_specificationChild_name = 2131299515;
    @IdRes public static final int tv_specificationItem_parent = 2131299516;
    @IdRes public static final int tv_specification_name = 2131299517;
    @IdRes public static final int tv_standard_content = 2131299518;
    @IdRes public static final int tv_start_business_term = 2131299519;
    @IdRes public static final int tv_start_period_term = 2131299520;
    @IdRes public static final int tv_start_time = 2131299521;
    @IdRes public static final int tv_starting_time = 2131299522;
    /**
     * tv_state is 2131299523, which is 0x7f090cc3. tv_status follows at 0xcc4 because 'e' precedes
     * 'u' in the fifth letter.
     */
    @IdRes public static final int tv_state = 2131299523;
    @IdRes public static final int tv_status = 2131299524;
    @IdRes public static final int tv_stock = 2131299525;
    @IdRes public static final int tv_store = 2131299526;
    @IdRes public static final int tv_store_address = 2131299527;
    @IdRes public static final int tv_store_legalperson = 2131299528;
    @IdRes public static final int tv_store_region = 2131299529;
    @IdRes public static final int tv_store_time = 2131299530;
    @IdRes public static final int tv_store_w = 2131299531;
    @IdRes public static final int tv_street = 2131299532;
    @IdRes public static final int tv_sub_title = 2131299533;
    @IdRes public static final int tv_submit = 2131299534;
    @IdRes public static final int tv_subordinate_industry = 2131299535;
    @IdRes public static final int tv_subsidy = 2131299536;
    @IdRes public static final int tv_subtotal = 2131299537;
    /**
     * The tv_supply_ constants run 2131299538 to 2131299545. tv_supply_side (0xcd7) precedes
     * tv_supply_side_agreement (0xcd8) by the prefix rule.
     */
    @IdRes public static final int tv_supply_carriage = 2131299538;
    @IdRes public static final int tv_supply_count = 2131299539;
    @IdRes public static final int tv_supply_name = 2131299540;
    @IdRes public static final int tv_supply_num = 2131299541;
    @IdRes public static final int tv_supply_phone = 2131299542;
    @IdRes public static final int tv_supply_side = 2131299543;
    @IdRes public static final int tv_supply_side_agreement = 2131299544;
    @IdRes public static final int tv_supply_total = 2131299545;
    @IdRes public static final int tv_support = 2131299546;
    @IdRes public static final int tv_sure = 2131299547;
    @IdRes public static final int tv_surplus_money = 2131299548;
    @IdRes public static final int tv_surplus_number = 2131299549;
    @IdRes public static final int tv_switch_login = 2131299550;
    @IdRes public static final int tv_sx = 2131299551;
    @IdRes public static final int tv_symbols = 2131299552;
    @IdRes public static final int tv_synchronize_verification = 2131299553;
    @IdRes public static final int tv_system_prompt = 2131299554;
    @IdRes public static final int tv_tab_state = 2131299555;
    @IdRes public static final int tv_tab_time = 2131299556;
    @IdRes public static final int tv_tab_title = 2131299557;
    @IdRes public static final int tv_tag = 2131299558;
    @IdRes public static final int tv_take_price = 2131299559;
    @IdRes public static final int tv_taobao_boss = 2131299560;
    @IdRes public static final int tv_taobao_info = 2131299561;
    @IdRes public static final int tv_taobao_pice = 2131299562;
    @IdRes public static final int tv_taobao_point_origin = 2131299563;
    @IdRes public static final int tv_taobao_shu = 2131299564;
    @IdRes public static final int tv_taobao_title = 2131299565;
    @IdRes public static final int tv_taskApply_dec = 2131299566;
    @IdRes public static final int tv_taskApply_key = 2131299567;
    @IdRes public static final int tv_taskOrder = 2131299568;
    @IdRes public static final int tv_team_title = 2131299569;
    @IdRes public static final int tv_temai_title = 2131299570;
    @IdRes public static final int tv_text = 2131299571;
    @IdRes public static final int tv_texture = 2131299572;
    @IdRes public static final int tv_texture_price = 2131299573;
    @IdRes public static final int tv_through_number = 2131299574;
    @IdRes public static final int tv_time = 2131299575;
    @IdRes public static final int tv_time_limit = 2131299576;
    @IdRes public static final int tv_timer = 2131299577;
    @IdRes public static final int tv_tip = 2131299578;
    @IdRes public static final int tv_tip2 = 2131299579;
    @IdRes public static final int tv_tips = 2131299580;
    /**
     * tv_title is 2131299581, which is 0x7f090cfd (entry 3325). tv_title1 and tv_title2 are 0xcfe
     * and 0xcff, and tv_title3 crosses to 0xd00.
     */
    @IdRes public static final int tv_title = 2131299581;
    @IdRes public static final int tv_title1 = 2131299582;
    @IdRes public static final int tv_title2 = 2131299583;
    @IdRes public static final int tv_title3 = 2131299584;
    @IdRes public static final int tv_title4 = 2131299585;
    @IdRes public static final int tv_to_login = 2131299586;
    @IdRes public static final int tv_to_settlement = 2131299587;
    @IdRes public static final int tv_to_settlement2 = 2131299588;
    @IdRes public static final int tv_toast_content = 2131299589;
    @IdRes public static final int tv_top_content = 2131299590;
    /**
     * The five tv_top_up names run 2131299591 to 2131299595, which is 0xd07 to 0xd0b. The bare
     * name sorts first, then its suffixes.
     */
    @IdRes public static final int tv_top_up = 2131299591;
    @IdRes public static final int tv_top_up_amount = 2131299592;
    @IdRes public static final int tv_top_up_money = 2131299593;
    @IdRes public static final int tv_top_up_time = 2131299594;
    @IdRes public static final int tv_top_up_total_amount = 2131299595;
    /**
     * The tv_total names run 2131299596 to 2131299601, which is 0xd0c to 0xd11, from tv_total
     * through tv_total_price.
     */
    @IdRes public static final int tv_total = 2131299596;
    @IdRes public static final int tv_total_amount = 2131299597;
    @IdRes public static final int tv_total_money = 2131299598;
    @IdRes public static final int tv_total_num = 2131299599;
    @IdRes public static final int tv_total_number = 2131299600;
    @IdRes public static final int tv_total_price = 2131299601;
    @IdRes public static final int tv_transfer = 2131299602;
    @IdRes public static final int tv_tuihuan = 2131299603;
    @IdRes public static final int tv_type = 2131299604;
    @IdRes public static final int tv_type_title = 2131299605;
    /**
     * tv_uab is 2131299606, which is 0x7f090d16. tv_uab_money and tv_uab_price follow, one apart
     * each.
     */
    @IdRes public static final int tv_uab = 2131299606;
    @IdRes public static final int tv_uab_money = 2131299607;
    @IdRes public static final int tv_uab_price = 2131299608;
    @IdRes public static final int tv_unclaimed_assets = 2131299609;
    @IdRes public static final int tv_unconfirmed_assets = 2131299610;
    @IdRes public static final int tv_undistributed_income = 2131299611;
    @IdRes public static final int tv_unit = 2131299612;
    @IdRes public static final int tv_unitPrice = 2131299613;
    @IdRes public static final int tv_upcomp = 2131299614;
    @IdRes public static final int tv_upon = 2131299615;
    @IdRes public static final int tv_upper = 2131299616;
    @IdRes public static final int tv_user_agreement = 2131299617;
    @IdRes public static final int tv_user_protocol = 2131299618;
    @IdRes public static final int tv_valid_time = 2131299619;
    @IdRes public static final int tv_virtual_log = 2131299620;
    @IdRes public static final int tv_voucher_amount = 2131299621;
    @IdRes public static final int tv_voucher_date = 2131299622;
    @IdRes public static final int tv_voucher_rmb = 2131299623;
    @IdRes public static final int tv_voucher_total_amount = 2131299624;
    @IdRes public static final int tv_wallet_name = 2131299625;
    @IdRes public static final int tv_watch = 2131299626;
    @IdRes public static final int tv_wechat_register = 2131299627;
    @IdRes public static final int tv_weight = 2131299628;
    @IdRes public static final int tv_weight_price = 2131299629;
    @IdRes public static final int tv_weikuan = 2131299630;
    @IdRes public static final int tv_weikuan_time = 2131299631;
    @IdRes public static final int tv_what = 2131299632;
    @IdRes public static final int tv_why = 2131299633;
    /**
     * The ten tv_withdraw_ constants are 2131299634 to 2131299643, which is 0xd32 to 0xd3b. They
     * come before tv_withdrawal (0xd3c) because underscore sorts before 'a'.
     */
    @IdRes public static final int tv_withdraw_accountMoney = 2131299634;
    @IdRes public static final int tv_withdraw_applyMoney = 2131299635;
    @IdRes public static final int tv_withdraw_bankName = 2131299636;
    @IdRes public static final int tv_withdraw_bankNo = 2131299637;
    @IdRes public static final int tv_withdraw_company = 2131299638;
    @IdRes public static final int tv_withdraw_money = 2131299639;
    @IdRes public static final int tv_withdraw_number = 2131299640;
    @IdRes public static final int tv_withdraw_serviceCharge = 2131299641;
    @IdRes public static final int tv_withdraw_success = 2131299642;
    @IdRes public static final int tv_withdraw_time = 2131299643;
    @IdRes public static final int tv_withdrawal = 2131299644;
    @IdRes public static final int tv_withdrawal_bank = 2131299645;
    @IdRes public static final int tv_withdrawal_card_umber = 2131299646;
    @IdRes public static final int tv_withdrawal_name = 2131299647;
    @IdRes public static final int tv_withdrawal_number = 2131299648;
    @IdRes public static final int tv_yet = 2131299649;
    @IdRes public static final int tv_zfb = 2131299650;
    @IdRes public static final int tv_zfb_number = 2131299651;
    /**
     * type_icon_iv is 2131299652, which is 0x7f090d44. It follows every tv_ name because 'v'
     * precedes 'y' at the second character.
     */
    @IdRes public static final int type_icon_iv = 2131299652;
    @IdRes public static final int type_list = 2131299653;
    @IdRes public static final int type_title_tv = 2131299654;
    @IdRes public static final int type_tv = 2131299655;
    /**
     * uab_balance is 2131299656, which is 0x7f090d48. uab_grid_price, uab_price and uab_price_list
     * follow in string order.
     */
    @IdRes public static final int uab_balance = 2131299656;
    @IdRes public static final int uab_grid_price = 2131299657;
    @IdRes public static final int uab_price = 2131299658;
    @IdRes public static final int uab_price_list = 2131299659;
    /**
     * unPass_content (2131299660, 0xd4c) precedes uniform (0xd4d) because capital P sorts before
     * lowercase 'i'.
     */
    @IdRes public static final int unPass_content = 2131299660;
    @IdRes public static final int uniform = 2131299661;
    @IdRes public static final int unread_number_explosion = 2131299662;
    @IdRes public static final int unread_number_tip = 2131299663;
    @IdRes public static final int up = 2131299664;
    @IdRes public static final int up_sj = 2131299665;
    @IdRes public static final int update_recyclerView = 2131299666;
    @IdRes public static final int upload = 2131299667;
    @IdRes public static final int upload_btn = 2131299668;
    /**
     * useLogo (2131299669, 0xd55) precedes userName (0xd56) because capital L sorts before 'r'.
     * userName precedes user_alins_tv (0xd57) because capital N sorts before underscore.
     */
    @IdRes public static final int useLogo = 2131299669;
    @IdRes public static final int userName = 2131299670;
    @IdRes public static final int user_alins_tv = 2131299671;
    @IdRes public static final int user_login_et = 2131299672;
    @IdRes public static final int user_profile_title = 2131299673;
    @IdRes public static final int user_profile_toggle = 2131299674;
    @IdRes public static final int user_sign_tv = 2131299675;
    @IdRes public static final int v = 2131299676;
    /**
     * v_administrator is 2131299677, which is 0x7f090d5d. The v_ names run through v_zfb at 0xd66,
     * which is 2131299686.
     */
    @IdRes public static final int v_administrator = 2131299677;
    @IdRes public static final int v_contract = 2131299678;
    @IdRes public static final int v_member_hint = 2131299679;
    @IdRes public static final int v_operation_management = 2131299680;
    @IdRes public static final int v_register = 2131299681;
    @IdRes public static final int v_subsidy = 2131299682;
    @IdRes public static final int v_supply_side = 2131299683;
    @IdRes public static final int v_title = 2131299684;
    @IdRes public static final int v_top_up = 2131299685;
    @IdRes public static final int v_zfb = 2131299686;
    /**
     * videoIcon (0xd67), videoView (0xd68) and videoview (0xd69) differ only in letter case at one
     * point, yet each has its own value. Capital V sorts before lowercase v.
     */
    @IdRes public static final int videoIcon = 2131299687;
    @IdRes public static final int videoView = 2131299688;
    @IdRes public static final int videoview = 2131299689;
    /**
     * view (0xd6a), viewPager (0xd6b), viewPagerImage (0xd6c) and view_balance (0xd6d) follow the
     * bare-name, capital, underscore order.
     */
    @IdRes public static final int view = 2131299690;
    @IdRes public static final int viewPager = 2131299691;
    @IdRes public static final int viewPagerImage = 2131299692;
    /**
     * view_balance is 2131299693, which is 0x7f090d6d (entry 3437), the highest id value in this
     * class.
     */
    @IdRes public static final int view_balance = 2131299693;
  }

    public static final class drawable {
        /**
         * nim_icon_download_resume is 0x7f0801e4, entry 484 or 2131231204 in decimal. The next
         * fields rise by one each: nim_icon_edit_delete is 0x1e5 and nim_image_default is 0x1e6.
         */
        @DrawableRes
        public static final int  nim_icon_download_resume = 0x7f0801e4;
        @DrawableRes
        public static final int  nim_icon_edit_delete = 0x7f0801e5;
        @DrawableRes
        public static final int  nim_image_default = 0x7f0801e6;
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
        /**
         * The five nim_message_button_bottom_*_selector constants run 0x1ed to 0x1f1 in
         * alphabetical order of the middle word: add, audio, emoji, send, text.
         */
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
        /**
         * nim_message_input_edittext_box (0x1f2) comes before
         * nim_message_input_edittext_box_pressed (0x1f3). Each base name sits directly before its
         * _pressed form by the prefix rule.
         */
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
        @DrawableRes
        public static final int  nim_message_item_round_bg = 0x7f080200;
        @DrawableRes
        public static final int  nim_message_left_white_bg = 0x7f080201;
        @DrawableRes
        public static final int  nim_message_left_white_bg_pressed = 0x7f080202;
        /**
         * nim_message_plus_location_normal, _pressed and _selector run 0x203 to 0x205. The photo
         * and video triplets that follow keep the same normal/pressed/selector order because 'n' <
         * 'p' < 's'.
         */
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
        /**
         * nim_messages_list_empty_bg (0x212) follows nim_message_view_bottom (0x211) because
         * underscore sorts before 's' right after "message".
         */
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
        /**
         * nim_slide_toggle (0x231) comes before nim_slide_toggle_off (0x232) and
         * nim_slide_toggle_on (0x233). "off" precedes "on" because 'f' precedes 'n'.
         */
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
         * The notification_ drawables run 0x249 to 0x253. notify_panel_notification_icon_bg
         * (0x254) follows because "notifi" sorts before "notify".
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
        /**
         * rectangle_red (0x269), rectangle_red_border (0x26a), rectangle_red_border_big (0x26b)
         * and rectangle_redbtn (0x26c) show the shorter prefix first and underscore before
         * lowercase 'b'.
         */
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
        /**
         * redbtn (0x273) follows red_ring (0x272), and redbtn_no_radio (0x274) follows redbtn by
         * the prefix rule.
         */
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
        @DrawableRes
        public static final int  set_address = 0x7f08028b;
        /**
         * The shap_ names (0x28c to 0x292) precede all shape_ names because underscore sorts
         * before 'e' at the fifth character.
         */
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
        /**
         * The shape_ prefix holds 51 constants, from 0x7f080293 (entry 659) to 0x7f0802c5 (entry
         * 709).
         */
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
        /**
         * The skin_ drawables run 0x2ca to 0x2d0. skin_color_button comes before the skin_common_
         * names because "col" sorts before "com".
         */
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
         * The ssdk_ drawables start at 0x2d1 with ssdk_auth_title_back and end at 0x30e with
         * ssdk_weibo_empty_failed.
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
        /**
         * The ssdk_oks_classic_ prefix spans 50 constants, from 0x7f0802da (entry 730) to
         * 0x7f08030b (entry 779).
         */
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
        /**
         * ssdk_oks_classic_platform_cell_back (0x2f5) precedes
         * ssdk_oks_classic_platfrom_cell_back_nor (0x2f6) because the names are compared letter by
         * letter as written, and 'o' precedes 'r' at the seventh letter.
         */
        @DrawableRes
        public static final int  ssdk_oks_classic_platform_cell_back = 0x7f0802f5;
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
        @DrawableRes
        public static final int  ssdk_oks_classic_qzone = 0x7f0802fb;

		/**
		 * The change to tab indentation and a blank line does not affect numbering.
		 * ssdk_oks_classic_renren (0x2fc) is one above ssdk_oks_classic_qzone (0x2fb).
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
		@DrawableRes
		public static final int ssdk_title_div = 0x7f08030c;
		@DrawableRes
		public static final int ssdk_weibo_common_shadow_top = 0x7f08030d;
		@DrawableRes
		public static final int ssdk_weibo_empty_failed = 0x7f08030e;
		@DrawableRes
		public static final int tba_text_color_selector = 0x7f08030f;
		@DrawableRes
		public static final int title_shape = 0x7f080310;
		@DrawableRes
		public static final int toast_style = 0x7f080311;
		@DrawableRes
		public static final int toggle_selector = 0x7f080312;
		@DrawableRes
		public static final int tooltip_frame_dark = 0x7f080313;
		@DrawableRes
		public static final int tooltip_frame_light = 0x7f080314;
		@DrawableRes
		public static final int white_add = 0x7f080315;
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
		 * xuxian_border_shape is 0x7f08031b, entry 795 or 2131231515 in decimal, the highest
		 * drawable value here.
		 */
		@DrawableRes
		public static final int xuxian_border_shape = 0x7f08031b;
  }

  /** Fixed sizes, sp-based text, and spacing tokens. */
	public static final class dimen {

		/**
		 * Every dimen value carries type byte 0x07. This first one has entry 0, so it equals
		 * 0x7f070000, which is 2131165184. The full int is still nonzero because the package and
		 * type bytes are set.
		 */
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
		/**
		 * abc_action_bar_progress_bar_size is 0x7f070009. abc_action_bar_stacked_max_height (0x0a)
		 * follows because 'p' precedes 's'.
		 */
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
		/**
		 * The abc_text_size_body_1 and body_2 constants are 0x39 and 0x3a. The display_1 to
		 * display_4 constants that follow take 0x3d to 0x40, with the digit fixing their order.
		 */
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
		 * action_bar_height (0x4b) follows every abc_ name because 'b' precedes 'c' at the second
		 * character.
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
		 * aurora_Y_bubble_vertex (0x51) is the first aurora_ dimen because capital Y sorts before
		 * every lowercase letter. The aurora_ dimens then run to aurora_width_msg_avatar at 0x80.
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
		/**
		 * avatarSize (0x81) precedes avatar_max_size (0x82) because capital S sorts before
		 * underscore.
		 */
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
		/**
		 * common_margin is 0x7f07009f, entry 159 or 2131165343 in decimal.
		 */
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
		 * Names are compared as text, not as numbers. dp_066 (0xd4) comes first, then dp_10,
		 * dp_14, dp_22, dp_36, then dp_4 (0xd9) before dp_40 (0xda).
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
		/**
		 * font_10 is 0x7f0700e2. Values rise through font_50 at 0xfa. Text comparison then places
		 * font_8 (0xfb) and font_9 (0xfc) last, because '8' and '9' sort after '5'.
		 */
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
		@DimenRes
		public static final int font_32 = 0x7f0700f7;
		@DimenRes
		public static final int font_36 = 0x7f0700f8;
		@DimenRes
		public static final int font_40 = 0x7f0700f9;
		@DimenRes
		public static final int font_50 = 0x7f0700fa;
		/**
		 * font_8 gets 0xfb, which is higher than font_50, because its first character after the
		 * underscore, '8', sorts after '5'.
		 */
		@DimenRes
		public static final int font_8 = 0x7f0700fb;
    /**
     * The indentation changes here but the numbering does not. font_9 is 0x7f0700fc, one above
     * font_8.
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
    /**
     * The three item_touch_helper_ dimens run 0x10d to 0x10f. swipe_escape_max_velocity precedes
     * swipe_escape_velocity because 'm' precedes 'v'.
     */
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
    @DimenRes
    public static final int smallSpace = 0x7f070141;
    /**
     * small_10 (0x142) follows smallSpace (0x141) because capital S sorts before underscore.
     */
    @DimenRes
    public static final int small_10 = 0x7f070142;
    /**
     * sp_12 (0x143) follows the small names because 'm' precedes 'p'. The sp_ names also precede
     * spacing_ because underscore sorts before 'a'.
     */
    @DimenRes
    public static final int sp_12 = 0x7f070143;
    @DimenRes
    public static final int sp_14 = 0x7f070144;
    @DimenRes
    public static final int sp_16 = 0x7f070145;
    /**
     * spacing_0_5 (0x146) comes before spacing_1 (0x147), then spacing_10, spacing_100,
     * spacing_104, spacing_108 and only then spacing_11 (0x14c). This is text order on the
     * characters after the underscore.
     */
    @DimenRes
    public static final int spacing_0_5 = 0x7f070146;
    @DimenRes
    public static final int spacing_1 = 0x7f070147;
    @DimenRes
    public static final int spacing_10 = 0x7f070148;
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
    /**
     * spacing_2 (0x164) sits after spacing_19 (0x163) and before spacing_20 (0x165), because "2"
     * is a prefix of "20".
     */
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
    /**
     * spacing_9 is 0x196, followed by spacing_90, spacing_95 and spacing_96 up to 0x199. Text
     * ordering puts all nine-prefixed names last.
     */
    @DimenRes
    public static final int spacing_9 = 0x7f070196;
    @DimenRes
    public static final int spacing_90 = 0x7f070197;
    @DimenRes
    public static final int spacing_95 = 0x7f070198;
    @DimenRes
    public static final int spacing_96 = 0x7f070199;
    /**
     * split_one_dip (0x19a) precedes split_one_pixels (0x19b) because 'd' precedes 'p'. Both
     * follow every spacing_ name because "spa" sorts before "spl".
     */
    @DimenRes
    public static final int split_one_dip = 0x7f07019a;
    @DimenRes
    public static final int split_one_pixels = 0x7f07019b;
    /**
     * text_size_10 is 0x19c. The numbered text_size_ names run to text_size_55 (0x1b1), then
     * text_size_9 (0x1b2), then the letter suffixes starting with text_size_day (0x1b3), because
     * digits sort before letters.
     */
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
    @DimenRes
    public static final int text_size_9 = 0x7f0701b2;
    /**
     * text_size_day (0x1b3) precedes text_size_day_name (0x1b4), then text_size_month and
     * text_size_start_end, by prefix and alphabetical order.
     */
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
     * very_samll_text_size is 0x7f0701c3, entry 451 or 2131165635 in decimal, the highest dimen
     * value here.
     */
    @DimenRes
    public static final int very_samll_text_size = 0x7f0701c3;
  }

  /** Named color tokens. */
  public static final class color {
    /**
     * Every color value carries type byte 0x06. Blue is entry 0, which is 0x7f060000 or
     * 2131099648. Capitalized names take the lowest entries because capital letters sort before
     * lowercase ones.
     */
    @ColorRes
    public static final int Blue = 0x7f060000;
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
    /**
     * Green (0x0c), GreyWhite (0x0d), Orange (0x0e) and Yellow (0x0f) are the last capitalized
     * names. abc_background_cache_hint_selector_material_dark follows at 0x10.
     */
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
    /**
     * The aurora_ colors run 0x2d to 0x47. aurora_bg_edittext_default comes before
     * aurora_bg_edittext_focus because 'd' precedes 'f'.
     */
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
    /**
     * black is 0x51 and blue is 0x52. blue is a separate field from Blue (0x00), because Java
     * names are case-sensitive and each gets its own value.
     */
    @ColorRes
    public static final int black = 0x7f060051;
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
    /**
     * colorAccent (0x6a), colorPrimary (0x6b) and colorPrimaryDark (0x6c) precede color_333333
     * (0x6d) because capital letters sort before underscore.
     */
    @ColorRes
    public static final int colorAccent = 0x7f06006a;
    @ColorRes
    public static final int colorPrimary = 0x7f06006b;
    @ColorRes
    public static final int colorPrimaryDark = 0x7f06006c;
    @ColorRes
    public static final int color_333333 = 0x7f06006d;
    @ColorRes
    public static final int color_666666 = 0x7f06006e;
        /**
         * The indentation changes here but the numbering continues: color_696969 is 0x6f, one
         * above color_666666.
         */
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
        /**
         * green is 0x7f0600c4, while Green is 0x7f06000c. Using one in place of the other selects
         * a different entry.
         */
        @ColorRes
        public static final int green = 0x7f0600c4;
        @ColorRes
        public static final int green_4DC0A4 = 0x7f0600c5;
        /**
         * grey (0xc6), grey_bg (0xc7) and grgray (0xc8) follow text order. "gre" sorts before
         * "grg" because 'e' precedes 'g'.
         */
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
        /**
         * light (0xd4) comes before light_gray, light_red and light_yellow (0xd5 to 0xd7), then
         * lightgold (0xd8), because underscore sorts before lowercase 'g'.
         */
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
        /**
         * orange is 0xf4 and Orange is 0x0e. The capitalized name's lower entry comes from capital
         * letters sorting before lowercase ones.
         */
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
        /**
         * red (0x110) precedes red_pink (0x111) by the prefix rule. red_pink precedes reset_line
         * (0x112) because 'd' precedes 's'.
         */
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
        /**
         * color.start_end_text_color (0x7f060137) and attr.start_end_text_color are the same name
         * in two groups. Their type bytes (0x06 and 0x04) keep the values apart.
         */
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
        /**
         * translucent (0x159) precedes transparent (0x15a) because 'l' precedes 'p' at the sixth
         * character.
         */
        @ColorRes
        public static final int translucent = 0x7f060159;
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
        /**
         * white (0x165), whitegrey (0x166) and whiteness (0x167) follow text order, with 'g'
         * before 'n'. write (0x168) follows because "whi" sorts before "wri".
         */
        @ColorRes
        public static final int white = 0x7f060165;
        @ColorRes
        public static final int whitegrey = 0x7f060166;
        @ColorRes
        public static final int whiteness = 0x7f060167;
        @ColorRes
        public static final int write = 0x7f060168;
        /**
         * yellow is 0x169 and Yellow is 0x0f. Java keeps both fields, and the capitalized one has
         * the lower entry.
         */
        @ColorRes
        public static final int yellow = 0x7f060169;
        /**
         * yellow_wallet is 0x7f06016a, entry 362 or 2131100010 in decimal, the highest color value
         * here.
         */
        @ColorRes
        public static final int yellow_wallet = 0x7f06016a;
  }

    public static final class attr {
        /**
         * PtrCloseDuration is entry 0, which is 0x7f040000 or 2130968576. The six Ptr names take
         * entries 0 to 5 because capital P sorts before every lowercase name.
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
        /**
         * actionBarDivider (0x06) follows PtrResistance (0x05) because capital letters sort before
         * lowercase letters.
         */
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
        /**
         * attr.alpha is 0x7f04002f and alphabeticModifiers is 0x30, the shorter prefix first.
         * id.alpha, at 0x7f090061, is unrelated.
         */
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
        /**
         * arrowGreenUp is 0x7f040039, entry 57 or 2130968633 in decimal.
         */
        @AttrRes
        public static final int arrowGreenUp = 0x7f040039;
        /**
         * From here attr values are written in decimal. showDividerHorizontal is 2130969257, which
         * is 0x7f0402a9 (entry 681). Each following field adds one.
         */
        @AttrRes
        public static final int showDividerHorizontal = 2130969257;
        @AttrRes
        public static final int showDividerVertical = 2130969258;
        @AttrRes
        public static final int showDividers = 2130969259;
        @AttrRes
        public static final int showLightWave = 2130969260;
        @AttrRes
        public static final int showReceiverDisplayName = 2130969261;
        @AttrRes
        public static final int showSelectAlbum = 2130969262;
        @AttrRes
        public static final int showSenderDisplayName = 2130969263;
        @AttrRes
        public static final int showText = 2130969264;
        @AttrRes
        public static final int showTitle = 2130969265;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130969266;
        @AttrRes
        public static final int spanCount = 2130969267;
        @AttrRes
        public static final int spinBars = 2130969268;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969269;
        @AttrRes
        public static final int spinnerStyle = 2130969270;
        @AttrRes
        public static final int splitTrack = 2130969271;
        @AttrRes
        public static final int srcCompat = 2130969272;
        /**
         * The srl names span 55 constants, from 2130969273 (0x7f0402b9, entry 697) to 2130969327
         * (0x7f0402ef, entry 751).
         */
        @AttrRes
        public static final int srlAccentColor = 2130969273;
        @AttrRes
        public static final int srlAnimatingColor = 2130969274;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 2130969275;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 2130969276;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 2130969277;
        @AttrRes
        public static final int srlDragRate = 2130969278;
        @AttrRes
        public static final int srlDrawableArrow = 2130969279;
        @AttrRes
        public static final int srlDrawableArrowSize = 2130969280;
        @AttrRes
        public static final int srlDrawableMarginRight = 2130969281;
        @AttrRes
        public static final int srlDrawableProgress = 2130969282;
        @AttrRes
        public static final int srlDrawableProgressSize = 2130969283;
        @AttrRes
        public static final int srlDrawableSize = 2130969284;
        @AttrRes
        public static final int srlEnableAutoLoadMore = 2130969285;
        @AttrRes
        public static final int srlEnableClipFooterWhenFixedBehind = 2130969286;
        @AttrRes
        public static final int srlEnableClipHeaderWhenFixedBehind = 2130969287;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 2130969288;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 2130969289;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 2130969290;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 2130969291;
        @AttrRes
        public static final int srlEnableLastTime = 2130969292;
        @AttrRes
        public static final int srlEnableLoadMore = 2130969293;
        @AttrRes
        public static final int srlEnableLoadMoreWhenContentNotFull = 2130969294;
        @AttrRes
        public static final int srlEnableNestedScrolling = 2130969295;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 2130969296;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 2130969297;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 2130969298;
        @AttrRes
        public static final int srlEnablePullToCloseTwoLevel = 2130969299;
        @AttrRes
        public static final int srlEnablePureScrollMode = 2130969300;
        @AttrRes
        public static final int srlEnableRefresh = 2130969301;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 2130969302;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 2130969303;
        @AttrRes
        public static final int srlEnableTwoLevel = 2130969304;
        @AttrRes
        public static final int srlFinishDuration = 2130969305;
        @AttrRes
        public static final int srlFixedFooterViewId = 2130969306;
        @AttrRes
        public static final int srlFixedHeaderViewId = 2130969307;
        @AttrRes
        public static final int srlFloorDuration = 2130969308;
        @AttrRes
        public static final int srlFloorRage = 2130969309;
        @AttrRes
        public static final int srlFooterHeight = 2130969310;
        @AttrRes
        public static final int srlFooterInsetStart = 2130969311;
        @AttrRes
        public static final int srlFooterMaxDragRate = 2130969312;
        @AttrRes
        public static final int srlFooterTranslationViewId = 2130969313;
        @AttrRes
        public static final int srlFooterTriggerRate = 2130969314;
        @AttrRes
        public static final int srlHeaderHeight = 2130969315;
        @AttrRes
        public static final int srlHeaderInsetStart = 2130969316;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 2130969317;
        @AttrRes
        public static final int srlHeaderTranslationViewId = 2130969318;
        @AttrRes
        public static final int srlHeaderTriggerRate = 2130969319;
        @AttrRes
        public static final int srlMaxRage = 2130969320;
        @AttrRes
        public static final int srlNormalColor = 2130969321;
        @AttrRes
        public static final int srlPrimaryColor = 2130969322;
        @AttrRes
        public static final int srlReboundDuration = 2130969323;
        @AttrRes
        public static final int srlRefreshRage = 2130969324;
        @AttrRes
        public static final int srlTextSizeTime = 2130969325;
        @AttrRes
        public static final int srlTextSizeTitle = 2130969326;
        @AttrRes
        public static final int srlTextTimeMarginTop = 2130969327;
        @AttrRes
        public static final int stackFromEnd = 2130969328;
        @AttrRes
        public static final int starCount = 2130969329;
        @AttrRes
        public static final int starCounts = 2130969330;
        @AttrRes
        public static final int starDistance = 2130969331;
        /**
         * starEmpty (2130969332) precedes starEmptys (2130969333) by the prefix rule.
         */
        @AttrRes
        public static final int starEmpty = 2130969332;
        @AttrRes
        public static final int starEmptys = 2130969333;
        /**
         * starFill (2130969334, 0x7f0402f6) and starfill (2130969342, 0x7f0402fe) differ only in
         * the case of one letter but are separate fields eight entries apart.
         */
        @AttrRes
        public static final int starFill = 2130969334;
        @AttrRes
        public static final int starHalf = 2130969335;
        @AttrRes
        public static final int starImageHeight = 2130969336;
        @AttrRes
        public static final int starImagePadding = 2130969337;
        @AttrRes
        public static final int starImageSize = 2130969338;
        @AttrRes
        public static final int starImageWidth = 2130969339;
        @AttrRes
        public static final int starNum = 2130969340;
        @AttrRes
        public static final int starSize = 2130969341;
        @AttrRes
        public static final int starfill = 2130969342;
        /**
         * startAngle is 2130969343, which is 0x7f0402ff. startText is 0x7f040300, where the entry
         * crosses a byte boundary without touching the type byte.
         */
        @AttrRes
        public static final int startAngle = 2130969343;
        @AttrRes
        public static final int startText = 2130969344;
        /**
         * attr.start_end_text_color is 2130969345, which is 0x7f040301. It shares its name with a
         * color constant, but the type byte 0x04 keeps the values apart.
         */
        @AttrRes
        public static final int start_end_text_color = 2130969345;
        @AttrRes
        public static final int start_proportion = 2130969346;
        @AttrRes
        public static final int start_text_color = 2130969347;
        @AttrRes
        public static final int state_above_anchor = 2130969348;
        @AttrRes
        public static final int state_collapsed = 2130969349;
        @AttrRes
        public static final int state_collapsible = 2130969350;
        @AttrRes
        public static final int statusBarBackground = 2130969351;
        @AttrRes
        public static final int statusBarScrim = 2130969352;
        @AttrRes
        public static final int subMenuArrow = 2130969353;
        @AttrRes
        public static final int submitBackground = 2130969354;
        @AttrRes
        public static final int subtitle = 2130969355;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969356;
        @AttrRes
        public static final int subtitleTextColor = 2130969357;
        @AttrRes
        public static final int subtitleTextStyle = 2130969358;
        @AttrRes
        public static final int suggestionRowLayout = 2130969359;
        @AttrRes
        public static final int support_zoom = 2130969360;
        @AttrRes
        public static final int sweepAngle = 2130969361;
        @AttrRes
        public static final int swipeEnable = 2130969362;
        @AttrRes
        public static final int switchMinWidth = 2130969363;
        @AttrRes
        public static final int switchPadding = 2130969364;
        @AttrRes
        public static final int switchStyle = 2130969365;
        @AttrRes
        public static final int switchTextAppearance = 2130969366;
        @AttrRes
        public static final int tabBackground = 2130969367;
        @AttrRes
        public static final int tabContentStart = 2130969368;
        @AttrRes
        public static final int tabGravity = 2130969369;
        @AttrRes
        public static final int tabIndicatorColor = 2130969370;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969371;
        @AttrRes
        public static final int tabMaxWidth = 2130969372;
        @AttrRes
        public static final int tabMinWidth = 2130969373;
        @AttrRes
        public static final int tabMode = 2130969374;
        @AttrRes
        public static final int tabPadding = 2130969375;
        @AttrRes
        public static final int tabPaddingBottom = 2130969376;
        @AttrRes
        public static final int tabPaddingEnd = 2130969377;
        @AttrRes
        public static final int tabPaddingStart = 2130969378;
        @AttrRes
        public static final int tabPaddingTop = 2130969379;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969380;
        @AttrRes
        public static final int tabTextAppearance = 2130969381;
        @AttrRes
        public static final int tabTextColor = 2130969382;
        @AttrRes
        public static final int tapDownText = 2130969383;
        @AttrRes
        public static final int textAllCaps = 2130969384;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969385;
        @AttrRes
        public static final int textAppearanceListItem = 2130969386;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969387;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969388;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969389;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969390;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969391;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969392;
        /**
         * textColor is 2130969393, which is 0x7f040331. textColorAlertDialogListItem,
         * textColorError and textColorSearchUrl follow. textColors (0x335) comes last because
         * lowercase 's' sorts after capital letters.
         */
        @AttrRes
        public static final int textColor = 2130969393;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969394;
        @AttrRes
        public static final int textColorError = 2130969395;
        @AttrRes
        public static final int textColorSearchUrl = 2130969396;
        @AttrRes
        public static final int textColors = 2130969397;
        @AttrRes
        public static final int textOffsetPercentInRadius = 2130969398;
        /**
         * textSize is 2130969399, which is 0x7f040337. textSizeDay, textSizeDayName, textSizeMonth
         * and textSizeStartEnd follow in prefix and alphabetical order.
         */
        @AttrRes
        public static final int textSize = 2130969399;
        @AttrRes
        public static final int textSizeDay = 2130969400;
        @AttrRes
        public static final int textSizeDayName = 2130969401;
        @AttrRes
        public static final int textSizeMonth = 2130969402;
        @AttrRes
        public static final int textSizeStartEnd = 2130969403;
        @AttrRes
        public static final int texts = 2130969404;
        @AttrRes
        public static final int theme = 2130969405;
        @AttrRes
        public static final int thickness = 2130969406;
        @AttrRes
        public static final int thumbTextPadding = 2130969407;
        @AttrRes
        public static final int thumbTint = 2130969408;
        @AttrRes
        public static final int thumbTintMode = 2130969409;
        @AttrRes
        public static final int thumb_drawable = 2130969410;
        @AttrRes
        public static final int tickMark = 2130969411;
        @AttrRes
        public static final int tickMarkTint = 2130969412;
        @AttrRes
        public static final int tickMarkTintMode = 2130969413;
        @AttrRes
        public static final int tint = 2130969414;
        @AttrRes
        public static final int tintMode = 2130969415;
        /**
         * title is 2130969416, which is 0x7f040348. Its capitalized variants take the next
         * entries, and title_background (2130969427) comes after titleTextStyle because capitals
         * sort before underscore.
         */
        @AttrRes
        public static final int title = 2130969416;
        @AttrRes
        public static final int titleEnabled = 2130969417;
        @AttrRes
        public static final int titleMargin = 2130969418;
        @AttrRes
        public static final int titleMarginBottom = 2130969419;
        @AttrRes
        public static final int titleMarginEnd = 2130969420;
        @AttrRes
        public static final int titleMarginStart = 2130969421;
        @AttrRes
        public static final int titleMarginTop = 2130969422;
        @AttrRes
        public static final int titleMargins = 2130969423;
        @AttrRes
        public static final int titleTextAppearance = 2130969424;
        @AttrRes
        public static final int titleTextColor = 2130969425;
        @AttrRes
        public static final int titleTextStyle = 2130969426;
        @AttrRes
        public static final int title_background = 2130969427;
        @AttrRes
        public static final int title_height = 2130969428;
        @AttrRes
        public static final int title_textcolor = 2130969429;
        @AttrRes
        public static final int title_textsize = 2130969430;
        /**
         * The tl_ names span 36 constants, from 2130969431 (0x7f040357) to 2130969466
         * (0x7f04037a).
         */
        @AttrRes
        public static final int tl_bar_color = 2130969431;
        @AttrRes
        public static final int tl_bar_stroke_color = 2130969432;
        @AttrRes
        public static final int tl_bar_stroke_width = 2130969433;
        @AttrRes
        public static final int tl_divider_color = 2130969434;
        @AttrRes
        public static final int tl_divider_padding = 2130969435;
        @AttrRes
        public static final int tl_divider_width = 2130969436;
        @AttrRes
        public static final int tl_iconGravity = 2130969437;
        @AttrRes
        public static final int tl_iconHeight = 2130969438;
        @AttrRes
        public static final int tl_iconMargin = 2130969439;
        @AttrRes
        public static final int tl_iconVisible = 2130969440;
        @AttrRes
        public static final int tl_iconWidth = 2130969441;
        @AttrRes
        public static final int tl_indicator_anim_duration = 2130969442;
        @AttrRes
        public static final int tl_indicator_anim_enable = 2130969443;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 2130969444;
        @AttrRes
        public static final int tl_indicator_color = 2130969445;
        @AttrRes
        public static final int tl_indicator_corner_radius = 2130969446;
        @AttrRes
        public static final int tl_indicator_gravity = 2130969447;
        @AttrRes
        public static final int tl_indicator_height = 2130969448;
        @AttrRes
        public static final int tl_indicator_margin_bottom = 2130969449;
        @AttrRes
        public static final int tl_indicator_margin_left = 2130969450;
        @AttrRes
        public static final int tl_indicator_margin_right = 2130969451;
        @AttrRes
        public static final int tl_indicator_margin_top = 2130969452;
        @AttrRes
        public static final int tl_indicator_style = 2130969453;
        @AttrRes
        public static final int tl_indicator_width = 2130969454;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 2130969455;
        @AttrRes
        public static final int tl_tab_padding = 2130969456;
        @AttrRes
        public static final int tl_tab_space_equal = 2130969457;
        @AttrRes
        public static final int tl_tab_width = 2130969458;
        @AttrRes
        public static final int tl_textAllCaps = 2130969459;
        @AttrRes
        public static final int tl_textBold = 2130969460;
        @AttrRes
        public static final int tl_textSelectColor = 2130969461;
        @AttrRes
        public static final int tl_textUnselectColor = 2130969462;
        @AttrRes
        public static final int tl_textsize = 2130969463;
        @AttrRes
        public static final int tl_underline_color = 2130969464;
        @AttrRes
        public static final int tl_underline_gravity = 2130969465;
        @AttrRes
        public static final int tl_underline_height = 2130969466;
        @AttrRes
        public static final int toolbarId = 2130969467;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969468;
        @AttrRes
        public static final int toolbarStyle = 2130969469;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969470;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969471;
        @AttrRes
        public static final int tooltipText = 2130969472;
        /**
         * The tr_ names span 18 constants, from 2130969473 (0x7f040381) to 2130969490
         * (0x7f040392).
         */
        @AttrRes
        public static final int tr_autoLoadMore = 2130969473;
        @AttrRes
        public static final int tr_bottomView = 2130969474;
        @AttrRes
        public static final int tr_bottom_height = 2130969475;
        @AttrRes
        public static final int tr_enable_keepIView = 2130969476;
        @AttrRes
        public static final int tr_enable_loadmore = 2130969477;
        @AttrRes
        public static final int tr_enable_overscroll = 2130969478;
        @AttrRes
        public static final int tr_enable_refresh = 2130969479;
        @AttrRes
        public static final int tr_floatRefresh = 2130969480;
        @AttrRes
        public static final int tr_head_height = 2130969481;
        @AttrRes
        public static final int tr_headerView = 2130969482;
        @AttrRes
        public static final int tr_max_bottom_height = 2130969483;
        @AttrRes
        public static final int tr_max_head_height = 2130969484;
        @AttrRes
        public static final int tr_overscroll_bottom_show = 2130969485;
        @AttrRes
        public static final int tr_overscroll_height = 2130969486;
        @AttrRes
        public static final int tr_overscroll_top_show = 2130969487;
        @AttrRes
        public static final int tr_pureScrollMode_on = 2130969488;
        @AttrRes
        public static final int tr_showLoadingWhenOverScroll = 2130969489;
        @AttrRes
        public static final int tr_showRefreshingWhenOverScroll = 2130969490;
        /**
         * track is 2130969491, which is 0x7f040393. trackTint and trackTintMode come before
         * track_height, track_margin and the track_ colors because capital T sorts before
         * underscore.
         */
        @AttrRes
        public static final int track = 2130969491;
        @AttrRes
        public static final int trackTint = 2130969492;
        @AttrRes
        public static final int trackTintMode = 2130969493;
        @AttrRes
        public static final int track_height = 2130969494;
        @AttrRes
        public static final int track_margin = 2130969495;
        @AttrRes
        public static final int track_selected_color = 2130969496;
        @AttrRes
        public static final int track_unselected_color = 2130969497;
        /**
         * unit (2130969498) precedes unitColor and unitSize by the prefix rule. value, valueColor
         * and valueSize further down follow the same pattern.
         */
        @AttrRes
        public static final int unit = 2130969498;
        @AttrRes
        public static final int unitColor = 2130969499;
        @AttrRes
        public static final int unitSize = 2130969500;
        @AttrRes
        public static final int useCompatPadding = 2130969501;
        @AttrRes
        public static final int value = 2130969502;
        @AttrRes
        public static final int valueColor = 2130969503;
        @AttrRes
        public static final int valueSize = 2130969504;
        @AttrRes
        public static final int velocityFilterWeight = 2130969505;
        @AttrRes
        public static final int verticalGap = 2130969506;
        @AttrRes
        public static final int videoDurationTextColor = 2130969507;
        @AttrRes
        public static final int videoDurationTextSize = 2130969508;
        @AttrRes
        public static final int videoMessageRadius = 2130969509;
        @AttrRes
        public static final int viewInflaterClass = 2130969510;
        @AttrRes
        public static final int viewSize = 2130969511;
        @AttrRes
        public static final int voiceBtnBg = 2130969512;
        @AttrRes
        public static final int voiceBtnIcon = 2130969513;
        @AttrRes
        public static final int voiceBtnText = 2130969514;
        @AttrRes
        public static final int voiceIcon = 2130969515;
        @AttrRes
        public static final int waveHeight = 2130969516;
        @AttrRes
        public static final int waveNum = 2130969517;
        @AttrRes
        public static final int week_background = 2130969518;
        @AttrRes
        public static final int week_text_color = 2130969519;
        /**
         * windowActionBar (2130969520) begins the window names. windowActionBarOverlay follows by
         * the prefix rule, then windowActionModeOverlay because 'B' precedes 'M'.
         */
        @AttrRes
        public static final int windowActionBar = 2130969520;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969521;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969522;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969523;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969524;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969525;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969526;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969527;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969528;
        @AttrRes
        public static final int windowNoTitle = 2130969529;
        @AttrRes
        public static final int wordMargin = 2130969530;
        /**
         * wradius is 2130969531, which is 0x7f0403bb (entry 955), the highest attr value here.
         */
        @AttrRes
        public static final int wradius = 2130969531;
  }

    /**
     * Every bool value carries type byte 0x05. The four constants here are 0x7f050000 to
     * 0x7f050003, which is 2131034112 to 2131034115 in decimal.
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
     * Every array value carries type byte 0x03, written here in decimal. commodity_audit is
     * 2130903040, which is 0x7f030000 (entry 0).
     */
    public static final class array {
        @ArrayRes
        public static final int commodity_audit = 2130903040;
        /**
         * letter_list (0x7f030001) precedes letter_list2 (0x7f030002), and letter_type
         * (0x7f030003) follows because 'l' precedes 't'.
         */
        @ArrayRes
        public static final int letter_list = 2130903041;
        @ArrayRes
        public static final int letter_list2 = 2130903042;
        @ArrayRes
        public static final int letter_type = 2130903043;
        @ArrayRes
        public static final int payment_method = 2130903044;
        @ArrayRes
        public static final int service_navigation_title = 2130903045;
        @ArrayRes
        public static final int service_task_status = 2130903046;
        /**
         * The 26 smssdk_country_group_ constants take entries 7 to 32, one per trailing letter
         * from a to z, so smssdk_country_group_a is 0x7f030007.
         */
        @ArrayRes
        public static final int smssdk_country_group_a = 2130903047;
        @ArrayRes
        public static final int smssdk_country_group_b = 2130903048;
        @ArrayRes
        public static final int smssdk_country_group_c = 2130903049;
        @ArrayRes
        public static final int smssdk_country_group_d = 2130903050;
        @ArrayRes
        public static final int smssdk_country_group_e = 2130903051;
        @ArrayRes
        public static final int smssdk_country_group_f = 2130903052;
        @ArrayRes
        public static final int smssdk_country_group_g = 2130903053;
        @ArrayRes
        public static final int smssdk_country_group_h = 2130903054;
        @ArrayRes
        public static final int smssdk_country_group_i = 2130903055;
        @ArrayRes
        public static final int smssdk_country_group_j = 2130903056;
        @ArrayRes
        public static final int smssdk_country_group_k = 2130903057;
        @ArrayRes
        public static final int smssdk_country_group_l = 2130903058;
        @ArrayRes
        public static final int smssdk_country_group_m = 2130903059;
        @ArrayRes
        public static final int smssdk_country_group_n = 2130903060;
        @ArrayRes
        public static final int smssdk_country_group_o = 2130903061;
        @ArrayRes
        public static final int smssdk_country_group_p = 2130903062;
        @ArrayRes
        public static final int smssdk_country_group_q = 2130903063;
        @ArrayRes
        public static final int smssdk_country_group_r = 2130903064;
        @ArrayRes
        public static final int smssdk_country_group_s = 2130903065;
        @ArrayRes
        public static final int smssdk_country_group_t = 2130903066;
        @ArrayRes
        public static final int smssdk_country_group_u = 2130903067;
        @ArrayRes
        public static final int smssdk_country_group_v = 2130903068;
        @ArrayRes
        public static final int smssdk_country_group_w = 2130903069;
        @ArrayRes
        public static final int smssdk_country_group_x = 2130903070;
        @ArrayRes
        public static final int smssdk_country_group_y = 2130903071;
        /**
         * smssdk_country_group_z is 2130903072, which is 0x7f030020 (entry 32).
         * special_business_id follows at entry 33 because "sm" sorts before "sp".
         */
        @ArrayRes
        public static final int smssdk_country_group_z = 2130903072;
        @ArrayRes
        public static final int special_business_id = 2130903073;
        @ArrayRes
        public static final int subsidy = 2130903074;
        /**
         * test_special_business_id is 2130903075, which is 0x7f030023 (entry 35), the highest
         * array value here. It follows subsidy (entry 34) because 's' precedes 't'.
         */
        @ArrayRes
        public static final int test_special_business_id = 2130903075;
  }
}
