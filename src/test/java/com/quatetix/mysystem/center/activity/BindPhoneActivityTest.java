/*
 * Tests the phone binding that follows a login by an account without a mobile number.
 * bindAfterLogin checks that the login handed over to BindPhoneActivity with isFromLogin set, then
 * opens that same intent. One test binds a new number and lands on MainActivity, with the number
 * stored in the member and in the preferences. The other walks through each refusal in turn.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** Bind a mobile number, forced after a login whose account has none. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** Signs in as a member without a mobile: the login goes on to the binding screen. */
    private static BindPhoneActivity bindAfterLogin(Member m, String password) {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        Intent next = AccessSteps.logIn(login, m.no, password);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromLogin", false));
        // Opening the intent the login produced, rather than a fresh one, keeps its isFromLogin
        // extra.
        return AppRunner.open(BindPhoneActivity.class, next);
    }

    @Test
    public void loginWithoutMobileBindsOneAndGoesOnToMain() {
        // The member is created with this mobile, which is then blanked, so the login diverts to
        // the binding screen; m.no serves as the login name.
        Member m = AccessSteps.newMember("13700000799", "bind2024a");
        m.mobile = "";
        BindPhoneActivity bind = bindAfterLogin(m, "bind2024a");

        AccessSteps.type(bind, R.id.et_phone, "13700000701");
        AccessSteps.tap(bind, R.id.send_sms);
        assertTrue(AccessSteps.toastShown("短信验证码发送成功"));
        // The code typed is the one AccessSteps.smsCode returns for that number.
        AccessSteps.type(bind, R.id.sms_code, AccessSteps.smsCode("13700000701"));
        AccessSteps.type(bind, R.id.et_password, "bind2024a");
        AccessSteps.tap(bind, R.id.tv_confim);

        // A binding started from a login goes on to MainActivity and stores the new mobile and the
        // member id under the preference keys Mobile and memberId.
        assertEquals(MainActivity.class.getName(), AccessSteps.nextScreen(bind).getComponent().getClassName());
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000701", m.mobile);
        assertEquals("13700000701", AppPreference.getAppPreference().getString("Mobile", ""));
        assertEquals(m.id, AppPreference.getAppPreference().getString("memberId", ""));
    }

    @Test
    public void badPhoneEmptyFieldsWrongPasswordAndTakenPhoneAreRefused() {
        Member m = AccessSteps.newMember("13700000798", "bind2024a");
        m.mobile = "";
        BindPhoneActivity bind = bindAfterLogin(m, "bind2024a");

        // A 10-digit number is refused when the code is requested.
        AccessSteps.type(bind, R.id.et_phone, "1370000070");
        AccessSteps.tap(bind, R.id.send_sms);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(bind, R.id.et_phone, "13700000702");
        // With a valid number and no code, the code is the field refused first; once a code is
        // entered, the password is checked next.
        AccessSteps.tap(bind, R.id.tv_confim);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AccessSteps.tap(bind, R.id.send_sms);
        AccessSteps.toastShown("短信验证码发送成功");
        AccessSteps.type(bind, R.id.sms_code, AccessSteps.smsCode("13700000702"));
        AccessSteps.tap(bind, R.id.tv_confim);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(bind, R.id.et_password, "other2024");
        AccessSteps.tap(bind, R.id.tv_confim);
        // The wrong password is awaited with toastShown, while the input checks above read the
        // latest toast at once.
        assertTrue(AccessSteps.toastShown("登录密码错误"));

        // 13800000001 is already bound to another account, so binding it fails and m.mobile stays
        // empty.
        AccessSteps.type(bind, R.id.et_phone, "13800000001");
        AccessSteps.tap(bind, R.id.send_sms);
        AccessSteps.type(bind, R.id.sms_code, AccessSteps.smsCode("13800000001"));
        AccessSteps.type(bind, R.id.et_password, "bind2024a");
        AccessSteps.tap(bind, R.id.tv_confim);
        assertTrue(AccessSteps.toastShown("该手机号已被其他账号绑定"));
        assertEquals("", m.mobile);
    }
}
