/*
 * Exercises the store's product management screens against a backend whose state the tests read
 * and change directly as JSONObjects. The tests open the demo store, follow its product-manager
 * row to ProductManagerActivity, and switch between tab 0 (published) and tab 1 (saved) of its
 * TabLayout. From there they drive shelf changes with the account password, title search, the add
 * form and the modify form. The tests that change product 5006 or add a product undo it in finally
 * blocks, because the backend is set up once for the class and every test opens the same store and
 * rows. openSaved is the shared entry point and leaves the screen on the saved tab.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Publish and manage the store's products (smart contracts). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductManagerActivityTest {

    @BeforeClass
    public static void backend() {
        // Set up once for all tests here, so product 5006 and the product list carry over from
        // test to test unless a test puts them back.
        StoreRunner.backend();
    }

    /**
     * Opens the store with the account's password, follows the product-manager row and looks up
     * the 补水面膜 row on the first tab. It then selects tab 1 and looks up the 蓝牙耳机 row, so callers
     * start on the saved list with both rows already found.
     */
    private static ProductManagerActivity openSaved() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_product_manager);
        ProductManagerActivity products = StoreRunner.follow(store, ProductManagerActivity.class);
        StoreRunner.row(products, "补水面膜 10片");
        ((TabLayout) products.findViewById(R.id.tablayout)).getTabAt(1).select();
        StoreRunner.row(products, "蓝牙耳机（已下架）");
        AppRunner.quiet();
        return products;
    }

    @Test
    public void savedContractIsPublishedWithTheAccountPassword() {
        // The same stored object is polled after the shelf tap and reset in finally, so the
        // product goes back to unpublished (isUse 0) for the other tests, which expect it on the
        // saved tab.
        JSONObject product = AppRunner.backend().state().product("5006");
        try {
            ProductManagerActivity products = openSaved();
            View row = StoreRunner.row(products, "蓝牙耳机（已下架）");
            assertEquals("库存：8", StoreRunner.text(row.findViewById(R.id.tv_product_stock)));
            row.findViewById(R.id.tv_shelf).performClick();
            // The correct password;
            // searchNeedsANameAndFindsAProductByItsTitleAndShelfChangesNeedTheRightPassword covers
            // an empty and a wrong one.
            StoreRunner.enterPassword("abc12345");

            // Publishing shows in backend state as isUse turning 1, polled for up to 8000 ms.
            assertTrue(AppRunner.waitFor(() -> product.getIntValue("isUse") == 1, 8000));
            // the saved list is loaded again, without the published one
            assertTrue(StoreRunner.toast("暂无数据"));
            // The product's row is searched for in the whole window, not only the list, so a
            // leftover row anywhere would fail the check.
            assertTrue(StoreRunner.rowWith(products.getWindow().getDecorView(), "蓝牙耳机（已下架）") == null);
        } finally {
            product.put("isUse", 0);
        }
    }

    @Test
    public void searchNeedsANameAndFindsAProductByItsTitleAndShelfChangesNeedTheRightPassword() {
        ProductManagerActivity products = openSaved();
        ((EditText) products.findViewById(R.id.et_title)).setText("");
        StoreRunner.clickWord(products, R.id.iv_search, "搜索");
        assertTrue(StoreRunner.toast("请输入名称后再试"));

        View row = StoreRunner.row(products, "蓝牙耳机（已下架）");
        row.findViewById(R.id.tv_shelf).performClick();
        // The shelf's password dialog is tried empty and then with a wrong password. Each try gets
        // its own toast, and the isUse 0 check below confirms the product stayed unpublished.
        StoreRunner.enterPassword("");
        assertTrue(StoreRunner.toast("请输入账户密码"));
        StoreRunner.enterPassword("wrong999");
        assertTrue(StoreRunner.toast("账户密码错误"));
        assertEquals(0, AppRunner.backend().state().product("5006").getIntValue("isUse"));

        // on 已发布的合约, the search finds the product by its title
        ((TabLayout) products.findViewById(R.id.tablayout)).getTabAt(0).select();
        // The unfiltered published list shows 补水面膜 first. After searching 蛋白粉 900g that row
        // appears and 补水面膜 drops out, so the list is filtered by title rather than only added to.
        StoreRunner.row(products, "补水面膜 10片");
        type(products, R.id.et_title, "蛋白粉 900g");
        StoreRunner.clickWord(products, R.id.iv_search, "搜索");
        StoreRunner.row(products, "蛋白粉 900g");
        assertTrue(AppRunner.waitFor(() -> StoreRunner.rowWith(products.getWindow().getDecorView(), "补水面膜 10片") == null, 8000));
    }

    @Test
    public void aPictureAddedToASavedContractShowsAtOnce() throws Exception {
        ProductManagerActivity products = openSaved();
        StoreRunner.row(products, "蓝牙耳机（已下架）").findViewById(R.id.tv_modify).performClick();
        ModifyProductActivity modify = StoreRunner.follow(products, ModifyProductActivity.class);
        // The modify form fills in asynchronously, so the test waits until both image lists hold
        // one entry each before touching the picture grid.
        assertTrue(AppRunner.waitFor(() -> modify.mBgImagesOne.size() == 1 && modify.mBgImagesTwo.size() == 1, 8000));
        RecyclerView grid = modify.findViewById(R.id.rv_add_image);
        View cell = StoreRunner.addCell(grid);
        // The grid's child count is taken before the add, so the check at the end can require
        // exactly one more cell.
        int cells = grid.getChildCount();
        cell.performClick();
        MeTab.pick(modify, MeTab.picture("earphones"));
        // mBgImagesOne growing to 2 shows the picked picture reached the form's list. After only
        // 100 ms more, the grid must already show the extra cell.
        assertTrue(AppRunner.waitFor(() -> modify.mBgImagesOne.size() == 2, 8000));
        // well within the second after which the screen used to redraw the grid
        AppRunner.advance(100);
        assertEquals(cells + 1, grid.getChildCount());
    }

    @Test
    public void anEmptySpecQuantityIsToldAndTheSaveTriedAgainGoesThrough() throws Exception {
        JSONObject product = AppRunner.backend().state().product("5006");
        // Snapshots product 5006 so the finally can restore every field this test sets, including
        // the title a successful save changes.
        JSONObject saved = StoreRunner.save(product);
        try {
            // Gives the stored product a cost price, content, detail image, freight template and
            // weight before the form opens. The wait below knows the content has loaded when
            // et_detail shows 降噪蓝牙耳机.
            product.put("costPrice", 99.0);
            product.put("content", "降噪蓝牙耳机");
            product.put("detailImages", new JSONArray(Arrays.asList("/upload/product/5006.jpg")));
            product.put("freightTemplateId", "7001");
            product.put("weight", 0.3);
            ProductManagerActivity products = openSaved();
            StoreRunner.row(products, "蓝牙耳机（已下架）").findViewById(R.id.tv_modify).performClick();
            ModifyProductActivity modify = StoreRunner.follow(products, ModifyProductActivity.class);
            assertTrue(AppRunner.waitFor(() -> modify.mBgImagesOne.size() == 1 && modify.mBgImagesTwo.size() == 1
                    && "降噪蓝牙耳机".equals(StoreRunner.text(modify, R.id.et_detail)), 8000));
            type(modify, R.id.et_name, "蓝牙耳机 二代");
            // With the spec quantity cleared, the confirmed save must toast 请输入正确的数量 and leave the
            // stored title unchanged.
            type(modify, R.id.tv_specificationChild_count, "");
            StoreRunner.clickShown(modify, R.id.up_sj);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(StoreRunner.toast("请输入正确的数量"));
            assertEquals("蓝牙耳机（已下架）", product.getString("title"));

            // filled, and with a new main picture, the save tried again goes through
            type(modify, R.id.tv_specificationChild_count, "8");
            StoreRunner.addPicture(modify, R.id.rv_add_image, "earphones-side");
            StoreRunner.clickShown(modify, R.id.up_sj);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            // (the earlier tests' screens reload on the saved event too, and may toast over 修改成功)
            assertTrue(AppRunner.waitFor(modify::isFinishing, 8000));
            assertEquals("蓝牙耳机 二代", product.getString("title"));
            assertEquals(1, product.getJSONArray("pictures").size());
        } finally {
            // Puts back the snapshot so openSaved and later tests see the product as it was.
            StoreRunner.restore(product, saved);
        }
    }

    /**
     * Linear search of all backend products by exact title. It returns null when none matches,
     * which the polling for a newly saved product relies on.
     */
    private static JSONObject product(String title) {
        for (JSONObject p : AppRunner.backend().state().products) {
            if (title.equals(p.getString("title"))) {
                return p;
            }
        }
        return null;
    }

    /**
     * Looks the field up through StoreRunner.shown before setting its text; the cast throws
     * ClassCastException if the view is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) StoreRunner.shown(activity, id)).setText(text);
    }

    @Test
    public void newContractIsSavedWithItsPicturesAndEdited() throws Exception {
        // One-slot array so the waitFor lambda can record the new product's id, which the finally
        // needs to remove the product and its cart lines. It stays null if the product never
        // appears.
        String[] id = new String[1];
        try {
            VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
            StoreRunner.click(store, R.id.rl_product_manager);
            ProductManagerActivity products = StoreRunner.follow(store, ProductManagerActivity.class);
            AddNewProductActivity add = StoreRunner.newContractForm(products);

            StoreRunner.clickShown(add, R.id.up_sj);
            // Saving a blank form is refused first with 请输入商品名称.
            assertTrue(StoreRunner.toast("请输入商品名称"));
            type(add, R.id.et_name, "明前龙井 100g");
            type(add, R.id.et_child_name, "100g 罐装");
            type(add, R.id.et_child_stock, "12");
            // the parent 包装 (named when its field is left); its 添加子级规格 row adds a second child spec under it
            RecyclerView rules = add.findViewById(R.id.recycler_rules);
            View rule = rules.getChildAt(0);
            // Focusing et_parent before typing means the later taps, which move focus away, are
            // what commit 包装 as the parent name.
            rule.findViewById(R.id.et_parent).requestFocus();
            ((EditText) rule.findViewById(R.id.et_parent)).setText("包装");
            AppRunner.bringOnScreen(StoreRunner.find(rule, "添加子级规格"));
            AppRunner.tap(rule.findViewById(R.id.rl_add_child));
            RecyclerView children = rule.findViewById(R.id.recycler_child);
            // The child list is polled until it holds two items: the one the form starts with and
            // the one just added.
            assertTrue(AppRunner.waitFor(() -> children.getAdapter().getItemCount() == 2, 5000));
            View second = children.getChildAt(1);
            AppRunner.bringOnScreen(second);
            second.findViewById(R.id.et_child_name).requestFocus();
            ((EditText) second.findViewById(R.id.et_child_name)).setText("250g 罐装");
            ((EditText) second.findViewById(R.id.et_child_stock)).setText("5");
            // 添加规格 adds a second parent, 口味, with one size
            AppRunner.bringOnScreen(StoreRunner.shown(add, R.id.btn_add_rules));
            AppRunner.tap(add.findViewById(R.id.btn_add_rules));
            // The rule list must grow to two parent rows before the second, 口味, is filled in.
            assertTrue(AppRunner.waitFor(() -> rules.getChildCount() == 2, 5000));
            View taste = rules.getChildAt(1);
            taste.findViewById(R.id.et_parent).requestFocus();
            ((EditText) taste.findViewById(R.id.et_parent)).setText("口味");
            taste.findViewById(R.id.et_child_name).requestFocus();
            ((EditText) taste.findViewById(R.id.et_child_name)).setText("特级");
            ((EditText) taste.findViewById(R.id.et_child_stock)).setText("3");
            // These prices feed the returnUab checks below. The expected 18.0 equals this 88 less
            // the 70 cost price, and the 20.0 after modify equals 90 less 70.
            type(add, R.id.et_spikePrice, "88");
            type(add, R.id.et_marketPrice, "120");
            type(add, R.id.et_cost_price, "70");
            type(add, R.id.et_detail, "当季明前龙井");
            type(add, R.id.et_weight, "0.2");

            StoreRunner.clickShown(add, R.id.ll_select_type);
            // The type picker is started for a result. The test opens it with that same Intent,
            // searches 茶 and picks 茶叶, then feeds the picker's result intent back with
            // receiveResult, after which tv_type reads 茶叶.
            Intent asked = StoreRunner.started(add, SelectTypeActivity.class);
            SelectTypeActivity types = AppRunner.open(SelectTypeActivity.class, asked);
            type(types, R.id.et_type, "茶");
            StoreRunner.click(types, R.id.tv_search);
            StoreRunner.row(types, "茶叶").performClick();
            shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(types).getResultIntent());
            assertEquals("茶叶", StoreRunner.text(StoreRunner.shown(add, R.id.tv_type)));
            StoreRunner.freightAndPictures(add);

            // Saves as a draft through add_moven and confirms the dialog. The new product is found
            // in backend state by title and its id recorded, and the wait ends once its
            // detailImages hold one entry.
            StoreRunner.clickShown(add, R.id.add_moven);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(AppRunner.waitFor(() -> {
                JSONObject p = product("明前龙井 100g");
                id[0] = p == null ? null : p.getString("id");
                return p != null && p.getJSONArray("detailImages").size() == 1;
            }, 8000));
            // Advances the scheduler 3000 ms before the success toast and the form finishing are
            // checked.
            AppRunner.advance(3000);
            assertTrue(StoreRunner.toast("保存成功"));
            assertTrue(add.isFinishing());
            JSONObject p = AppRunner.backend().state().product(id[0]);
            // The saved draft is unpublished (isUse 0), has productClassId 101 from the picked
            // type and freight template 7001, and holds 包装's two children as properties 0 and 1
            // with stocks 12 and 5.
            assertEquals("1002", p.getString("businessId"));
            assertEquals(0, p.getIntValue("isUse"));
            assertEquals("101", p.getString("productClassId"));
            assertEquals("7001", p.getString("freightTemplateId"));
            assertEquals(18.0, p.getDoubleValue("returnUab"), 0.001);
            assertEquals(12, p.getJSONArray("properties").getJSONObject(0).getIntValue("stock"));
            assertEquals("250g 罐装", p.getJSONArray("properties").getJSONObject(1).getString("name"));
            assertEquals(5, p.getJSONArray("properties").getJSONObject(1).getIntValue("stock"));
            assertTrue(p.getString("thumbnail").startsWith("/upload/product/"));
            assertEquals(1, p.getJSONArray("pictures").size());

            // 修改 on the saved product: the form is filled from getDetail; a new name and price are saved
            ((TabLayout) products.findViewById(R.id.tablayout)).getTabAt(1).select();
            // The draft sits on tab 1. Its modify form must show the stored cost as 70.00 and
            // freight as 江浙沪包邮 before the name and price are changed.
            StoreRunner.row(products, "明前龙井 100g").findViewById(R.id.tv_modify).performClick();
            ModifyProductActivity modify = StoreRunner.follow(products, ModifyProductActivity.class);
            assertTrue(AppRunner.waitFor(() -> modify.mBgImagesOne.size() == 1 && modify.mBgImagesTwo.size() == 1, 8000));
            StoreRunner.addCell(modify.findViewById(R.id.rv_detail_image));
            StoreRunner.addPicture(modify, R.id.rv_add_image, "tea-more");
            assertEquals("70.00", StoreRunner.text(StoreRunner.shown(modify, R.id.et_cost_price)));
            assertEquals("江浙沪包邮", StoreRunner.text(StoreRunner.shown(modify, R.id.et_free)));
            type(modify, R.id.et_name, "明前龙井 200g");
            type(modify, R.id.et_spikePrice, "90");
            StoreRunner.clickShown(modify, R.id.up_sj);
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(StoreRunner.toast("修改成功"));
            // p is the same stored object read before, so it reflects the modify save: the new
            // title, returnUab 20.0 and still one detail image.
            assertEquals("明前龙井 200g", p.getString("title"));
            assertEquals(20.0, p.getDoubleValue("returnUab"), 0.001);
            assertEquals(1, p.getJSONArray("detailImages").size());

            // published, its page's spec popup shows a row for each parent with its own sizes
            StoreRunner.row(products, "明前龙井 200g").findViewById(R.id.tv_shelf).performClick();
            StoreRunner.enterPassword("abc12345");
            // Once isUse is 1, the product page is opened directly with the new id as productID.
            assertTrue(AppRunner.waitFor(() -> p.getIntValue("isUse") == 1, 8000));
            InfoActivity info = AppRunner.open(InfoActivity.class, new Intent().putExtra("productID", id[0]));
            AppRunner.bringOnScreen(info.findViewById(R.id.rl_select_rule));
            AppRunner.tap(info.findViewById(R.id.rl_select_rule));
            // The spec chooser is a PopupWindow, so it is read through Robolectric's latest popup
            // rather than the activity's views.
            View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            RecyclerView rows = panel.findViewById(R.id.rv_rule);
            assertEquals(Arrays.asList("包装", "100g 罐装", "250g 罐装"), AppRunner.texts(rows.getChildAt(0)));
            assertEquals(Arrays.asList("口味", "特级"), AppRunner.texts(rows.getChildAt(1)));
            // Picking 特级 and confirming writes the 口味/特级 line with a count of 1. Adding to cart
            // must then create a cart line for property index 2, since 包装's two children are
            // properties 0 and 1.
            AppRunner.tap(StoreRunner.find(rows.getChildAt(1), "特级"));
            AppRunner.tap(panel.findViewById(R.id.upload));
            assertEquals("已选择：口味/特级\t1件", StoreRunner.text(info, R.id.tv_color_size));
            AppRunner.tap(info.findViewById(R.id.info_tocart_tv));
            String special = p.getJSONArray("properties").getJSONObject(2).getString("id");
            assertTrue(AppRunner.waitFor(() -> AppRunner.backend().state().cartItems.stream().anyMatch(line -> special.equals(line.propertyId)), 8000));
        } finally {
            // Runs even if a step failed: removes cart lines for the new product, then the product
            // itself. While the id is null, removeIf matches no cart line.
            AppRunner.backend().state().cartItems.removeIf(line -> id[0] != null && id[0].equals(line.productId));
            AppRunner.backend().state().products.remove(AppRunner.backend().state().product(id[0]));
        }
    }
}
