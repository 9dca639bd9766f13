package com.quatetix.mysystem.utils;

/**
 * Addresses of the shop's front service (REST style: values at the end of a path are appended by
 * the callers, so a constant that ends in "/" is followed by path values).
 */
public class API {
    //基础路径
    public static final String BASE_URL = "https://shop.example/front";
    //唯一身份识别码（钱包、微管家等服务的 appKey 参数）
    public static final String appKey = "YOUR_APP_KEY";

    //会员
    public static final String Backout = BASE_URL + "/member/applyRecover";//申请恢复账号，参数 ciphertext
    public static final String Logout = BASE_URL + "/member/cancelAccount";//注销账号，参数 ciphertext 等
    public static final String BindMobile = BASE_URL + "/member/bindMobile";//绑定手机号，参数 memberId、key、code
    public static final String BindingNo = BASE_URL + "/member/bindingNo";//绑定砸蛋编号，参数 memberId、key
    public static final String WeChatOrQQLogin = BASE_URL + "/member/thirdLogin/";//微信/QQ登录 + access_token/openid/type
    public static final String WeChatOrQQLoginSecond = BASE_URL + "/member/thirdLoginBind";//微信/QQ登录后完善信息
    public static final String FeedbackAdd = BASE_URL + "/feedback/add";//意见反馈，参数 content、member

    //消息、资讯
    public static final String GetMsgNum = BASE_URL + "/message/count";//未读消息数 + /memberId
    public static final String MarkMessageRead = BASE_URL + "/message/read";//标记已读 + /accountId/id
    public static final String NewsDetail = BASE_URL + "/news/view/";//资讯详情 + id
    public static final String ReturnRules = BASE_URL + "/news/returnRules";//退换货规则
    public static final String GetHotTag = BASE_URL + "/hotTag/page/";//热搜标签 + current/size，参数 type

    //商品
    public static final String GetMultiple = BASE_URL + "/product/getStockMultiple";//库存倍数
    public static final String AdvanceTimeList = BASE_URL + "/product/advanceTimeList";//预售时间段
    public static final String CommotityAudit = BASE_URL + "/product/auditList/";//商品审核列表 + current/size/
    public static final String CheckStock = BASE_URL + "/product/checkStock";//库存校验，参数 propertyId、num
    public static final String QueryGoods = BASE_URL + "/product/orderGoodsList";//可订货商品，参数 current、size、memberId
    public static final String SupplierList = BASE_URL + "/businessProduct/supplierProductList";//供应端商品，参数 businessId、memberId、current、size、title
    public static final String GainProductProperty = BASE_URL + "/businessProduct/getProductProperty";//商品规格，参数 productId
    public static final String AddStock = BASE_URL + "/businessProduct/addStock";//增加库存，参数 propertyJson、pwd、memberId、businessId、productId
    public static final String healthyOrderProduct = BASE_URL + "/businessProduct/healthyOrderProduct";//健康订货商品 ?current=&size=
    public static final String CollectDeleteByProduct = BASE_URL + "/favorite/deleteByProduct/";//取消收藏 + memberId/productId

    //购物车
    public static final String GetCartCount = BASE_URL + "/cart/count";//购物车数量 + /memberId
    public static final String CertificateGetCartCount = BASE_URL + "/shoppingCartEquityVoucherPoints/count";//权益凭证购物车数量 + /memberId

    //运费模板
    public static final String GetFreightModel = BASE_URL + "/logisticsTemplate/listByBusiness";//商家的运费模板，参数 businessId
    public static final String GainFreightModel = BASE_URL + "/logisticsTemplate/list";//运费模板管理列表，参数 businessId
    public static final String AddFreightModel = BASE_URL + "/logisticsTemplate/add";//新增运费模板，参数 freight
    public static final String AmendModel = BASE_URL + "/logisticsTemplate/edit";//修改运费模板，参数 freight
    public static final String DeleteFreightModel = BASE_URL + "/logisticsTemplate/delete";//删除运费模板，参数 templateId
    public static final String ChangeFreightDeault = BASE_URL + "/logisticsTemplate/editDefault";//设为默认/启用，参数 businessId、id、Default 或 status
    public static final String QueryPinkage = BASE_URL + "/logisticsTemplate/getPinkage";//全场包邮设置，参数 businessId
    public static final String GainPinkage = BASE_URL + "/logisticsTemplate/editPinkage";//设置全场包邮，参数 isGabalnara、money、businessId
    public static final String GAIN_PROVINCE = BASE_URL + "/area/listProvince";//省份列表
    public static final String GetFreightProduct = BASE_URL + "/logisticsTemplate/getProductFreight";//商品运费，参数 businessId、productId、propertyId、quantity、provinceId
    public static final String FreeMoneyGet = BASE_URL + "/logisticsTemplate/getFreight/";//订单运费 + orderMoney/weight/provinceId/cityId
    public static final String GetFreeMoney = BASE_URL + "/logisticsTemplate/getOrderFreight";//订单运费，参数 addressId、businessProductMap

