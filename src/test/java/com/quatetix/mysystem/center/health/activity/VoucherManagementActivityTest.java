/*
 * Robolectric tests of voucher management, reached from the dashboard's operation list, and of the
 * give screen opened from a member row. seededGifts records the gift count before each test, and
 * reset trims the backend's gift array back to that count and restores agent 80000001, so added
 * gifts and agent changes do not leak between tests. The helpers vouchers() and giveTo() carry out
 * the navigation, and text() reads a TextView. The tests cover a successful gift and the refreshed
 * totals, the amount and reason checks, the reason dialog surviving recreation, and the refusal
 * for an agent without a service port.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

/** Manage and give vouchers to the members the agent serves. */
@RunWith(RobolectricTestRunner.class)
public class VoucherManagementActivityTest {
    /**
     * This is the number of gifts before the current test, the baseline that reset trims back to.
     */
    private int seededGifts;

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Both the baseline count and reset read the gift array through this method, so reset removes
     * from the array held in the backend data.
     */
    private static JSONArray gifts() {
        return HealthFlow.health().data.getJSONObject("vouchers").getJSONArray("gifts");
    }

    @Before
    public void countGifts() {
        seededGifts = gifts().size();
    }

    @After
    public void reset() {
        // Removal runs from the end because a new gift is appended at the end; the first test
        // reads its gift at the last index.
        while (gifts().size() > seededGifts) {
            gifts().remove(gifts().size() - 1);
        }
        // resetAgent undoes the isServerPort change made in
        // onlyAnAgentWithAServicePortManagesVouchers.
        HealthFlow.health().resetAgent("80000001");
    }

    /**
     * The view with the given id must be a TextView; otherwise the cast throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * This finds the member's row by its displayed name, taps that row's give button, and returns
     * the give screen that the tap started.
     */
    static GiveVoucherActivity giveTo(VoucherManagementActivity vouchers, String name) {
        RecyclerView members = vouchers.findViewById(R.id.rv_port_member);
        HealthFlow.click(HealthFlow.row(members, name).findViewById(R.id.btn_giving_vouchers));
        return HealthFlow.follow(vouchers, GiveVoucherActivity.class);
    }

