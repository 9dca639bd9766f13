/*
 * Covers the monthly gift claim screen, HealthGetGiftActivity, which opens from the main screen's
 * iv_enter_gift view or from the start-up prompt. Helpers open the screen, find the current month
 * as the one page whose rl_action is visible, and tick gifts by row text. A claim goes from the
 * settlement button to AddressActivity, whose result the test hands back with receiveResult, and
 * on to PayActivity. The order created is then checked in the backend state. The After hook
 * deletes the orders of every recorded claim, resets the gifts data and drops the receiveNum flag,
 * so claims and prompts do not carry over.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alibaba.fastjson.JSONArray;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.pay.PayActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import backend.Order;
import backend.State;

/** Claim the membership join gift (入会礼包) of the month. */
@RunWith(RobolectricTestRunner.class)
public class HealthGetGiftActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void reset() {
        // The claims are read before resetData("gifts") runs, because their orderNo values name
        // the orders to delete.
        State state = AppRunner.backend().state();
        JSONArray claims = HealthFlow.health().data.getJSONObject("gifts").getJSONArray("claims");
        // The orders are removed while holding the state's monitor, so the removal cannot
        // interleave with other code that locks on the same object.
        synchronized (state) {
            for (Object c : claims) {
                String no = ((com.alibaba.fastjson.JSONObject) c).getString("orderNo");
                state.orders.removeIf(o -> o.orderNo.equals(no));
            }
        }
        HealthFlow.health().resetData("gifts");
        // Drops the receiveNum flag that the prompt test puts on the member.
        state.memberByNo("80000001").flags.remove("receiveNum");
    }

    /**
     * Signs in and taps the gift entry; follow fails unless that tap started
     * HealthGetGiftActivity.
     */
    static HealthGetGiftActivity gifts() {
        MainActivity main = HealthFlow.signIn();
        HealthFlow.click(main.getWindow().getDecorView().findViewById(R.id.iv_enter_gift));
        return HealthFlow.follow(main, HealthGetGiftActivity.class);
    }

    /** The current month's page: the one whose list can be ticked. */
    static RecyclerView thisMonth(HealthGetGiftActivity gifts) {
        // Each month is a ViewPager page with its own rl_action, so findAll scans them all. The
        // claimable month's rv_common is found under the same parent as its visible rl_action.
        for (View v : HealthFlow.findAll(gifts.getWindow().getDecorView(), R.id.rl_action)) {
            if (v.getVisibility() == View.VISIBLE) {
                return ((View) v.getParent()).findViewById(R.id.rv_common);
            }
        }
        throw new AssertionError("no month can be claimed");
    }

    /**
     * HealthFlow.row scrolls the row into view and lays it out; click then idles the looper after
     * ticking its checkbox.
     */
    static void tick(RecyclerView list, String gift) {
        HealthFlow.click(HealthFlow.row(list, gift).findViewById(R.id.cb_is_check));
    }

    /**
     * A fixed 360x640dp xhdpi screen and native graphics give the tab widths and Paint.measureText
     * real pixel values for the width check below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberTicksThisMonthsGiftsPicksAnAddressAndPaysTheFreight() {
        HealthGetGiftActivity gifts = gifts();
        TabLayout months = gifts.findViewById(R.id.tl_receive_gift_treasure);
        // Thirteen month tabs; the third tab's second text marks the month in progress.
        assertEquals(13, months.getTabCount());
        assertEquals("领奖进行中", AppRunner.texts(months.getTabAt(2).getCustomView()).get(1));
        // the months scroll sideways, each as wide as its text
        TextView last = months.getTabAt(12).getCustomView().findViewById(R.id.tv_tab_time);
        AppRunner.bringOnScreen(last);
        // The last tab is brought on screen, and its text view must be at least as wide as its
        // measured text, so the month label is not cut off.
        assertTrue(last.getText() + " in " + last.getWidth() + "px", last.getWidth() >= last.getPaint().measureText(last.getText().toString()));

        RecyclerView list = thisMonth(gifts);
        // The list's parent holds rl_action, and the grandparent is the whole page, which holds
        // the selection summary and tv_settlement.
        View page = (View) list.getParent().getParent();
        tick(list, "入会礼包 有机小米 1kg");
        tick(list, "入会礼包 竹纤维毛巾");
        // Two gifts are ticked and the total of ¥50.00 is all freight (含运费¥50.00), so the gifts
        // themselves add 0.00.
        assertTrue(AppRunner.texts(page).containsAll(Arrays.asList("已选2件", "¥50.00", "含运费¥50.00")));

        // the month's list takes its page's height, so 立即领取 comes onto the screen
        AppRunner.bringOnScreen(page.findViewById(R.id.tv_settlement));
        HealthFlow.click(page.findViewById(R.id.tv_settlement));
        // Settlement first opens AddressActivity. receiveResult returns an AddressBean.ObjBean
        // built from JSON with only an id and a name.
        Intent pick = HealthFlow.nextScreen(gifts);
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressBean.ObjBean address = new Gson().fromJson("{\"id\":\"addr-1\",\"name\":\"张三\"}", AddressBean.ObjBean.class);
        shadowOf(gifts).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        AppRunner.settle(1000);

        Intent pay = HealthFlow.nextScreen(gifts);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // PayMoney is the 50.00 of freight.
        assertEquals("50.00", pay.getStringExtra("PayMoney"));
        // The order named by the pay intent's OrderNo is looked up in the backend. It must carry
        // the returned address id, one line for each ticked gift and 50.0 of freight.
        Order order = null;
        for (Order o : AppRunner.backend().state().orders("10001")) {
            if (o.orderNo.equals(pay.getStringExtra("OrderNo"))) {
                order = o;
            }
        }
        assertEquals("addr-1", order.addressId);
        assertEquals(2, order.lines.size());
        assertEquals(50.0, order.freight, 0.001);
    }

    @Test
    public void aClaimedGiftIsNotSelectedForTheNextClaim() {
        // The same claim path with one gift. Afterwards a second settlement tap must find nothing
        // selected.
        HealthGetGiftActivity gifts = gifts();
        RecyclerView list = thisMonth(gifts);
        View page = (View) list.getParent().getParent();
        tick(list, "入会礼包 有机小米 1kg");
        HealthFlow.click(page.findViewById(R.id.tv_settlement));
        AddressBean.ObjBean address = new Gson().fromJson("{\"id\":\"addr-1\"}", AddressBean.ObjBean.class);
        shadowOf(gifts).receiveResult(HealthFlow.nextScreen(gifts), Activity.RESULT_OK, new Intent().putExtra("address", address));
        AppRunner.settle(1000);
        assertEquals(PayActivity.class.getName(), HealthFlow.nextScreen(gifts).getComponent().getClassName());

        HealthFlow.click(page.findViewById(R.id.tv_settlement));
        assertEquals("请先选择商品!", ShadowToast.getTextOfLatestToast());
        // The PayActivity intent was already taken at the check above, so null here means the
        // refused tap started nothing.
        assertEquals(null, HealthFlow.nextScreen(gifts));
    }

    @Test
    public void theStartUpPromptLeadsHereAndAGiftIsClaimedOnceAMonth() {
        // receiveNum 1 on the member makes the start-up dialog read 您有1份健康礼包待领取.
        AppRunner.backend().state().memberByNo("80000001").flags.put("receiveNum", 1);
        MainActivity main = HealthFlow.signIn();
        Dialog prompt = HealthFlow.dialogReading("您有1份健康礼包待领取");
        HealthFlow.clickText(prompt.getWindow().getDecorView(), "立即领取");
        HealthGetGiftActivity gifts = HealthFlow.follow(main, HealthGetGiftActivity.class);

        RecyclerView list = thisMonth(gifts);
        View page = (View) list.getParent().getParent();
        // Before anything is ticked, settlement is refused with a toast.
        HealthFlow.click(page.findViewById(R.id.tv_settlement));
        assertEquals("请先选择商品!", ShadowToast.getTextOfLatestToast());

        tick(list, "入会礼包 有机小米 1kg");
        HealthFlow.click(page.findViewById(R.id.tv_settlement));
        Intent pick = HealthFlow.nextScreen(gifts);
        AddressBean.ObjBean address = new Gson().fromJson("{\"id\":\"addr-1\"}", AddressBean.ObjBean.class);
        shadowOf(gifts).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        AppRunner.settle(1000);
        assertEquals(PayActivity.class.getName(), HealthFlow.nextScreen(gifts).getComponent().getClassName());

        // the claimed gift shows as received and cannot be claimed again this month
        list = thisMonth(gifts);
        assertEquals(View.VISIBLE, HealthFlow.row(list, "入会礼包 有机小米 1kg").findViewById(R.id.iv_have_get).getVisibility());
        // Handing back the same address result again repeats the claim step. With nothing left
        // selected, it stops at 请先选择商品!.
        shadowOf(gifts).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        AppRunner.settle(1000);
        assertEquals("请先选择商品!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensWhenThePublicPicturesFolderCannotBeWritten() throws Exception {
        MainActivity main = HealthFlow.signIn();
        // (after the main screen has cleared it) a file where the thumbnail folder would go, so
        // the picture can't be written there
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "thumbnail").createNewFile());
        HealthFlow.click(main.getWindow().getDecorView().findViewById(R.id.iv_enter_gift));
        HealthGetGiftActivity gifts = HealthFlow.follow(main, HealthGetGiftActivity.class);
        HealthFlow.click(gifts.findViewById(R.id.action_bar_right_title));
        // The share menu is a PopupWindow, read through the application's shadow. It must be
        // showing even though the thumbnail cannot be written.
        android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ShadowToast.getTextOfLatestToast(), share != null && share.isShowing());
    }
}