    //订单
    public static final String OrderCount = BASE_URL + "/order/count/";//各状态订单数 + memberId
    public static final String DeleteOrder = BASE_URL + "/order/delete/";//删除订单 + orderId/memberId
    public static final String AmendInvoiceStatus = BASE_URL + "/order/updateInvoiceStatus";//修改开票状态，参数 orderId、invoiceStatus、recordId
    public static final String AddOrderGoods = BASE_URL + "/order/addOrderGoods";//授信订货下单
    public static final String ShopSubsidyOrder = BASE_URL + "/order/addShopSubsidyOrder";//补助订货下单
    public static final String BalancePayOrder = BASE_URL + "/order/checkPayOrderGoodsBalance";//订货单余额支付，参数 orderNo、encrypt
    public static final String SubsidyPayOrder = BASE_URL + "/order/checkPayOrderGoodsSubsidy";//订货单补助支付，参数 orderNo、encrypt
    public static final String QueryCreditOrder = BASE_URL + "/order/creditOrderList";//门店订单列表
    public static final String GainOrderDetail = BASE_URL + "/order/creditOrderDetail";//门店订单详情，参数 id
    public static final String ClaimGoods = BASE_URL + "/order/claimGoods";//认领货物，参数 orderId、accountNo
    public static final String ProduceOrder = BASE_URL + "/substitutionBalanceReturn/produceOrder";//置换下单，参数 memberId、money
    public static final String CheckSubstitutionBalance = BASE_URL + "/substitutionBalanceReturn/checkBalance";//置换余额检查，参数 memberId、memberNo

    //退换货
    public static final String ReturnPicUpload = BASE_URL + "/orderReturns/uploadPic";//退换货图片，参数 memberId、id、files
    public static final String ReturnShowProgress = BASE_URL + "/orderReturns/showProgress";//退换货进度，参数 memberId、orderId、productId、productPropertyId
    public static final String CancelReturn = BASE_URL + "/orderReturns/cancel";//取消退换货 + /memberId/returnId

    //账户
    public static final String AvailableMoney = BASE_URL + "/account/getAvailableMoney/";//可提现金额 + memberId
    public static final String AotemaiMoney = BASE_URL + "/account/getAotemaiBalance";//账户余额 ?memberId=
    public static final String ApplyCase = BASE_URL + "/account/applyCash/";//申请提现 + memberId/money/type
    public static final String RevenueLog = BASE_URL + "/account/revenueLog/";//收益记录 + startSize/getCount/memberId/type
    public static final String ReleaseRecord = BASE_URL + "/account/releaseRecord/";//释放记录 + startSize/getCount/memberId/type
    public static final String IncomeLog = BASE_URL + "/account/incomeLog";//收入记录，参数 account、type、current、size
    public static final String BalanceDelete = BASE_URL + "/balance/delete";//删除消费记录 + /id/memberId
    public static final String addSanWeiBalance = BASE_URL + "/balance/addSanWeiBalance";//预付货款下单，参数 memberNo、money
    public static final String GrantRecords = BASE_URL + "/grant/page";//发放记录，参数 businessId、current、size、statusType、startDate、endDate
    public static final String ToWallet = BASE_URL + "/grant/toWallet";//存入钱包，参数 memberId、memberNo、money、pwd
    public static final String GainGroupBenefits = BASE_URL + "/group/gainBenefits";//领取团队收益，参数 account、memberNo
    public static final String GetGroupMoneyRecord = BASE_URL + "/group/moneyRecord";//团队收益记录，参数 account、statusType、startDateTime、endDateTime、current、size

    //授信、补助
    public static final String SubsidyManage = BASE_URL + "/subsidy/manageList";//补助管理，参数 accountNo、page、rows
    public static final String GainAwardList = BASE_URL + "/credit/awardList";//可领取奖品，参数 accountNo
    public static final String GainAward = BASE_URL + "/credit/gainAward";//领取奖品，参数 accountNo、produtId、moeney

    //合约
    public static final String getSquareVoList = BASE_URL + "/contract/aotemaiInforamtionDeal/getSquareVoList";//合约广场列表
    public static final String getServiceDetailedVoList = BASE_URL + "/contract/aotemaiInforamtionDeal/getServiceDetailedVoList";//合约详情
    public static final String getTask = BASE_URL + "/contract/aotemaiInforamtionDeal/getTask";//领取任务，参数 consumerId、deal
    public static final String ServiceInfoContract = BASE_URL + "/contract/aotemaiInforamtionDeal/serviceList";//服务合约列表
    public static final String DeleteContract = BASE_URL + "/contract/aotemaiInforamtionDeal/deleteRecord";//删除服务合约，参数 id
    public static final String TaskDetail = BASE_URL + "/contract/aotemaiInforamtionDeal/updateTaskStatus";//修改任务状态，参数 id、status
    public static final String TaskConfirm = BASE_URL + "/contract/aotemaiInforamtionDeal/taskConfirm";//完成任务申请，参数 id、message、status、图片

    //优惠券
    public static final String CouponShopList = BASE_URL + "/coupon/shopPage/";//可用门店 + current/size，参数 couponId、longitude、latitude
    public static final String MyReturnOrderCouponList = BASE_URL + "/orderCoupon/returnList/";//退款券订单 + startSize/getCount/memberId
    public static final String MerchantSaleStatistic = BASE_URL + "/coupon/saleStatistic";//商家销售统计 + /shopId/yearMonth/type
    public static final String MerchantSaleStatisticList = BASE_URL + "/coupon/saleStatisticList";//商家销售明细 + /shopId/yearMonth/type/startSize/getCount
}