    /**
     * This opens the dashboard and taps the voucher-management entry in the operation list.
     */
    static VoucherManagementActivity vouchers() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "代金券管理");
        return HealthFlow.follow(dashboard, VoucherManagementActivity.class);
    }

    @Test
    public void agentGivesAMemberVouchersForAReason() {
        VoucherManagementActivity vouchers = vouchers();
        // The seeded figures are a set total of 5000.00, a remaining 4700.00 and a given amount of
        // 0.00.
        assertEquals(Arrays.asList("￥5000.00", "￥4700.00", "￥0.00"), Arrays.asList(text(vouchers, R.id.tv_set_total_amount),
                text(vouchers, R.id.tv_residue_total_amount), text(vouchers, R.id.tv_give_amount)));
        assertTrue(HealthFlow.texts(vouchers).containsAll(Arrays.asList("李四", "80000002", "未绑手机")));

        GiveVoucherActivity give = giveTo(vouchers, "李四");
        assertEquals("姓名：李四", text(give, R.id.tv_give_name));
        ((TextView) give.findViewById(R.id.et_give_amount)).setText("120.5");
        // Tapping the reason field opens a dialog, and the reason is picked from that dialog's
        // list.
        HealthFlow.click(give.findViewById(R.id.tv_give_reason));
        Dialog reasons = ShadowDialog.getLatestDialog();
        HealthFlow.click(HealthFlow.row(reasons.findViewById(R.id.rv_list_dialog), "推荐奖励"));
        assertEquals("推荐奖励", text(give, R.id.tv_give_reason));
        HealthFlow.click(give.findViewById(R.id.btn_confirm_give));
        // The give screen finishes once the backend accepts the gift, so the test waits for up to
        // 5000 ms for that.
        AppRunner.waitFor(give::isFinishing, 5000);

        assertEquals("赠送成功!", ShadowToast.getTextOfLatestToast());
        JSONObject gift = gifts().getJSONObject(gifts().size() - 1);
        // The stored gift links the agent (proxyCode) to the member (auroraCode) with type "1".
        assertEquals(Arrays.asList("80000001", "80000002", "1"), Arrays.asList(gift.getString("proxyCode"), gift.getString("auroraCode"), gift.getString("type")));
        assertEquals(0, new BigDecimal("120.5").compareTo(gift.getBigDecimal("shopPoint")));
        // The result of the give screen is delivered by hand so the management screen reloads. The
        // totals then become 4700.00 − 120.50 = 4579.50 remaining and 0.00 + 120.50 = 120.50
        // given.
        shadowOf(vouchers).receiveResult(new Intent(vouchers, GiveVoucherActivity.class), Activity.RESULT_OK, new Intent());
        AppRunner.settle(800);
        assertEquals("￥4579.50", text(vouchers, R.id.tv_residue_total_amount));
        assertEquals("￥120.50", text(vouchers, R.id.tv_give_amount));
    }

    @Test
    public void theGiftNeedsAnAmountWithinTodaysQuotaAndAReason() {
        VoucherManagementActivity vouchers = vouchers();
        GiveVoucherActivity give = giveTo(vouchers, "李四");
        TextView amount = give.findViewById(R.id.et_give_amount);
        HealthFlow.click(give.findViewById(R.id.btn_confirm_give));
        assertEquals("请输入赠送数额", ShadowToast.getTextOfLatestToast());
        // Setting 600 raises the quota toast at once, before any confirm tap, and the field is
        // reset to "0" because 600 is over the 500.00 left for today.
        amount.setText("600");
        assertEquals("今日还可赠送额度不得大于500.00", ShadowToast.getTextOfLatestToast());
        assertEquals("0", amount.getText().toString());
        amount.setText("50");
        // The amount 50 passes the quota check, so the confirm stops at the missing reason
        // instead.
        HealthFlow.click(give.findViewById(R.id.btn_confirm_give));
        assertEquals("请选择代金券赠送理由", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts added a gift.
        assertEquals(seededGifts, gifts().size());
    }

    /** The screen is rotated while the reason list is open: it comes back instead of crashing. */
    @Test
    public void theReasonDialogSurvivesARotation() {
        VoucherManagementActivity vouchers = vouchers();
        HealthFlow.click(HealthFlow.row(vouchers.findViewById(R.id.rv_port_member), "李四").findViewById(R.id.btn_giving_vouchers));
        // The give screen is built from the intent the management screen started, through an
        // ActivityController, so the test can call recreate() on it.
        ActivityController<GiveVoucherActivity> give = Robolectric.buildActivity(GiveVoucherActivity.class, HealthFlow.nextScreen(vouchers)).setup();
        AppRunner.quiet();
        HealthFlow.click(give.get().findViewById(R.id.tv_give_reason));
        // recreate() runs the activity through the same teardown and rebuild as a rotation, with
        // the reason dialog open.
        give.recreate();
        AppRunner.quiet();
        // The dialog fragment must be found again by its tag after the rebuild.
        assertTrue(give.get().getFragmentManager().findFragmentByTag("GiveReasonDialogFragment") instanceof GiveReasonDialogFragment);
    }

    @Test
    public void onlyAnAgentWithAServicePortManagesVouchers() {
        // Setting isServerPort to "N" removes the agent's service port before the dashboard loads.
        HealthFlow.health().agent("80000001").put("isServerPort", "N");
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "代金券管理");
        assertEquals("抱歉，您暂无此权限，请先确认是否已经拥有人集群端口！", ShadowToast.getTextOfLatestToast());
        // Refusal means the toast shows and no screen is started.
        assertTrue(HealthFlow.startedScreens(dashboard).isEmpty());
    }
}
