package com.quatetix.mysystem;

import android.support.annotation.IdRes;

/**
 * This file is one excerpt of the R2 class. It holds a slice of the nested id
 * constants, which are view identifiers; the remaining members live in other parts.
 */
@SuppressWarnings("ALL")
public final class R2 {

  @SuppressWarnings("ALL")
  public static final class id {
    /**
     * Values follow the usual Android resource id layout 0xPPTTEEEE: a package byte, a type byte,
     * then a 16-bit entry index. For example, 2131299357 is 0x7F090C1D, which is package 0x7F,
     * type 0x09 and entry 0x0C1D. Every constant in this slice shares the 0x7F09 prefix. Only the
     * low 16 bits change from one line to the next.
     */
    @IdRes public static final int tv_promotion = 2131299357;
    /**
     * Each constant is exactly one more than the one above it: 2131299357, then 2131299358.
     * Inserting a name in the middle shifts every value after it by one. Ids should therefore not
     * be hand-edited one at a time, since the run would then no longer be consecutive.
     */
    @IdRes public static final int tv_prompt = 2131299358;
    @IdRes public static final int tv_property = 2131299359;
    @IdRes public static final int tv_property_count = 2131299360;
    @IdRes public static final int tv_property_currencyName = 2131299361;
    @IdRes public static final int tv_property_name = 2131299362;
    @IdRes public static final int tv_property_scan = 2131299363;
    /**
     * Names are kept in plain ASCII order, not case-insensitive order. Capital letters (65 to 90)
     * sort before '_' (95), and '_' sorts before lower-case letters (97 to 122). That ordering
     * puts tv_shopAddress before tv_shop_distance, and videoIcon before videoView before
     * videoview.
     */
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
    @IdRes public static final int tv_remark = 2131299404;
    @IdRes public static final int tv_remark1 = 2131299405;
    @IdRes public static final int tv_remark2 = 2131299406;
    @IdRes public static final int tv_remark_information = 2131299407;
    @IdRes public static final int tv_remove_package = 2131299408;
    @IdRes public static final int tv_replacement = 2131299409;
    @IdRes public static final int tv_residue_number = 2131299410;
    @IdRes public static final int tv_residue_total_amount = 2131299411;
    /**
     * Names are kept as they are spelled, because each identifier stands for a resource name.
     * Correcting the spelling of a constant here alone would leave it out of step with that
     * resource name.
     */
    @IdRes public static final int tv_reson = 2131299412;
    @IdRes public static final int tv_retail_price = 2131299413;
    @IdRes public static final int tv_return_uab = 2131299414;
    @IdRes public static final int tv_return_uab_list = 2131299415;
    @IdRes public static final int tv_reward = 2131299416;
    @IdRes public static final int tv_reward_integral = 2131299417;
    @IdRes public static final int tv_reward_source = 2131299418;
    @IdRes public static final int tv_reward_uab = 2131299419;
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
    @IdRes public static final int tv_search = 2131299434;
    @IdRes public static final int tv_search1 = 2131299435;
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
    /**
     * Mixed-case names such as tv_seedParse_next are ordinary identifiers. Their capitals only
     * affect where they fall in the ASCII ordering.
     */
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
    @IdRes public static final int tv_service = 2131299466;
    /**
     * The tv_serviceItem_ group (2131299467 to 2131299475) sorts after tv_service, ahead of
     * tv_service_info. That is because 'I' (73) sorts before '_' (95).
     */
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
    @IdRes public static final int tv_shop = 2131299494;
    /**
     * tv_shopAddress, tv_shopName, tv_shop_name and tv_shopname are four separate ids with four
     * separate values, 2131299495 to 2131299502 among them. Looking a view up with one of them
     * never finds a view tagged with another. The identifier has to match the resource name
     * exactly, down to case and underscores.
     */
    @IdRes public static final int tv_shopAddress = 2131299495;
    @IdRes public static final int tv_shopAddress_province = 2131299496;
    /**
     * Because Java identifiers are case-sensitive, tv_shopName and tv_shopname can both exist.
     * Merging or renaming one of them changes which layout view the code refers to.
     */
    @IdRes public static final int tv_shopName = 2131299497;
    @IdRes public static final int tv_shopPhone = 2131299498;
    @IdRes public static final int tv_shop_distance = 2131299499;
    @IdRes public static final int tv_shop_name = 2131299500;
    @IdRes public static final int tv_shop_num = 2131299501;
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
    @IdRes public static final int tv_top_up = 2131299591;
    @IdRes public static final int tv_top_up_amount = 2131299592;
    @IdRes public static final int tv_top_up_money = 2131299593;
    @IdRes public static final int tv_top_up_time = 2131299594;
    @IdRes public static final int tv_top_up_total_amount = 2131299595;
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
     * The tv_ prefix run ends with tv_zfb_number at 2131299651. From here the names carry other
     * prefixes and suffixes, but the numbering carries on without a gap.
     */
    @IdRes public static final int type_icon_iv = 2131299652;
    @IdRes public static final int type_list = 2131299653;
    @IdRes public static final int type_title_tv = 2131299654;
    @IdRes public static final int type_tv = 2131299655;
    @IdRes public static final int uab_balance = 2131299656;
    @IdRes public static final int uab_grid_price = 2131299657;
    @IdRes public static final int uab_price = 2131299658;
    @IdRes public static final int uab_price_list = 2131299659;
    @IdRes public static final int unPass_content = 2131299660;
    @IdRes public static final int uniform = 2131299661;
    @IdRes public static final int unread_number_explosion = 2131299662;
    @IdRes public static final int unread_number_tip = 2131299663;
    @IdRes public static final int up = 2131299664;
    @IdRes public static final int up_sj = 2131299665;
    @IdRes public static final int update_recyclerView = 2131299666;
    @IdRes public static final int upload = 2131299667;
    @IdRes public static final int upload_btn = 2131299668;
    @IdRes public static final int useLogo = 2131299669;
    @IdRes public static final int userName = 2131299670;
    @IdRes public static final int user_alins_tv = 2131299671;
    @IdRes public static final int user_login_et = 2131299672;
    @IdRes public static final int user_profile_title = 2131299673;
    @IdRes public static final int user_profile_toggle = 2131299674;
    @IdRes public static final int user_sign_tv = 2131299675;
    /**
     * This single-letter constant takes the next value, 2131299676, like any other entry. Its
     * position is fixed by ASCII order: it sorts before every longer name that starts with "v".
     */
    @IdRes public static final int v = 2131299676;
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
     * videoIcon, videoView and videoview are three distinct ids, 2131299687 to 2131299689. The
     * last two differ only in the case of one letter, so a lookup has to use the exact name that
     * matches the view it means.
     */
    @IdRes public static final int videoIcon = 2131299687;
    @IdRes public static final int videoView = 2131299688;
    @IdRes public static final int videoview = 2131299689;
    @IdRes public static final int view = 2131299690;
    @IdRes public static final int viewPager = 2131299691;
    @IdRes public static final int viewPagerImage = 2131299692;
    /**
     * This is the last entry in this slice: 2131299693 is 0x7F090D6D, entry index 0x0D6D. Together
     * with the first entry, 0x0C1D, that gives 0x0D6D - 0x0C1D + 1 = 337 constants, one per line.
     * Every value stays below 2147483647 because the package byte 0x7F leaves the sign bit clear.
     * A package byte of 0x80 or above would make these ints negative.
     */
    @IdRes public static final int view_balance = 2131299693;
  }
}
