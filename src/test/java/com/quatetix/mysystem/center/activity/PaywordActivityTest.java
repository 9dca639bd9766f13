/*
 * Robolectric tests of setting the payment password from the order list and of changing it from
 * the settings screen. They use native graphics so that text fields lay out and hidden passwords
 * render as dots. paywordScreen reaches the setting screen by confirming receipt of a shipped
 * order for a member with an empty payment password, which raises a dialog offering to set one.
 * The shown helper reads the laid-out text, so it sees the masking that the raw text does not.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.cartarea.Shopper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Member;
import backend.Order;

/** Set or change the payment password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaywordActivityTest {

    @BeforeClass
    public static void backend() {
        // Calling state starts the shared shop backend before any test runs.
        Shopper.state();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** What the field shows (a hidden password shows dots). */
    static String shown(View root, int id) {
        TextView field = root.findViewById(id);
        // The field is brought on screen first so that it has a layout to read.
        AppRunner.bringOnScreen(field);
        // The layout holds the transformed text, which is bullets while the password is hidden.
        return field.getLayout().getText().toString();
    }

    /** Confirming receipt without a payment password offers to set one: the payment password screen. */
    static PaywordActivity paywordScreen(Member m) {
        // A shipped order is needed because receipt can only be confirmed for one.
        Order shipped = Shopper.order(m, Order.SHIPPED, "5001", "50011", 1, 98.0);
        AllOrderActivity all = AllOrderActivityTest.allOrders(m);
        AllOrderActivityTest.row(all, shipped).findViewById(R.id.applicationreturns).performClick();
        // The dialog appears only when the member's payPwd is empty, which is why callers set it
        // to "" first.
        Shopper.press(Shopper.dialogSaying("您还没有设置密码，设置后才可使用此功能，是否设置？"), DialogInterface.BUTTON_POSITIVE);
        PaywordActivity page = Shopper.follow(all, PaywordActivity.class);
        // Lets the new screen finish loading.
        AppRunner.settle(300);
        return page;
    }

    @Test
    public void setThePaymentPasswordWithAnSmsCode() throws Exception {
        Member m = Shopper.member(0);
        // An empty payment password is what makes paywordScreen's dialog appear.
        m.payPwd = "";
        PaywordActivity page = paywordScreen(m);
        View root = page.getWindow().getDecorView();
        assertEquals(m.mobile, Shopper.text(root, R.id.pay_et_phone));

        Shopper.click(root, R.id.pay_send_sms);
        assertTrue(Shopper.toastIs("短信验证码发送成功"));
        String code;
        // Reads the code the backend recorded for the mobile while holding the state's lock.
        synchronized (Shopper.state()) {
            code = Shopper.state().lastSmsCode(m.mobile);
        }
        type(root, R.id.register_sms_code, code);
        type(root, R.id.pay_et_password, "135246");
        // Six bullets for the six typed digits while the field is hidden.
        assertEquals("••••••", shown(root, R.id.pay_et_password));
        // Tapping 显示 switches the field to plain text.
        StoreRunner.clickWord(page, R.id.pay_iv_see, "显示");
        assertEquals("135246", shown(root, R.id.pay_et_password));
        type(root, R.id.pay_et_repassword, "135");
        // 清除 empties the repeat field.
        StoreRunner.clickWord(page, R.id.pay_iv_delete, "清除");
        assertEquals("", Shopper.text(root, R.id.pay_et_repassword));
        type(root, R.id.pay_et_repassword, "135246");
        // Saves a picture of the filled-in form under target/cart.
        AppRunner.savePng(root, new File("target/cart/payword.png"));
        Shopper.click(root, R.id.pay_tv_commit);
        assertTrue(Shopper.toastIs("支付密码设置成功"));
        assertTrue(page.isFinishing());
        // The backend member now holds the new payment password.
        assertEquals("135246", m.payPwd);
    }

    @Test
    public void theFormAndTheServerCheckTheCodeAndThePasswords() {
        Member m = Shopper.member(0);
        m.payPwd = "";
        PaywordActivity page = paywordScreen(m);
        View root = page.getWindow().getDecorView();

        // The checks fire in order: missing code, a password shorter than six characters, a
        // mismatch, and only then the backend, which rejects 000000.
        Shopper.click(root, R.id.pay_tv_commit);
        assertEquals("请输入验证码", Shopper.toast());
        type(root, R.id.register_sms_code, "000000");
        type(root, R.id.pay_et_password, "135");
        Shopper.click(root, R.id.pay_tv_commit);
        assertEquals("请输入正确的密码 (6位及以上数字或字母)", Shopper.toast());
        type(root, R.id.pay_et_password, "135246");
        type(root, R.id.pay_et_repassword, "135247");
        Shopper.click(root, R.id.pay_tv_commit);
        assertEquals("两次输入的密码不一致，请重新输入", Shopper.toast());
        type(root, R.id.pay_et_repassword, "135246");
        Shopper.click(root, R.id.pay_tv_commit);
        // The server's refusal keeps the screen open and leaves payPwd empty.
        assertTrue(Shopper.toastIs("验证码错误"));
        assertFalse(page.isFinishing());
        assertEquals("", m.payPwd);
    }

    @Test
    public void changeThePaymentPasswordFromMore() throws Exception {
        Member m = Shopper.member(0);
        // This member keeps its payment password Shopper.PAY_PASSWORD, which the assertion after
        // the refused change confirms.
        Shopper.signIn(m);
        // The Me tab's grid item 更多 starts SettingActivity this way (CenterFragment, ic_more); the
        // grid itself is the Me area's screen.
        SettingActivity more = AppRunner.open(SettingActivity.class, new android.content.Intent()
                .putExtra("PayAccount", false).putExtra("HealthServiceStaff", false));
        // The settings screen is opened directly with both flags false, and the click starts the
        // change screen.
        Shopper.click(more.getWindow().getDecorView(), R.id.tv_setting_change_pay_password);
        ChangePayPasswordActivity change = Shopper.follow(more, ChangePayPasswordActivity.class);
        View root = change.getWindow().getDecorView();

        // 显示 shows the typed password, 清除 empties 确认新密码
        type(root, R.id.pay_et_password, "111111");
        type(root, R.id.pay_et_change_password, "864200");
        assertEquals("••••••", shown(root, R.id.pay_et_password));
        // Each field has its own 显示 toggle: iv_see_orign for the old password and iv_see_now for
        // the new one.
        StoreRunner.clickWord(change, R.id.iv_see_orign, "显示");
        assertEquals("111111", shown(root, R.id.pay_et_password));
        StoreRunner.clickWord(change, R.id.iv_see_now, "显示");
        assertEquals("864200", shown(root, R.id.pay_et_change_password));
        type(root, R.id.pay_et_change_repassword, "864");
        StoreRunner.clickWord(change, R.id.pay_iv_delete, "清除");
        assertEquals("", Shopper.text(root, R.id.pay_et_change_repassword));
        AppRunner.savePng(root, new File("target/cart/change-payword.png"));

        type(root, R.id.pay_et_change_repassword, "864201");
        Shopper.click(root, R.id.pay_tv_commit);
        // The repeat 864201 differs from 864200, and this is caught before any request is sent.
        assertEquals("两次输入的密码不一致，请重新输入", Shopper.toast());
        type(root, R.id.pay_et_change_repassword, "864200");
        Shopper.click(root, R.id.pay_tv_commit);
        // 111111 is not the member's payment password, so the backend refuses and payPwd keeps its
        // value.
        assertTrue(Shopper.toastIs("原支付密码错误"));
        assertEquals(Shopper.PAY_PASSWORD, m.payPwd);

        // Typing the right old password over 111111 lets the change go through.
        type(root, R.id.pay_et_password, Shopper.PAY_PASSWORD);
        Shopper.click(root, R.id.pay_tv_commit);
        assertTrue(Shopper.toastIs("支付密码修改成功"));
        assertTrue(change.isFinishing());
        assertEquals("864200", m.payPwd);
    }
}
