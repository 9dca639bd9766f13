/*
 * Tests delivery-address management through the UI: from the Me tab to the address list, the add
 * and edit form, and the manager screen's delete and set-default actions. Each test signs in
 * member 0 through Shopper and then checks the backend's stored addresses through CartStore,
 * reading them under a lock on the shared state. Waits are bounded: waitFor polls the store for up
 * to 15 s after actions whose result arrives asynchronously.
 */
package com.quatetix.mysystem.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.tab.CenterFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import backend.CartStore;
import backend.Member;

/** Manage delivery addresses (Me → 地址管理). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressActivityTest {

    @BeforeClass
    public static void backend() {
        // Touches Shopper's shared state once before any test of the class runs.
        Shopper.state();
    }

    static List<JSONObject> addresses(Member m) {
        // Reads the member's addresses under the lock on the state object, the same lock the
        // editing test holds while it adds an address.
        synchronized (Shopper.state()) {
            return CartStore.of(Shopper.state()).addresses(m.id);
        }
    }

    static AddressActivity addressScreen(Member m) {
        MainActivity main = Shopper.signIn(m);
        // Index 3 of the main tabs is the Me page, where the address entry sits.
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), R.id.ll_address_manage);
        AddressActivity list = Shopper.follow(main, AddressActivity.class);
        AppRunner.settle(1000);
        // Lays the list out again after its data arrived, so its rows have sizes and can be found
        // and tapped.
        Shopper.layout(list);
        return list;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void addANewDefaultAddressThenDeleteTheOldOne() throws Exception {
        // Member 0 starts with a single default address, which is why saving adds the second entry
        // and clears the old one's flag.
        Member m = Shopper.member(0);
        AddressActivity list = addressScreen(m);
        View root = list.getWindow().getDecorView();
        assertTrue(AppRunner.texts(root).contains("北京市北京市西城区测试路8号"));

        Shopper.click(root, R.id.manager_address_add);
        IncreaseActivity add = Shopper.follow(list, IncreaseActivity.class);
        View form = add.getWindow().getDecorView();
        AppRunner.settle(1000);
        type(form, R.id.address_name_et, "赵六");
        type(form, R.id.address_phone_et, "13912345678");
        Shopper.click(form, R.id.address_city_tv);
        // These picker indices land on the city, district and region that give regionId 420103;
        // the street pick then gives townId 420103002.
        Shopper.pick("城市选择", 16, 0, 1);
        assertEquals("湖北省武汉市江汉区", Shopper.text(form, R.id.address_city_tv));
        Shopper.click(form, R.id.address_jd_tv);
        Shopper.pick("城市选择", 1);
        assertEquals("花楼街街道", Shopper.text(form, R.id.address_jd_tv));
        type(form, R.id.address_detaill_et, "江汉路1号");
        ((android.widget.CheckBox) form.findViewById(R.id.setting_address_ck)).setChecked(true);
        AppRunner.savePng(form, new File("target/cart/address-add.png"));
        Shopper.click(form, R.id.address_commit_tv);
        assertTrue(Shopper.toastIs("添加成功"));
        assertTrue(add.isFinishing());

        List<JSONObject> saved = addresses(m);
        assertEquals(2, saved.size());
        JSONObject added = saved.get(1);
        assertEquals("赵六", added.getString("name"));
        assertEquals("420103", added.getString("regionId"));
        assertEquals("420103002", added.getString("townId"));
        // Saving with the box ticked makes the new address the default and turns the old one's
        // isDefault to "0", so exactly one stays "1".
        assertEquals("1", added.getString("isDefault"));
        assertEquals("0", saved.get(0).getString("isDefault"));

        // back on the list: the new default comes first
        Shopper.resumeAgain(list);
        Shopper.layout(list);
        AppRunner.savePng(root, new File("target/cart/addresses.png"));
        List<String> texts = AppRunner.texts(root);
        // A new default is listed before the old address: 赵六 must come before 王五.
        assertTrue(texts.indexOf("赵六") < texts.indexOf("王五"));
        assertTrue(texts.contains("湖北省武汉市江汉区花楼街街道江汉路1号"));

        // 管理: delete the old address
        Shopper.clickText(root, "管理");
        ManagerActivity manager = Shopper.follow(list, ManagerActivity.class);
        AppRunner.settle(1000);
        Shopper.layout(manager);
        android.support.v7.widget.RecyclerView rows = manager.findViewById(R.id.manager_cyclerview);
        Shopper.row(rows, "王五").findViewById(R.id.manager_delete_tv).performClick();
        Shopper.press(Shopper.dialogSaying("是否确认删除？"), DialogInterface.BUTTON_POSITIVE);
        // The delete runs through a confirmation dialog and a network call, so the store is polled
        // until one address is left.
        AppRunner.waitFor(() -> addresses(m).size() == 1, 15000);
        assertEquals("赵六", addresses(m).get(0).getString("name"));
    }

    @Test
    public void theFormChecksEachFieldInTurn() {
        Member m = Shopper.member(0);
        AddressActivity list = addressScreen(m);
        Shopper.click(list.getWindow().getDecorView(), R.id.manager_address_add);
        IncreaseActivity add = Shopper.follow(list, IncreaseActivity.class);
        View form = add.getWindow().getDecorView();
        AppRunner.settle(1000);

        Shopper.click(form, R.id.address_commit_tv);
        assertEquals("请输入收货人姓名", Shopper.toast());
        type(form, R.id.address_name_et, "赵六");
        type(form, R.id.address_phone_et, "12345");
        Shopper.click(form, R.id.address_commit_tv);
        assertEquals("联系电话格式不正确", Shopper.toast());
        type(form, R.id.address_phone_et, "13912345678");
        Shopper.click(form, R.id.address_commit_tv);
        assertEquals("请选择您的省市区", Shopper.toast());
        // Before a region is chosen the street picker has nothing to show and says so.
        Shopper.click(form, R.id.address_jd_tv);
        assertEquals("暂无街道可选", Shopper.toast());
        Shopper.click(form, R.id.address_city_tv);
        Shopper.pick("城市选择", 0, 0, 1);
        Shopper.click(form, R.id.address_commit_tv);
        assertEquals("请输入详细地址", Shopper.toast());
        assertFalse(add.isFinishing());
        // None of the failed submits reached the store; it still holds one address.
        assertEquals(1, addresses(m).size());
    }

    @Test
    public void editAnAddressAndMakeAnotherTheDefault() {
        Member m = Shopper.member(0);
        // The second address is copied from the default with a new id and isDefault "0". It is the
        // same object held in the store list, so its fields show the server's changes directly.
        JSONObject second = new JSONObject(true);
        synchronized (Shopper.state()) {
            second.putAll(CartStore.of(Shopper.state()).defaultAddress(m.id));
            second.put("id", Shopper.state().newId());
            second.put("name", "钱七");
            second.put("isDefault", "0");
            CartStore.of(Shopper.state()).addresses.add(second);
        }
        AddressActivity list = addressScreen(m);
        Shopper.clickText(list.getWindow().getDecorView(), "管理");
        ManagerActivity manager = Shopper.follow(list, ManagerActivity.class);
        AppRunner.settle(1000);
        Shopper.layout(manager);
        android.support.v7.widget.RecyclerView rows = manager.findViewById(R.id.manager_cyclerview);

        // Ticking the row's default box sends the change; polling the object's flag waits for the
        // server, which must also clear the first address's flag.
        Shopper.row(rows, "钱七").findViewById(R.id.checkbox_isdefault).performClick();
        AppRunner.waitFor(() -> "1".equals(second.getString("isDefault")), 15000);
        assertEquals("1", second.getString("isDefault"));
        assertEquals("0", addresses(m).get(0).getString("isDefault"));

        // After the list changed, the layout is run again so the row's edit button is measured
        // before it is clicked.
        Shopper.layout(manager);
        Shopper.row(rows, "钱七").findViewById(R.id.manager_updata_tv).performClick();
        IncreaseActivity edit = Shopper.follow(manager, IncreaseActivity.class);
        AppRunner.settle(1000);
        View form = edit.getWindow().getDecorView();
        assertEquals("钱七", Shopper.text(form, R.id.address_name_et));
        // The edit form opens filled in from the address copied from the default: same name and
        // region.
        assertEquals("北京市北京市西城区", Shopper.text(form, R.id.address_city_tv));
        type(form, R.id.address_detaill_et, "新街口2号");
        Shopper.click(form, R.id.address_commit_tv);
        assertTrue(Shopper.toastIs("修改成功"));
        assertEquals("新街口2号", second.getString("address"));
        // Editing changes the address in place; the store still holds two.
        assertEquals(2, addresses(m).size());
    }

    @Test
    public void theTitleBarsBackArrowClosesTheList() {
        AddressActivity list = addressScreen(Shopper.member(0));
        // The title bar's back arrow finishes the address list.
        Shopper.click(list.getWindow().getDecorView(), R.id.action_iv_back);
        assertTrue(list.isFinishing());
    }
}
