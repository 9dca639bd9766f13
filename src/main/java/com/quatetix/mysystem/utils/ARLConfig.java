package com.quatetix.mysystem.utils;

/**
 * Addresses of the wallet (equity voucher points) services. The wallet API takes form parameters
 * signed with sign = MD5Utils.encrypt16(sign/StringUtils.walletValueByKey(params)) and source
 * "AURORA"; the wallet pages (appNew!...xhtml) take the member number as number and appKey.
 */
public class ARLConfig {
    //钱包接口基础路径
    public static final String WALLET_BASEURL = "https://wallet.example/walletApi";
    //钱包页面服务
    public static final String WALLET_H5_BASEURL = "http://wallet.example";
    //微信开放平台
    public static final String WECHAT_BASEURL = "https://weixin.example/sns";
    //唯一身份识别码
    public static final String appKey = "YOUR_APP_KEY";

    //钱包账户
    public static final String registWallet = WALLET_BASEURL + "/wallet/regist";//创建钱包账户，参数 memberNo、name、password、passwordTip 等
    public static final String importWallet = WALLET_BASEURL + "/wallet/import";//导入钱包（助记词/keystore/私钥）
    public static final String loginWallet = WALLET_BASEURL + "/wallet/login";//登录钱包
    public static final String foundWallet = WALLET_BASEURL + "/wallet/found";//找回钱包
    public static final String exportKey = WALLET_BASEURL + "/wallet/exportKey";//导出私钥/keystore
    public static final String changepassword = WALLET_BASEURL + "/wallet/changePassword";//修改钱包密码
    public static final String getVerification = WALLET_BASEURL + "/wallet/getVerification";//找回密码的短信验证码
    public static final String modifyPwdByPhone = WALLET_BASEURL + "/wallet/modifyPwdByPhone";//短信验证后重设钱包密码
    public static final String walletStatus = WALLET_BASEURL + "/wallet/status";//钱包账户状态，参数 accountId、memberNo、type

    //余额
    public static final String getBalanceByNumber = WALLET_BASEURL + "/account/balanceByNumber";//按会员编号查钱包余额，参数 memberNo
    public static final String balanceByAddress = WALLET_BASEURL + "/account/balanceByAddress";//已激活余额
    public static final String inactiveByAddress = WALLET_BASEURL + "/account/inactiveByAddress";//待激活余额
    public static final String contributionByAddress = WALLET_BASEURL + "/account/contributionByAddress";//个人贡献值
    public static final String checkInactiveBalance = WALLET_BASEURL + "/account/checkInactiveBalance";//待激活余额支付校验，参数 memberNo、password
    public static final String frozenMemberNo = WALLET_BASEURL + "/account/frozenMemberNo";//冻结的会员编号集合

    //转账、记录
    public static final String Send_adealWallet = WALLET_BASEURL + "/transaction/send";//转账，参数 accountId、fromAddress、toAddress、value、password 等
    public static final String credentialsFromTo = WALLET_BASEURL + "/transaction/credentialsFromTo";//凭证转账，参数 numbers、formAddress、toAddress、value、credentialsType 等
    public static final String queryWalletTransaction = WALLET_BASEURL + "/transaction/list";//交易记录
    public static final String credentialsPage = WALLET_BASEURL + "/transaction/credentialsPage";//凭证记录

    //联系人
    public static final String contactlist = WALLET_BASEURL + "/contact/list";//联系人列表
    public static final String addContact = WALLET_BASEURL + "/contact/add";//新增联系人
    public static final String delContract = WALLET_BASEURL + "/contact/delete";//删除联系人

    //钱包页面服务（参数 number、appKey）
    public static final String queryAuroraUrl = WALLET_H5_BASEURL + "/appNew!queryAuroraUrl.xhtml";//砸蛋页面的 mtoken
    public static final String uabList = WALLET_H5_BASEURL + "/appNew!uabList.xhtml";//UAB记录，参数 operation、startSize、getCount
    public static final String walletIndex = WALLET_H5_BASEURL + "/appNew!walletIndex.xhtml";//钱包首页记录
    public static final String walletIndexGetPower = WALLET_H5_BASEURL + "/appNew!walletIndexGetPower.xhtml";//钱包首页算力收益，参数 toId

    //微信登录
    public static final String accessWeChatToken = WECHAT_BASEURL + "/oauth2/access_token";//用 code 换 access_token
    public static final String getWeChatUserInfo = WECHAT_BASEURL + "/userinfo";//微信用户信息，参数 access_token、openid
}
