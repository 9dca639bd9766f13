/*
 * Tests the equipment-payment collection screen reached from the Me tab's 更多 grid entry. Filling
 * in amount, region and note and then confirming creates a pay item in the backend marked 待支付. It
 * also starts PayActivity with that item's order number, and paying there by Alipay fails and
 * leaves the item unpaid. The other tests check that amount and region are required in that order,
 * that the detail screen lists the collected amount, and that the amount field keeps at most two
 * decimals.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.SettingActivity;
import com.quatetix.mysystem.pay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collect an equipment payment for the centre (Me tab, 更多). */
@RunWith(RobolectricTestRunner.class)
public class CollectionFundActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void aCollectorOpensAnEquipmentPaymentOrderToPay() {
        MainActivity main = ImplantScreens.meTab("demo", "abc12345");
        SettingActivity more = ImplantScreens.openFromGrid(main, "更多", SettingActivity.class);
        // The collection entry appears only after the settings screen loads, so the test waits for
        // it to be shown.
        AppRunner.waitFor(() -> more.findViewById(R.id.tv_setting_collection_fund).isShown(), 2000);
        ImplantScreens.tap(more, R.id.tv_setting_collection_fund);
        CollectionFundActivity collect = ImplantScreens.next(more, CollectionFundActivity.class);
        // The collector's member code is filled in from the signed-in account.
        assertTrue(ImplantScreens.shows(collect.findViewById(R.id.tv_member_code), "80000001"));

        ((TextView) collect.findViewById(R.id.et_payment_amount)).setText("1200");
        ImplantScreens.tap(collect, R.id.tv_area);
        // Accepting the picker's first choice fills in the region text.
        ImplantScreens.confirmPicker();
        assertEquals("北京市北京市东城区", ((TextView) collect.findViewById(R.id.tv_area)).getText().toString());
        ((TextView) collect.findViewById(R.id.et_note)).setText("一号舱");
        ImplantScreens.tap(collect, R.id.tv_determine);
        assertTrue(ImplantScreens.waitStartedOrFinished(collect));

        Intent pay = shadowOf(collect).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay item is matched by the OrderNo extra handed to PayActivity, which ties the
        // screen's request to the stored record.
        JSONObject item = ImplantScreens.centre().payItems.stream()
                .filter(p -> pay.getStringExtra("OrderNo").equals(p.getString("orderNo"))).findFirst().orElse(null);
        assertNotNull(item);
        assertEquals(1200.0, item.getDoubleValue("money"), 0.001);
        assertEquals("待支付", item.getString("paySource"));
        assertEquals("一号舱", item.getJSONObject("entity").getString("note"));

        // Alipay takes the order to the billing stand-in, which answers unpaid
        PayActivity payScreen = AppRunner.open(PayActivity.class, pay);
        ImplantScreens.tap(payScreen, R.id.pay_zfb_re);
        AppRunner.waitFor(() -> "支付宝支付失败".equals(ImplantScreens.toast()), 3000);
        assertEquals("支付宝支付失败", ImplantScreens.toast());
        assertEquals("待支付", item.getString("paySource"));
    }

    @Test
    public void theAmountAndRegionAreRequiredAndTheDetailListsWhatWasCollected() {
        ImplantScreens.asMember("80000001");
        CollectionFundActivity collect = AppRunner.open(CollectionFundActivity.class, new Intent());
        AppRunner.settle(800);
        ImplantScreens.tap(collect, R.id.tv_determine);
        // Required fields are checked in order, amount first and then region, and neither failure
        // starts a screen.
        assertEquals("请输入付款金额", ImplantScreens.toast());
        ((TextView) collect.findViewById(R.id.et_payment_amount)).setText("300");
        ImplantScreens.tap(collect, R.id.tv_determine);
        assertEquals("请选择省市区", ImplantScreens.toast());
        assertNull(shadowOf(collect).getNextStartedActivity());
        ImplantScreens.tap(collect, R.id.tv_area);
        ImplantScreens.confirmPicker();
        ImplantScreens.tap(collect, R.id.tv_determine);
        assertTrue(ImplantScreens.waitStartedOrFinished(collect));

        CollectionFundDetailActivity detail = AppRunner.open(CollectionFundDetailActivity.class, new Intent());
        AppRunner.settle(800);
        // The detail list shows the amount with two decimals and the item still waiting for
        // payment.
        assertTrue(AppRunner.texts(ImplantScreens.rowWith(detail.findViewById(R.id.rv_common), "￥300.00")).contains("待支付"));
    }

    @Test
    public void digitsPastedAfterTheDotKeepTwoDecimalsAndTheNextDigitIsRefused() {
        ImplantScreens.asMember("80000001");
        CollectionFundActivity collect = AppRunner.open(CollectionFundActivity.class, new Intent());
        AppRunner.settle(800);
        EditText amount = collect.findViewById(R.id.et_payment_amount);
        // "12." plus pasted "345" is cut to "12.34". The further "6" is refused, so the text stays
        // "12.34".
        amount.setText("12.");
        amount.getText().append("345");
        amount.getText().append("6");
        assertEquals("12.34", amount.getText().toString());
    }
}
