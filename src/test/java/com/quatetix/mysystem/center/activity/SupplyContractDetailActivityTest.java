/*
 * Robolectric tests for reviewing a task handed in on a contract the demo store published.
 * openHandedIn searches the supply contracts by title and opens the contract. It then finds the
 * participant row 李四, whose action reads 验收, and follows it to the acceptance screen, checking the
 * handed-in text. Accepting sets task 8201 to status "9" and adds 20 to the taker's score; both
 * are reset in finally. Refusing asks for the account password and leaves the status at "4".
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.center.plaza.TaskAcceptanceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/** Review and accept a task handed in for my published contract. */
@RunWith(RobolectricTestRunner.class)
public class SupplyContractDetailActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * The contract must have exactly one participant, and that participant's action must be 验收,
     * before the review screen is opened.
     */
    public static TaskAcceptanceActivity openHandedIn(String title, String handedIn) {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_supply_contract_manager);
        SupplyContractManagerActivity contracts = StoreRunner.follow(store, SupplyContractManagerActivity.class);
        ((EditText) contracts.findViewById(R.id.et_title)).setText(title);
        StoreRunner.clickWord(contracts, R.id.iv_search, "搜索");
        StoreRunner.row(contracts, title).performClick();
        SupplyContractDetailActivity detail = StoreRunner.follow(contracts, SupplyContractDetailActivity.class);
        assertTrue(StoreRunner.shows(detail, "参与者(1)"));
        View taker = StoreRunner.row(detail, "李四");
        assertEquals("验收", StoreRunner.text(taker.findViewById(R.id.tv_server_action)));
        taker.findViewById(R.id.tv_server_action).performClick();
        TaskAcceptanceActivity review = StoreRunner.follow(detail, TaskAcceptanceActivity.class);
        assertTrue(StoreRunner.shows(review, handedIn));
        return review;
    }

    @Test
    public void handedInTaskIsAcceptedAndPaysTheReward() {
        JSONObject task = StoreRunner.data().find("tasks", "id", "8201");
        // The taker, member 80000002, has its score recorded first so the reward can be checked as
        // a difference and undone.
        Member taker = AppRunner.backend().state().memberByNo("80000002");
        int score = taker.score;
        try {
            TaskAcceptanceActivity review = openHandedIn("门店试吃推广", "已在朋友圈分享试吃活动");
            StoreRunner.click(review, R.id.btn_acceptance_through);

            assertTrue(StoreRunner.toast("验收通过"));
            assertTrue(review.isFinishing());
            assertEquals("9", task.getString("consumerStatus"));
            // Acceptance pays a reward of 20 points to the taker's score.
            assertEquals(score + 20, taker.score);
        } finally {
            // Puts the task back in the handed-in state "4" that refusingNeedsThePassword and
            // later runs expect.
            task.put("consumerStatus", "4");
            taker.score = score;
        }
    }

    @Test
    public void refusingNeedsThePassword() {
        TaskAcceptanceActivity review = openHandedIn("门店试吃推广", "已在朋友圈分享试吃活动");
        StoreRunner.click(review, R.id.btn_acceptance_not_through);
        // An empty password and then a wrong one are each refused with their own toast, and the
        // task status stays at "4".
        StoreRunner.enterPassword("");
        assertTrue(StoreRunner.toast("请输入账户密码"));
        StoreRunner.enterPassword("wrong9999");
        assertTrue(StoreRunner.toast("账户密码错误"));
        assertEquals("4", StoreRunner.data().find("tasks", "id", "8201").getString("consumerStatus"));
    }
}
