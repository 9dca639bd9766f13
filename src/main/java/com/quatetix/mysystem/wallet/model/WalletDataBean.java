package com.quatetix.mysystem.wallet.model;

import java.io.Serializable;

/**
 * 登录或找回钱包后返回的钱包数据，随 Intent 传给 WalletMainActivity
 */
public class WalletDataBean implements Serializable {
}
