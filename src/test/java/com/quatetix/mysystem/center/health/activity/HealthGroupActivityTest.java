/*
 * Robolectric tests open the health dashboard's department-management and sales-management screens
 * and check what they show. Each test starts from HealthFlow.dashboard(), taps a row of the
 * operation list, picks up the started activity with follow(), and reads views by id or by shown
 * text. All tests read one backend seeded once per class. Agent 80000001's record is restored
 * after every test because the last test blanks its group. The two text helpers read a TextView,
 * either directly or inside the first view of a containing id.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The investment department (招商部) and sales management: performance and earnings. */
@RunWith(RobolectricTestRunner.class)
public class HealthGroupActivityTest {

    @BeforeClass
    public static void backend() {
        // Starts the shared seeded backend once, so every figure asserted below comes from the
        // same data.
        AppRunner.backend();
    }

    @After
    public void reset() {
        // The third test sets this agent's groupId to an empty string; without the restore, later
        // tests in the class would get the no-permission toast instead of the department screen.
        HealthFlow.health().resetAgent("80000001");
    }

    /** The text of the first view of this id inside the first view of the id within. */
    static String text(View root, int within, int id) {
        // Needed where one id appears in several places on a page; for example, tv_earning sits in
        // both nsv_group and ll_time. Only the first match is used, and an id with no match makes
        // get(0) throw.
        return text(HealthFlow.findAll(root, within).get(0), id);
    }

    static String text(View root, int id) {
        // The view must be a TextView; a view of another type fails the cast, and a missing id
        // gives a null and so a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void teamLeaderSeesTheDepartmentsSalesIncomeMembersAndTheirMonths() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        // tapRow picks the operation row by its label, not its position, so reordering the
        // dashboard menu does not break the test.
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "招商部管理");
        HealthGroupActivity group = HealthFlow.follow(dashboard, HealthGroupActivity.class);
        View root = group.getWindow().getDecorView();
        assertEquals("￥56800.00", text(root, R.id.tv_sale_total_amount));
        // Scoped to nsv_group so that the tv_earning inside ll_time, which the third test reads,
        // is not picked up here.
        assertEquals("￥2840.00", text(group.getWindow().getDecorView(), R.id.nsv_group, R.id.tv_earning));
        // today's income of the department, with its sum
        RecyclerView income = HealthFlow.listShowing(root, R.id.rv_earning_log, "收益金额：￥120.00");
        // The income list holds exactly the one row matched by its amount above; the missing
        // cb_date view shows these rows carry no date checkbox.
        assertEquals(1, income.getAdapter().getItemCount());
        assertTrue(HealthFlow.rowTexts(income, 0).contains("订单号：HQ202406010001"));
        assertEquals(null, HealthFlow.row(income, "订单号：HQ202406010001").findViewById(R.id.cb_date));
        // what was paid out
        ((TabLayout) root.findViewById(R.id.tl_group_earning)).getTabAt(1).select();
        // Selecting the second tab loads the paid-out list, so the wait lets that load land before
        // rv_common is searched.
        AppRunner.settle(800);
        // The paid-out 2660.00 is the same total that the allocation plan row is found by further
        // down.
        HealthFlow.listShowing(root, R.id.rv_common, "发放金额：￥2660.00");

        HealthFlow.clickText(root, "查看招商部成员");
        GroupAgentActivity members = HealthFlow.follow(group, GroupAgentActivity.class);
        RecyclerView list = members.findViewById(R.id.rv_common);
        // Row 1 is agent 80000002 with 3600.00 this month; each row reads name, number, label,
        // figure in that order.
        assertEquals(Arrays.asList("李四", "80000002", "本月业绩：", "3600.00"), HealthFlow.rowTexts(list, 1));
        // his page reads the list's figure: his name, the month's 12000.00 and its order
        assertEquals(Arrays.asList("张三", "80000001", "本月业绩：", "12000.00"), HealthFlow.rowTexts(list, 0));
        // Rows are found by the member's name, so the list order asserted above is not relied on
        // for the click.
        HealthFlow.click(HealthFlow.row(list, "张三"));
        GroupAgentMonthActivity his = HealthFlow.follow(members, GroupAgentMonthActivity.class);
        AppRunner.settle(800);
        assertTrue(HealthFlow.texts(his).toString(), HealthFlow.texts(his).containsAll(Arrays.asList("张三", "4月业绩：", "￥12000.00")));
        assertTrue(HealthFlow.rowTexts(his.findViewById(R.id.rv_group_agent), 0).contains("金额：￥12000.00 （订货）"));
        // The members screen is still open behind the month page, so a second row click on its
        // list starts another month page, followed from members again.
        HealthFlow.click(HealthFlow.row(list, "李四"));
        GroupAgentMonthActivity months = HealthFlow.follow(members, GroupAgentMonthActivity.class);
        AppCompatSpinner spinner = months.findViewById(R.id.acs_month);
        // This member has two months in the spinner. Item 0 is the earlier month, whose first
        // order is the prepaid one checked next.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("2024-03", spinner.getAdapter().getItem(0));
        List<String> orders = HealthFlow.rowTexts(months.findViewById(R.id.rv_group_agent), 0);
        assertTrue(orders.toString(), orders.containsAll(Arrays.asList("金额：￥10000.00 （预付货款）", "订单号：CZ202403050001")));
        // Choosing the other month reloads rv_group_agent; after the wait, its first row becomes
        // the 3600.00 order, matching the figure in the members list.
        spinner.setSelection(1);
        AppRunner.settle(800);
        assertTrue(HealthFlow.rowTexts(months.findViewById(R.id.rv_group_agent), 0).contains("金额：￥3600.00 （订货）"));
        assertEquals("4月业绩：", text(months.getWindow().getDecorView(), R.id.tv_month_type));

