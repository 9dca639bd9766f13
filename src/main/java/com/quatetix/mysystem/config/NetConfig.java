/*
 * Holds the fixed endpoint strings the client uses to reach its HTTP back ends, as constants in
 * one interface that has no methods. Most entries append a path ending in ".do" to
 * MYSYSTEM_BASEURl. The IM entries at the end append to IM_BASEURL. A few shop, video, group and
 * service-channel entries are full literals that use neither base. Every field is a compile-time
 * constant, so javac copies the values into each class that reads them, and changing a base or a
 * path means recompiling those classes too.
 */
package com.quatetix.mysystem.config;

/**
 * Interface fields are implicitly public, static and final, so the repeated modifiers change
 * nothing. Values are read as NetConfig.NAME, and a class implementing the interface can also use
 * the names unqualified. There is no instance state and no setter, so a URL can only change by
 * editing this source.
 */
public interface NetConfig {
    //基础路径
    public static final String MYSYSTEM_BASEURl = "https://backend.platform.example/commonFront";//mysystem基础路径
    /**
     * Ends with a slash, unlike MYSYSTEM_BASEURl. The IM paths appended to it at the end of the
     * interface start without one, so without this slash the last base segment and "yunxin" would
     * run together into a single path segment.
     */
    public static final String IM_BASEURL = "https://chat.platform.example/IMFront/";//im基础路径
    //注册接口
    public static final String APPLY_REGISTER = MYSYSTEM_BASEURl+"/member/memberRegister.do";
    //登录接口
    public static final String APPLY_LOGIN = MYSYSTEM_BASEURl+"/member/login.do";
    //签到接口
    public static final String APPLY_SIGN = MYSYSTEM_BASEURl+"/member/memberSign.do";
    //绑定手机号接口
    public static final String BIND_PHONENUM = MYSYSTEM_BASEURl+"/member/memberBindingMobile.do";
    //实名认证接口
    public static final String COMPANY_CERTIFICATION=MYSYSTEM_BASEURl+"/company/certification.do";
    //个人信息接口
    public static final String GAIN_PERSON_INFO=MYSYSTEM_BASEURl+"/member/getMemberInfo.do";
    //银行接口
    public static final String GAIN_BANKCODE=MYSYSTEM_BASEURl+"/bank/querySysBankTypeList.do";
    /**
     * MYSYSTEM_BASEURl has no trailing slash, so each path appended to it, here and below, begins
     * with "/". A path added without that slash would be glued onto the last segment of the base.
     */
    public static final String GAIN_VERIFICATION = MYSYSTEM_BASEURl+"/message/getMessageNumber.do";//短信验证码接口
    /**
     * This and the next three entries sit under the /account group, which holds the bank-card and
     * qualification endpoints for the member's own account.
     */
    public static final String UPDATE_BANK_ADDRESS = MYSYSTEM_BASEURl+"/account/updateBankAddress.do";//修改银行卡地址
    public static final String  PROCEED_CERTIFICATION =MYSYSTEM_BASEURl+"/account/certification.do";//启动量子资格接口
    /**
     * Same final segment as IS_COMPANY_CERTIFICATION further down, but under /account rather than
     * /company, so the two URLs differ only in that group segment.
     */
    public static final String IS_CERTIFICATION = MYSYSTEM_BASEURl+"/account/queryCertificationStatus.do";//查询量子资格认证状态
    /**
     * Pairs with GAIN_COMPANY_CERTIFICATIONINFO in the same way: both end in queryFinanceInfo.do,
     * one under /account and one under /company.
     */
    public static  final String GAIN_CERTIFICATION_INFO=MYSYSTEM_BASEURl+"/account/queryFinanceInfo.do";//查询认证信息
    public static  final String GAIN_GUIDEPICTURE=MYSYSTEM_BASEURl+"/image/getStartImageList.do";//引导页广告图片接口
    public static  final String GAIN_LICENSELIST=MYSYSTEM_BASEURl+"/banner/getBannerList.do";//量子资格授权bannerList接口
    public static  final String ISGAIN_AWARD=MYSYSTEM_BASEURl+"/credit/queryIsReceive.do";//查询是否可以领取互助劵
    /**
     * Holds exactly the same string as QUERY_CREDIT_INFO on the next line. Either name reaches the
     * same endpoint, and editing one leaves the other as it was.
     */
    public static  final String GAIN_CREDIT_INFO=MYSYSTEM_BASEURl+"/credit/queryCreditInfo.do";//互助劵详情接口
    public static  final String QUERY_CREDIT_INFO=MYSYSTEM_BASEURl+"/credit/queryCreditInfo.do";//查询互助劵信息
    /**
     * List counterpart of the single-record query above; AMEND_CREDIT_ADDRESS then updates a
     * record through updateCreditInfo.do.
     */
    public static  final String QUERY_CREDIT_INFO_LIST=MYSYSTEM_BASEURl+"/credit/queryCreditInfoList.do";//查询互助劵列表
    public static  final String AMEND_CREDIT_ADDRESS=MYSYSTEM_BASEURl+"/credit/updateCreditInfo.do";//修改互助券接口
    /**
     * Company-side status check, matching IS_CERTIFICATION but under /company.
     */
    public static  final String IS_COMPANY_CERTIFICATION=MYSYSTEM_BASEURl+"/company/queryCertificationStatus.do";//查询实名认证状态
    /**
     * Withdrawal endpoints come in pairs: one with "serverPort" in its path for the service
     * channel and one with "supplyPort" for the supply channel. The constant chosen is what
     * selects the channel.
     */
    public static  final String SERVICE_WITHDRAWAL_RECORD=MYSYSTEM_BASEURl+"/withdraw/serverPortApplyWithdraw.do";//服务通道提现接口
    public static  final String SUPPLY_WITHDRAWAL_RECORD=MYSYSTEM_BASEURl+"/withdraw/supplyPortApplyWithdraw.do";//供应通道提现接口
    /**
     * Despite "ISSUE" in the name, this and SUPPLY_ISSUE_RECORD point at the withdrawal list
     * queries for the server and supply channels.
     */
    public static  final String SERVICE_ISSUE_RECORD=MYSYSTEM_BASEURl+"/withdraw/queryServerPortWithdrawList.do";//服务通道提现记录列表
    public static  final String SUPPLY_ISSUE_RECORD=MYSYSTEM_BASEURl+"/withdraw/querySupplyPortWithdrawList.do";//供应通道提现记录列表
    /**
     * Detail query for a single supply-channel withdrawal. Only the supply side has a detail entry
     * here.
     */
    public static  final String WITHDRAW_DETAIL=MYSYSTEM_BASEURl+"/withdraw/querySupplyWithdrawInfo.do";//供应通道提现记录详情
    /**
     * Named for invoices, but its path is the supply withdrawal money query under /withdraw.
     */
    public static  final String INVOICE_INFOSHOW=MYSYSTEM_BASEURl+"/withdraw/querySupplyWithdrawMoney.do";//可提现资金
    /**
     * Both this and the next entry are under /company, next to the company certification
     * endpoints, even though their trailing comments speak of personal info.
     */
    public static  final String GAIN_COMPANY_CERTIFICATIONINFO= MYSYSTEM_BASEURl+"/company/queryFinanceInfo.do";//查询个人信息
    public static  final String AMEND_COMPANY_CERTIFICATION= MYSYSTEM_BASEURl+"/company/updateCertificationInfo.do";//修改个人信息
    /**
     * The list behind invoice applications is served from the /withdraw group, as is
     * OPENINVOICE_DETAIL, not from /invoice.
     */
    public static  final String SERVICE_CHARGE_APPLYLIST= MYSYSTEM_BASEURl+"/withdraw/querySupplyWithdrawInvoiceList.do";//获取开发票信息
    /**
     * The /poundage group: insert a service-fee invoice, list the records, then query one record
     * in detail.
     */
    public static  final String SERVICE_CHARGE_APPLY= MYSYSTEM_BASEURl+"/poundage/insertPoundageInvoiceInfo.do";//开服务费信息
    public static  final String SERVICE_CHARGE_APPLYRECORD= MYSYSTEM_BASEURl+"/poundage/queryPoundageInvoiceList.do";//开服务费信息记录
    public static  final String SERVICE_CHARGE_RECORDDETAIL= MYSYSTEM_BASEURl+"/poundage/queryPoundageInvoiceInfo.do";//开服务费记录详情
    /**
     * Queries withdrawals by a set of ids, per the path querySupplyWithdrawByIds.
     */
    public static  final String OPENINVOICE_DETAIL= MYSYSTEM_BASEURl+"/withdraw/querySupplyWithdrawByIds.do";//开发票记录详情
    /**
     * Invoice application records: a list here and a single record in INVOICE_DETAIL.
     */
    public static  final String INVOICE_APPLY_RECORD= MYSYSTEM_BASEURl+"/invoice/queryInvoiceRecordList.do";//申请开票记录
    public static  final String INVOICE_DETAIL= MYSYSTEM_BASEURl+"/invoice/queryInvoiceRecordInfo.do";//申请开票记录详情
    /**
     * From here to DELETE_INVOICE_INFO the entries cover invoice titles as a set under /invoice:
     * list, insert, query one, update and delete.
     */
    public static  final String INVOICE_TITLE_LIST= MYSYSTEM_BASEURl+"/invoice/queryInvoiceInfoList.do";//发票抬头列表
    public static  final String ADD_INVOICE_TITLE= MYSYSTEM_BASEURl+"/invoice/insertInvoiceInfo.do";//增加发票抬头
    public static  final String GAIN_INVOICE_INFORMATION= MYSYSTEM_BASEURl+"/invoice/queryInvoiceInfo.do";//发票抬头详情
    public static  final String ALTER_INVOICE_INFORMATION= MYSYSTEM_BASEURl+"/invoice/updateInvoiceInfo.do";//修改发票抬头
    public static  final String DELETE_INVOICE_INFO= MYSYSTEM_BASEURl+"/invoice/deleteInvoiceInfo.do";//删除抬头


