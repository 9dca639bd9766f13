/*
 * Tests the company verification form, reached from the Me tab's open-shop icon through the store
 * page. supplier makes a fresh member with the given company status and, under the state lock,
 * adds an approved, valid supply-port record tied to shop 1002. openForm then walks from the main
 * screen to the store page and on to the form. One test fills every field, three pictures and an
 * SMS code on an empty form. The other seeds a rejected earlier submission, checks the rejection
 * banner and prefilled values, and resubmits after the empty-name and missing-code refusals. Both
 * tests confirm the status becomes ING and read the saved company record.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Envelopes;
import backend.Member;
import backend.StoreData;

/**
 * Verify my company (Me tab → open-shop icon → VirtualStoreActivity → 实名信息 →
 * CompanyCertificationActivity; a rejected submission is corrected and sent again).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyCertificationActivityTest {

    @BeforeClass
    public static void backend() {
        // The backend is started once for the class, and each test makes its own member.
        AppRunner.backend();
    }

    /** A member of the test's own who runs an approved supply port (of the seeded shop 1002). */
    private static Member supplier(String companyStatus) {
        Member m = MeTab.newMember("供应端");
        synchronized (MeTab.state()) {
            m.companyCertStatus = companyStatus;
            // Both approval statuses are SUCCESS, the record is valid and it is not awaiting
            // recheck. Its id comes from the shared state's own id source.
            StoreData.of(MeTab.state()).list("ports").add(Envelopes.obj("id", MeTab.state().newId(), "auroraCode", m.no,
                    "businessId", "1002", "portType", "00", "resClusterName", "测试供应端", "approval1Status", "SUCCESS",
                    "approval2Status", "SUCCESS", "upgradeStatus", "", "isValid", "Y", "recheckStatus", "N"));
        }
        return m;
    }

    private static CompanyCertificationActivity openForm(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tap(main, R.id.iv_open_shop);
        // The store page starts after the tap rather than at once, so the test waits for a started
        // intent before following it.
        MeTab.until(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null, "the store page");
        VirtualStoreActivity store = MeTab.follow(main, VirtualStoreActivity.class);
        AppRunner.settle(1000);
        // Pending work on the store page is run before its certification entry is clicked.
        MeTab.drain(store);
        MeTab.click(store.findViewById(R.id.rl_supply_contract_certification));
        // The form also starts after the click, so the same wait is needed before following it.
        MeTab.until(() -> org.robolectric.Shadows.shadowOf(store).peekNextStartedActivity() != null, "the certification form");
        return MeTab.follow(store, CompanyCertificationActivity.class);
    }

    private static void picture(CompanyCertificationActivity form, int id, String name) throws Exception {
        MeTab.click(form.findViewById(id));
        // After the picture slot is tapped, a named test picture is returned as the picked image.
        // The pause lets it be handled before the next field.
        MeTab.pick(form, MeTab.picture(name));
        AppRunner.settle(1000);
    }

    private static void code(CompanyCertificationActivity form, String phone) {
        MeTab.click(form.findViewById(R.id.tv_certification_gain));
        // The code sent to the phone is read back from the backend's SMS record, so the test types
        // what a user would receive. The wait is there because the code is requested
        // asynchronously.
        MeTab.until(() -> MeTab.state().lastSmsCode(phone) != null, "the SMS code");
        MeTab.type(form, R.id.et_certification_cenValue, MeTab.state().lastSmsCode(phone));
    }

    @Test
    public void submitTheCompanyForReview() throws Exception {
        Member m = supplier("NOTAPPLIED");
        CompanyCertificationActivity form = openForm(m);
        assertEquals(View.GONE, form.findViewById(R.id.vw_certification_reject).getVisibility());
        MeTab.type(form, R.id.et_certification_nameValue, "测试贸易有限公司");
        MeTab.type(form, R.id.et_certification_addressValue, "北京市东城区测试路9号");
        MeTab.type(form, R.id.et_certification_corporationValue, "钱法人");
        MeTab.type(form, R.id.et_certification_codeValue, "91110101MA09876543");
        MeTab.click(form.findViewById(R.id.rl_certification_createTime));
        // The pickers are driven by their year labels. Only the year is checked later, as the
        // saved dates' leading 2019- and 2039-.
        MeTab.pickLabels("2019年");
        MeTab.click(form.findViewById(R.id.rl_certification_overDueTime));
        MeTab.pickLabels("2039年");
        MeTab.type(form, R.id.et_certification_accountNameValue, "测试贸易有限公司");
        MeTab.type(form, R.id.tv_certification_accountBankValue, "中国银行");
        MeTab.type(form, R.id.et_certification_cardNumValue, "100200300400500");
        picture(form, R.id.iv_certification_businessLicense, "licence");
        picture(form, R.id.iv_certification_originalPicValue, "legal");
        picture(form, R.id.iv_certification_accountLicenceValue, "permit");
        MeTab.type(form, R.id.et_certification_contactsValue, "钱法人");
        MeTab.type(form, R.id.et_certification_cardCodeValue, "110101198505120029");
        MeTab.type(form, R.id.et_certification_phoneValue, m.mobile);
        code(form, m.mobile);

        MeTab.click(form.findViewById(R.id.tv_certification_confirm));

        MeTab.until(form::isFinishing, "the form to close");
        assertTrue(MeTab.toast("已提交审核，请耐心等待..."));
        assertEquals("ING", m.companyCertStatus);
        JSONObject company = MeTab.store().companies.getJSONObject(m.id);
        assertEquals("测试贸易有限公司", company.getString("companyName"));
        // The picked years come out as the start of year-first date strings, so 2019年 is saved as
        // 2019-….
        assertTrue(company.getString("licenseCreateTime").startsWith("2019-"));
        assertTrue(company.getString("licenseOverdueTime").startsWith("2039-"));
        // The opening-permit picture is saved as a path ending in .jpg.
        assertTrue(company.getString("accountOpenPermitPath").endsWith(".jpg"));
    }

    @Test
    public void aRejectedSubmissionIsCorrectedAndSentAgain() throws Exception {
        Member m = supplier("FAIL");
        synchronized (MeTab.state()) {
            // The earlier record names 企业名称 as the rejected field. The form is expected to show
            // this in its banner as 因企业名称不符.
            MeTab.store().companies.put(m.id, Envelopes.obj("id", "C" + m.id, "companyName", "旧公司名", "companyAddress", "旧地址",
                    "companyLegalPerson", "钱法人", "socialCreditCode", "91110101MA0000000X", "companyOpenAccountName", "旧公司名",
                    "companyBankCode", "中国银行", "companyBankNo", "100200300400500", "contactRealname", "钱法人",
                    "contactMobile", m.mobile, "contactIdCardNo", "110101198505120029", "licenseCreateTime", "2019-01-01",
                    "licenseOverdueTime", "2039-01-01", "approvalContent", "企业名称",
                    "businessLicensePath", "http://image.portal.example/1.jpg", "legalPersonBusinessLicensePath", "http://image.portal.example/2.jpg",
                    "accountOpenPermitPath", "http://image.portal.example/3.jpg"));
        }
        CompanyCertificationActivity form = openForm(m);
        // The earlier submission fills the form after a load, so the test waits until the name
        // field holds the old name.
        MeTab.until(() -> "旧公司名".equals(((TextView) form.findViewById(R.id.et_certification_nameValue)).getText().toString()), "the earlier submission");
        assertEquals(View.VISIBLE, form.findViewById(R.id.vw_certification_reject).getVisibility());
        assertTrue(((TextView) form.findViewById(R.id.tv_certification_reject)).getText().toString().contains("因企业名称不符"));

        MeTab.type(form, R.id.et_certification_nameValue, "");
        // Validation reports the empty name first.
        MeTab.click(form.findViewById(R.id.tv_certification_confirm));
        assertTrue(MeTab.toast("企业全称不能为空"));
        MeTab.type(form, R.id.et_certification_nameValue, "新公司名有限公司");
        MeTab.click(form.findViewById(R.id.tv_certification_confirm));
        // With the name filled, the missing SMS code is reported next, so every other prefilled
        // field has passed.
        assertTrue(MeTab.toast("验证码不能为空"));
        code(form, m.mobile);
        MeTab.click(form.findViewById(R.id.tv_certification_confirm));

        MeTab.until(form::isFinishing, "the corrected submission");
        assertEquals("ING", m.companyCertStatus);
        JSONObject company = MeTab.store().companies.getJSONObject(m.id);
        assertEquals("新公司名有限公司", company.getString("companyName"));
        // Resubmission updates the same record: the id stays "C" plus the member id.
        assertEquals("C" + m.id, company.getString("id"));
        // The licence picture, left untouched, keeps its earlier URL rather than being replaced.
        assertEquals("http://image.portal.example/1.jpg", company.getString("businessLicensePath"));
    }
}
