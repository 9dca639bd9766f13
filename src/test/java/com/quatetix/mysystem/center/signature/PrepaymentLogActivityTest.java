/*
 * Drives the app from the health dashboard's expiry line to the prepayment log, and checks the
 * list against what the backend holds for the agent.
 */
package com.quatetix.mysystem.center.signature;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The prepayment log, reached from the dashboard's expiry line. */
@RunWith(RobolectricTestRunner.class)
public class PrepaymentLogActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class, so the test reads the backend data set up here.
        AppRunner.backend();
    }

    @Test
    public void theLogListsEachPrepaymentNewestFirstWithWhatIsLeftAndItsState() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.tv_limit_time));
        PrepaymentLogActivity log = HealthFlow.follow(dashboard, PrepaymentLogActivity.class);

        RecyclerView list = log.findViewById(R.id.rv_common);
        // The expected row count comes from the backend's own items for this agent, so the check
        // holds whatever number of prepayments is seeded.
        List<JSONObject> seeded = HealthFlow.health().accountItems("80000001");
        assertEquals(seeded.size(), list.getAdapter().getItemCount());
        assertEquals(View.GONE, log.findViewById(R.id.ll_empty).getVisibility());
        // Row 0 is the newest. Its texts run amount, remaining, prepay time, expiry time and
        // state, so index 4 below is the state.
        List<String> newest = HealthFlow.rowTexts(list, 0);
        assertEquals("[预付款金额：￥4700.00, 剩余金额：￥4700.00, 预付时间：2024-06-18 15:20:00, 到期时间：2031-06-18 15:20:00, 冻结]",
                newest.toString());
        assertEquals("可用", HealthFlow.rowTexts(list, 1).get(4));
        assertEquals("已用完", HealthFlow.rowTexts(list, 2).get(4));
    }
}
