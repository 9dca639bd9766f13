/*
 * Exercises ExclusiveAreaActivity in both of the ways the dashboard opens it. The 代理商专享区 row of
 * the operation list opens the agent-exclusive area, and the tv_proprietary_products view opens
 * the regional own-products area. The first test goes from the area's free-shipping dialog through
 * a refused settlement, two additions of one spec and the total, to the checkout intent's extras.
 * The second checks the regional listing, and that confirming the filter dialog leaves the area
 * showing 全国.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.center.health.HealthOptimizationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Shop the agent-exclusive area (and the regional own-products area). */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveAreaActivityTest {

    /**
     * Called once for the class, so the backend exists before either test signs in.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void agentPicksExclusiveGoodsAtTheWelfarePriceAndGoesToCheckout() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.tapRow(dashboard.findViewById(R.id.rv_operation_management), "代理商专享区");
        // follow skips intents that have no component and fails unless the next screen is
        // ExclusiveAreaActivity.
        ExclusiveAreaActivity area = HealthFlow.follow(dashboard, ExclusiveAreaActivity.class);
        // the free-shipping notice of the area
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("代理商专享区商品满299元包邮。"));
        // The notice is dismissed before the area itself is used.
        ShadowDialog.getLatestDialog().dismiss();

        HealthFlow.click(area.findViewById(R.id.tv_settlement));
        assertEquals("还没选择规格，请先添加规格", ShadowToast.getTextOfLatestToast());

        RecyclerView products = area.findViewById(R.id.recyclerview);
        assertEquals(1, products.getAdapter().getItemCount());
        // The spec list is nested inside the product row. After settle the row is found again by
        // its text, and its property_recyview is searched for the spec.
        HealthFlow.click(HealthFlow.row(products, "代理商专享 蜂胶软胶囊").findViewById(R.id.ll_select_rule));
        AppRunner.settle(800);
        RecyclerView specs = HealthFlow.row(products, "代理商专享 蜂胶软胶囊").findViewById(R.id.property_recyview);
        View spec = HealthFlow.row(specs, "规格:  60粒");
        // Two taps give a quantity of 2; at the 240.00 total shown, that is 120.00 for each unit.
        HealthFlow.click(spec.findViewById(R.id.cart_add_tv));
        HealthFlow.click(spec.findViewById(R.id.cart_add_tv));
        assertTrue(HealthFlow.texts(area).containsAll(Arrays.asList("已选2件", "￥240.00")));

        HealthFlow.click(area.findViewById(R.id.tv_settlement));
        // nextScreen only takes the intent, so its extras can be read without opening
        // HealthOrderComfimActivity.
        Intent checkout = HealthFlow.nextScreen(area);
        assertEquals(HealthOrderComfimActivity.class.getName(), checkout.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing productType extra fails this check instead of
        // passing it.
        assertEquals(10, checkout.getIntExtra("productType", 0));
        JSONObject line = JSON.parseArray(checkout.getStringExtra("productJson")).getJSONObject(0);
        // productJson is a JSON array of order lines. Its first line must carry the product id,
        // the chosen spec's id and the quantity 2 from the two taps.
        assertEquals(Arrays.asList("5811", "58111", 2), Arrays.asList(line.getString("productId"), line.getString("propertyId"), line.getIntValue("quantity")));
    }

    @Test
    public void theOwnProductsAreaListsRegionalGoodsAndFiltersByWarehouseCity() {
        HealthOptimizationActivity dashboard = HealthFlow.dashboard();
        HealthFlow.click(dashboard.findViewById(R.id.tv_proprietary_products));
        ExclusiveAreaActivity area = HealthFlow.follow(dashboard, ExclusiveAreaActivity.class);
        List<String> texts = HealthFlow.texts(area);
        // This area prints its prices with a different currency sign and a single decimal (¥98.0),
        // unlike the ￥240.00 of the exclusive area.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("各区域供应端自营产品专区", "区域自营 五谷杂粮礼盒", "¥98.0")));

        // clickText clicks the first visible TextView that reads exactly 筛选; the dialog it opens
        // reads 地区选择.
        HealthFlow.clickText(area.getWindow().getDecorView(), "筛选");
        List<String> cities = AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(cities.toString(), cities.contains("地区选择"));
        // The dialog is confirmed without changing its choice; after settle(800) the area shows
        // 全国.
        HealthFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRunner.settle(800);
        assertTrue(HealthFlow.texts(area).contains("全国"));
    }
}
