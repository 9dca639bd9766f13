/*
 * Robolectric tests open the monthly reward-claiming activity from the dashboard. They check its
 * month tabs, the reward list for the current claiming month, the checkout extras a claim sends,
 * and a past claimed reward's order. The claimer() JSON for agent 80000001 inside the health
 * backend data decides eligibility and the remaining claims. Tests change it, so @After puts back
 * isReceive "Y", one claim for the current month and the agent's record. treasure() is the common
 * entry point.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Claim the energy treasure (天启活动) month by month. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveEnergyTreasureActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void reset() {
        HealthFlow.health().resetAgent("80000001");
        // Restores eligibility and one remaining claim, which the last test sets to "N" and 0.
        claimer().put("isReceive", "Y");
        claimer().getJSONObject("ableReceiveNum").put("2024-06", 1);
    }

    static JSONObject claimer() {
        // Walks energy → claimers → agent in the backend data; a missing key gives null and fails
        // at the next call.
        return HealthFlow.health().data.getJSONObject("energy").getJSONObject("claimers").getJSONObject("80000001");
    }

    static ReceiveEnergyTreasureActivity treasure() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        // Tapping the row first checks eligibility and the address, as the last test shows, so the
        // wait lets that check finish before the started screen is followed.
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "天启活动");
        AppRunner.settle(800);
        return HealthFlow.follow(dashboard, ReceiveEnergyTreasureActivity.class);
    }

    @Test
    public void agentOpensTheClaimingMonthAndClaimsAReward() {
        ReceiveEnergyTreasureActivity treasure = treasure();
        TabLayout tabs = treasure.findViewById(R.id.tl_receive_energy_treasure);
        // Three month tabs; the middle, current month is selected and shows "领奖进行中", while the
        // next month shows "即将解锁".
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(Arrays.asList("2024-06", "领奖进行中"), AppRunner.texts(tabs.getTabAt(1).getCustomView()));
        assertEquals(Arrays.asList("2024-07", "即将解锁"), AppRunner.texts(tabs.getTabAt(2).getCustomView()));

        RecyclerView rewards = HealthFlow.listShowing(treasure.getWindow().getDecorView(), R.id.rv_common, "灵芝孢子粉 60g");
        View claimable = HealthFlow.row(rewards, "灵芝孢子粉 60g");
        // The claimable row shows the price, the inviting agent 80000002 and the claim button.
        assertTrue(AppRunner.texts(claimable).containsAll(Arrays.asList("￥498.00", "80000002", "立即领取")));
        HealthFlow.click(claimable.findViewById(R.id.btn_immediately_receive));
        Intent checkout = HealthFlow.nextScreen(treasure);
        // Claiming opens the checkout page with productType 20, the inviter's code and the
        // claiming month as extras.
        assertEquals(HealthOrderComfimActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(20, checkout.getIntExtra("productType", 0));
        assertEquals("80000002", checkout.getStringExtra("parentAuroraCode"));
        assertEquals("2024-06", checkout.getStringExtra("receiveDate"));
        JSONObject line = JSON.parseArray(checkout.getStringExtra("productJson")).getJSONObject(0);
        // The product JSON holds one line: product 5801, an empty property id and quantity 1.
        assertEquals(Arrays.asList("5801", "", 1), Arrays.asList(line.getString("productId"), line.getString("propertyId"), line.getIntValue("quantity")));

        // the month before: a claimed reward shows its order
        tabs.getTabAt(0).select();
        // Selecting the earlier tab reloads rv_common with that month's rewards.
        AppRunner.settle(800);
        RecyclerView may = HealthFlow.listShowing(treasure.getWindow().getDecorView(), R.id.rv_common, "已领取");
        HealthFlow.click(HealthFlow.row(may, "已领取").findViewById(R.id.tv_order_detail));
        Intent order = HealthFlow.nextScreen(treasure);
        assertEquals(HealthOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order number travels under the "OrderNo" key.
        assertEquals("HQ202405200001", order.getStringExtra("OrderNo"));
        // The detail screen is opened directly with the captured intent, because nextScreen only
        // reports the intent and does not start the screen.
        HealthOrderDetailActivity claimed = AppRunner.open(HealthOrderDetailActivity.class, order);
        AppRunner.settle(1500);
        List<String> shown = HealthFlow.texts(claimed);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张三", "北京市北京市东城区东城区健康路8号", "SF1000000002")));
        // The claimed order is shipped, so its courier number is shown and "未发货" is not.
        assertFalse(shown.contains("未发货"));
    }

    @Test
    public void aMonthOfUnknownStateLeavesEachOtherMonthInItsOwnTab() {
        com.alibaba.fastjson.JSONArray months = HealthFlow.health().data.getJSONObject("energy").getJSONArray("months");
        // Puts a month with unknown status 9 first in the backend's month list.
        months.add(0, JSON.parseObject("{\"monthStr\":\"2024-04\",\"status\":9}"));
        try {
            TabLayout tabs = treasure().findViewById(R.id.tl_receive_energy_treasure);
            assertEquals(3, tabs.getTabCount());
            // The tab count stays three and the claiming month is still the one selected, so the
            // unknown month neither adds a tab nor moves another.
            assertEquals(Arrays.asList("2024-06", "领奖进行中"), AppRunner.texts(tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView()));
        } finally {
            // Removed in finally, so later tests see the original months even if an assertion
            // fails.
            months.remove(0);
        }
    }

    @Test
    public void whoMayClaimAndHowManyDecideWhatTheAgentCanDo() {
        // With no claims left this month, the reward row hides its claim button.
        claimer().getJSONObject("ableReceiveNum").put("2024-06", 0);
        ReceiveEnergyTreasureActivity treasure = treasure();
        RecyclerView rewards = HealthFlow.listShowing(treasure.getWindow().getDecorView(), R.id.rv_common, "灵芝孢子粉 60g");
        assertEquals(View.GONE, HealthFlow.row(rewards, "灵芝孢子粉 60g").findViewById(R.id.btn_immediately_receive).getVisibility());

        // When isReceive is "N", the tap only shows the birth-year prompt with a cancel button,
        // and no screen starts.
        claimer().put("isReceive", "N");
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "天启活动");
        AppRunner.settle(800);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(prompt.getWindow().getDecorView()).containsAll(Arrays.asList("取消", "亲，非常抱歉您的出生年份没有在此活动范围内！")));
        assertTrue(HealthFlow.startedScreens(dashboard).isEmpty());

        // An empty streetAddress gives the address toast; isReceive is still "N" at this point,
        // and @After restores both values.
        HealthFlow.health().agent("80000001").put("streetAddress", "");
        HealthOptimizationActivity noAddress = HealthFlow.dashboard();
        HealthFlow.tapRow(noAddress.findViewById(R.id.rv_operation_management), "天启活动");
        assertEquals("请先设置代理商收货地址!", ShadowToast.getTextOfLatestToast());
    }
}
