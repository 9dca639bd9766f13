/*
 * Drives the agent dashboard under Robolectric, one situation per test. Each test first edits the
 * demo agent's JSON record held by the backend, then reaches the dashboard through
 * HealthFlow.dashboard, which signs in, opens the Me tab and taps the grid item. It then checks
 * the texts, visibilities, toasts and started screens that follow. A put made before opening the
 * dashboard decides what the screen loads, and the same JSONObject can be watched afterwards to
 * see a click change it. The After hook passes the agent to resetAgent, so one test's edits need
 * not reach the next.
 */
package com.quatetix.mysystem.center.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import backend.HealthState;
import cn.sharesdk.framework.ShareSDK;

/** The agent dashboard, and confirming the prepaid amount. */
@RunWith(RobolectricTestRunner.class)
public class HealthOptimizationActivityTest {

    /**
     * Called once for the class, before any test signs in, so the backend exists before the first
     * request.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Every test here changes the agent record in place: its status, order money, role or address,
     * or removes it altogether. JUnit runs this hook after each test, even one that failed.
     */
    @After
    public void resetAgent() {
        HealthFlow.health().resetAgent("80000001");
    }

    @Test
    public void agentUnderReviewConfirmsThePrepaidAmountAndBecomesAFullAgent() {
        JSONObject agent = HealthFlow.health().agent("80000001");
        // ING with a non-zero orderMoney gives the prompt that quotes the ordered amount and shows
        // the confirm button. Here 12000 reads 12000.00 in the prompt; the last test sets zero
        // instead and the button is GONE.
        agent.put("approvalStatus", "ING");
        agent.put("orderMoney", new BigDecimal("12000"));

        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        List<String> texts = HealthFlow.texts(dashboard);
        // The 5000.00 of available order money is not set by this test; it comes from what the
        // backend already holds for the agent.
        assertTrue(texts.toString(), texts.contains("可用订货款：5000.00元"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("系统提示：您当前已经完成12000.00元的产品订货和预付货款")));

        // HealthFlow.click idles the main looper after the click, so the confirm dialog is already
        // showing when getLatestDialog reads it.
        HealthFlow.click(dashboard.findViewById(R.id.btn_confirm_amount));
        Dialog confirm = ShadowDialog.getLatestDialog();
        HealthFlow.click(confirm.findViewById(R.id.tv_sure));
        // The status has not changed right after the click. The test polls the record for up to
        // 5000 ms, then settle(300) gives the screen time to show the toast and hide the prompt.
        AppRunner.waitFor(() -> "SUCCESS".equals(agent.getString("approvalStatus")), 5000);
        AppRunner.settle(300);

        assertEquals("SUCCESS", agent.getString("approvalStatus"));
        assertEquals("恭喜您成功成为正式代理商!", ShadowToast.getTextOfLatestToast());
        // After SUCCESS the system-prompt card is GONE, taking no space, not merely INVISIBLE.
        assertEquals(View.GONE, dashboard.findViewById(R.id.cv_system_prompt).getVisibility());
    }

    /** A full agent shares the store (registration invite) to WeChat. */
    @Test
    public void fullAgentSharesTheStoreToWeChat() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        try {
            // While this switch is on, shares report completion. The finally turns it off even
            // when an assertion fails, so the tap after it, and later tests, see shares fail.
            ShareSDK.setShareCompletesForTest(true);
            HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "分享店铺");
            AppRunner.settle(300);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        } finally {
            ShareSDK.setShareCompletesForTest(false);
        }
        // Sharing leaves a thumbnail under the public Pictures folder; a non-empty file there
        // shows the picture was written.
        File thumbnail = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "thumbnail/thumbnail.png");
        assertTrue(thumbnail.length() > 0);
        // without a WeChat client the share fails and says so
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "分享店铺");
        AppRunner.settle(300);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** The agent's info did not come (the server refused it): tapping 我的申请 leaves the dashboard standing. */
    @Test
    public void tappingAnAgentToolWithoutTheAgentsInfoDoesNotCrash() {
        // Removing the record leaves the dashboard without the agent's info. The test then checks
        // only that the top-up tap neither finishes the dashboard nor opens a screen.
        HealthFlow.health().agents.remove("80000001");
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        AppRunner.tap(dashboard.findViewById(R.id.tv_top_up));
        assertFalse(dashboard.isFinishing());
        assertTrue(HealthFlow.startedScreens(dashboard).isEmpty());
    }

    @Test
    public void theAgentsStatusRoleAndAddressDecideWhatTheDashboardOffers() {
        // Four fields set the case: status ING, zero orderMoney, roleCode 1 and an empty
        // streetAddress. Each assertion below ties something shown or hidden to one of them.
        JSONObject agent = HealthFlow.health().agent("80000001");
        agent.put("approvalStatus", "ING");
        agent.put("orderMoney", BigDecimal.ZERO);
        agent.put("roleCode", 1);
        agent.put("streetAddress", "");

        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        List<String> texts = HealthFlow.texts(dashboard);
        // nothing ordered yet: the deadline prompt, no confirm button, no pre-sell, no full-agent tools
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("系统提示：请您在") && t.contains("完成代理商资质订货和预付货款")));
        assertEquals(View.GONE, dashboard.findViewById(R.id.btn_confirm_amount).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.iv_health_presell).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.tv_agent_construction_management).getVisibility());
        assertTrue(texts.containsAll(java.util.Arrays.asList("我要订货", "我的订货记录", "销售管理")));
        // roleCode 1 is no team leader; an agent under review has no voucher or share tools
        assertFalse(texts.contains("招商部管理"));
        assertFalse(texts.contains("代金券管理"));
        assertFalse(texts.contains("分享店铺"));
        // no delivery address: the address row offers to set one, and agent actions are refused
        assertTrue(texts.contains("设置"));
        // The top-up button and the order row each check the address on their own, and each
        // refuses with its own toast.
        HealthFlow.click(dashboard.findViewById(R.id.tv_top_up));
        assertEquals("请先设置代理商收货地址!", ShadowToast.getTextOfLatestToast());
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "我要订货");
        assertEquals("需要先设置收货地址才可订货哦！", ShadowToast.getTextOfLatestToast());
        // startedScreens drains every intent started so far, so an empty list means neither
        // refused action opened a screen.
        assertTrue(HealthFlow.startedScreens(dashboard).isEmpty());
    }
}
