package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 97: review other shops' products (smart contracts). Nothing in the app starts the list, so
 * the test opens it after signing in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommodityAuditActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static CommodityAuditDetailActivity openProduct(CommodityAuditActivity list) {
        StoreRunner.row(list, "高山绿茶 250g").performClick();
        return StoreRunner.follow(list, CommodityAuditDetailActivity.class);
    }

    private static CommodityAuditActivity openList() {
        StoreRunner.signIn("demo", "abc12345");
        CommodityAuditActivity list = AppRunner.open(CommodityAuditActivity.class, new Intent());
        StoreRunner.row(list, "高山绿茶 250g");
        return list;
    }

    private static PopupWindow popup() {
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JSONObject myReview() {
        for (JSONObject c : StoreRunner.data().all("productComments", "productId", "5001")) {
            if ("80000001".equals(c.getString("auroraCode"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void productIsPassed() {
        try {
            CommodityAuditDetailActivity detail = openProduct(openList());
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_comAuditDetail_pass));
            StoreRunner.click(detail, R.id.tv_comAuditDetail_pass);
            popup().getContentView().findViewById(R.id.positiveButton).performClick();

            assertTrue(StoreRunner.toast("审核成功!"));
            assertTrue(detail.isFinishing());
            assertEquals("Y", myReview().getString("isPass"));
        } finally {
            StoreRunner.data().list("productComments").remove(myReview());
        }
    }

    @Test
    public void searchNeedsTextAndRefusalNeedsAReason() {
        CommodityAuditActivity list = openList();
        StoreRunner.click(list, R.id.iv_commodityAudit_search);
        assertTrue(StoreRunner.toast("搜索内容为空"));

        CommodityAuditDetailActivity detail = openProduct(list);
        AppRunner.bringOnScreen(detail.findViewById(R.id.tv_comAuditDetail_unPass));
        StoreRunner.click(detail, R.id.tv_comAuditDetail_unPass);
        popup().getContentView().findViewById(R.id.positiveButton).performClick();
        assertTrue(StoreRunner.toast("审核原因不能为空"));
        assertEquals(null, myReview());
    }
}
