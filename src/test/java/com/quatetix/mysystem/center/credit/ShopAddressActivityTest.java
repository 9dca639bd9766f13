/*
 * Checks the shop address rules for member 80000001 under Robolectric. The address is saved from a
 * region picker and a street field, stored under the member's number and shown on the credit
 * screen. Ordering without an address and saving without a region are both refused. Setup marks
 * the member's credit as approved, and teardown restores that status and drops any shop record
 * saved for the member.
 */
package com.quatetix.mysystem.center.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.StoreRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/**
 * The brand operator's shop address, and the rule that ordering needs it; the
 * credit screens open from the Me tab's "产品授信管理" for an approved brand operator.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressActivityTest {
    private String creditBefore;

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Before
    public void approvedBrandOperator() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        creditBefore = demo.creditStatus;
        demo.creditStatus = "SUCCESS";
    }

    @After
    public void restore() {
        AppRunner.backend().state().memberByNo("80000001").creditStatus = creditBefore;
        JSONObject shop = StoreRunner.data().find("creditShops", "auroraCode", "80000001");
        StoreRunner.data().list("creditShops").remove(shop);
    }

    private static CreditManageActivity openCredit() {
        MainActivity main = StoreRunner.tab("demo", "abc12345", 3);
        StoreRunner.meMenu(main, "产品授信管理");
        CreditManageActivity credit = StoreRunner.follow(main, CreditManageActivity.class);
        // The member number appearing on the screen shows that the credit page has loaded.
        assertTrue(StoreRunner.shows(credit, "80000001"));
        return credit;
    }

    @Test
    public void addressIsSetAndShownOnTheCreditPage() {
        CreditManageActivity credit = openCredit();
        StoreRunner.click(credit, R.id.tv_credit_settingAddress);
        ShopAddressActivity address = StoreRunner.follow(credit, ShopAddressActivity.class);
        StoreRunner.click(address, R.id.tv_shopAddress_province);
        // Confirms the region picker at these wheel positions. The province, city and area
        // asserted below are what these positions select.
        Shopper.pick("确定", 16, 0, 0);
        ((EditText) address.findViewById(R.id.et_shopAddress_detailAddress)).setText("沿江大道8号");
        StoreRunner.click(address, R.id.bt_shopAddress_save);

        assertTrue(StoreRunner.toast("保存成功"));
        assertTrue(address.isFinishing());
        JSONObject shop = StoreRunner.data().find("creditShops", "auroraCode", "80000001");
        assertEquals("湖北省", shop.getString("provinceName"));
        assertEquals("沿江大道8号", shop.getString("streetAddress"));
        // The saved record also carries a real name, although the form has no name field filled.
        assertEquals("张三", shop.getString("realName"));

        // A fresh credit screen must show the saved region and street joined into one line.
        CreditManageActivity again = openCredit();
        assertTrue(StoreRunner.shows(again, "湖北省武汉市江岸区沿江大道8号"));
    }

    /**
     * With no address, tapping the order entry gives a toast and opens nothing. Saving an empty
     * address form is refused and stores no record.
     */
    @Test
    public void orderingNeedsTheAddressAndTheAddressNeedsEveryPart() {
        CreditManageActivity credit = openCredit();
        StoreRunner.click(credit, R.id.tv_creditItem_order);
        assertTrue(StoreRunner.toast("请设置品牌运营商地址"));

        StoreRunner.click(credit, R.id.tv_credit_settingAddress);
        ShopAddressActivity address = StoreRunner.follow(credit, ShopAddressActivity.class);
        StoreRunner.click(address, R.id.bt_shopAddress_save);
        assertTrue(StoreRunner.toast("请选择省市区"));
        assertEquals(null, StoreRunner.data().find("creditShops", "auroraCode", "80000001"));
    }
}