    /**
     * Member medal lookup under /member.
     */
    public static  final String GAIN_MEDAL= MYSYSTEM_BASEURl+"/member/getMemberMedal.do";//获取积分等级信息接口
    /**
     * The /supply_side group runs from here to GET_SUBMIT_AUDIT.
     */
    public static final String ADD_AUDITRESULT = MYSYSTEM_BASEURl+"/supply_side/insertResProductComment.do";//添加产品，获取积分接口
    public static final String GAIN_ADUITSTATUS = MYSYSTEM_BASEURl+"/supply_side/queryResProductCommentInfo.do";//获取产品审核状态
    /**
     * Same string as GET_BELONGS_INDUSTRY a few lines down; both end in queryIndustryList.do.
     */
    public static final String GAIN_CLASSIFYLIST = MYSYSTEM_BASEURl+"/supply_side/queryIndustryList.do";//获取分类列表构成审核端
    public static final String GET_AUDIT_SUPPLY = MYSYSTEM_BASEURl+"/supply_side/querySupplySideList.do";//供应端审核列表
    /**
     * Detail counterpart of the supply-side audit list on the previous line.
     */
    public static final String GET_AUDIT_SUPPLY_DETAIL = MYSYSTEM_BASEURl+"/supply_side/querySupplySideInfo.do";//供应端审核详情
    public static final String GET_BELONGS_INDUSTRY = MYSYSTEM_BASEURl+"/supply_side/queryIndustryList.do";//所属行业列表
    /**
     * Submits an audit through addCommentInfo.do. ADD_AUDITRESULT uses insertResProductComment.do
     * instead.
     */
    public static final String GET_SUBMIT_AUDIT = MYSYSTEM_BASEURl+"/supply_side/addCommentInfo.do";//提交审核
    /**
     * Ends with "#", so any text appended after it becomes a URL fragment rather than part of the
     * path or query.
     */
    public static final String SYSTEM_NAVIGATION = MYSYSTEM_BASEURl+"/res_cluster/home.do#";//系统首页路径
    /**
     * Already carries a query string with clientType=ANDROID, so any further parameters must be
     * joined with "&", not "?".
     */
    public static final String CONTENT_CLUSTER = MYSYSTEM_BASEURl+"/res_cluster/lbiao.do?clientType=ANDROID";//内容集群页面
    /**
     * Create and edit cluster use insertResCluster.do and updateResCluster.do in the /res_cluster
     * group.
     */
    public static final String INSERTMANAGE = MYSYSTEM_BASEURl+"/res_cluster/insertResCluster.do";//创建集群
    public static final String EDITMANAGE = MYSYSTEM_BASEURl+"/res_cluster/updateResCluster.do";//编辑集群
    /**
     * Permit check under /quantum, through queryIsPermitLZ.do.
     */
    public static final String PURCHASE_STATUS = MYSYSTEM_BASEURl+"/quantum/queryIsPermitLZ.do";//量子采购使用状态
    /**
     * Holds the same string as queryQuantumInfo further down; both end in
     * /quantum/queryQuantumInfo.do.
     */
    public static final String QuantumInfo = MYSYSTEM_BASEURl+"/quantum/queryQuantumInfo.do";//量子信息接口
    /**
     * Carries two fixed query parameters, sign and source, so extra parameters need "&". The sign
     * value is part of the literal, so changing it means editing this string.
     */
    public static final String GAIN_GRADERULE_WEBVIEW = MYSYSTEM_BASEURl+"/level/getlevelConfig.do?sign=YOUR_SIGN&source=WDXT";//积分规则页面接口
    /**
     * National, area and commissioner lists all live under /committee.
     */
    public static final String MANAGEMENT_COMMITTE = MYSYSTEM_BASEURl+ "/committee/getNationalCommitteeList.do";//全国委员接口
    public static final String COUNTY_MANAGEMENT_COMMITTE = MYSYSTEM_BASEURl+"/committee/getAreaCommitteeList.do";//区域委员
    public static final String WAITER_LIST = MYSYSTEM_BASEURl+"/committee/getAreaCommissionerList.do";//服务专员
    /**
     * Upgrade status update in the /res_cluster group.
     */
    public static final String UPDATEUPGRADE = MYSYSTEM_BASEURl+"/res_cluster/updateUpgradeStatus.do";//更新升级状态
    /**
     * Content-cluster and human-cluster status lookups both key on AuroraCode, per their paths.
     * They differ in "ResCluster" versus "HumanCluster".
     */
    public static final String QueryClusterPort = MYSYSTEM_BASEURl+"/res_cluster/queryResClusterPortByAuroraCode.do";//查询内容集群审核状态
    public static final String SERVER_AUDIT_STATUS = MYSYSTEM_BASEURl+"/res_cluster/queryHumanClusterPortByAuroraCode.do";//查询人力集群审核状态
    /**
     * The path is the general member info update, updateMemberInfo.do, not a dedicated upload
     * endpoint.
     */
    public static final String UPLOAD_HEADPORTRAIT = MYSYSTEM_BASEURl+"/member/updateMemberInfo.do";//上传头像
    /**
     * Points at updateLoginPwd.do under /member.
     */
    public static final String FORGET_PASSWORD = MYSYSTEM_BASEURl+"/member/updateLoginPwd.do";//忘记密码
    public static final String RECOMMEND_MEMBERLIST = MYSYSTEM_BASEURl+"/member/getRecommendMemberList.do";//推荐列表
    /**
     * Agreement lookup under /res_cluster, next to the cluster endpoints.
     */
    public static final String AGREEMENT_DECLARATION = MYSYSTEM_BASEURl+"/res_cluster/queryAgreementInfo.do";//镁信协议接口
    /**
     * Holds MYSYSTEM_BASEURl alone with no path appended, so this string equals the base URL
     * exactly.
     */
    public static final String GAIN_GRADE_INTEGRAL = MYSYSTEM_BASEURl;//获取用户等级与积分
    /**
     * App version lookup under /app.
     */
    public static final String GAINAPK_PATH = MYSYSTEM_BASEURl+"/app/getNewAppVersion.do";//获取app版本信息
    /**
     * Looks up member info by AuroraCode under /member.
     */
    public static final String GAIN_USERID = MYSYSTEM_BASEURl+"/member/getMemberInfoByAuroraCode.do";//通过用户编号获取系统号
    /**
     * Withdraw token endpoint in the /withdraw group.
     */
    public static final String GET_WITHDRAW_TOKEN = MYSYSTEM_BASEURl+"/withdraw/getWithdrawToken.do";//获取提现Token
    /**
     * 仓储
     */
    public static final String h5_address = "http://h5.platform.example";//仓储h5基础路径
    //添加固定账号
    public static final String addWarehouseMember = MYSYSTEM_BASEURl + "/warehouse/addWarehouseMember.do";
    //修改固定账号
    public static final String updateWarehouseMember = MYSYSTEM_BASEURl + "/warehouse/updateWarehouseMember.do";
    //修改仓储信息
    public static final String updateWarehouse = MYSYSTEM_BASEURl + "/warehouse/updateWarehouse.do";
    //查询操作人员
    public static final String queryOperator = MYSYSTEM_BASEURl + "/warehouse/queryOperator.do";
    //添加操作人员
    public static final String insertOrUpdateOperator = MYSYSTEM_BASEURl + "/warehouse/insertOrUpdateOperator.do";
    //修改服务信息
    public static final String updateWarehouseService = MYSYSTEM_BASEURl + "/warehouse/updateWarehouseService.do";
    //仓储列表信息
    public static final String queryWarehouseMemberList = MYSYSTEM_BASEURl + "/warehouse/queryWarehouseMemberList.do";
    //添加报案
    public static final String addWarehouseOrder = MYSYSTEM_BASEURl + "/warehouse/addWarehouseOrder.do";
    //查询报案列表
    public static final String listOrder = MYSYSTEM_BASEURl + "/warehouse/listOrder.do";
    //删除报案
    public static final String deleteMemberOrder = MYSYSTEM_BASEURl + "/warehouse/deleteMemberOrder.do";
    //修改报案
    public static final String updateMemberOrder = MYSYSTEM_BASEURl + "/warehouse/updateMemberOrder.do";
    //查询固定账号详情
    public static final String queryWarehouseMember = MYSYSTEM_BASEURl + "/warehouse/queryWarehouseMember.do";
    //录入一个账期
    public static final String statisticsAccount = MYSYSTEM_BASEURl + "/warehouse/statisticsAccount.do";
    //查询账号以及账单列表
    public static final String queryPayAccountInfo =MYSYSTEM_BASEURl + "/warehouse/queryPayAccountInfo.do";
    //查询账单列表
    public static final String listPayAccountItem = MYSYSTEM_BASEURl + "/warehouse/listPayAccountItem.do";
    //报案已读
    public static final String insertOrUpdateEntryMember = MYSYSTEM_BASEURl + "/warehouse/insertOrUpdateEntryMember.do";
    //录入人员列表
    public static final String lisetEntryMember = MYSYSTEM_BASEURl + "/warehouse/lisetEntryMember.do";
    //仓储详细
    public static final String queryWarehouseInfo = MYSYSTEM_BASEURl + "/warehouse/queryWarehouseInfo.do";
    //仓储列表
    public static final String queryWarehouseCityNameList = MYSYSTEM_BASEURl + "/warehouse/queryWarehouseCityNameList.do";
    //添加服务
    public static final String addWarehouseService = MYSYSTEM_BASEURl + "/warehouse/addWarehouseService.do";
    //删除服务
    public static final String delWarehouseService = MYSYSTEM_BASEURl + "/warehouse/delWarehouseService.do";
    //查询服务列表
    public static final String listWarehouseService = MYSYSTEM_BASEURl + "/warehouse/listWarehouseService.do";
    //提交审核服务
    public static final String confirmOrderSelf = MYSYSTEM_BASEURl + "/warehouse/confirmOrderSelf.do";
    //服务审核列表
    public static final String queryConfirmOrderList = MYSYSTEM_BASEURl + "/warehouse/queryConfirmOrderList.do";
    //报案类型列表
    public static final String queryCategoryList = MYSYSTEM_BASEURl + "/warehouse/queryCategoryList.do";
    //配置积分列表
    public static final String queryLevelConfigList = MYSYSTEM_BASEURl + "/warehouse/queryLevelConfigList.do";
    //积分兑换
    public static final String giftShopPoint = MYSYSTEM_BASEURl + "/voucher/giftShopPoint.do";
    //杀毒积分汇总
    public static final String queryMemberShopPoint = MYSYSTEM_BASEURl + "/voucher/queryMemberShopPoint.do";
    //积分来源
    public static final String queryShopPointSource = MYSYSTEM_BASEURl + "/voucher/queryShopPointSource.do";
    //积分增加以及扣除记录
    public static final String queryMemberShopPointExpense = MYSYSTEM_BASEURl + "/voucher/queryMemberShopPointExpense.do";
    //积分收入记录
    public static final String queryMemberShopPointIncome = MYSYSTEM_BASEURl + "/voucher/queryMemberShopPointIncome.do";
    //查询代理信息
    public static final String queryProxyInfo = MYSYSTEM_BASEURl + "/voucher/queryProxyInfo.do";
    //查询卡详情
    public static final String queryMemberCardInfo = MYSYSTEM_BASEURl + "/warehouse/queryMemberCardInfo.do";
    //修改卡
    public static final String updateMemberCard = MYSYSTEM_BASEURl + "/warehouse/updateMemberCard.do";
    //卡列表
    public static final String queryMemberCardList = MYSYSTEM_BASEURl + "/warehouse/queryMemberCardList.do";
    //卡线下批量录入修改
    public static final String updateBulkCard = MYSYSTEM_BASEURl + "/warehouse/updateBulkCard.do";
    //绑定卡列表
    public static final String queryCardItemByServiceCode = MYSYSTEM_BASEURl + "/warehouse/queryCardItemByServiceCode.do";
    //通过卡号查询服务编号
    public static final String queryServiceCodeByCardCode = MYSYSTEM_BASEURl + "/warehouse/queryServiceCodeByCardCode.do";
    //消费详细
    public static final String queryCardConsumeList = MYSYSTEM_BASEURl + "/warehouse/queryCardConsumeList.do";
    //仓储会员消费记录
    public static final String queryWareMemberConsumeList = MYSYSTEM_BASEURl + "/warehouse/queryWareMemberConsumeList.do";
    //解绑卡
    public static final String updateMemberCardOrder = MYSYSTEM_BASEURl + "/warehouse/updateMemberCardOrder.do";
    //添加
    public static final String insertMemberCard = MYSYSTEM_BASEURl + "/warehouse/insertMemberCard.do";
    //通过用户名查询卡信息
    public static final String queryCardListByServiceCode = MYSYSTEM_BASEURl + "/warehouse/queryCardListByServiceCode.do";
    //删除卡订单
    public static final String deleteMemberCardOrder = MYSYSTEM_BASEURl + "/warehouse/deleteMemberCardOrder.do";
    //卡订单列表
    public static final String queryCardOrderList = MYSYSTEM_BASEURl + "/warehouse/queryCardOrderList.do";
    //卡订单列表
    public static final String listCardOrder = MYSYSTEM_BASEURl + "/warehouse/listCardOrder.do";
    //修改卡激活状态
    public static final String payMemberCardOrder = MYSYSTEM_BASEURl + "/warehouse/payMemberCardOrder.do";
    //添加卡
    public static final String insertMemberCardOrder = MYSYSTEM_BASEURl + "/warehouse/insertMemberCardOrder.do";
    //查询卡充值记录
    public static final String queryMemberEntryOrderList = MYSYSTEM_BASEURl + "/warehouse/queryMemberEntryOrderList.do";
    //申请卡充值
    public static final String rechargeMemberCard = MYSYSTEM_BASEURl + "/warehouse/rechargeMemberCard.do";
    //审核卡充值记录
    public static final String queryMemberCardEntryOrderList = MYSYSTEM_BASEURl + "/warehouse/queryMemberCardEntryOrderList.do";
    //删除订单
    public static final String delBulkCardOrder = MYSYSTEM_BASEURl + "/warehouse/delBulkCardOrder.do";
    //提交审核卡订单
    public static final String insertBulkCardOrder = MYSYSTEM_BASEURl + "/warehouse/insertBulkCardOrder.do";
    //修改审核卡订单
    public static final String updateBulkCardOrder = MYSYSTEM_BASEURl + "/warehouse/updateBulkCardOrder.do";
    //查询批量卡信息
    public static final String queryBulkCardMemberList = MYSYSTEM_BASEURl + "/warehouse/queryBulkCardMemberList.do";
    //线下添加批量卡
    public static final String addBulkCardMember = MYSYSTEM_BASEURl + "/warehouse/addBulkCardMember.do";
    //服务消费记录
    public static final String queryBulkCardConsumeList = MYSYSTEM_BASEURl + "/warehouse/queryBulkCardConsumeList.do";
    //消费确认完成
    public static final String confirmMemberCardOrder = MYSYSTEM_BASEURl + "/warehouse/confirmMemberCardOrder.do";
    //查看仓储是否可录入账期
    public static final String checkStatisticsAble = MYSYSTEM_BASEURl + "/warehouse/checkStatisticsAble.do";
    //固定账号权限
    public static final String queryIntoPowerCheck = MYSYSTEM_BASEURl + "/warehouse/queryIntoPowerCheck.do";
    //统计固定账号
    public static final String countOrderNum = MYSYSTEM_BASEURl + "/warehouse/countOrderNum.do";
    //导出Excel
    public static final String excel = MYSYSTEM_BASEURl + "/warehouse/excel.do";
    //导出服务Excel数据
    public static final String excelServiceExcelData = MYSYSTEM_BASEURl + "/warehouse/excelServiceExcelData.do";
    // 查询id查询订单详情
    public static final String orderDetail = MYSYSTEM_BASEURl + "/warehouse/orderDetail.do";
    //账号植入订单
    public static final String insertAccountImplantOrder = MYSYSTEM_BASEURl + "/warehouse/insertAccountImplantOrder.do";
    //账号植入订单列表
    public static final String queryAccountImplantOrderList = MYSYSTEM_BASEURl + "/warehouse/queryAccountImplantOrderList.do";
    //植入订单详情
    public static final String queryImplantOrderInfo = MYSYSTEM_BASEURl + "/warehouse/queryImplantOrderInfo.do";
    //发展量子
    public static final String insertBalanceReceive = MYSYSTEM_BASEURl + "/erect/insertBalanceReceive.do";
    ///服务中心找量子
    public static final String queryActiveList = MYSYSTEM_BASEURl + "/active/queryActiveList.do";
    //提成明细
    public static final String queryBalanceItem = MYSYSTEM_BASEURl + "/erect/queryBalanceItem.do";
    //发展量子详情
    public static final String queryErectInfo = MYSYSTEM_BASEURl+"/erect/queryErectInfo.do";
    /**
     * The name differs from its path: this points to /erect/queryActiveMonthList.do, while
     * queryActiveMonthList below uses the same method name under /active.
     */
    public static final String queryMonthList = MYSYSTEM_BASEURl+"/erect/queryActiveMonthList.do";
    /**
     * Same pattern as the line above: /erect/queryReceiveRecord.do here and
     * /active/queryReceiveRecord.do in queryReceiveRecord. The two differ only in the group
     * segment.
     */
    public static final String queryRecord = MYSYSTEM_BASEURl+"/erect/queryReceiveRecord.do";

