/*
 * Robolectric tests for carrying out a plaza task from the demo store. openHandIn logs in, opens
 * the service-contract list, taps the detail link on the row with the given title, checks the
 * detail and taps complete to reach the hand-in form. pickPicture adds one picture to that form.
 * One test submits the form and checks the backend task record, then restores the record. The
 * others check the 查看更多 expander and the refusals for a missing description or proof.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Carry out a task taken from the plaza and hand it in with a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceContractManagerActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * Public and static so other test classes can reach the hand-in form the same way; the detail
     * page must show the title before complete is tapped.
     */
    public static TaskFinishApplyActivity openHandIn(String account, String password, String title) {
        VirtualStoreActivity store = StoreRunner.openStore(account, password);
        StoreRunner.click(store, R.id.rl_service_contract_manager);
        ServiceContractManagerActivity tasks = StoreRunner.follow(store, ServiceContractManagerActivity.class);
        StoreRunner.row(tasks, title).findViewById(R.id.tv_serviceItem_taskDetail).performClick();
        ContractDetailActivity detail = StoreRunner.follow(tasks, ContractDetailActivity.class);
        assertTrue(StoreRunner.shows(detail, title));
        StoreRunner.click(detail, R.id.tv_contractDetail_complete);
        return StoreRunner.follow(detail, TaskFinishApplyActivity.class);
    }

    /** The picker hands back one picture. */
    public static void pickPicture(TaskFinishApplyActivity apply) throws Exception {
        StoreRunner.addPicture(apply, R.id.rv_store_images, "proof");
    }

    @Test
    public void taskIsHandedInWithItsProof() throws Exception {
        // Task 8202 is snapshotted and restored in finally, because submitting changes its status,
        // text and pictures; handingInNeedsADescriptionAndAProof expects its status still at "0".
        JSONObject task = StoreRunner.data().find("tasks", "id", "8202");
        JSONObject saved = StoreRunner.save(task);
        try {
            TaskFinishApplyActivity apply = openHandIn("demo", "abc12345", "面膜试用推广");
            ((EditText) apply.findViewById(R.id.et_taskApply_content)).setText("已在两个社区群推广");
            pickPicture(apply);
            StoreRunner.click(apply, R.id.btn_confirm_submit);

            // Waits up to 8000 ms for the form to close after a successful submit.
            assertTrue(AppRunner.waitFor(apply::isFinishing, 8000));
            // A hand-in moves the task's consumerStatus from "0" to "4" and stores the typed
            // description and the single picture.
            assertEquals("4", task.getString("consumerStatus"));
            assertEquals("已在两个社区群推广", task.getString("context"));
            assertEquals(1, task.getJSONArray("pics").size());
        } finally {
            StoreRunner.restore(task, saved);
        }
    }

    @Test
    public void seeMoreUncoversTheTask() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_service_contract_manager);
        ServiceContractManagerActivity tasks = StoreRunner.follow(store, ServiceContractManagerActivity.class);
        StoreRunner.row(tasks, "面膜试用推广").findViewById(R.id.tv_serviceItem_taskDetail).performClick();
        ContractDetailActivity detail = StoreRunner.follow(tasks, ContractDetailActivity.class);
        assertTrue(StoreRunner.shows(detail, "查看更多"));
        // Tapping the more icon hides it and reveals the complete button.
        StoreRunner.click(detail, R.id.iv_contractDetail_more);
        assertFalse(detail.findViewById(R.id.iv_contractDetail_more).isShown());
        assertTrue(detail.findViewById(R.id.tv_contractDetail_complete).isShown());
    }

    @Test
    public void handingInNeedsADescriptionAndAProof() {
        TaskFinishApplyActivity apply = openHandIn("demo", "abc12345", "面膜试用推广");
        // The description is checked first; only after text is entered does the missing proof
        // picture produce its own toast.
        StoreRunner.click(apply, R.id.btn_confirm_submit);
        assertTrue(StoreRunner.toast("请输入任务完成描述"));
        ((EditText) apply.findViewById(R.id.et_taskApply_content)).setText("已推广");
        StoreRunner.click(apply, R.id.btn_confirm_submit);
        assertTrue(StoreRunner.toast("请提交任务凭证"));
        // Neither refused submit may change the task's status.
        assertEquals("0", StoreRunner.data().find("tasks", "id", "8202").getString("consumerStatus"));
    }
}
