/*
 * Tests the review of supply-port applications as the demo account. Both tests open the list
 * directly, wait for the 新店申请 row and open its detail. One test passes the application and checks
 * that a review record with isPass "Y" appears in the backend's portComments. The other test
 * checks that an empty search and a refusal without a reason are both rejected and that no review
 * record is created. myReview finds the record by application id 3003 and reviewer 80000001.
 */
package com.quatetix.mysystem.center.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Review supply-port applications. Nothing in the app starts the list screen, so the
 * test opens it after signing in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AuditSupplyListActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * The list screen asks for its first tab before the tab's view exists; when the answer comes
     * first the tab stays empty (see the report), and the user pulls it to refresh.
     */
    private static AuditSupplyListActivity openList() {
        // Signs in first, because the list screen is opened directly with an empty intent rather
        // than reached through the app.
        StoreRunner.signIn("demo", "abc12345");
        AuditSupplyListActivity list = AppRunner.open(AuditSupplyListActivity.class, new Intent());
        // Waits up to 3 s for the first row. If it has not appeared, a refresh is started by hand
        // on the TwinklingRefreshLayout.
        if (!AppRunner.waitFor(() -> StoreRunner.rowWith(list.getWindow().getDecorView(), "新店申请") != null, 3000)) {
            ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) list.findViewById(R.id.trl_refresh_list)).startRefresh();
        }
        // Ensures the row is present after the refresh before the screen is returned.
        StoreRunner.row(list, "新店申请");
        return list;
    }

    private static AuditSupplyDetailActivity openApplication() {
        AuditSupplyListActivity list = openList();
        StoreRunner.row(list, "新店申请").performClick();
        AuditSupplyDetailActivity detail = StoreRunner.follow(list, AuditSupplyDetailActivity.class);
        // The detail must show the applicant's company name before any review action is taken.
        assertTrue(StoreRunner.shows(detail, "新店贸易有限公司"));
        return detail;
    }

    /**
     * Searches portComments in order for the review of application 3003 by member 80000001 and
     * returns null when there is none. It is used both to check the outcome and to remove the
     * record afterwards.
     */
    private static JSONObject myReview() {
        for (Object o : StoreRunner.data().list("portComments")) {
            JSONObject c = (JSONObject) o;
            if ("3003".equals(c.getString("resClusterId")) && "80000001".equals(c.getString("auroraCode"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void applicationIsPassed() {
        try {
            AuditSupplyDetailActivity detail = openApplication();
            // Scrolls the button into view first, since the click helper acts on the view as
            // shown.
            AppRunner.bringOnScreen(detail.findViewById(R.id.btn_through));
            StoreRunner.click(detail, R.id.btn_through);
            // The confirmation dialog is shown asynchronously, so the test waits up to 8 s for it
            // and its confirm button.
            AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.tv_sure) != null, 8000);
            StoreRunner.dialog().findViewById(R.id.tv_sure).performClick();

            assertTrue(StoreRunner.toast("提交成功"));
            assertTrue(detail.isFinishing());
            // A passed review is stored with isPass "Y". The finally block removes the record so
            // that later runs start with none.
            assertEquals("Y", myReview().getString("isPass"));
        } finally {
            StoreRunner.data().list("portComments").remove(myReview());
        }
    }

    @Test
    public void searchNeedsAWordAndRefusalNeedsAReason() {
        AuditSupplyListActivity list = openList();
        StoreRunner.click(list, R.id.iv_search);
        // A search with an empty keyword is refused with a toast.
        assertTrue(StoreRunner.toast("请输入搜索关键字哟"));

        StoreRunner.row(list, "新店申请").performClick();
        AuditSupplyDetailActivity detail = StoreRunner.follow(list, AuditSupplyDetailActivity.class);
        AppRunner.bringOnScreen(detail.findViewById(R.id.btn_not_through));
        StoreRunner.click(detail, R.id.btn_not_through);
        // The refusal dialog has a text field for the reason, and confirming it empty is refused.
        AppRunner.waitFor(() -> StoreRunner.dialog() != null && StoreRunner.dialog().findViewById(R.id.et_input_content) != null, 8000);
        StoreRunner.dialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(StoreRunner.toast("请输入审核不通过原因"));
        // No review record exists after the refused submission.
        assertEquals(null, myReview());
    }
}
