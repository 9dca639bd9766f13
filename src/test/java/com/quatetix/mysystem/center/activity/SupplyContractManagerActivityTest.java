/*
 * Robolectric tests of the store's contract manager, driven through StoreRunner against backend
 * data shared by every test in the class. Each test signs in as the demo account, opens the
 * contract list and waits for a known first-tab row before acting. The tests check the screen
 * (toasts, row text, form fields) and also the backend's deal records. Tests that change deal 8102
 * or add deals undo those changes in a finally block, because the data outlives a single test and
 * the other test reads the same records.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.support.design.widget.TabLayout;
import android.view.View;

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

/** Publish and manage my information contracts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupplyContractManagerActivityTest {

    /**
     * Runs StoreRunner.backend() once for the whole class, so all tests here work on the same data
     * and must restore what they change.
     */
    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * Signs in, taps the contract-manager entry and returns the contract screen only after the row
     * titled 门店试吃推广 has been found, so callers start from a loaded first tab. It is called a
     * second time inside newContractIsSavedWithItsTerms to reopen the list from scratch.
     */
    private static SupplyContractManagerActivity openContracts() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_supply_contract_manager);
        SupplyContractManagerActivity contracts = StoreRunner.follow(store, SupplyContractManagerActivity.class);
        // The returned row is discarded; the call only makes sure the list has shown this row
        // before the screen is handed back.
        StoreRunner.row(contracts, "门店试吃推广");
        return contracts;
    }

    @Test
    public void savedContractIsPublished() {
        // Holds the backend's live record for deal 8102, so its status can be read after
        // publishing and reset in finally even when an assertion fails.
        JSONObject deal = StoreRunner.data().find("deals", "id", "8102");
        try {
            SupplyContractManagerActivity contracts = openContracts();
            ((TabLayout) contracts.findViewById(R.id.tablayout)).getTabAt(1).select();
            // The second tab lists this saved deal that has not been published; its reward line is
            // 5 points per copy for 200 copies.
            View row = StoreRunner.row(contracts, "新品问卷调查");
            assertEquals("每份奖励5个权益凭证积分，共200份", StoreRunner.text(row.findViewById(R.id.tv_contract_reward)));
            // tv_action_two is the row's publish action, and it asks for the account password
            // before anything is sent.
            row.findViewById(R.id.tv_action_two).performClick();
            StoreRunner.enterPassword("abc12345");

            assertTrue(StoreRunner.toast("发布成功"));
            // Publishing moves the deal's status from "1" to "0". The finally block writes "1"
            // back, because the password test expects deal 8102 at "1".
            assertEquals("0", deal.getString("status"));
        } finally {
            deal.put("status", "1");
        }
    }

    @Test
    public void searchNeedsTextAndPublishingNeedsTheRightPassword() {
        SupplyContractManagerActivity contracts = openContracts();
        // A search with an empty title field is refused with a toast.
        StoreRunner.clickWord(contracts, R.id.iv_search, "搜索");
        assertTrue(StoreRunner.toast("请输入搜索内容"));

        ((TabLayout) contracts.findViewById(R.id.tablayout)).getTabAt(1).select();
        StoreRunner.row(contracts, "新品问卷调查").findViewById(R.id.tv_action_two).performClick();
        StoreRunner.enterPassword("wrong9999");
        assertTrue(StoreRunner.toast("账户密码错误"));
        assertEquals("1", StoreRunner.data().find("deals", "id", "8102").getString("status"));
    }

    @Test
    public void newContractIsSavedWithItsTerms() throws Exception {
        // Counts the deals before anything is added. The finally block trims the list from the end
        // back to this size, which assumes that new deals are appended.
        int before = StoreRunner.data().list("deals").size();
        try {
            SupplyContractManagerActivity contracts = openContracts();
            StoreRunner.find(contracts.getWindow().getDecorView(), "发布").performClick();
            PublishContractActivity publish = StoreRunner.follow(contracts, PublishContractActivity.class);
            // Saving the empty form first shows that the task name is required.
            StoreRunner.click(publish, R.id.tv_save);
            assertTrue(StoreRunner.toast("请输入任务名称"));

            ((android.widget.EditText) publish.findViewById(R.id.et_contract_name)).setText("新品体验官");
            ((android.widget.EditText) publish.findViewById(R.id.et_number)).setText("30");
            ((android.widget.EditText) publish.findViewById(R.id.et_uab_number)).setText("8");
            StoreRunner.click(publish, R.id.ll_start_time);
            StoreRunner.pickDate(2030, 1, 1);
            StoreRunner.click(publish, R.id.ll_end_time);
            StoreRunner.pickDate(2030, 6, 1);
            ((android.widget.EditText) publish.findViewById(R.id.et_stand)).setText("试用并写体验");
            ((android.widget.EditText) publish.findViewById(R.id.et_detail)).setText("试用新品并提交体验报告");
            StoreRunner.addPicture(publish, R.id.rv_detail_image, "trial");
            // a product contract names one of the shop's published products
            StoreRunner.click(publish, R.id.rl_select_type);
            // The type picker is a popup window, not an activity, so its content is taken from the
            // application shadow's latest popup. The wait gives its entries up to 5 s to appear.
            View kinds = shadowOf(publish.getApplication()).getLatestPopupWindow().getContentView();
            AppRunner.waitFor(() -> StoreRunner.find(kinds, "商品信息合约") != null, 5000);
            StoreRunner.find(kinds, "商品信息合约").performClick();
            StoreRunner.click(publish, R.id.iv_shop);
            StoreRunner.click(publish, R.id.rl_select_contract);
            // SelectContractActivity is started for a result. The test takes the request intent,
            // opens that screen itself, picks a product and passes the screen's result intent back
            // to the publish screen as RESULT_OK, which is the round trip the framework would
            // make.
            Intent asked = StoreRunner.started(publish, SelectContractActivity.class);
            SelectContractActivity products = AppRunner.open(SelectContractActivity.class, asked);
            StoreRunner.row(products, "补水面膜 10片").performClick();
            shadowOf(publish).receiveResult(asked, Activity.RESULT_OK, shadowOf(products).getResultIntent());
            ((android.widget.EditText) publish.findViewById(R.id.et_minnumber)).setText("1");
            StoreRunner.click(publish, R.id.tv_save);

            assertTrue(StoreRunner.toast("保存成功"));
            assertTrue(publish.isFinishing());
            JSONObject saved = StoreRunner.data().find("deals", "title", "新品体验官");
            assertEquals("1", saved.getString("status"));
            // rewardSum is copies times reward per copy: 30 × 8 = 240, kept with two decimals as
            // "240.00".
            assertEquals("240.00", saved.getString("rewardSum"));
            assertTrue(saved.getString("startTime").startsWith("2030-01-01"));
            // The product picked on the selection screen is expected to be saved on the deal as
            // productId 5003.
            assertEquals("5003", saved.getString("productId"));

            // editing it: the form shows its terms and saving updates the same deal
            contracts = openContracts();
            ((TabLayout) contracts.findViewById(R.id.tablayout)).getTabAt(1).select();
            ((android.widget.EditText) contracts.findViewById(R.id.et_title)).setText("新品体验官");
            // The title search narrows the second tab down to the deal just saved. tv_action_one
            // then opens its edit form.
            StoreRunner.clickWord(contracts, R.id.iv_search, "搜索");
            StoreRunner.row(contracts, "新品体验官").findViewById(R.id.tv_action_one).performClick();
            ModfiyContractActivity edit = StoreRunner.follow(contracts, ModfiyContractActivity.class);
            // The edit form must be loaded with the saved terms: 8 per copy, the product type and
            // the chosen product's name.
            assertEquals("8", StoreRunner.text(edit, R.id.et_uab_number));
            assertEquals("商品信息合约", StoreRunner.text(edit, R.id.tv_type));
            assertEquals("补水面膜 10片", StoreRunner.text(edit, R.id.tv_contract_name));
            StoreRunner.addPicture(edit, R.id.rv_detail_image, "trial-more");
            ((android.widget.EditText) edit.findViewById(R.id.et_number)).setText("40");
            StoreRunner.click(edit, R.id.tv_save);
            // Saving the edit closes the form; the wait allows up to 8 s for it.
            assertTrue(AppRunner.waitFor(edit::isFinishing, 8000));
            // There is still exactly one more deal than at the start, so the edit updated the
            // saved deal rather than adding another.
            assertEquals(before + 1, StoreRunner.data().list("deals").size());
            // saved is the same live record found earlier. A value of 40 copies × 8 = 320.00 shows
            // that the edit rewrote it in place and kept its product.
            assertEquals("320.00", saved.getString("rewardSum"));
            assertEquals("5003", saved.getString("productId"));
        } finally {
            // Removes every deal added during the test, newest first, until the list is back to
            // its starting size.
            while (StoreRunner.data().list("deals").size() > before) {
                StoreRunner.data().list("deals").remove(StoreRunner.data().list("deals").size() - 1);
            }
        }
    }
}
