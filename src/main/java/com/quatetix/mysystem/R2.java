package com.quatetix.mysystem;

import android.support.annotation.IdRes;

/**
 * Holds view id values as compile-time constants. Every field is a static final int set from a
 * literal, so javac copies the number into each class that reads it. A class compiled against an
 * older value keeps that old number until it is recompiled as well. Being constants, these fields
 * can also serve as switch case labels and annotation arguments, which a non-final field could
 * not.
 */
public final class R2 {
  /**
   * Named after the resource type, so uses read as R2.id.add. It only groups constants and holds
   * no state. All names share one flat namespace, and the compiler rejects a repeated name.
   * Generic names such as all, auto or bottom therefore exist once here, however many places use
   * them.
   */
  public static final class id {
    @IdRes public static final int add = 0x7f090043;
    @IdRes public static final int add_date = 0x7f090044;
    @IdRes public static final int add_member = 0x7f090045;
    @IdRes public static final int add_moven = 0x7f090046;
    @IdRes public static final int add_tv = 0x7f090047;
    @IdRes public static final int address = 0x7f090048;
    @IdRes public static final int address_address_tv = 0x7f090049;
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
    @IdRes public static final int aet_search = 0x7f090057;
    @IdRes public static final int ahvp_my_voucher = 0x7f090058;
    @IdRes public static final int ahvp_pager = 0x7f090059;
    @IdRes public static final int ahvp_receive_energy_treasure = 0x7f09005a;
    @IdRes public static final int ahvp_receive_gift_treasure = 0x7f09005b;
    @IdRes public static final int ahvp_replacement_record = 0x7f09005c;
    @IdRes public static final int aiv_product_zone = 0x7f09005d;
    @IdRes public static final int aiv_search = 0x7f09005e;
    /**
     * This name sorts between aiv_search and all by plain character comparison, not by word. The
     * same rule places every field in this class.
     */
    @IdRes public static final int alertTitle = 0x7f09005f;
    @IdRes public static final int all = 0x7f090060;
    @IdRes public static final int alpha = 0x7f090061;
    @IdRes public static final int always = 0x7f090062;
    @IdRes public static final int announce_content = 0x7f090063;
    @IdRes public static final int announce_create_time = 0x7f090064;
    @IdRes public static final int announce_title = 0x7f090065;
    @IdRes public static final int aoruola_balance = 0x7f090066;
    @IdRes public static final int app_bar_layout = 0x7f090067;
    @IdRes public static final int appbar = 0x7f090068;
    @IdRes public static final int applicationforpayment = 0x7f090069;
    @IdRes public static final int applicationreturns = 0x7f09006a;
    @IdRes public static final int apply_time = 0x7f09006b;
    @IdRes public static final int april = 0x7f09006c;
    @IdRes public static final int arc = 0x7f09006d;
    @IdRes public static final int area = 0x7f09006e;
    @IdRes public static final int area_tv = 0x7f09006f;
    @IdRes public static final int async = 0x7f090070;
    @IdRes public static final int attention_number = 0x7f090071;
    @IdRes public static final int attention_tip = 0x7f090072;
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
     * An uppercase letter sorts before any lowercase one, so audioRecord comes before
     * audioTextSwitchLayout, and both come before audit.
     */
    @IdRes public static final int audioRecord = 0x7f0900a3;
    @IdRes public static final int audioTextSwitchLayout = 0x7f0900a4;
    @IdRes public static final int audit = 0x7f0900a5;
    @IdRes public static final int audittime = 0x7f0900a6;
    @IdRes public static final int august = 0x7f0900a7;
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
    @IdRes public static final int aurora_view_selectphoto = 0x7f0900ed;
    @IdRes public static final int auto = 0x7f0900ee;
    @IdRes public static final int auto_focus = 0x7f0900ef;
    @IdRes public static final int back = 0x7f0900f0;
    @IdRes public static final int background = 0x7f0900f1;
    @IdRes public static final int baidu_mapview = 0x7f0900f2;
    @IdRes public static final int balance_account = 0x7f0900f3;
    @IdRes public static final int balance_rmb = 0x7f0900f4;
    @IdRes public static final int bankAccount = 0x7f0900f5;
    @IdRes public static final int bankAccountName = 0x7f0900f6;
    @IdRes public static final int bankAddress = 0x7f0900f7;
    @IdRes public static final int bankName = 0x7f0900f8;
    @IdRes public static final int bannerContainer = 0x7f0900f9;
    @IdRes public static final int bannerTitle = 0x7f0900fa;
    @IdRes public static final int bannerViewPager = 0x7f0900fb;
    @IdRes public static final int banner_taobao = 0x7f0900fc;
    @IdRes public static final int barrier = 0x7f0900fd;
    @IdRes public static final int baseline = 0x7f0900fe;
    @IdRes public static final int beautifulcustomvouchers = 0x7f0900ff;
    @IdRes public static final int beginning = 0x7f090100;
    @IdRes public static final int bg_view = 0x7f090101;
    @IdRes public static final int bgaqrcode_camera_preview = 0x7f090102;
    @IdRes public static final int bianhao = 0x7f090103;
    @IdRes public static final int bind_tv = 0x7f090104;
    @IdRes public static final int blocking = 0x7f090105;
    @IdRes public static final int bn_guide_banner = 0x7f090106;
    @IdRes public static final int bottom = 0x7f090107;
    @IdRes public static final int bottomLine = 0x7f090108;
    @IdRes public static final int bottom_actiont = 0x7f090109;
    @IdRes public static final int bottom_lin = 0x7f09010a;
    @IdRes public static final int bottom_line = 0x7f09010b;
    @IdRes public static final int bp_rmb = 0x7f09010c;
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
     * bt_cancel, btn_cancel, btnCancel, cancel and cancel_btn are five separate constants with
     * five different values. Swapping one for another still compiles but yields a different id.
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
     * Field order is ASCII order, where uppercase letters sort before the underscore and the
     * underscore before lowercase letters. That is why btnAlSelected through btnSubmit come after
     * bt_wallet_login and before btn_acceptance_not_through.
     */
    @IdRes public static final int btnAlSelected = 0x7f090137;
    @IdRes public static final int btnCancel = 0x7f090138;
    @IdRes public static final int btnSelect = 0x7f090139;
    @IdRes public static final int btnSubmit = 0x7f09013a;
    @IdRes public static final int btn_acceptance_not_through = 0x7f09013b;
    @IdRes public static final int btn_acceptance_through = 0x7f09013c;
    @IdRes public static final int btn_add = 0x7f09013d;
    @IdRes public static final int btn_add_moven = 0x7f09013e;
    @IdRes public static final int btn_add_rules = 0x7f09013f;
    @IdRes public static final int btn_agree = 0x7f090140;
    @IdRes public static final int btn_buy_now = 0x7f090141;
    /**
     * Compare bt_cancel at 0x7f090117 and btnCancel at 0x7f090138. The value alone shows which of
     * the similar names a number came from.
     */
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
    @IdRes public static final int bulk_name = 0x7f090165;
    @IdRes public static final int bulk_phone = 0x7f090166;
    @IdRes public static final int business_isSelect_iv = 0x7f090167;
    /**
     * button1 and button2 are adjacent values, 0x7f090168 and 0x7f090169. An off-by-one in code
     * that computes ids from these numbers would silently land on the other button.
     */
    @IdRes public static final int button1 = 0x7f090168;
    @IdRes public static final int button2 = 0x7f090169;
    @IdRes public static final int buttonAudioMessage = 0x7f09016a;
    @IdRes public static final int buttonMoreFuntionInText = 0x7f09016b;
    @IdRes public static final int buttonPanel = 0x7f09016c;
    @IdRes public static final int buttonSend = 0x7f09016d;
    @IdRes public static final int buttonSendMessage = 0x7f09016e;
    @IdRes public static final int buttonTextMessage = 0x7f09016f;
    @IdRes public static final int calendar_view = 0x7f090170;
    @IdRes public static final int cancel = 0x7f090171;
    @IdRes public static final int cancel_action = 0x7f090172;
    @IdRes public static final int cancel_btn = 0x7f090173;
    @IdRes public static final int cancel_order = 0x7f090174;
    @IdRes public static final int cancel_publish = 0x7f090175;
    @IdRes public static final int cancel_return = 0x7f090176;
    @IdRes public static final int cardView = 0x7f090177;
    @IdRes public static final int card_content = 0x7f090178;
    @IdRes public static final int card_view = 0x7f090179;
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
    /**
     * cart_price_tv at 0x7f090187 and cart_prise_tv at 0x7f090188 differ by one letter and are
     * separate ids. The compiler cannot catch one used in place of the other.
     */
    @IdRes public static final int cart_name_tv = 0x7f090186;
    @IdRes public static final int cart_price_tv = 0x7f090187;
    @IdRes public static final int cart_prise_tv = 0x7f090188;
    @IdRes public static final int cart_pro_iv = 0x7f090189;
    @IdRes public static final int cart_redCount_tv = 0x7f09018a;
    /**
     * This is the highest value in the class, 0x7f09018b.
     */
    @IdRes public static final int cart_reduce_tv = 0x7f09018b;
  }
}
