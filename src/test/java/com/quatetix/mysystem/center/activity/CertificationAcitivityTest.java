/*
 * Tests real-name certification reached from 账户信息 on the Me tab. openForm waits for the form to
 * prefill the member's mobile. fillIdentity enters the name, the ID number and a validity date
 * from a picker, and pickPhoto attaches an ID photo. One test completes the form with an SMS code
 * and checks the stored certification. The other confirms the order in which the form rejects
 * missing or wrong input.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/** Verify my real name (Me tab → 账户信息, not yet certified → CertificationAcitivity). */
@RunWith(RobolectricTestRunner.class)
public class CertificationAcitivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static CertificationAcitivity openForm(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tap(main, R.id.ll_account_information);
        CertificationAcitivity form = MeTab.follow(main, CertificationAcitivity.class);
        // The phone field is filled after the form opens, so the test waits until it shows
        // m.mobile before typing anything.
        MeTab.until(() -> m.mobile.equals(((TextView) form.findViewById(R.id.et_certification_phoneValue)).getText().toString()),
                "the phone to be filled in");
        return form;
    }

    private static void fillIdentity(CertificationAcitivity form) {
        MeTab.type(form, R.id.et_certification_nameValue, "赵敏");
        MeTab.type(form, R.id.et_certification_numValue, "110101198505120029");
        // The validity date comes from a picker, and confirming it keeps whatever date the picker
        // shows.
        form.findViewById(R.id.tv_certification_validityValue).performClick();
        MeTab.confirmPicker();
    }

    private static void pickPhoto(CertificationAcitivity form, int id, String name) throws Exception {
        // Clicking the photo slot starts a picker; MeTab.pick answers it with a named test
        // picture, and the settle gives the image time to be set.
        form.findViewById(id).performClick();
        MeTab.pick(form, MeTab.picture(name));
        AppRunner.settle(1000);
    }

    @Test
    public void certifyWithIdPhotosBankCardAndSmsCode() throws Exception {
        Member m = MeTab.newMember("待认证");
        CertificationAcitivity form = openForm(m);
        fillIdentity(form);
        pickPhoto(form, R.id.pic_sfz_z, "id-front");
        pickPhoto(form, R.id.pic_sfz_f, "id-back");
        // Confirming the bank picker without moving it selects 中国工商银行, which is asserted right
        // after.
        form.findViewById(R.id.rl_certification_bankCodeKey).performClick();
        MeTab.confirmPicker();
        assertEquals("中国工商银行", ((TextView) form.findViewById(R.id.tv_certification_bankCodeValue)).getText().toString());
        MeTab.type(form, R.id.et_certification_cardNumValue, "6222020200112233445");
        MeTab.type(form, R.id.et_account_opening_branch, "北京东城支行");
        MeTab.type(form, R.id.et_zfb, "zhaomin@alipay.example");
        form.findViewById(R.id.tv_certification_gain).performClick();
        // The code is read from the backend state once one exists for the member's mobile, and
        // then typed in.
        MeTab.until(() -> MeTab.state().lastSmsCode(m.mobile) != null, "the SMS code");
        MeTab.type(form, R.id.et_certification_cenValue, MeTab.state().lastSmsCode(m.mobile));

        form.findViewById(R.id.tv_certification_confirm).performClick();

        MeTab.until(form::isFinishing, "the form to close");
        assertTrue(MeTab.toast("认证成功"));
        // Success is recorded both as SUCCESS under isCertification in the preferences and in the
        // member's backend fields, the ID number included.
        assertEquals("SUCCESS", AppPreference.getAppPreference().getString("isCertification", ""));
        assertEquals("SUCCESS", m.certStatus);
        assertEquals("赵敏", m.realName);
        assertEquals("110101198505120029", m.flag("idCardNo", ""));
        assertEquals("6222020200112233445", m.bankAccount);
        assertEquals("中国工商银行", m.bankName);
        assertEquals("zhaomin@alipay.example", m.aliCode);
    }

    @Test
    public void formChecksComeFirstAndAWrongCodeIsRefused() throws Exception {
        Member m = MeTab.newMember("检查表单");
        m.bankAccount = "6217000010002000300"; // a card kept before certifying: the form shows it
        CertificationAcitivity form = openForm(m);
        // A card the member already holds appears in the card field when the form opens.
        assertEquals(m.bankAccount, ((TextView) form.findViewById(R.id.et_certification_cardNumValue)).getText().toString());

        // Each confirm shows the next failing check in turn: name, ID number format, front photo,
        // then back photo.
        form.findViewById(R.id.tv_certification_confirm).performClick();
        assertTrue(MeTab.toast("真实姓名为空"));
        MeTab.type(form, R.id.et_certification_nameValue, "赵敏");
        // This ID differs from the one fillIdentity enters only in its last character, and it is
        // refused as irregular; fillIdentity then replaces it.
        MeTab.type(form, R.id.et_certification_numValue, "110101198505120028");
        form.findViewById(R.id.tv_certification_confirm).performClick();
        assertTrue(MeTab.toast("不规则身份证号"));
        fillIdentity(form);
        form.findViewById(R.id.tv_certification_confirm).performClick();
        assertTrue(MeTab.toast("证件照为空"));
        pickPhoto(form, R.id.pic_sfz_z, "only-front");
        form.findViewById(R.id.tv_certification_confirm).performClick();
        assertTrue(MeTab.toast("身份证反面照为空"));
        pickPhoto(form, R.id.pic_sfz_f, "then-back");

        // A 7-digit phone is refused when the code is requested.
        MeTab.type(form, R.id.et_certification_phoneValue, "2380000");
        form.findViewById(R.id.tv_certification_gain).performClick();
        assertTrue(MeTab.toast("请输入格式正确的手机号"));

        form.findViewById(R.id.rl_certification_bankCodeKey).performClick();
        MeTab.confirmPicker();
        MeTab.type(form, R.id.et_certification_cardNumValue, "6222020200112233445");
        MeTab.type(form, R.id.et_account_opening_branch, "北京东城支行");
        MeTab.type(form, R.id.et_certification_phoneValue, m.mobile);
        // With every other field valid, the code 000000, not the one sent, is refused; the form
        // stays open and the member remains NOTAPPLIED.
        MeTab.type(form, R.id.et_certification_cenValue, "000000");
        form.findViewById(R.id.tv_certification_confirm).performClick();
        assertTrue(MeTab.toast("验证码错误"));
        assertFalse(form.isFinishing());
        assertEquals("NOTAPPLIED", m.certStatus);
    }
}
