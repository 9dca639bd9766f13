package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** Job 84: manage freight templates and store-wide free shipping. */
@RunWith(RobolectricTestRunner.class)
public class FreightActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static FreightActivity openFreight() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_supply_contract_freight);
        FreightActivity freight = StoreRunner.follow(store, FreightActivity.class);
        assertTrue(AppRunner.waitFor(() -> StoreRunner.text(freight, R.id.tv_freight_unSelect).equals("江浙沪包邮")
                && StoreRunner.text(freight, R.id.et_freight_all).equals("88"), 8000));
        return freight;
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
            assertEquals("IS", pinkage.getString("isGabalnara"));
            assertTrue(AppRunner.waitFor(() -> !freight.findViewById(R.id.et_freight_all).isEnabled(), 5000));
        } finally {
            StoreRunner.restore(pinkage, saved);
        }
    }

    @Test
    public void unsavedTemplateAndMissingAmountAreRefused() {
        FreightActivity freight = openFreight();
        int before = FreightActivity.beanLists.size();
        StoreRunner.click(freight, R.id.rl_freight_add);
        assertEquals(before + 1, FreightActivity.beanLists.size());
        freight.mRecyclerView.scrollToPosition(before);
        AppRunner.advance(100);
        View blank = freight.mRecyclerView.getLayoutManager().findViewByPosition(before);
        blank.findViewById(R.id.tv_freight_deault).performClick();
        assertTrue(StoreRunner.toast("该模板尚未保存"));

        ((EditText) freight.findViewById(R.id.et_freight_all)).setText("");
        StoreRunner.click(freight, R.id.iv_freight_all);
        assertTrue(StoreRunner.toast("请输入全场包邮金额"));
        assertFalse("IS".equals(StoreRunner.data().find("pinkage", "businessId", "1002").getString("isGabalnara")));
    }
}
