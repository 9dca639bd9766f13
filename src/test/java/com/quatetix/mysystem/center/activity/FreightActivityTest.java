/*
 * Drives FreightActivity from the store screen against a test backend, checking how freight
 * templates and the store-wide free-shipping switch read, refuse bad input and save. Each test
 * reaches the screen through StoreRunner.openStore with the same demo account, then works on rows
 * of the template RecyclerView, whose data is the static FreightActivity.beanLists. Tests that
 * change backend records first copy them with StoreRunner.save and put them back with
 * StoreRunner.restore in a finally block, so the pinkage and freightTemplates records are back in
 * place even when an assertion fails. Screen contents are polled with AppRunner.waitFor and a
 * millisecond timeout rather than read at once.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Manage freight templates and store-wide free shipping. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreightActivityTest {

    /**
     * Starts the StoreRunner backend once for the class, before any test opens the store.
     */
    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    /**
     * Waits up to 8 seconds until both the default template "江浙沪包邮" and the store-wide amount "88"
     * are shown, so callers start from the loaded seed data; without the wait, the row lookups
     * below could run against an empty list.
     */
    private static FreightActivity openFreight() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_supply_contract_freight);
        FreightActivity freight = StoreRunner.follow(store, FreightActivity.class);
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(freight, R.id.tv_freight_unSelect).equals("江浙沪包邮")
                && StoreRunner.text(freight, R.id.et_freight_all).equals("88"), 8000));
        return freight;
    }

    @Test
    public void aFractionalFreeShippingAmountIsKept() {
        // The pinkage record of business 1002 is the record the store-wide switch writes to, so it
        // is the one saved and restored.
        JSONObject pinkage = StoreRunner.data().find("pinkage", "businessId", "1002");
        JSONObject saved = StoreRunner.save(pinkage);
        try {
            // Set before the screen is opened, so the first load already reads 99.5; the wait then
            // proves the field shows "99.5", not a rounded value, and the last assertion proves
            // that switching on sends the fraction back unchanged.
            pinkage.put("freight", 99.5);
            VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
            StoreRunner.click(store, R.id.rl_supply_contract_freight);
            FreightActivity freight = StoreRunner.follow(store, FreightActivity.class);
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(freight, R.id.et_freight_all).equals("99.5"), 8000));
            StoreRunner.click(freight, R.id.iv_freight_all);
            assertTrue(StoreRunner.toast("全场包邮已开启"));
            assertEquals(99.5, pinkage.getDoubleValue("freight"), 0.001);
        } finally {
            StoreRunner.restore(pinkage, saved);
        }
    }

    @Test
    public void storeWideFreeShippingIsSwitchedOn() {
        JSONObject pinkage = StoreRunner.data().find("pinkage", "businessId", "1002");
        JSONObject saved = StoreRunner.save(pinkage);
        try {
            FreightActivity freight = openFreight();
            StoreRunner.row(freight, "江浙沪包邮");
            StoreRunner.click(freight, R.id.iv_freight_all);

            assertTrue(StoreRunner.toast("全场包邮已开启"));
            // After the switch is turned on, the backend record carries "IS" in isGabalnara.
            assertEquals("IS", pinkage.getString("isGabalnara"));
            // Once the switch is on, the amount field becomes disabled; this is polled for up to 5
            // seconds rather than checked at once.
            assertTrue(AppRunner.waitFor(() -> !freight.findViewById(R.id.et_freight_all).isEnabled(), 5000));
        } finally {
            StoreRunner.restore(pinkage, saved);
        }
    }

    @Test
    public void unsavedTemplateAndMissingAmountAreRefused() {
        FreightActivity freight = openFreight();
        // The added blank template is appended, so its index equals the old size: with 2
        // templates, the new one sits at position 2.
        int before = FreightActivity.beanLists.size();
        StoreRunner.click(freight, R.id.rl_freight_add);
        assertEquals(before + 1, FreightActivity.beanLists.size());
        // Scrolling and advancing 100 ms lets the RecyclerView lay the new row out;
        // findViewByPosition returns null for a position that has not been laid out.
        freight.mRecyclerView.scrollToPosition(before);
        AppRunner.advance(100);
        View blank = freight.mRecyclerView.getLayoutManager().findViewByPosition(before);
        // 设为默认 on a template with no saved record is refused with "该模板尚未保存".
        blank.findViewById(R.id.tv_freight_deault).performClick();
        assertTrue(StoreRunner.toast("该模板尚未保存"));
        // The first tap adds a region row whose region text still shows only the hint "选择地区"; the
        // second tap is refused with "地区不能为空" because that row has no region chosen yet.
        blank.findViewById(R.id.tv_freight_addAddressOne).performClick();
        View region = ((ViewGroup) blank.findViewById(R.id.ll_freight_commonAreas)).getChildAt(0).findViewById(R.id.tv_specialRegion_commonRegion);
        assertEquals("选择地区", ((TextView) region).getHint().toString());
        AppRunner.bringOnScreen(region);
        blank.findViewById(R.id.tv_freight_addAddressOne).performClick();
        assertTrue(StoreRunner.toast("地区不能为空"));
        ((EditText) blank.findViewById(R.id.et_freight_nameValue)).setText("海岛包邮");
        EditText free = blank.findViewById(R.id.et_free);
        free.setText("");
        // Typed through an input connection as a keyboard would, so the field's filtering applies:
        // "6a6.5" comes out as "66.5", the letter dropped and the point kept.
        free.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("6a6.5", 1);
        assertEquals("66.5", StoreRunner.text(free));
        ((EditText) blank.findViewById(R.id.et_free_special)).setText("");
        // The template count is taken before saving, so the unchanged count after the refused save
        // proves nothing reached the backend.
        int templates = StoreRunner.data().list("freightTemplates").size();
        blank.findViewById(R.id.tv_freight_save).performClick();
        assertTrue(StoreRunner.toast("请输入特殊地区包邮金额"));
        assertEquals(templates, StoreRunner.data().list("freightTemplates").size());

        ((EditText) freight.findViewById(R.id.et_freight_all)).setText("");
        // With the store-wide amount emptied, the switch is refused and pinkage stays unmarked;
        // this test changes no backend data, so it needs no restore.
        StoreRunner.click(freight, R.id.iv_freight_all);
        assertTrue(StoreRunner.toast("请输入全场包邮金额"));
        assertFalse("IS".equals(StoreRunner.data().find("pinkage", "businessId", "1002").getString("isGabalnara")));
    }

    /** A row reads from its name down to 删除, 首重 and 续重 only in its region rows; they take whole numbers, so 保存 sends them. */
    @Test
    public void templateRowReadsInOrderAndTakesWholeCharges() {
        // Template 7002 is the seeded "偏远地区" template; its row is checked and then saved.
        JSONObject template = StoreRunner.data().find("freightTemplates", "id", "7002");
        JSONObject saved = StoreRunner.save(template);
        try {
            FreightActivity freight = openFreight();
            // deault is called only to scroll the list to the row, so that StoreRunner.row finds
            // it laid out.
            deault(freight, "偏远地区");
            View row = StoreRunner.row(freight, "偏远地区");
            assertEquals(Arrays.asList("偏远地区", "199", "299", "添加普通地区", "新疆维吾尔自治区", "删除", "20", "10",
                    "添加特殊地区", "设为默认", "保存", "删除"), AppRunner.texts(row));
            for (int id : new int[] {R.id.et_specialRegion_firstValue, R.id.et_specialRegion_extendValue}) {
                EditText charge = row.findViewById(id);
                AppRunner.bringOnScreen(charge);
                charge.setText("");
                // The charge fields keep digits only, so "8.5" typed here reads "85"; the loop
                // checks both the first and the extended charge.
                charge.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("8.5", 1);
                assertEquals("85", StoreRunner.text(charge));
            }
            AppRunner.bringOnScreen(row.findViewById(R.id.tv_freight_save));
            AppRunner.tap(row.findViewById(R.id.tv_freight_save));
            assertTrue(StoreRunner.toast("修改成功"));
            // continuedHeavy of the first area being 85 proves that 保存 sent the whole number the
            // field shows.
            assertEquals(85, template.getJSONArray("aotemaiFreightAreas").getJSONObject(0).getIntValue("continuedHeavy"));
        } finally {
            StoreRunner.restore(template, saved);
        }
    }

    /** A free-shipping amount with cents reads with them, and 保存 sends it back unchanged. */
    @Test
    public void freeShippingAmountKeepsItsCents() {
        JSONObject template = StoreRunner.data().find("freightTemplates", "id", "7002");
        JSONObject saved = StoreRunner.save(template);
        try {
            // The template is changed under the backend state's lock, the same object the other
            // tests lock before touching backend data.
            synchronized (AppRunner.backend().state()) {
                template.put("packageMailAmount", 199.5);
            }
            FreightActivity freight = openFreight();
            deault(freight, "偏远地区");
            View row = StoreRunner.row(freight, "偏远地区");
            assertEquals("199.5", StoreRunner.text(row.findViewById(R.id.et_free)));
            AppRunner.bringOnScreen(row.findViewById(R.id.tv_freight_save));
            AppRunner.tap(row.findViewById(R.id.tv_freight_save));
            assertTrue(StoreRunner.toast("修改成功"));
            assertEquals(199.5, template.getDoubleValue("packageMailAmount"), 0.001);
        } finally {
            StoreRunner.restore(template, saved);
        }
    }

    /** The seeded default reads 默认模板; 设为默认 on another template moves it there after the reload. */
    @Test
    public void setAsDefaultMovesTheDefaultMark() {
        // Both templates are saved because moving the default mark changes both records.
        JSONObject first = StoreRunner.data().find("freightTemplates", "id", "7001");
        JSONObject second = StoreRunner.data().find("freightTemplates", "id", "7002");
        JSONObject savedFirst = StoreRunner.save(first);
        JSONObject savedSecond = StoreRunner.save(second);
        try {
            FreightActivity freight = openFreight();
            assertEquals("默认模板", StoreRunner.text(deault(freight, "江浙沪包邮")));
            View other = deault(freight, "偏远地区");
            assertEquals("设为默认", StoreRunner.text(other));
            AppRunner.bringOnScreen(other);
            AppRunner.tap(other);
            assertTrue(StoreRunner.toast("设置默认模板成功"));
            // Polled for up to 8 seconds because the mark moves only after the list reloads;
            // deault is called again on each poll, so each check scrolls to a row that is laid
            // out.
            assertTrue(AppRunner.waitFor(() -> "默认模板".equals(StoreRunner.text(deault(freight, "偏远地区")))
                    && "设为默认".equals(StoreRunner.text(deault(freight, "江浙沪包邮"))), 8000));
        } finally {
            StoreRunner.restore(first, savedFirst);
            StoreRunner.restore(second, savedSecond);
        }
    }

    /**
     * Opened a second time, the picker lists each province once; a new template saved with 北京市 shows
     * 北京市 after the reload, and 保存 on it again saves it.
     */
    @Test
    public void secondVisitPicksEachProvinceOnceAndTheSavedTemplateKeepsIt() {
        // No save/restore here: the finally block removes every template named "京城包邮" instead, so
        // a failed run leaves no added template behind.
        try {
            VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
            StoreRunner.click(store, R.id.rl_supply_contract_freight);
            // The screen is opened, left with back, then opened again from the same store, so the
            // picker checked below is the one of the second visit.
            StoreRunner.follow(store, FreightActivity.class).onBackPressed();
            AppRunner.tap(store.findViewById(R.id.rl_supply_contract_freight));
            FreightActivity freight = StoreRunner.follow(store, FreightActivity.class);
            assertTrue(AppRunner.waitFor(() -> StoreRunner.text(freight, R.id.tv_freight_unSelect).equals("江浙沪包邮"), 8000));
            int before = FreightActivity.beanLists.size();
            StoreRunner.click(freight, R.id.rl_freight_add);
            freight.mRecyclerView.scrollToPosition(before);
            AppRunner.advance(100);
            View blank = freight.mRecyclerView.getLayoutManager().findViewByPosition(before);
            ((EditText) blank.findViewById(R.id.et_freight_nameValue)).setText("京城包邮");
            ((EditText) blank.findViewById(R.id.et_free)).setText("50");
            ((EditText) blank.findViewById(R.id.et_free_special)).setText("80");
            blank.findViewById(R.id.tv_freight_addAddressOne).performClick();
            View area = ((ViewGroup) blank.findViewById(R.id.ll_freight_commonAreas)).getChildAt(0);
            AppRunner.bringOnScreen(area);
            AppRunner.tap(area.findViewById(R.id.tv_specialRegion_commonRegion));
            java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
            // Gathers the NumberPicker wheels of the latest dialog; the first wheel holds the
            // provinces.
            StoreRunner.collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
            java.util.List<String> provinces = Arrays.asList(wheels.get(0).getDisplayedValues());
            // "北京市" must appear exactly once, and the province count must equal the backend's
            // region count, so nothing is listed twice on the second visit.
            assertEquals(1, Collections.frequency(provinces, "北京市"));
            assertEquals(AppRunner.backend().state().regions.size(), provinces.size());
            MeTab.pickLabels("北京市");
            ((EditText) area.findViewById(R.id.et_specialRegion_firstValue)).setText("8");
            ((EditText) area.findViewById(R.id.et_specialRegion_extendValue)).setText("2");
            AppRunner.tap(blank.findViewById(R.id.tv_freight_save));
            assertTrue(StoreRunner.toast("添加成功"));

            // Waits until the list has the new template at index before with an id set, which
            // shows it was reloaded from the backend rather than still being the unsaved blank.
            assertTrue(AppRunner.waitFor(() -> FreightActivity.beanLists.size() == before + 1
                    && FreightActivity.beanLists.get(before).getId() != null, 8000));
            freight.mRecyclerView.scrollToPosition(before);
            AppRunner.advance(100);
            View saved = StoreRunner.row(freight, "京城包邮");
            View region = ((ViewGroup) saved.findViewById(R.id.ll_freight_commonAreas)).getChildAt(0).findViewById(R.id.tv_specialRegion_commonRegion);
            assertEquals("北京市", StoreRunner.text(region));
            AppRunner.bringOnScreen(region);
            AppRunner.tap(saved.findViewById(R.id.tv_freight_save));
            assertTrue(StoreRunner.toast("修改成功"));
        } finally {
            synchronized (AppRunner.backend().state()) {
                // Removal runs under the backend state's lock, the same lock used above for
                // backend writes.
                StoreRunner.data().list("freightTemplates").removeIf(t -> "京城包邮".equals(((JSONObject) t).getString("templateName")));
            }
        }
    }

    /** The 设为默认 / 默认模板 button of the template's row, the list scrolled to it. */
    private static View deault(FreightActivity freight, String template) {
        // Scrolls to every position whose template name matches, each with a 100 ms advance, so
        // the row is laid out before StoreRunner.row looks it up by name.
        for (int i = 0; i < FreightActivity.beanLists.size(); i++) {
            if (template.equals(FreightActivity.beanLists.get(i).getTemplateName())) {
                freight.mRecyclerView.scrollToPosition(i);
                AppRunner.advance(100);
            }
        }
        return StoreRunner.row(freight, template).findViewById(R.id.tv_freight_deault);
    }
}
