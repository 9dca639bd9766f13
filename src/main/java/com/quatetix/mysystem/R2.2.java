package com.quatetix.mysystem;

import android.support.annotation.IdRes;

/**
 * Holds view IDs as public static final int constants. The compiler copies such constants into
 * every class that reads them, so a changed value only takes effect in those classes after they
 * are recompiled.
 */
public final class R2 {
	/**
	 * Constants here run in ascending character order of their names, each one higher than the
	 * last. For example, tv_groupMember_core precedes tv_group_aurora because 'M' sorts before
	 * '_'. Adding or removing a name in the middle therefore changes the value of every later
	 * entry, so no value here should be stored or compared across builds.
	 */
	public static final class id {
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
		@IdRes
		public static final int tv_gainAward_hint = 0x7f090ae1;
		@IdRes
		public static final int tv_gainAward_hintValue = 0x7f090ae2;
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
		@IdRes
		public static final int tv_has_select = 0x7f090b08;
		@IdRes
		public static final int tv_has_select_number = 0x7f090b09;
		/**
		 * This is a distinct ID from tv_has_select_number just above it. Each name refers to its
		 * own view, even where names differ only by a suffix.
		 */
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
		@IdRes
		public static final int tv_hour_decade = 0x7f090b14;
		@IdRes
		public static final int tv_hour_unit = 0x7f090b15;
		@IdRes
		public static final int tv_id = 0x7f090b16;
		@IdRes
		public static final int tv_identity = 0x7f090b17;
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
		@IdRes
		public static final int tv_incomeItem_amount = 0x7f090b23;
		@IdRes
		public static final int tv_incomeItem_status = 0x7f090b24;
		@IdRes
		public static final int tv_incomeItem_time = 0x7f090b25;
		@IdRes
		public static final int tv_industry = 0x7f090b26;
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
		@IdRes
		public static final int tv_level = 0x7f090b5a;
		/**
		 * tv_limit_time and tv_limittime are separate IDs with consecutive values, 0x7f090b5b and
		 * 0x7f090b5c. Using one in place of the other targets a different view. A view lookup
		 * returns null when the layout has no view with that ID.
		 */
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
		@IdRes
		public static final int tv_makeItem_chargeKey = 0x7f090b65;
		@IdRes
		public static final int tv_makeItem_chargeValue = 0x7f090b66;
		@IdRes
		public static final int tv_makeItem_withdraw = 0x7f090b67;
		@IdRes
		public static final int tv_make_phone_call = 0x7f090b68;
		@IdRes
		public static final int tv_management_core = 0x7f090b69;
		@IdRes
		public static final int tv_management_groupPrincipal = 0x7f090b6a;
		@IdRes
		public static final int tv_management_managePrincipal = 0x7f090b6b;
		@IdRes
		public static final int tv_management_more = 0x7f090b6c;
		/**
		 * tv_marketPrice and tv_market_price, which follows it, are separate IDs. Only the
		 * separator differs, and neither can stand in for the other.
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
		@IdRes
		public static final int tv_member_level = 0x7f090b76;
		/**
		 * tv_member_lever is its own ID, one above tv_member_level. The two names must not be
		 * treated as the same view.
		 */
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
		 * Short generic names such as tv_name, tv_no and tv_number each hold a single value here
		 * for the whole app. The same ID can appear in several layouts, so a lookup finds
		 * whichever view in the searched hierarchy carries it.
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
		@IdRes
		public static final int tv_order = 0x7f090bb7;
		@IdRes
		public static final int tv_orderGoods_limitKey = 0x7f090bb8;
		@IdRes
		public static final int tv_orderGoods_limitValue = 0x7f090bb9;
		/**
		 * tv_orderNo, tv_order_no and tv_order_number are three separate IDs: 0x7f090bba,
		 * 0x7f090bbe and 0x7f090bc0. A caller has to use the one that matches the layout it
		 * inflates.
		 */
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
		@IdRes
		public static final int tv_phone = 0x7f090bf7;
		@IdRes
		public static final int tv_phoneShop = 0x7f090bf8;
		/**
		 * tv_phoneValue sits between tv_phoneShop and tv_phone_number because capital letters sort
		 * before '_'. The same rule places tv_nameValue and tv_numberValue ahead of their
		 * underscore variants.
		 */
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
		 * This is the highest value in this class, at 0x7f090c1c. The first entry is 0x7f090ad8,
		 * so the class covers 325 consecutive values with no gaps.
		 */
		@IdRes
		public static final int tv_progress = 0x7f090c1c;
	}
}
