/*
 * Opens ReceiveGrantsActivity directly after HealthFlow.signIn and walks one subsidised product
 * through a claim. The list shows one item with its price and claim count, settlement needs a spec
 * first, and one picked unit goes to PayActivity. The test then checks the pay row's failure toast
 * and the grant's residualQuantity in health data. It also checks where the 补助明细 screen's product
 * and order links lead. The grants data is reset at the end.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.pay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The quantum subsidies to claim (no launcher in the tree: opened as its own screen). */
@RunWith(RobolectricTestRunner.class)
public class ReceiveGrantsActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theSubsidisedGoodsShowWhatIsLeftToClaimAndTheirSpecsToPick() {
        HealthFlow.signIn();
        ReceiveGrantsActivity screen = AppRunner.open(ReceiveGrantsActivity.class, new Intent());
        // Waits 1500 ms for the list to load before counting; exactly one subsidised product is
        // expected.
        AppRunner.settle(1500);
        RecyclerView goods = screen.findViewById(R.id.recyclerview);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertTrue(HealthFlow.rowTexts(goods, 0).toString(),
                HealthFlow.rowTexts(goods, 0).containsAll(Arrays.asList("益生菌冻干粉 30袋", "¥150.0", "1件", "可领2单")));
        HealthFlow.click(screen.findViewById(R.id.tv_settlement));
        // Settling before any spec is picked is refused with the same toast as the agent ordering
        // screen.
        assertEquals("还没选择规格，请先添加规格", ShadowToast.getTextOfLatestToast());

        HealthFlow.click(goods.findViewById(R.id.ll_select_rule));
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(goods).contains("规格:  30袋装"));
        HealthFlow.click(goods.findViewById(R.id.cart_add_tv));
        assertEquals("已选1件", ((TextView) screen.findViewById(R.id.tv_has_select)).getText().toString());
        // one unit claimed goes to payment
        HealthFlow.click(screen.findViewById(R.id.tv_settlement));
        AppRunner.settle(1000);
        PayActivity pay = HealthFlow.follow(screen, PayActivity.class);
        // One claimed unit costs ¥8.00 to pay, not the ¥150.0 list price.
        assertEquals("¥8.00", ((TextView) pay.findViewById(R.id.pay_money_tv)).getText().toString());
        HealthFlow.click(pay.findViewById(R.id.pay_zfb_re));
        // Polls up to 3000 ms for the failure toast; the assertEquals after it fails the test if
        // the toast never came.
        AppRunner.waitFor(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("支付宝支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HealthFlow.health().data.getJSONObject("grants").getJSONArray("80000001").getJSONObject(0).getIntValue("residualQuantity"));
        // 补助明细: the claimed goods line opens its product
        HealthFlow.clickText(screen.getWindow().getDecorView(), "补助明细");
        GrandDetailActivity detail = HealthFlow.follow(screen, GrandDetailActivity.class);
        HealthFlow.tapRow(HealthFlow.listShowing(detail.getWindow().getDecorView(), R.id.productInfo_recyclerview, "益生菌冻干粉 30袋"), "益生菌冻干粉 30袋");
        // The product line launches the next screen with productID 5802; the order link below
        // launches OrderDetailActivity with type 22.
        assertEquals("5802", HealthFlow.nextScreen(detail).getStringExtra("productID"));
        // 订单详情 opens the order's detail
        HealthFlow.clickText(detail.getWindow().getDecorView(), "订单详情");
        Intent order = HealthFlow.nextScreen(detail);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(22, order.getIntExtra("type", 0));
        // Puts the grants data back, since residualQuantity was changed above.
        HealthFlow.health().resetData("grants");
    }
}
