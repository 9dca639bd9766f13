package com.quatetix.mysystem.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.AddNewProductActivity;
import com.quatetix.mysystem.center.activity.CartActivity;
import com.quatetix.mysystem.center.activity.ProductDetailActivity;
import com.quatetix.mysystem.center.activity.ProductManagerActivity;
import com.quatetix.mysystem.center.activity.SelectTypeActivity;
import com.quatetix.mysystem.home.NewSearchResultActivity;
import com.quatetix.mysystem.home.SearchActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** View a product and choose its spec (product page from the home feed). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InfoActivityTest {

    /**
     * Runs once before the first test of the class; the value AppRunner.backend() returns is not
     * kept, so the call is made only for its effect.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * The tea product's page as reached from the home feed, by tapping its title text; most tests
     * here start from it.
     */
    static InfoActivity teaPage() {
        MainActivity main = Shop.home();
        return Shop.tapText(main, "高山绿茶 250g", InfoActivity.class);
    }

    /**
     * Takes the newest popup window the application has shown, so it is the popup opened by the
     * latest tap, whether spec, assurance or chain. It asserts the popup is still showing before
     * giving its content view.
     */
    static View specPanel() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /**
     * If no view under root has this id, findViewById gives null and the call fails with a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void productPageShowsTheProductAndTheChosenSpecAndCount() {
        InfoActivity info = teaPage();
        List<String> texts = Shop.texts(info);
        assertTrue(texts.containsAll(java.util.Arrays.asList("高山绿茶 250g", "¥98.00", "¥128.00", "我的系统自营店", "请选择规格")));
        assertTrue(Shop.shows(info, "库存:\t\t70件"));
        // The postage text may not be in place when the page first shows. Waiting up to 5000 ms
        // for its ¥ keeps the exact comparison below from racing it.
        AppRunner.waitFor(() -> text(Shop.root(info), R.id.tv_postage).startsWith("¥"), 5000);
        assertEquals("¥ 8.00", text(Shop.root(info), R.id.tv_postage));

        Shop.tap(info, R.id.rl_select_rule);
        View panel = specPanel();
        assertTrue(AppRunner.texts(panel).containsAll(java.util.Arrays.asList("规格", "250g 罐装", "500g 礼盒")));
        // The 500g box holds 20 in stock, and the count starts at 1. One press of add makes 2, and
        // upload then confirms the choice into the page's summary row.
        Shop.tapText(panel, "500g 礼盒");
        assertEquals("库存20件", text(panel, R.id.stock));
        panel.findViewById(R.id.add).performClick();
        assertEquals("2", text(panel, R.id.count));
        panel.findViewById(R.id.upload).performClick();
        AppRunner.settle(300);

        assertEquals("已选择：规格/500g 礼盒\t2件", text(Shop.root(info), R.id.tv_color_size));

        // the page's price holds for every spec, and the cart charges it
        assertEquals("¥98.00", text(Shop.root(info), R.id.tv_discount_price));
        Shop.tap(info, R.id.info_tocart_tv);
        CartActivity cart = Shop.tap(info, R.id.rl_shop_cart, CartActivity.class);
        List<String> lines = Shop.texts(cart);
        // In the cart's text list, the line's price comes right after its spec name.
        assertEquals("¥98.0", lines.get(lines.indexOf("500g 礼盒") + 1));
        assertTrue(lines.contains("不含运费　合计：￥392.00"));
        // 返回 on the cart's back button goes back to the product page
        AppRunner.bringOnScreen(Shop.find(Shop.root(cart), "返回"));
        // The back button is tapped as a touch, after being scrolled onto the screen, rather than
        // clicked directly.
        AppRunner.tap(cart.findViewById(R.id.cart_iv_back));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void specPanelNeedsASizeAndKeepsTheCountWithinItsStock() {
        InfoActivity info = teaPage();
        Shop.tap(info, R.id.rl_select_rule);
        View panel = specPanel();

        // no size chosen
        panel.findViewById(R.id.upload).performClick();
        // With no spec chosen, upload is refused with a toast rather than closing the panel.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        // the 20 boxes in stock: a 21st is refused
        Shop.tapText(panel, "500g 礼盒");
        // Starting from 1, nineteen presses of add reach the stock of 20. The next press must
        // leave the count at 20 and toast 库存不足.
        for (int i = 1; i < 20; i++) {
            panel.findViewById(R.id.add).performClick();
        }
        assertEquals("20", text(panel, R.id.count));
        panel.findViewById(R.id.add).performClick();
        assertEquals("20", text(panel, R.id.count));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // and never below one
        for (int i = 0; i < 25; i++) {
            panel.findViewById(R.id.reduce).performClick();
        }
        assertEquals("1", text(panel, R.id.count));
    }

    /** 二维码 shows the whole code: the square picture fitted in its square, none of it cut off. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void qrCodePopupShowsTheWholeCode() {
        InfoActivity info = teaPage();
        AppRunner.bringOnScreen(Shop.find(Shop.root(info), "二维码"));
        Shop.tap(info, R.id.iv_qr_code);
        Dialog popup = ShadowDialog.getLatestDialog();
        ImageView code = popup.findViewById(R.id.iv_qr_code);
        AppRunner.bringOnScreen(code);
        // Maps the drawable's bounds through the ImageView's matrix into view coordinates. The
        // result must equal the whole view exactly, so the picture is neither cropped nor left
        // short on any side.
        RectF drawn = new RectF(code.getDrawable().getBounds());
        code.getImageMatrix().mapRect(drawn);
        assertEquals(new RectF(0, 0, code.getWidth(), code.getHeight()), drawn);
    }

    /** The row 服务保障 opens its popup on an ordinary and a 限时特卖 product; 完成 or the close mark closes it. */
    @Test
    public void assuranceRowOpensItsPopupAndItCloses() {
        // Each product is opened straight from its productID extra. 5009 is closed with 完成 and
        // 5108 with the close mark, so both ways of closing are covered.
        for (String id : new String[]{"5009", "5108"}) {
            InfoActivity info = AppRunner.open(InfoActivity.class,
                    new android.content.Intent().putExtra("productID", id));
            Shop.settle();
            Shop.tap(info, R.id.rl_infrastructure_assurance);
            View panel = specPanel();
            assertTrue(AppRunner.texts(panel).containsAll(java.util.Arrays.asList("服务保障", "正品保证", "七天退换", "完成")));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (id.equals("5009")) {
                AppRunner.tap(panel.findViewById(R.id.btn_finish));
            } else {
                // The close mark gets a real touch sequence, down then up 50 ms later, dispatched
                // through the panel. The point is 4 px inside its left edge and at its vertical
                // middle.
                View close = panel.findViewById(R.id.delete);
                float y = close.getTop() + close.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, close.getLeft() + 4, y, 0));
                panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, close.getLeft() + 4, y, 0));
            }
            assertFalse(pop.isShowing());
        }
    }

    /**
     * The product detail screen on a phone (a product seen from my store, 1002): its foot scrolls onto the screen, where
     * 加入购物车 asks for a spec, 购物车 opens the cart and 添加到移动货架 puts the product on my store's shelf; the row
     * 选择商品规格 opens the spec popup and 分享 shares the product and records the share.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void productDetailScrollsToItsButtons() {
        // Opens the home screen first; its MainActivity is not used, and the detail screen is then
        // opened directly with a product and a business id.
        Shop.home();
        ProductDetailActivity detail = AppRunner.open(ProductDetailActivity.class,
                new android.content.Intent().putExtra("productID", "5009").putExtra("businessId", "1002"));
        Shop.settle();
        // The size before the test, so products.get(products) below is the first product the shelf
        // button adds, and the finally block can remove all of them.
        int products = Shop.state().products.size();
        try {
            // Scrolls each foot button onto the screen in turn; this fails if any of them cannot
            // be brought into view.
            for (int id : new int[]{R.id.info_kf_tv, R.id.info_gm_tv, R.id.into_shop, R.id.in_cart}) {
                AppRunner.bringOnScreen(detail.findViewById(id));
            }
            // with no spec chosen, 加入购物车 asks for one
            AppRunner.bringOnScreen(detail.findViewById(R.id.info_tocart_tv));
            Shop.tap(detail, R.id.info_tocart_tv);
            assertTrue(AppRunner.texts(specPanel()).contains("规格"));
            // The spec popup is dismissed by hand so that the next taps reach the screen beneath
            // it.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            Shop.tap(detail, R.id.in_cart, CartActivity.class);
            AppRunner.bringOnScreen(detail.findViewById(R.id.btn_add_moven));
            Shop.tap(detail, R.id.btn_add_moven);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            // The product added to the store's shelf records the product it came from as its
            // sourceId.
            assertEquals("5009", Shop.state().products.get(products).getString("sourceId"));

            AppRunner.bringOnScreen(Shop.find(Shop.root(detail), "选择商品规格"));
            Shop.tap(detail, R.id.rl_select_rule);
            assertTrue(AppRunner.texts(specPanel()).contains("规格"));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

            AppRunner.bringOnScreen(Shop.find(Shop.root(detail), "分享"));
            int shares = backend.ShopRoutes.data(Shop.state()).shares.size();
            // Share completion is switched on only around the tap, and switched back off in
            // finally, so other tests keep the default.
            cn.sharesdk.framework.ShareSDK.setShareCompletesForTest(true);
            try {
                Shop.tap(detail, R.id.share);
                assertTrue(AppRunner.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
            } finally {
                cn.sharesdk.framework.ShareSDK.setShareCompletesForTest(false);
            }
            assertTrue(AppRunner.waitFor(() -> backend.ShopRoutes.data(Shop.state()).shares.size() > shares, 5000));
            // shares.get(shares) is the one record added by this share.
            assertEquals("5009", backend.ShopRoutes.data(Shop.state()).shares.get(shares).getString("shareId"));
        } finally {
            // Removing at the old size again and again trims the list back to what it held before
            // the test, whether the test passed or failed.
            while (Shop.state().products.size() > products) {
                Shop.state().products.remove(products);
            }
        }
    }

    /**
     * A product my store publishes through 发布新合约 with its cost below its price earns points: a shopper who finds
     * it by the search sees 区块链, whose popup reads its chain record; the next such product is the next block.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publishedProductWithPointsShowsItsChainRecord() throws Exception {
        int products = Shop.state().products.size();
        try {
            List<String> first = publishAndOpenChain("白毫银针 50g");
            List<String> second = publishAndOpenChain("白毫银针 100g");
            // Values come in the order height, time, transaction hash, block hash. The second
            // product's block height must be the first's plus one, and its transaction hash a new
            // 64-digit lowercase hex string.
            assertEquals(Integer.parseInt(first.get(0)) + 1, Integer.parseInt(second.get(0)));
            assertTrue(second.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertTrue(second.get(2).matches("[0-9a-f]{64}") && !second.get(2).equals(first.get(2)));
        } finally {
            while (Shop.state().products.size() > products) {
                Shop.state().products.remove(products);
            }
        }
    }

    /** Publishes the product (cost 45 of 60) as the form asks, opens it from the search, taps 区块链: the popup's values. */
    private static List<String> publishAndOpenChain(String title) throws Exception {
        // Signs in to the store as the demo account; the same password is entered again later, in
        // the payment password dialog.
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_product_manager);
        ProductManagerActivity manager = StoreRunner.follow(store, ProductManagerActivity.class);
        AddNewProductActivity add = StoreRunner.newContractForm(manager);
        // fields and ids run in parallel: fields[i] goes into the box ids[i]. A cost of 45 below
        // the price of 60 is what makes the product earn points.
        String[] fields = {title, "50g 罐装", "9", "60", "80", "45", "福鼎白茶", "0.1"};
        int[] ids = {R.id.et_name, R.id.et_child_name, R.id.et_child_stock, R.id.et_spikePrice, R.id.et_marketPrice,
                R.id.et_cost_price, R.id.et_detail, R.id.et_weight};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) StoreRunner.shown(add, ids[i])).setText(fields[i]);
        }
        StoreRunner.clickShown(add, R.id.ll_select_type);
        // The form starts the type picker for a result. The test opens the picker from that
        // intent, taps 茶叶 and hands the picker's result intent back to the form through
        // receiveResult.
        Intent asked = StoreRunner.started(add, SelectTypeActivity.class);
        SelectTypeActivity types = AppRunner.open(SelectTypeActivity.class, asked);
        StoreRunner.row(types, "茶叶").performClick();
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        StoreRunner.freightAndPictures(add);
        StoreRunner.clickShown(add, R.id.up_sj);
        // Confirms the publish alert, then waits up to 8000 ms for the password dialog before
        // typing into it.
        StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRunner.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.input_password_et) != null, 8000));
        StoreRunner.enterPassword("abc12345");
        // Each poll moves the clock on 200 ms so delayed work can run until the 发布成功 toast shows.
        assertTrue(AppRunner.waitFor(() -> {
            AppRunner.advance(200);
            return "发布成功".equals(ShadowToast.getTextOfLatestToast());
        }, 10000));

        // The search word matches both published titles, so the exact title picks the right row.
        SearchActivity search = Shop.tap(Shop.home(), R.id.et_search, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et_search)).setText("白毫银针");
        InfoActivity info = Shop.tapText(Shop.tap(search, R.id.search_tv, NewSearchResultActivity.class), title, InfoActivity.class);
        AppRunner.bringOnScreen(info.findViewById(R.id.iv_info_blockchain));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_info_blockchain).getVisibility());
        Shop.tap(info, R.id.iv_info_blockchain);
        View popup = specPanel();
        // the popup window has no background of its own: its panel is white
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) popup.getBackground()).getColor());
        List<String> texts = AppRunner.texts(popup);
        // After 关闭 the texts alternate label and value: labels at 1, 3, 5 and 7, and their values
        // at 2, 4, 6 and 8.
        assertEquals(java.util.Arrays.asList("关闭", "区块高度", "时间", "交易哈希", "区块哈希"),
                java.util.Arrays.asList(texts.get(0), texts.get(1), texts.get(3), texts.get(5), texts.get(7)));
        List<String> values = java.util.Arrays.asList(texts.get(2), texts.get(4), texts.get(6), texts.get(8));
        // Closing with the delete mark must hide the popup.
        AppRunner.tap(popup.findViewById(R.id.iv_blockchain_delete));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return values;
    }

    /**
     * Share a product. Its picture is fetched and kept, then ShareSDK shares it (the
     * stand-in completes only when a test says so) and the share is recorded.
     */
    @Test
    public void shareNeedsTheProductAndItsPicture() {
        // Counted before the page opens, so the check below sees exactly one new share.
        int shares = backend.ShopRoutes.data(Shop.state()).shares.size();
        InfoActivity info = teaPage();
        cn.sharesdk.framework.ShareSDK.setShareCompletesForTest(true);
        try {
            Shop.tap(info, R.id.tv_share);
            AppRunner.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        } finally {
            cn.sharesdk.framework.ShareSDK.setShareCompletesForTest(false);
        }
        // waitFor's result is not asserted above, so the toast is checked here.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        AppRunner.waitFor(() -> backend.ShopRoutes.data(Shop.state()).shares.size() > shares, 5000);
        assertEquals(shares + 1, backend.ShopRoutes.data(Shop.state()).shares.size());

        // a product taken down has no page to share
        android.content.Intent intent = new android.content.Intent(info, InfoActivity.class).putExtra("productID", "5006");
        // Product 5006 opens a page that has no product to share; its toast ends with a space, and
        // the comparison keeps it.
        InfoActivity gone = AppRunner.open(InfoActivity.class, intent);
        Shop.settle();
        Shop.tap(gone, R.id.tv_share);
        assertEquals("暂无产品信息 ", ShadowToast.getTextOfLatestToast());
    }
}
