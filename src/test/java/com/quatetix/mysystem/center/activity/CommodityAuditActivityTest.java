/*
 * Covers the product review list, opened directly after sign-in, together with its detail screen
 * and the pass and refuse dialogs that appear as popup windows. openList signs in and opens the
 * list, and openProduct taps a named row to reach the detail. After a review, openFromTab runs the
 * list through pause, stop, restart, start and resume so its pages reload, then selects a reviewed
 * tab and reopens the product from there. myReview finds the review with auroraCode 80000001 among
 * product 5001's comments. Both tests remove it in finally so the shared backend returns to its
 * seeded comments.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Review other shops' products (smart contracts). Nothing in the app starts the list, so
 * the test opens it after signing in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommodityAuditActivityTest {

    @BeforeClass
    public static void backend() {
        // The store backend is started once for the class and shared by both tests.
        StoreRunner.backend();
    }

    private static CommodityAuditDetailActivity openProduct(CommodityAuditActivity list) {
        StoreRunner.row(list, "高山绿茶 250g").performClick();
        return StoreRunner.follow(list, CommodityAuditDetailActivity.class);
    }

    private static CommodityAuditActivity openList() {
        StoreRunner.signIn("demo", "abc12345");
        CommodityAuditActivity list = AppRunner.open(CommodityAuditActivity.class, new Intent());
        // The row is looked up and discarded here, so the list is known to hold the product before
        // a test taps it.
        StoreRunner.row(list, "高山绿茶 250g");
        return list;
    }

    /** The list of tab i (全部, 审核通过, 审核未通过). */
    private static View page(CommodityAuditActivity list, int i) {
        // The page fragment is taken from the pager's adapter rather than from the screen, so a
        // tab's rows can be inspected by index.
        return ((BusinessPageAdapter) ((ViewPager) list.findViewById(R.id.vp_commodityAudit_content)).getAdapter()).getItem(i).getView();
    }

    /**
     * Back on the list once the detail has closed (stopped and started again, so its lists reload),
     * a tap on tab i, then on the product's row there; the other reviewed tab doesn't list it.
     */
    private static CommodityAuditDetailActivity openFromTab(CommodityAuditActivity list, int i) {
        // Running the whole lifecycle by hand stands for coming back to the list after the detail
        // has finished. The pages reload on this pass, so the newly reviewed product appears under
        // its verdict's tab.
        android.app.Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        screen.callActivityOnPause(list);
        screen.callActivityOnStop(list);
        screen.callActivityOnRestart(list);
        screen.callActivityOnStart(list);
        screen.callActivityOnResume(list);
        AppRunner.settle(1000);
        ((TabLayout) list.findViewById(R.id.tb_commodityAudit_title)).getTabAt(i).select();
        AppRunner.settle(800);
        // For i of 1 or 2, 3 - i is the other reviewed tab: 1 gives 2 and 2 gives 1. The product
        // must therefore be missing from the opposite verdict's list.
        assertNull(StoreRunner.rowWith(page(list, 3 - i), "高山绿茶 250g"));
        StoreRunner.rowWith(page(list, i), "高山绿茶 250g").performClick();
        CommodityAuditDetailActivity detail = StoreRunner.follow(list, CommodityAuditDetailActivity.class);
        // A product that has already been reviewed opens without the pass button showing.
        assertFalse(detail.findViewById(R.id.tv_comAuditDetail_pass).isShown());
        return detail;
    }

    private static PopupWindow popup() {
        // Waits up to 5000 ms for any popup window, then returns the latest one, which is the
        // dialog opened by the last tap.
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JSONObject myReview() {
        for (JSONObject c : StoreRunner.data().all("productComments", "productId", "5001")) {
            // A null result means no review from this code exists yet, which the refusal test
            // relies on after an empty reason.
            if ("80000001".equals(c.getString("auroraCode"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void productIsPassed() {
        try {
            CommodityAuditActivity list = openList();
            CommodityAuditDetailActivity detail = openProduct(list);
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_comAuditDetail_pass));
            StoreRunner.click(detail, R.id.tv_comAuditDetail_pass);
            popup().getContentView().findViewById(R.id.positiveButton).performClick();

            assertTrue(StoreRunner.toast("审核成功!"));
            assertTrue(detail.isFinishing());
            // Passing stores the review with isPass Y.
            assertEquals("Y", myReview().getString("isPass"));

            CommodityAuditDetailActivity passed = openFromTab(list, 1);
            assertEquals("审核通过", StoreRunner.text(passed, R.id.tv_comAuditDetail_mineAuditValue));
        } finally {
            // The cleanup runs even when an assertion above fails, so the next test starts with
            // product 5001 unreviewed by this code.
            StoreRunner.data().list("productComments").remove(myReview());
        }
    }

    @Test
    public void searchNeedsTextAndFindsAProductByItsTitleAndRefusalNeedsAReason() {
        try {
            CommodityAuditActivity list = openList();
            StoreRunner.clickWord(list, R.id.iv_commodityAudit_search, "搜索");
            // A search with an empty box is refused before any lookup.
            assertTrue(StoreRunner.toast("搜索内容为空"));
            TextView search = (TextView) StoreRunner.shown(list, R.id.et_commodityAudit_search);
            search.setText("坚果礼包 1kg");
            StoreRunner.clickWord(list, R.id.iv_commodityAudit_search, "搜索");
            StoreRunner.row(list, "坚果礼包 1kg");
            // After searching for the other title, the full-list page must drop the green tea row
            // within 8000 ms.
            assertTrue(AppRunner.waitFor(() -> StoreRunner.rowWith(page(list, 0), "高山绿茶 250g") == null, 8000));
            // The search box is cleared so the later list reloads are not filtered.
            search.setText("");

            CommodityAuditDetailActivity detail = openProduct(list);
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_comAuditDetail_unPass));
            StoreRunner.click(detail, R.id.tv_comAuditDetail_unPass);
            popup().getContentView().findViewById(R.id.positiveButton).performClick();
            assertTrue(StoreRunner.toast("审核原因不能为空"));
            // A refusal without a reason must not write any review.
            assertEquals(null, myReview());

            ((TextView) popup().getContentView().findViewById(R.id.unPass_content)).setText("价格与市场不符");
            popup().getContentView().findViewById(R.id.positiveButton).performClick();
            assertTrue(StoreRunner.toast("审核成功!"));
            CommodityAuditDetailActivity failed = openFromTab(list, 2);
            assertTrue(StoreRunner.shows(failed, "价格与市场不符"));
            assertEquals("审核未通过", StoreRunner.text(failed, R.id.tv_comAuditDetail_mineAuditValue));
            // The review time must be a real time, not one formatting to the Unix epoch year as a
            // zero timestamp would.
            assertFalse(StoreRunner.text(failed, R.id.tv_comAuditDetail_auditTimeValue).startsWith("1970"));
        } finally {
            StoreRunner.data().list("productComments").remove(myReview());
        }
    }
}
