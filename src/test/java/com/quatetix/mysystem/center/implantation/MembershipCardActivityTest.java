/*
 * Exercises the membership card flow. A card order awaiting payment is confirmed with the pay
 * password and charged to the card balance, while an empty or wrong password leaves it
 * unconfirmed. A bulk order awaiting pickup is then marked as picked up. Orders are created
 * directly in the backend with ImplantScreens.order, and the screens are opened either from the Me
 * tab grid or straight as member 80000001. The pay helper acts on the most recent dialog, so it
 * must follow the tap that opens the password dialog.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Implantation;
import backend.Member;

/** Use my health membership card (Me tab, 健康会员卡): confirm and pay, pick up. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * One order line as a JSON array: the product name, each option with its price, a quantity of
     * 1, the line price and a discount. The first test strips the brackets so it can reuse the
     * object.
     */
    private static final String LINES = "[{\"productName\":\"护理垫\",\"productTexture\":\"棉麻\",\"productTexturePrice\":\"10\","
            + "\"productLength\":\"0-1米\",\"productLengthPrice\":\"5\",\"productWeight\":\"0-1千克\",\"productWeightPrice\":\"0\","
            + "\"productFrequency\":\"每周一次\",\"productFrequencyPrice\":\"2.5\",\"productNumber\":1,\"productPrice\":\"77.5\",\"productDiscount\":\"9.00\"}]";

    /**
     * Finds the demo member's card record by auroraCode. get() throws if no such record exists, so
     * both tests rely on the card for 80000001 being present.
     */
    private static JSONObject demoCard() {
        return ImplantScreens.centre().cardMembers.stream().filter(c -> "80000001".equals(c.getString("auroraCode"))).findFirst().get();
    }

    /**
     * Types the password into the latest dialog's field and taps commit. Passing an empty string
     * exercises the missing-password check.
     */
    private static void pay(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_password_et)).setText(password);
        ImplantScreens.tap(dialog.findViewById(R.id.input_commit_tv));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aMemberConfirmsAndPaysAnOrderFromTheCard() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        // Drops the outer brackets so that the single object can be repeated.
        String line = LINES.substring(1, LINES.length() - 1);
        // Makes four lines that differ only in product name.
        String goods = "[" + String.join(",", line, line.replace("护理垫", "护理床单"), line.replace("护理垫", "护理枕"),
                line.replace("护理垫", "护理服")) + "]";
        // orderPrice is set to 279.00 and not computed from the lines. The shown total must match
        // it, and the card balance must drop by the same amount.
        JSONObject order = ImplantScreens.order(Implantation.CARD, demo, 1, 0, goods).fluentPut("orderPrice", 279.00)
                .fluentPut("createTime", 1L);
        // The balance is read before any screen opens, so the later check is relative: for
        // example, a balance of 500.00 must become 221.00.
        double before = demoCard().getDoubleValue("accountPrice");
        MembershipCardActivity card = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康会员卡", MembershipCardActivity.class);
        View screen = card.getWindow().getDecorView();
        // The banner formats the balance with two decimals, matching %.2f.
        assertTrue(ImplantScreens.shows(screen, String.format("会员卡余额：￥%.2f元", before)));
        assertTrue(AppRunner.texts(screen).contains("您有待处理的订单，请及时确认付款或提货！"));

        ImplantScreens.tap(card, R.id.tv_pick_up_goods);
        OrderProcessActivity process = ImplantScreens.next(card, OrderProcessActivity.class);
        View waiting = ImplantScreens.page(process, 0);
        assertTrue(ImplantScreens.shows(waiting, "订单编号：" + order.getString("id")));
        // Scrolls the completion button into view before the total is read and the button is
        // tapped.
        AppRunner.bringOnScreen(waiting.findViewById(R.id.tv_completion));
        assertEquals("279.00", ((TextView) waiting.findViewById(R.id.tv_total)).getText().toString());
        ImplantScreens.tap(waiting.findViewById(R.id.tv_completion));
        pay("135790");
        // Waits up to 5000 ms for the confirm-complete toast before the backend state is read.
        AppRunner.waitFor(() -> "确认完成".equals(ImplantScreens.toast()), 5000);

        // A paid order has confirmStatus 2. The second test shows that it stays at 1 when payment
        // fails.
        assertEquals(2, order.getIntValue("confirmStatus"));
        // Compared with a tolerance of 0.001, because the balance is a double.
        assertEquals(before - 279, demoCard().getDoubleValue("accountPrice"), 0.001);
    }

    @Test
    public void thePayPasswordIsCheckedAndAnImplantedOrderIsPickedUp() {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        JSONObject order = ImplantScreens.order(Implantation.CARD, demo, 1, 0, LINES).fluentPut("orderPrice", 69.75)
                .fluentPut("createTime", 2L);
        JSONObject implanted = ImplantScreens.order(Implantation.BULK, demo, 2, 1,
                "[{\"productName\":\"大米\",\"productNumber\":10,\"productPrice\":\"500\"}]").fluentPut("createTime", 2L);
        // Sets the current member directly, so OrderProcessActivity can be opened without going
        // through the Me tab.
        ImplantScreens.asMember("80000001");
        OrderProcessActivity process = AppRunner.open(OrderProcessActivity.class, new Intent());
        View waiting = ImplantScreens.page(process, 0);
        assertTrue(ImplantScreens.shows(waiting, "订单编号：" + order.getString("id")));
        ImplantScreens.tap(waiting.findViewById(R.id.tv_completion));
        // An empty password gives the enter-password toast at once, with no wait needed.
        pay("");
        assertEquals("请输入支付密码", ImplantScreens.toast());
        pay("000000");
        // A wrong password comes back as an error toast, so the test polls for it.
        AppRunner.waitFor(() -> "支付密码错误".equals(ImplantScreens.toast()), 5000);
        assertEquals("支付密码错误", ImplantScreens.toast());
        // Neither failed attempt confirms the order.
        assertEquals(1, order.getIntValue("confirmStatus"));

        // Page 1 lists the bulk order awaiting pickup, and its button reads 确认提货.
        View pickUp = ImplantScreens.page(process, 1);
        assertEquals("确认提货", ((TextView) pickUp.findViewById(R.id.tv_bulk_completion)).getText().toString());
        assertTrue(ImplantScreens.shows(pickUp, "订单编号：" + implanted.getString("id")));
        ImplantScreens.tap(pickUp.findViewById(R.id.tv_bulk_completion));
        // Polls the order object returned earlier, which the pickup tap must mark as pickedUp.
        AppRunner.waitFor(() -> implanted.getBooleanValue("pickedUp"), 5000);
        assertTrue(implanted.getBooleanValue("pickedUp"));
    }
}