        // the department's recommendation allocations and who got what
        HealthFlow.click(members.findViewById(R.id.tv_look_allocation_plan));
        // The allocation plans open from the members screen, not from the department screen.
        RecommendAllocationActivity plans = HealthFlow.follow(members, RecommendAllocationActivity.class);
        // The plan is found by its total and its own tv_look view is clicked, since a click on the
        // row alone is not what opens the detail.
        HealthFlow.click(HealthFlow.row(plans.findViewById(R.id.rv_common), "分配总额：2660.00").findViewById(R.id.tv_look));
        AllocationDetailActivity detail = HealthFlow.follow(plans, AllocationDetailActivity.class);
        // First detail row: agent number, name, and the 2000.00 that agent received out of the
        // 2660.00.
        assertEquals(Arrays.asList("80000001", "张三", "2000.00"), HealthFlow.rowTexts(detail.findViewById(R.id.rv_allocation_detail), 0));
    }

    @Test
    public void salesManagementShowsTheInvitedAgentsOrdersAndTheIncomeFromThem() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "销售管理");
        SalesManagementActivity sales = HealthFlow.follow(dashboard, SalesManagementActivity.class);
        View root = sales.getWindow().getDecorView();
        assertEquals("￥13600.00", text(root, R.id.tv_sale_total_amount));
        // The undistributed 180.00 equals the single income row matched next, whose source is the
        // invited agent 80000002.
        assertEquals("￥180.00", text(root, R.id.tv_undistributed_income));
        RecyclerView income = HealthFlow.listShowing(root, R.id.rv_earning_log, "收益金额：￥180.00");
        assertTrue(HealthFlow.rowTexts(income, 0).contains("来源：80000002"));
        // Unlike the department screen, whose ll_time holds the period buttons used in the last
        // test, the sales screen hides that section.
        assertEquals(View.GONE, root.findViewById(R.id.ll_time).getVisibility());

        HealthFlow.clickText(root, "查看代理商成员");
        GroupAgentActivity agents = HealthFlow.follow(sales, GroupAgentActivity.class);
        // Each agent row shows the invitee with a join date and two amounts; the 3600.00 matches
        // that agent's monthly figure in the department list.
        assertTrue(HealthFlow.rowTexts(agents.findViewById(R.id.rv_common), 0).containsAll(Arrays.asList("李四", "2024-02-10", "￥10000.00", "￥3600.00")));
    }

    @Test
    public void theDepartmentNeedsAGroupAndIncomeFollowsTheChosenPeriod() {
        // An empty groupId, not a missing one, is what makes the department row refuse entry.
        HealthFlow.health().agent("80000001").put("groupId", "");
        HealthOptimizationActivity noGroup = HealthFlow.dashboard();
        HealthFlow.tapRow(noGroup.findViewById(R.id.rv_operation_management), "招商部管理");
        assertEquals("暂无权限!", ShadowToast.getTextOfLatestToast());
        // With no group, only the toast appears and no screen is started from the dashboard.
        assertTrue(HealthFlow.startedScreens(noGroup).isEmpty());

        // The restore is done by hand here because @After runs only once the whole test has ended.
        HealthFlow.health().resetAgent("80000001");
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "招商部管理");
        HealthGroupActivity group = HealthFlow.follow(dashboard, HealthGroupActivity.class);
        View root = group.getWindow().getDecorView();
        // Choosing yesterday shows the empty view and a 0.00 earning; the wait lets the reload
        // finish first.
        HealthFlow.click(root.findViewById(R.id.rbtn_yesterday));
        AppRunner.settle(800);
        assertEquals(View.VISIBLE, HealthFlow.findAll(root, R.id.ll_empty).get(0).getVisibility());
        assertEquals("￥0.00", text(root, R.id.ll_time, R.id.tv_earning));
        HealthFlow.click(root.findViewById(R.id.rbtn_month));
        AppRunner.settle(800);
        // For the month, the earning is 120.00, the same amount as the single income row of the
        // first test.
        assertEquals("￥120.00", text(root, R.id.ll_time, R.id.tv_earning));
    }
}
