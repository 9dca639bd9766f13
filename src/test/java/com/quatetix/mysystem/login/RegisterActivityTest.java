/*
 * Drives registration from the login screen and checks the form's own rules, using the SMS code
 * the backend records for a phone and the backend's member lookup to confirm what was created. The
 * first test hands the register screen's result back to the login screen by hand with
 * receiveResult, because the two activities are opened separately. The second test shows that
 * local checks answer with a toast and create no member, and that the server refuses a phone
 * already taken.
 */
package com.quatetix.mysystem.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.AgreementActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** Register a new account (login screen → 注册), the new number then filled in to sign in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void registeringMakesTheMemberAndFillsItsNumberIntoLogin() {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        AccessSteps.tap(login, R.id.tv_register);
        // The intent the login screen started is reused to open RegisterActivity, so the result it
        // sets later can be matched to that same request.
        Intent started = AccessSteps.nextScreen(login);
        RegisterActivity register = AppRunner.open(RegisterActivity.class, started);

        AccessSteps.type(register, R.id.et_mobile_phone_number, "13700000501");
        AccessSteps.tap(register, R.id.sst_verification_code);
        assertTrue(AccessSteps.toastShown("发送成功"));
        // smsCode reads the code the backend recorded for the number after "发送成功", so the form
        // gets the right code without a real message.
        AccessSteps.type(register, R.id.et_verification_code, AccessSteps.smsCode("13700000501"));
        AccessSteps.type(register, R.id.et_password, "reg2024a");
        AccessSteps.type(register, R.id.et_confirm_password, "reg2024a");
        AccessSteps.tap(register, R.id.tv_register);
        assertTrue(AccessSteps.toastShown("注册成功"));
        assertTrue(register.isFinishing());

        Member m = AppRunner.backend().state().memberByMobile("13700000501");
        assertNotNull(m);
        assertTrue(m.passwordMatches("reg2024a"));
        // Register's result intent is handed to login with receiveResult against the started
        // intent; the account field then shows the new member's number rather than the phone that
        // was typed.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(m.no, ((TextView) login.findViewById(R.id.user_login_et)).getText().toString());
    }

    @Test
    public void formChecksComeBeforeAnyCallAndTheServerRefusesATakenPhone() {
        RegisterActivity register = AppRunner.open(RegisterActivity.class, new Intent());
        // Each tap fixes one field and expects the next message in order: a 7-digit phone, then no
        // code, then the 5-character "abc12", then a confirmation that differs by one digit.
        AccessSteps.type(register, R.id.et_mobile_phone_number, "1380000");
        AccessSteps.tap(register, R.id.tv_register);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(register, R.id.et_mobile_phone_number, "13700000502");
        AccessSteps.tap(register, R.id.tv_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(register, R.id.et_verification_code, "123456");
        AccessSteps.type(register, R.id.et_password, "abc12");
        AccessSteps.tap(register, R.id.tv_register);
        assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(register, R.id.et_password, "abc12345");
        AccessSteps.type(register, R.id.et_confirm_password, "abc12346");
        AccessSteps.tap(register, R.id.tv_register);
        assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        // No member exists for the phone, so none of these local refusals reached registration.
        assertNull(AppRunner.backend().state().memberByMobile("13700000502"));

        // 13800000001 already belongs to a member, so the server refuses to send a code to it.
        AccessSteps.type(register, R.id.et_mobile_phone_number, "13800000001");
        AccessSteps.tap(register, R.id.sst_verification_code);
        assertTrue(AccessSteps.toastShown("该手机号已注册"));

        AccessSteps.tap(register, R.id.tv_user_agreement);
        Intent agreement = AccessSteps.nextScreen(register);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The user agreement opens AgreementActivity with Type "02", while the splash privacy link
        // uses "06".
        assertEquals("02", agreement.getStringExtra("Type"));
    }
}