    //发展量子详情新数据
    public static final String queryActiveMonthList = MYSYSTEM_BASEURl+"/active/queryActiveMonthList.do";
    /**
     * The /active pair mirrors the /erect pair above, so the group segment, not the method name,
     * decides which one a constant reaches.
     */
    public static final String queryReceiveRecord = MYSYSTEM_BASEURl+"/active/queryReceiveRecord.do";
    //补充账号成功
    public static final String applyImplantHalfOrder =MYSYSTEM_BASEURl+"/repay/applyImplantHalfOrder.do";
    //获取补充账号列表
    public static final String queryHalfImplantOrderList =MYSYSTEM_BASEURl+"/repay/queryHalfImplantOrderList.do";
    //查询微信绑定提示
    public static final String queryAccountBindingPrompt =MYSYSTEM_BASEURl+"/account/queryAccountBindingPrompt.do";
    //修改账号信息
    public static final String updateAccountFinanceInfo = MYSYSTEM_BASEURl+"/account/updateAccountFinanceInfo.do";
    /**
     *量子结构
     */
    public static final String insertOrUpdateDealer =MYSYSTEM_BASEURl+"/repay/insertOrUpdateDealer.do";//申请经销商
    /**
     * Dealer lookups under /repay: the warehouse query here and the dealer info query on the next
     * line.
     */
    public static final String queryDealerWithWarehouse =MYSYSTEM_BASEURl+"/repay/queryDealerWithWarehouse.do";//查询仓储店
    public static final String queryIsDealerInfo = MYSYSTEM_BASEURl+"/repay/queryIsDealerInfo.do";//查询经销商信息
    /**
     * The name and path cross with receiveTime below. This points to /repay/receiveTime.do, while
     * the field named receiveTime points to /repay/queryReceiveMonthList.do. Go by the path when
     * choosing one.
     */
    public static final String queryGiftStarMonth = MYSYSTEM_BASEURl+"/repay/receiveTime.do";//可领取补贴日期
    public static final String queryRepayShareholderInfo = MYSYSTEM_BASEURl+"/repay/queryRepayShareholderInfo.do";//查询股东信息
    /**
     * Transfer and subsidy receipt are write calls in the /repay group, next to the read-only
     * queries around them.
     */
    public static final String transferRepayMoney = MYSYSTEM_BASEURl+"/repay/transferRepayMoney.do";//转账
    public static final String receiveSubsidiesMoney = MYSYSTEM_BASEURl+"/repay/receiveSubsidiesMoney.do";//领取补贴
    /**
     * Account list, half-finished account and half-finished order list all query /repay state.
     */
    public static final String queryRepayAccountList = MYSYSTEM_BASEURl+"/repay/queryRepayAccountList.do";//账户列表
    public static final String queryHalfFinishedAccount = MYSYSTEM_BASEURl+"/repay/queryHalfFinishedAccount.do";//待补充账户订单
    public static final String queryHalfFinishedOrderList = MYSYSTEM_BASEURl+"/repay/queryHalfFinishedOrderList.do";//未完成账户列表
    /**
     * Month list for subsidies that can be received. The next entry lists subsidies together with
     * their receipt.
     */
    public static final String queryReceiveMonthStrList = MYSYSTEM_BASEURl+"/repay/queryReceiveMonthStrList.do";//获取可领取时间列表
    public static final String listSubsidiesMoneyWithReceive = MYSYSTEM_BASEURl+"/repay/listSubsidiesMoneyWithReceive.do";//获取账单列表
    /**
     * See queryGiftStarMonth: this field named receiveTime uses queryReceiveMonthList.do, not
     * receiveTime.do.
     */
    public static final String receiveTime = MYSYSTEM_BASEURl+"/repay/queryReceiveMonthList.do";//账单已领取月份集合
    public static final String queryDealerSubsidiesInfo = MYSYSTEM_BASEURl+"/repay/queryDealerSubsidiesInfo.do";//查询账单详情
    /**
     * Lists dealer subsidy account items.
     */
    public static final String querySubsidiesAccountItem = MYSYSTEM_BASEURl+"/repay/querySubsidiesAccountItem.do";//经销商返拥账户列表
    /**
     * Power check under /repay. getAccessGifts on the next line reaches queryRepayReceivePower.do,
     * despite its name.
     */
    public static final String queryRepayPower = MYSYSTEM_BASEURl+"/repay/queryRepayPower.do";//量子结构权限查询
    public static final String getAccessGifts = MYSYSTEM_BASEURl+"/repay/queryRepayReceivePower.do";//查询领取权限
    /**
     * Profit list and receive prompt under /repay; addRepayAccount then adds an account.
     */
    public static final String queryProfitList = MYSYSTEM_BASEURl+"/repay/queryProfitList.do";//收益列表
    public static final String queryReceivePrompt = MYSYSTEM_BASEURl+"/repay/queryReceivePrompt.do";//领取微信提示
    public static final String addRepayAccount = MYSYSTEM_BASEURl+"/repay/addRepayAccount.do";//添加微信账号
    /**
     * The /quantum group runs from here to queryQuantumListByInviteAuroraCode, except the two
     * /earnings entries for export records.
     */
    public static final String submitQuantumLevel = MYSYSTEM_BASEURl+"/quantum/submitQuantumLevel.do";//量子提交升级
    public static final String updateAgreeSign = MYSYSTEM_BASEURl+"/quantum/updateAgreeSign.do";//协议更新
    /**
     * Agreement sign status is queried here and updated through updateAgreeSign.
     */
    public static final String isAgreeQuantumSign = MYSYSTEM_BASEURl+"/quantum/isAgreeQuantumSign.do";//查询协议状态
    /**
     * Same string as QuantumInfo above. updateQuantumInfo on the next line writes to the matching
     * update path.
     */
    public static final String queryQuantumInfo = MYSYSTEM_BASEURl+"/quantum/queryQuantumInfo.do";//查询量子信息
    public static final String updateQuantumInfo = MYSYSTEM_BASEURl+"/quantum/updateQuantumInfo.do";//修改量子信息
    public static final String queryQuantumConsumeInfo = MYSYSTEM_BASEURl+"/quantum/queryQuantumConsumeInfo.do";//查询量子消费信息
    /**
     * Looks up quantum data by group id, per the path queryQuantumByGroupId.
     */
    public static final String queryQuantumByGroupId = MYSYSTEM_BASEURl+"/quantum/queryQuantumByGroupId.do";//查询淘用户信息
    public static final String queryQuantumGroup = MYSYSTEM_BASEURl+"/quantum/queryQuantumGroup.do";// 查询团队总收益
    /**
     * Money item detail and the daily account item list follow each other in /quantum.
     */
    public static final String queryQuantumMoneyItem = MYSYSTEM_BASEURl+"/quantum/queryQuantumMoneyItem.do";//量子账单金额详情
    public static final String queryAccountItemList = MYSYSTEM_BASEURl+"/quantum/queryAccountItemList.do";// 日账单详情
    /**
     * Group payroll, income list and income statistics are three separate /quantum queries.
     */
    public static final String queryGroupPayrollList = MYSYSTEM_BASEURl+"/quantum/queryGroupPayrollList.do";//团队推荐人工资单列表信息
    public static final String queryGroupIncomeList = MYSYSTEM_BASEURl+"/quantum/queryGroupIncomeList.do";//团队收益
    public static final String queryGroupIncomeStatistics = MYSYSTEM_BASEURl+"/quantum/queryGroupIncomeStatistics.do";//获取季度收益
    /**
     * Unlike its neighbours, this entry and the next sit under /earnings, covering group export
     * records and their download status.
     */
    public static final String queryGroupExcelRecord = MYSYSTEM_BASEURl+"/earnings/queryGroupExcelRecord.do";//查导出记录接口
    public static final String updateGroupExcelDownStatus = MYSYSTEM_BASEURl+"/earnings/updateGroupExcelDownStatus.do";//更新导出收益记录状态
    /**
     * Invite income list, invite month list and invite total profit cover the invite side of
     * /quantum.
     */
    public static final String queryInviteIncomeList = MYSYSTEM_BASEURl+"/quantum/queryInviteIncomeList.do";//获取推荐量子账户金额列表
    public static final String queryInviteMonthList = MYSYSTEM_BASEURl+"/quantum/queryInviteMonthList.do";// 本月推荐量子金额统计
    /**
     * Two views of the same kind of list: queryInviteProfitList here and queryServerPortProfitList
     * on the next line, told apart only by path.
     */
    public static final String queryInviteProfitList = MYSYSTEM_BASEURl+"/quantum/queryInviteProfitList.do";//总量子推荐人（仓储视角）
    public static final String queryServerPortProfitList = MYSYSTEM_BASEURl+"/quantum/queryServerPortProfitList.do";//总量子推荐人（服务通道视角）
    public static final String queryInviteTotalProfit = MYSYSTEM_BASEURl+"/quantum/queryInviteTotalProfit.do";//推荐量子总金额
    /**
     * Invite payroll list, parallel to queryGroupPayrollList.
     */
    public static final String queryInvitePayrollList = MYSYSTEM_BASEURl+"/quantum/queryInvitePayrollList.do";//推荐量子工资单列表信息
    /**
     * Order item query for agents under /quantum.
     */
    public static final String queryAgentOrderItem = MYSYSTEM_BASEURl+"/quantum/queryAgentOrderItem.do";//经销商订单详情
    /**
     * Parent member income under /quantum.
     */
    public static final String queryParentMemberIncome = MYSYSTEM_BASEURl+"/quantum/queryParentMemberIncome.do";//服务黛贝长获取收益
    /**
     * Lists quantum entries by the inviter's AuroraCode.
     */
    public static final String queryQuantumListByInviteAuroraCode = MYSYSTEM_BASEURl+"/quantum/queryQuantumListByInviteAuroraCode.do";//根据推荐人编号查询量子列表
    /**
     * 量子商城
     */
  public static final String getGiftProductList = "http://shop.platform.example/front/businessProduct/membershipCollectionProduct";//量子商城商品列表
    /**
     * Although it sits after the shop heading, this entry is built from MYSYSTEM_BASEURl under
     * /quantum. The shop entries beside it are full literals on another host with no ".do" suffix.
     */
    public static final String queryQuantumPerformance = MYSYSTEM_BASEURl+"/quantum/queryQuantumPerformance.do";//查询个人业绩
    //我的建设通道列表
     public static final String ConstructionConsumePortLis = MYSYSTEM_BASEURl+"/port/myConstructionConsumePortList.do";
    /**
     * The three construction-port lists under /port differ only by consume, supply or server in
     * the path.
     */
    public static final String ConstructionSupplyPortList = MYSYSTEM_BASEURl+"/port/myConstructionSupplyPortList.do";
    public static final String ConstructionServerPortList = MYSYSTEM_BASEURl+"/port/myConstructionServerPortList.do";
    //下单
    public static final String orderGetGift = "http://shop.platform.example/front/order/addMembershipCollectionOrder";
    /**
     * Home info for the /port group.
     */
    public static final String portHomeInfo = MYSYSTEM_BASEURl+"/port/portHomeInfo.do";  //通道活动页面
    /**
     * 短视频
     */
    public final static String COMMUNITY_NODE_INFO = "http://video.platform.example/appNew!nodeView.xhtml?";//短视频节点信息
    /**
     * Like the video node entry above it and NODELIST below, this ends with "?". Any parameters
     * appended to it must therefore come without a leading "?" and be joined to each other with
     * "&".
     */
    public final static String JOIN_COMMUNITY_NODE = "http://video.platform.example/appNew!nodeJoin.xhtml?";//加入节点
    public final static String NODELIST = "http://video.platform.example/appNew!nodeList.xhtml?";
    /**
     * A full literal, not built from MYSYSTEM_BASEURl. It repeats that host and /commonFront path
     * but with the http scheme where the base uses https. Changing the base leaves this and the
     * literals that follow untouched.
     */
    public final static String EIGHT_NODE = "http://backend.platform.example/commonFront/committee/getSuperNodeCommitteeList.do";
    /**
     * Same literal form as the entry above, under /committee. GroupMemberIdentity on the next line
     * uses the /group path.
     */
    public final static String GROUP_MEMBER_MORE = "http://backend.platform.example/commonFront/committee/getAreaCommitteeGroup.do"; //镁量子团队
    /**
     * /group literal; editing MYSYSTEM_BASEURl does not reach it.
     */
    public final static String GroupMemberIdentity = "http://backend.platform.example/commonFront/group/queryGroupMemberIdentity.do";
    /**
     * q群
     */
    public final static String GROUP = "http://backend.platform.example/commonFront/group/memberList.do";
    /**
     * 服务通道
     */
    public final static String  query_list_do = "http://backend.platform.example/commonFront/human_cluster_member/query_list.do";
    /**
     * Pairs with query_list_do above under human_cluster_member. Both are full literals with the
     * http scheme.
     */
    public final static String query_delete ="http://backend.platform.example/commonFront/human_cluster_member/delete_member.do";
     /**
        *IM云信
     */
    public final static String InitIMUser = IM_BASEURL+"yunxin/initUser.do";//云信注册
    /**
     * Appends "yunxin/..." to IM_BASEURL without a leading slash, relying on the slash at the end
     * of that base.
     */
    public final static String QueryAccIdByAuroraCode = IM_BASEURL+"yunxin/queryAccIdByAuroraCode.do";//根据用户编号获取accId
    /**
     * Inverse of the lookup above: this maps an accId back to an AuroraCode, while
     * QueryAccIdByAuroraCode maps an AuroraCode to an accId.
     */
    public final static String QueryAuroraCode = IM_BASEURL+"yunxin/queryAuroraCodeByAccId.do";//根据accId获取用户编号
    /**
     * Looks up a waiter, by the path queryWaiter.do, in the same yunxin group.
     */
    public final static String QueryWaiter=IM_BASEURL+"yunxin/queryWaiter.do";//根据用户编号查询服务商专员编号
}
