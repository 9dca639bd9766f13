/*
 * Robolectric tests of the construction-subsidy screen from its two entries. The dashboard entry
 * shows the hot-sell balance, and the Me tab grid item shows the healthy-sale account with the
 * balance group hidden. Each test claims the 2024-06 reward from member 80000002 on
 * ReceiveCashBalanceActivity, then checks the record status, the credited account, and the
 * spending or income log. reset restores the subsidy data and the dealerMoney flag after each
 * test, because both claims change them.
 */
package com.quatetix.mysystem.center.health.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;
import com.quatetix.mysystem.center.implantation.IncomeSpendDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Agent construction subsidies: the hot-sell balance and the sales subsidies, claimed month by month. */
@RunWith(RobolectricTestRunner.class)
public class AgentConstructionManagementActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void reset() {
        HealthFlow.health().resetData("subsidy");
        // dealerMoney is kept on the member state, not in the subsidy data, so it needs its own
        // restore. The value 100.00 is what the second test expects at the start.
        AppRunner.backend().state().memberByNo("80000001").flags.put("dealerMoney", "100.00");
    }

    /**
     * This scans the array named kind plus "Records" (erectRecords or repayRecords) for the first
     * entry matching both month and invitee. It throws AssertionError when there is none, so a
     * missing record fails the test with a clear message.
     */
    static JSONObject record(String kind, String month, String invitee) {
        for (Object o : HealthFlow.health().data.getJSONObject("subsidy").getJSONArray(kind + "Records")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("month").equals(month) && r.getString("inviteesCode").equals(invitee)) {
                return r;
            }
        }
        throw new AssertionError("no record");
    }

    /** Claims the reward of the member on the claiming month's page. */
    static void claim(ReceiveCashBalanceActivity claims, String source) {
        // The claim screen pages its lists, so the rv_common list now showing the source text is
        // chosen first. The test then taps that row's claim button and waits for up to 5 s for the
        // success toast.
        View root = claims.getWindow().getDecorView();
        RecyclerView rewards = HealthFlow.listShowing(root, R.id.rv_common, source);
        HealthFlow.click(HealthFlow.row(rewards, source).findViewById(R.id.btn_immediately_receive));
        AppRunner.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void agentClaimsTheHotSellSubsidyIntoTheBalanceAndSeesItsSpending() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.tv_agent_construction_management));
        AgentConstructionManagementActivity construction = HealthFlow.follow(dashboard, AgentConstructionManagementActivity.class);
        // The seeded hot-sell balance is 860.00.
        assertEquals("860.00", ((TextView) construction.findViewById(R.id.atv_balance_account)).getText().toString());
        assertTrue(HealthFlow.texts(construction).contains("热销专区 阿胶糕 500g"));

        HealthFlow.click(construction.findViewById(R.id.atv_get_balance));
        ReceiveCashBalanceActivity claims = HealthFlow.follow(construction, ReceiveCashBalanceActivity.class);
        TabLayout tabs = claims.findViewById(R.id.tl_receive_energy_treasure);
        // The selected tab's custom view shows the month and its in-progress label.
        assertEquals(Arrays.asList("2024-06", "领奖进行中"), AppRunner.texts(tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView()));
        claim(claims, "来源：80000002");
        // A claimed record has status 3.
        assertEquals(3, record("erect", "2024-06", "80000002").getIntValue("status"));
        // The balance grows from 860.00 to 1060.00, a claim of 200. setScale(2) makes the text
        // comparison independent of the scale the value was stored with.
        assertEquals("1060.00", HealthFlow.health().data.getJSONObject("subsidy").getJSONObject("erect")
                .getJSONObject("80000001").getBigDecimal("balanceAccount").setScale(2).toPlainString());
        // The wait lets the list rebind so the claimed row shows its claimed label.
        AppRunner.settle(800);
        assertTrue(HealthFlow.texts(claims).contains("已领取"));

        HealthFlow.click(construction.findViewById(R.id.atv_expenditure_detail));
        ExpenditureDetailActivity spending = HealthFlow.follow(construction, ExpenditureDetailActivity.class);
        assertTrue(HealthFlow.texts(spending).toString(), HealthFlow.texts(spending).containsAll(Arrays.asList("金额：￥140.00", "订单号：HQ202405100001")));
        // Spending rows carry no cb_date, unlike the month rows elsewhere.
        assertEquals(null, HealthFlow.row(spending.findViewById(R.id.rv_common), "订单号：HQ202405100001").findViewById(R.id.cb_date));
    }

    @Test
    public void dealerClaimsTheSalesSubsidyIntoTheHealthySaleAccountFromTheMeTab() {
        MainActivity main = HealthFlow.meTab();
        HealthFlow.tapGrid(main, "健康销售管理");
        AgentConstructionManagementActivity sales = HealthFlow.follow(main, AgentConstructionManagementActivity.class);
        assertEquals("100.00", ((TextView) sales.findViewById(R.id.atv_healthy_sale_account)).getText().toString());
        // Through this entry the hot-sell balance group is hidden.
        assertEquals(View.GONE, sales.findViewById(R.id.cl_balance).getVisibility());

        HealthFlow.click(sales.findViewById(R.id.atv_get_subsidy));
        ReceiveCashBalanceActivity claims = HealthFlow.follow(sales, ReceiveCashBalanceActivity.class);
        claim(claims, "来源：80000002");
        assertEquals(3, record("repay", "2024-06", "80000002").getIntValue("status"));
        // The dealer account goes from 100.00 to 150.00, a claim of 50.
        assertEquals("150.00", AppRunner.backend().state().memberByNo("80000001").flag("dealerMoney", ""));

        HealthFlow.click(sales.findViewById(R.id.atv_healthy_sale_log));
        IncomeSpendDetailActivity log = HealthFlow.follow(sales, IncomeSpendDetailActivity.class);
        // The log lists the new +50.00 claim next to an earlier +100.00 entry tied to that order.
        assertTrue(HealthFlow.texts(log).toString(), HealthFlow.texts(log).containsAll(Arrays.asList("+50.00", "+100.00", "订单号：HQ202405010001")));
    }
}
