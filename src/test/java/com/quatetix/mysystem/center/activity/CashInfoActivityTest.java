/*
 * Tests the bank and Alipay details form. A full form saves each field to the backend member and
 * to the local UserInfo record. An empty or malformed form is refused, and the member's card stays
 * empty.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/**
 * Edit my bank account details (legacy CashInfoActivity). Nothing in the app starts this
 * screen, so the test opens it itself after signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class CashInfoActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * MeTab.open signs m in first; the screen is then opened with an empty intent.
     */
    private static CashInfoActivity openCashInfo(Member m) {
        MeTab.open(m);
        return AppRunner.open(CashInfoActivity.class, new Intent());
    }

    /**
     * Sets all seven fields, with the card number as the only value that varies between calls.
     */
    private static void fill(CashInfoActivity cash, String card) {
        MeTab.type(cash, R.id.et_realname, "周小青");
        MeTab.type(cash, R.id.et_count_name, "周小青");
        MeTab.type(cash, R.id.et_count_number, card);
        MeTab.type(cash, R.id.et_bank_name, "中国建设银行");
        MeTab.type(cash, R.id.et_bank_address, "杭州西湖支行");
        MeTab.type(cash, R.id.et_aliy_count_name, "周小青");
        MeTab.type(cash, R.id.et_aliy_count_number, "xiaoqing@alipay.example");
    }

    @Test
    public void saveBankAndAlipayDetails() {
        Member m = MeTab.newMember("资料");
        CashInfoActivity cash = openCashInfo(m);
        fill(cash, "6217001234567890");
        MeTab.click(cash.findViewById(R.id.bt_submit));
        MeTab.until(cash::isFinishing, "the details to be saved");
        assertTrue(MeTab.toast("修改成功"));
        assertEquals("6217001234567890", m.bankAccount);
        assertEquals("中国建设银行", m.bankName);
        assertEquals("杭州西湖支行", m.bankAddress);
        assertEquals("xiaoqing@alipay.example", m.aliCode);
        // The card is also read back from UserInfoDao by member id, so saving has to update the
        // local copy as well as the backend.
        UserInfo saved = UserInfoDao.getUserById(m.id);
        assertEquals("6217001234567890", saved.getBankAccount());
    }

    @Test
    public void requiredFieldsAndABadCardNumber() {
        Member m = MeTab.newMember("资料检查");
        CashInfoActivity cash = openCashInfo(m);
        MeTab.click(cash.findViewById(R.id.bt_submit));
        // The bank name is checked before the card number: with every field empty, the bank-name
        // message comes first.
        assertTrue(MeTab.toast("银行名称不能为空"));
        MeTab.type(cash, R.id.et_bank_name, "中国建设银行");
        MeTab.click(cash.findViewById(R.id.bt_submit));
        assertTrue(MeTab.toast("卡号不能为空"));
        // fill sets every field, so the only fault left is the 4-digit card 1234, which is refused
        // for its format.
        fill(cash, "1234");
        MeTab.click(cash.findViewById(R.id.bt_submit));
        assertTrue(MeTab.toast("银行卡号格式不正确"));
        assertEquals("", m.bankAccount);
    }
}
