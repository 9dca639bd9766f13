/*
 * Robolectric tests for the user's own demands screen, run against a backend that
 * StoreRunner.backend() prepares once for the class. Each test calls openMine, which signs in as
 * demo, opens MyNeedActivity directly and looks up the seeded demand row. From there actions go
 * through row buttons, confirmation dialogs, PublicNeedActivity and the search pages. Results are
 * checked through toasts and through the shared JSON records in StoreRunner.data(). Tests that
 * change a seeded demand put the old value back in finally, and the published demand is removed
 * from the list before its check.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.home.NewSearchResultActivity;
import com.quatetix.mysystem.home.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My demands. Nothing in the app starts the screen, so the test opens it after signing in. */
@RunWith(RobolectricTestRunner.class)
public class MyNeedActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static MyNeedActivity openMine() {
        StoreRunner.signIn("demo", "abc12345");
        MyNeedActivity mine = AppRunner.open(MyNeedActivity.class, new Intent());
        StoreRunner.row(mine, "求推荐补水面膜");
        return mine;
    }

    @Test
    public void demandIsCancelled() {
        // The cancel assertion further down reads status from this same JSONObject, so it depends
        // on the backend writing the cancellation into the shared record rather than into a copy.
        JSONObject demand = StoreRunner.data().find("demands", "id", "8301");
        try {
            MyNeedActivity mine = openMine();
            assertTrue(StoreRunner.shows(mine, "关联商品：补水面膜 10片"));
            StoreRunner.row(mine, "求推荐补水面膜").findViewById(R.id.tv_need_cancel).performClick();
            // The cancel request only follows confirmation, so the positive button of the dialog
            // opened by the cancel tap must be pressed before a toast can appear.
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            assertTrue(StoreRunner.toast("取消成功"));
            assertEquals(1, demand.getIntValue("status"));
        } finally {
            // Status is reset to 0 even when an assertion fails, so the other tests find demand
            // 8301 in its seeded state.
            demand.put("status", 0);
        }
    }

    @Test
    public void editingASupportDemandKeepsItsAction() {
        JSONObject demand = StoreRunner.data().find("demands", "id", "8301");
        // Action is set to 2 before the screen opens, so the edit form is filled from that value,
        // and a save with no field changed must leave it at 2.
        demand.put("action", 2);
        try {
            MyNeedActivity mine = openMine();
            StoreRunner.row(mine, "求推荐补水面膜").findViewById(R.id.tv_need_edit).performClick();
            PublicNeedActivity edit = StoreRunner.follow(mine, PublicNeedActivity.class);
            // The form is committed untouched, so any change to action would come from the edit
            // form itself.
            StoreRunner.click(edit, R.id.tv_commit);
            assertTrue(StoreRunner.toast("修改成功"));
            assertEquals(2, demand.getIntValue("action"));
        } finally {
            // Action is put back to 1, the value the other tests expect for this demand.
            demand.put("action", 1);
        }
    }

    @Test
    public void newDemandNeedsATitleAndAReward() {
        MyNeedActivity mine = openMine();
        StoreRunner.click(mine, R.id.tv_public_need);
        PublicNeedActivity publish = StoreRunner.follow(mine, PublicNeedActivity.class);
        // An empty form fails on the title first; the second commit, with a title and a reward of
        // "0", shows that the reward is checked next.
        StoreRunner.click(publish, R.id.tv_commit);
        assertTrue(StoreRunner.toast("请输入需求标题!"));

        ((EditText) publish.findViewById(R.id.et_title)).setText("求推荐蛋白粉");
        ((EditText) publish.findViewById(R.id.et_pay_number)).setText("0");
        StoreRunner.click(publish, R.id.tv_commit);
        assertTrue(StoreRunner.toast("支付报酬不能为零!"));
    }

    @Test
    public void aDemandIsPublishedForAProductPickedFromTheSearch() {
        MyNeedActivity mine = openMine();
        StoreRunner.click(mine, R.id.tv_public_need);
        PublicNeedActivity publish = StoreRunner.follow(mine, PublicNeedActivity.class);
        ((EditText) publish.findViewById(R.id.et_title)).setText("求推荐蛋白粉");
        ((EditText) publish.findViewById(R.id.et_pay_number)).setText("8");
        ((EditText) publish.findViewById(R.id.detail_describe)).setText("推荐给健身的朋友");
        StoreRunner.click(publish, R.id.rl_time);
        // The deadline picked is in the future.
        StoreRunner.pickDate(2030, 6, 1);

        // the product is searched for, tapped in the results and handed back through the search page
        StoreRunner.click(publish, R.id.rl_product);
        SearchActivity search = StoreRunner.follow(publish, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et_search)).setText("蛋白粉");
        StoreRunner.click(search, R.id.search_tv);
        NewSearchResultActivity results = StoreRunner.follow(search, NewSearchResultActivity.class);
        StoreRunner.row(results, "蛋白粉 900g").performClick();
        // Robolectric does not pass activity results back on its own, so they are handed back by
        // hand, innermost first. The results page hands its result to search, and only then can
        // search hand its result to the publish form.
        shadowOf(search).receiveResult(results.getIntent(), shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());
        shadowOf(publish).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("蛋白粉 900g", StoreRunner.text(publish, R.id.tv_product_name));

        StoreRunner.click(publish, R.id.tv_commit);
        assertTrue(StoreRunner.toast("发布成功"));
        JSONObject demand = StoreRunner.data().find("demands", "title", "求推荐蛋白粉");
        // The new demand is removed before the assertion, so a failing productId check still
        // leaves the demand list as it was seeded.
        StoreRunner.data().list("demands").remove(demand);
        assertEquals("5004", demand.getString("productId"));
    }
}
