/*
 * Drives the login screen under Robolectric against the backend object that AppRunner.backend()
 * returns, and checks what the user sees (toasts, button text, which panels show) and what ends up
 * in AppPreference or in the Member records. Each test opens its own LoginActivity and works it
 * with AccessSteps taps and typing. The cancelled-account test changes a Member before the screen
 * exists, so the login reply reflects that change. The WeChat test changes a shared server setting
 * and a static ShareSDK flag, and its finally block sets both back to "false" so later tests do
 * not inherit them.
 */
package com.quatetix.mysystem.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Member;
import cn.sharesdk.framework.ShareSDK;

/**
 * Sign in with account and password; ask to restore a cancelled account;
 * invite people to register through a WeChat share.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once before this class's tests, so AppRunner.backend() has been reached before any
     * screen opens; the tests below read and change the state it returns.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void signInWithAccountAndPasswordOpensMainAndKeepsTheMember() {
        MainActivity main = AccessSteps.signIn("demo", "abc12345");

        // The home tab label "首页" among the main screen's texts shows that the sign-in reached
        // Main, and the saved "no" of "80000001" is the member behind the "demo" account in this
        // backend's data.
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("首页"));
        assertEquals("80000001", AppPreference.getAppPreference().getString("no", ""));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreToldAndGoNowhere() {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        // Checks run in field order: with the account empty the account message comes first, and
        // only once an account is typed does the password message show.
        AccessSteps.type(login, R.id.user_login_et, "");
        AccessSteps.tap(login, R.id.login_login_tv);
        assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());

        AccessSteps.type(login, R.id.user_login_et, "demo");
        AccessSteps.tap(login, R.id.login_login_tv);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // The wrong-password reply is checked with AccessSteps.toastShown, as the other replies
        // that follow a server call are; startedScreen(login, 0) being null means no screen was
        // started, and the button still reads "登录".
        AccessSteps.type(login, R.id.password_login_et, "wrong999");
        AccessSteps.tap(login, R.id.login_login_tv);
        assertTrue(AccessSteps.toastShown("账号或密码错误"));
        assertNull(AccessSteps.startedScreen(login, 0));
        assertEquals("登录", ((TextView) login.findViewById(R.id.login_login_tv)).getText().toString());
    }

    @Test
    public void cancelledAccountIsOfferedRestorationAndThenSignsIn() {
        // The member is marked cancelled, with a reason and the backend's current time, before the
        // screen opens, so the login reply for it is the cancelled case.
        Member m = AccessSteps.newMember("13700000201", "back2024");
        m.status = Member.CANCELLED;
        m.cancelReason = "暂时不用";
        m.cancelTime = AppRunner.backend().state().now();
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        TextView button = login.findViewById(R.id.login_login_tv);

        AccessSteps.type(login, R.id.user_login_et, "13700000201");
        AccessSteps.type(login, R.id.password_login_et, "back2024");
        AccessSteps.tap(login, R.id.login_login_tv);
        // One button changes role three times; after the first tap its text becomes "申请恢复账号"
        // (waited for up to 10000 ms), the login form hides and a prompt quoting the reason "暂时不用"
        // shows.
        assertTrue(AppRunner.waitFor(() -> "申请恢复账号".equals(button.getText().toString()), 10000));
        assertEquals(View.GONE, login.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_system_prompt).getVisibility());
        assertTrue(((TextView) login.findViewById(R.id.tv_system_prompt)).getText().toString().contains("申请注销（暂时不用）"));

        // A second tap asks for confirmation, and tv_sure restores the account on the server
        // (status NORMAL), turns the button into "确定" and shows the form again.
        AccessSteps.tap(login, R.id.login_login_tv);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您是否确认撤销账户注销？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        assertTrue(AccessSteps.toastShown("账号已恢复，请重新登录"));
        assertEquals(Member.NORMAL, m.status);
        assertEquals("确定", button.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login).getVisibility());

        // A third tap signs in as usual: Main is the next screen and the saved "no" is the
        // restored member's.
        AccessSteps.tap(login, R.id.login_login_tv);
        assertEquals(MainActivity.class.getName(), AccessSteps.nextScreen(login).getComponent().getClassName());
        assertEquals(m.no, AppPreference.getAppPreference().getString("no", ""));
    }

    @Test
    public void wechatInviteSharesOnlyWhenTheServerOpensIt() {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        // While "sharing_registration" is not "true", the invite tap only answers "暂未开放".
        AccessSteps.tap(login, R.id.tv_wechat_register);
        assertTrue(AccessSteps.toastShown("暂未开放"));

        // Turning the setting on and making ShareSDK report completion lets the same tap reach the
        // share and its success toast.
        AppRunner.backend().state().settings.put("sharing_registration", "true");
        ShareSDK.setShareCompletesForTest(true);
        try {
            AccessSteps.tap(login, R.id.tv_wechat_register);
            assertTrue(AccessSteps.toastShown("分享成功"));
        } finally {
            AppRunner.backend().state().settings.put("sharing_registration", "false");
            ShareSDK.setShareCompletesForTest(false);
        }
    }
}
