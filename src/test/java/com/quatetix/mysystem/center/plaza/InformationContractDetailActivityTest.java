/*
 * Tests taking tasks from the contract plaza, which is tab 2 of MainActivity, against
 * StoreRunner's "tasks", "deals" and member data. Taking a deal adds a task record keyed by deal
 * id and consumerId. taskOf finds the one for deal 9001, the deal listed as 社区推广服务. The tests that
 * add a task or change a deal or score undo it in finally, because the backend is shared by the
 * whole class. The longest test chains helpers from two other test classes to hand the task in and
 * accept it.
 */
package com.quatetix.mysystem.center.plaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.center.activity.ServiceContractManagerActivityTest;
import com.quatetix.mysystem.center.activity.SupplyContractDetailActivityTest;
import com.quatetix.mysystem.center.activity.SupplyContractManagerActivity;
import com.quatetix.mysystem.center.activity.TaskFinishApplyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Member;

/** Take a task from the contract plaza (tab 2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InformationContractDetailActivityTest {

    /**
     * Starts the store backend once; all tests here share its data.
     */
    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * Signs in, opens plaza tab 2, taps the 社区推广服务 row and requires the detail to show that title.
     */
    private static InformationContractDetailActivity openFromPlaza(String account, String password) {
        MainActivity main = StoreRunner.tab(account, password, 2);
        StoreRunner.row(main, "社区推广服务").performClick();
        InformationContractDetailActivity detail = StoreRunner.follow(main, InformationContractDetailActivity.class);
        assertTrue(StoreRunner.shows(detail, "社区推广服务"));
        return detail;
    }

    /**
     * Linear scan for the task of deal 9001 taken by the given member; returns null when there is
     * none. Comparing from the literal side keeps a missing field from throwing.
     */
    private static JSONObject taskOf(String no) {
        for (Object o : StoreRunner.data().list("tasks")) {
            JSONObject t = (JSONObject) o;
            if ("9001".equals(t.getString("deal")) && no.equals(t.getString("consumerId"))) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void taskIsTakenFromThePlaza() {
        try {
            InformationContractDetailActivity detail = openFromPlaza("demo", "abc12345");
            // Scrolls past the share button to the take button so it is on screen when clicked.
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_share));
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_get_task));
            StoreRunner.click(detail, com.quatetix.mysystem.R.id.tv_get_task);
            // Taking asks for confirmation in an alert; the positive button confirms.
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            assertTrue(StoreRunner.toast("领取成功"));
            assertTrue(detail.isFinishing());
            // The demo account's member number is 80000001, and a fresh task starts with status
            // "0".
            assertEquals("0", taskOf("80000001").getString("status"));
        } finally {
            // List.remove with null just returns false, so the cleanup is harmless if no task was
            // created.
            StoreRunner.data().list("tasks").remove(taskOf("80000001"));
        }
    }

    @Test
    public void aDealTheStorePublishedIsTakenFromThePlaza() throws Exception {
        JSONObject deal = StoreRunner.data().find("deals", "id", "8102");
        // The live member object, so its score can be compared after acceptance and restored
        // afterwards.
        Member taker = AppRunner.backend().state().memberByNo("80000002");
        int score = taker.score;
        try {
            VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
            StoreRunner.click(store, R.id.rl_supply_contract_manager);
            SupplyContractManagerActivity contracts = StoreRunner.follow(store, SupplyContractManagerActivity.class);
            ((TabLayout) contracts.findViewById(R.id.tablayout)).getTabAt(1).select();
            // Tab 1 of the contract manager lists 新品问卷调查; its second action publishes the deal
            // after the store password is entered.
            StoreRunner.row(contracts, "新品问卷调查").findViewById(R.id.tv_action_two).performClick();
            StoreRunner.enterPassword("abc12345");
            assertTrue(StoreRunner.toast("发布成功"));

            // Member 80000002 finds the published deal with the plaza search.
            MainActivity main = StoreRunner.tab("80000002", "pass2024", 2);
            ((EditText) main.findViewById(R.id.et_plaza_search)).setText("新品问卷");
            StoreRunner.click(main, R.id.tv_plaza_search);
            StoreRunner.row(main, "新品问卷调查").performClick();
            InformationContractDetailActivity detail = StoreRunner.follow(main, InformationContractDetailActivity.class);
            // The deal offers 5 points, which is the rise asserted after acceptance.
            assertTrue(StoreRunner.shows(detail, "5个权益凭证积分"));
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_get_task));
            StoreRunner.click(detail, R.id.tv_get_task);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            assertTrue(StoreRunner.toast("领取成功"));
            JSONObject task = StoreRunner.data().find("tasks", "deal", "8102");
            assertEquals("80000002", task.getString("consumerId"));

            TaskFinishApplyActivity apply = ServiceContractManagerActivityTest.openHandIn("80000002", "pass2024", "新品问卷调查");
            ((EditText) apply.findViewById(R.id.et_taskApply_content)).setText("问卷已填写");
            ServiceContractManagerActivityTest.pickPicture(apply);
            StoreRunner.click(apply, R.id.btn_confirm_submit);
            assertTrue(AppRunner.waitFor(apply::isFinishing, 8000));
            // Handing in the work sets consumerStatus to "4"; the store's acceptance then sets it
            // to "9" and adds the 5 points to the taker's score.
            assertEquals("4", task.getString("consumerStatus"));

            StoreRunner.click(SupplyContractDetailActivityTest.openHandedIn("新品问卷调查", "问卷已填写"), R.id.btn_acceptance_through);
            assertTrue(StoreRunner.toast("验收通过"));
            assertEquals("9", task.getString("consumerStatus"));
            assertEquals(score + 5, taker.score);
        } finally {
            // Restores the score, puts the deal back to status "1" and removes its task.
            taker.score = score;
            deal.put("status", "1");
            StoreRunner.data().list("tasks").remove(StoreRunner.data().find("tasks", "deal", "8102"));
        }
    }

    @Test
    public void aTaskIsTakenOnlyOnce() {
        // Seeds an existing task for member 80000002 on deal 9001, so the second attempt must be
        // refused.
        JSONObject taken = com.alibaba.fastjson.JSON.parseObject("{\"id\":\"8299\",\"deal\":\"9001\",\"consumerId\":\"80000002\",\"status\":\"0\"}");
        StoreRunner.data().list("tasks").add(taken);
        try {
            InformationContractDetailActivity detail = openFromPlaza("80000002", "pass2024");
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_get_task));
            StoreRunner.click(detail, com.quatetix.mysystem.R.id.tv_get_task);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            assertTrue(StoreRunner.toast("您已领取过该任务"));
            // On a refused take, the detail screen stays open.
            assertTrue(!detail.isFinishing());
        } finally {
            StoreRunner.data().list("tasks").remove(taken);
        }
    }

    @Test
    public void aPlazaRowReusedFromAnEndedContractShowsAnOngoingOneAsReleased() {
        // Checks that a recycled row is fully rebound. The view holder that showed an ended
        // contract is bound to the ongoing one, and it must then show the same release text as the
        // ongoing row.
        MainActivity main = StoreRunner.tab("demo", "abc12345", 2);
        android.view.View ongoing = StoreRunner.row(main, "社区推广服务");
        String released = StoreRunner.text(ongoing.findViewById(R.id.tv_release));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) ongoing.getParent();
        int ongoingAt = list.getChildAdapterPosition(ongoing);
        java.util.List<InformationContractPlazaBean.ObjBean> shown = ((InformationContractPlazaAdapter) list.getAdapter()).getData();
        // Finds the ended contract's index in the adapter data; getAsInt throws if it is not
        // listed.
        int endedAt = java.util.stream.IntStream.range(0, shown.size()).filter(i -> "春节地推活动".equals(shown.get(i).getTitle())).findFirst().getAsInt();
        // Scrolls so a view holder exists for the ended row before reusing it.
        list.scrollToPosition(endedAt);
        AppRunner.settle(300);
        android.support.v7.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(endedAt);
        // Rebinding the ended row's holder with the ongoing position mimics RecyclerView reusing
        // it.
        list.getAdapter().bindViewHolder(row, ongoingAt);
        assertEquals(released, StoreRunner.text(row.itemView.findViewById(R.id.tv_release)));
    }

    /**
     * The ordinary list shows 社区推广服务 but not 面膜试用推广. Tapping an ended contract shows a deadline
     * toast instead of opening it.
     */
    @Test
    public void ordinaryContractsListAndEndedOnesDoNotOpen() {
        MainActivity main = StoreRunner.tab("demo", "abc12345", 2);
        StoreRunner.click(main, com.quatetix.mysystem.R.id.tv_plaza_ordinary);
        InformationContracActivity ordinary = StoreRunner.follow(main, InformationContracActivity.class);
        assertTrue(StoreRunner.shows(ordinary, "社区推广服务"));
        assertTrue(StoreRunner.rowWith(ordinary.getWindow().getDecorView(), "面膜试用推广") == null);

        StoreRunner.find(ordinary.getWindow().getDecorView(), "已结束").performClick();
        HasOverContractActivity ended = StoreRunner.follow(ordinary, HasOverContractActivity.class);
        StoreRunner.row(ended, "春节地推活动").performClick();
        assertTrue(StoreRunner.toast("该合约任务已截止"));
    }
}
