/*
 * Checks the Me tab's 我要充值 path into RechargeActivity for a freshly created member, so that
 * member's balance records can be found by id alone. One test pays with the default method, which
 * fails, and checks the single stored order it leaves while the member's amount stays 0. The other
 * checks that empty and out-of-range amounts are refused without a record. It also checks that
 * button2's method is refused without its app but still records channel 1.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.MeStore;
import backend.Member;

/** Recharge my balance (Me tab → 我要充值 → RechargeActivity; Alipay through the billing stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static RechargeActivity openRecharge(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "我要充值");
        return MeTab.follow(main, RechargeActivity.class);
    }

    @Test
    public void rechargeByAlipayMakesAnOrderThatStaysUnpaid() {
        Member m = MeTab.newMember("充值");
        RechargeActivity recharge = openRecharge(m);
        MeTab.type(recharge, R.id.money, "50");
        recharge.findViewById(R.id.upload).performClick();

        assertTrue(MeTab.toast("支付失败"));
        // Records are JSONObjects in MeTab.store().balances, matched by memberId. payMoney is
        // stored as the text 50.00, and the default choice is stored as payMethod 0 and channel 2.
        List<JSONObject> orders = MeStore.where(MeTab.store().balances, "memberId", m.id);
        assertEquals(1, orders.size());
        assertEquals("50.00", orders.get(0).getString("payMoney"));
        assertEquals("0", orders.get(0).getString("payMethod"));
        assertEquals("2", orders.get(0).getString("channel"));
        assertEquals(0, m.amount, 0.001);
    }

    @Test
    public void emptyAndOutOfRangeAmountsAndWechatWithoutItsApp() {
        Member m = MeTab.newMember("充值检查");
        RechargeActivity recharge = openRecharge(m);
        recharge.findViewById(R.id.upload).performClick();
        assertTrue(MeTab.toast("请输入充值金额"));
        MeTab.type(recharge, R.id.money, "0");
        recharge.findViewById(R.id.upload).performClick();
        // 0 is below the 0.01 lower bound in the message, so it is refused like the empty amount,
        // and neither leaves a record.
        assertTrue(MeTab.toast("充值金额应在0.01到50000元之间"));
        assertEquals(0, MeStore.where(MeTab.store().balances, "memberId", m.id).size());

        recharge.findViewById(R.id.button2).performClick();
        MeTab.type(recharge, R.id.money, "20");
        recharge.findViewById(R.id.upload).performClick();
        assertTrue(MeTab.toast("未安装微信客户端，无法使用微信支付"));
        assertEquals("1", MeStore.first(MeTab.store().balances, "memberId", m.id).getString("channel"));
    }
}
