/*
 * Drives the certified member's account-details screen under Robolectric. Each test builds a fresh
 * certified member in the shared backend, opens the Me tab as that member, taps the
 * account-information entry and follows the CertifitionInfoActivity it starts. One test fills in
 * the card's branch on the follow-up CertificatePerfectionActivity, hands its result back to the
 * details screen, and then binds a payout account. The other test checks that an empty branch is
 * refused. After each step the tests read the backend Member fields directly, not only the screen.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/**
 * View and complete my certified payout details (Me tab → 账户信息 when certified →
 * CertifitionInfoActivity → CertificatePerfectionActivity; Alipay account).
 */
@RunWith(RobolectricTestRunner.class)
public class CertifitionInfoActivityTest {

    @BeforeClass
    public static void backend() {
        // The backend is started once for the class. Every test then makes its own member, so
        // tests share the backend but not their data.
        AppRunner.backend();
    }

    /** A certified member of the test's own whose card has no branch yet and who has no Alipay account. */
    private static Member certified() {
        Member m = MeTab.newMember("已认证");
        // The fields are set while holding the shared state's lock, so the backend never reads a
        // half-filled member. bankAddress is not set here, which is why the branch prompt shows
        // and why the refusal test expects it to stay empty.
        synchronized (MeTab.state()) {
            m.realName = "钱多多";
            m.certStatus = "SUCCESS";
            m.flags.put("idCardNo", "440303199208081232");
            m.bankName = "招商银行";
            m.bankAccount = "6225880012345678";
            m.bankAccountRealname = "钱多多";
        }
        return m;
    }

    private static CertifitionInfoActivity openInfo(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tap(main, R.id.ll_account_information);
        CertifitionInfoActivity info = MeTab.follow(main, CertifitionInfoActivity.class);
        // The card number is filled in after a load, so a non-empty value marks the details as
        // ready.
        MeTab.until(() -> ((TextView) info.findViewById(R.id.tv_certifitionInfo_bankNumValue)).getText().length() > 0, "the details");
        return info;
    }

    @Test
    public void addTheCardBranchAndBindAlipay() {
        Member m = certified();
        CertifitionInfoActivity info = openInfo(m);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_improve_bank_information).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_zfb).getVisibility());
        String shownCard = ((TextView) info.findViewById(R.id.tv_certifitionInfo_bankNumValue)).getText().toString();
        // The shown card number must be masked: it contains an asterisk and differs from the
        // stored account number.
        assertTrue(shownCard, shownCard.contains("*") && !shownCard.equals(m.bankAccount));

        info.findViewById(R.id.tv_improve_bank_information).performClick();
        // The started intent is peeked before follow takes the new activity, because receiveResult
        // below needs this same intent to route the result back to info.
        Intent perfect = shadowOf(info).peekNextStartedActivity();
        CertificatePerfectionActivity branch = MeTab.follow(info, CertificatePerfectionActivity.class);
        assertEquals("招商银行", ((TextView) branch.findViewById(R.id.tv_certification_bankCodeValue)).getText().toString());
        MeTab.type(branch, R.id.et_account_opening_branch, "深圳福田支行");
        branch.findViewById(R.id.tv_confirm_submit).performClick();
        MeTab.until(branch::isFinishing, "the branch screen to close");
        assertEquals(Activity.RESULT_OK, shadowOf(branch).getResultCode());
        // The OK result is delivered to info by hand with the peeked intent. The reload it
        // triggers is what hides the branch prompt that the next line waits on.
        shadowOf(info).receiveResult(perfect, Activity.RESULT_OK, new Intent());
        MeTab.until(() -> info.findViewById(R.id.tv_improve_bank_information).getVisibility() == View.GONE, "the reload");
        assertEquals("深圳福田支行", m.bankAddress);

        info.findViewById(R.id.bt_submit).performClick();
        // A submit with the payout field empty must be refused with this prompt, and the screen
        // stays open for the retry below.
        assertTrue(MeTab.toast("请输入支付宝账号"));
        MeTab.type(info, R.id.et_zfb, "qianduoduo@alipay.example");
        info.findViewById(R.id.bt_submit).performClick();
        MeTab.until(info::isFinishing, "the details screen to close");
        assertTrue(MeTab.toast("支付宝账号更新成功!"));
        assertEquals("qianduoduo@alipay.example", m.aliCode);
    }

    @Test
    public void anEmptyBranchIsRefused() {
        Member m = certified();
        CertifitionInfoActivity info = openInfo(m);
        info.findViewById(R.id.tv_improve_bank_information).performClick();
        CertificatePerfectionActivity branch = MeTab.follow(info, CertificatePerfectionActivity.class);
        branch.findViewById(R.id.tv_confirm_submit).performClick();
        assertTrue(MeTab.toast("开户支行地址不能为空"));
        // After the refusal the branch screen is still open and the member's branch is unchanged.
        assertTrue(!branch.isFinishing());
        assertEquals("", m.bankAddress);
    }
}
