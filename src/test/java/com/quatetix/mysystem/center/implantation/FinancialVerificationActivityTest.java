/*
 * Checks the centre's financial reconciliation screen: the card-member total it shows, the checks
 * on the two period fields, and the xlsx export of details. The first test seeds a card holder and
 * a recharge straight into the backend state and reaches the screen through the Me tab grid. The
 * second opens the screen directly with a State extra. Each test fills the time fields, taps
 * export, waits for the success toast, and then reads the first worksheet of the written file with
 * sheet. Both tests read the same file path, so each reads it only after its own success toast.
 */
package com.quatetix.mysystem.center.implantation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import backend.Implantation;
import backend.Member;

/** Reconcile the centre's finances and export the details. */
@RunWith(RobolectricTestRunner.class)
public class FinancialVerificationActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Treats the xlsx as the zip archive it is and returns the xl/worksheets/sheet1.xml entry
     * decoded as UTF-8, so assertions can search the first sheet's XML for text. It throws
     * AssertionError when no entry has that name.
     */
    static String sheet(File xlsx) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(xlsx))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals("xl/worksheets/sheet1.xml")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the current entry, so only this entry's bytes
                    // are collected.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            }
        }
        throw new AssertionError("no sheet in " + xlsx);
    }

    @Test
    public void theCentreSeesItsTotalsAndDownloadsThePeriodsDetails() throws Exception {
        Member member = ImplantScreens.newMember("13700001351");
        ImplantScreens.cardHolder(member, 0);
        // Takes the same lock that ImplantScreens' seed helpers take before changing the centre's
        // lists.
        synchronized (AppRunner.backend().state()) {
            // JSONObject(true) keeps keys in insertion order. The 88.0 recharge is what puts the
            // "会员卡充值" row for this member into the export.
            ImplantScreens.centre().recharges.add(new com.alibaba.fastjson.JSONObject(true).fluentPut("warehouseAuroraCode", "80000001")
                    .fluentPut("auroraCode", member.no).fluentPut("money", 88.0).fluentPut("createTime", System.currentTimeMillis()));
        }
        InformationImplantationActivity centre = ImplantScreens.openFromGrid(ImplantScreens.meTab("demo", "abc12345"),
                "健康管理中心", InformationImplantationActivity.class);
        ImplantScreens.tap(centre, R.id.tv_financial_verification);
        FinancialVerificationActivity finance = ImplantScreens.next(centre, FinancialVerificationActivity.class);
        Implantation data = ImplantScreens.centre();
        // The expected count is computed from the backend's card list for warehouse 80000001
        // rather than fixed, so the check holds however many cards the centre already has.
        String cards = String.valueOf(data.cardMembers.stream().filter(c -> "80000001".equals(c.getString("warehouseAuroraCode"))).count());
        assertTrue(ImplantScreens.shows(finance.findViewById(R.id.tv_member_number), cards));

        ((TextView) finance.findViewById(R.id.tv_starting_time)).setText("2020-01-01 00:00:00");
        ((TextView) finance.findViewById(R.id.tv_deadline)).setText("2099-12-31 23:59:59");
        // The period from 2020 to 2099 covers the recharge just stamped with the current time.
        ImplantScreens.tap(finance, R.id.tv_export_subsidiary);
        File xlsx = new File(Environment.getExternalStorageDirectory(), "aurora/file/财务对账.xlsx");
        // Unlike the waits in some other tests, this one is asserted, so a missing toast fails
        // here before the file is read.
        assertTrue(AppRunner.waitFor(() -> "下载对账明细成功".equals(ImplantScreens.toast()), 10000));
        // The member number reaches the sheet through the seeded card or recharge.
        assertTrue(sheet(xlsx).contains(member.no));
        assertTrue(sheet(xlsx).contains("会员卡充值"));
    }

    @Test
    public void thePeriodMustBeGivenInOrderAndStaffResultsExportToo() throws Exception {
        ImplantScreens.asMember("80000001");
        // State 0 here and State 1 below are the two modes this test opens. Only the State 1
        // export is expected to contain "李四".
        FinancialVerificationActivity finance = AppRunner.open(FinancialVerificationActivity.class, new Intent().putExtra("State", 0));
        AppRunner.settle(800);
        ((TextView) finance.findViewById(R.id.tv_starting_time)).setText("");
        ImplantScreens.tap(finance, R.id.tv_export_subsidiary);
        // An empty start time is refused with a toast that is read straight after the tap, without
        // waiting.
        assertEquals("请选择起始时间", ImplantScreens.toast());
        ((TextView) finance.findViewById(R.id.tv_starting_time)).setText("2024-02-02 00:00:00");
        ((TextView) finance.findViewById(R.id.tv_deadline)).setText("");
        ImplantScreens.tap(finance, R.id.tv_export_subsidiary);
        assertEquals("请选择截止时间", ImplantScreens.toast());
        ((TextView) finance.findViewById(R.id.tv_deadline)).setText("2024-02-01 00:00:00");
        ImplantScreens.tap(finance, R.id.tv_export_subsidiary);
        // A start of 2024-02-02 after a deadline of 2024-02-01 is refused. Unlike the two
        // empty-field checks, this toast is awaited.
        assertTrue(AppRunner.waitFor(() -> "起始时间不能晚于截止时间".equals(ImplantScreens.toast()), 5000));

        FinancialVerificationActivity staff = AppRunner.open(FinancialVerificationActivity.class, new Intent().putExtra("State", 1));
        AppRunner.settle(800);
        ((TextView) staff.findViewById(R.id.tv_starting_time)).setText("2020-01-01 00:00:00");
        ((TextView) staff.findViewById(R.id.tv_deadline)).setText("2099-12-31 23:59:59");
        ImplantScreens.tap(staff, R.id.tv_export_subsidiary);
        assertTrue(AppRunner.waitFor(() -> "下载对账明细成功".equals(ImplantScreens.toast()), 10000));
        // "李四" comes from backend data that this test does not seed.
        assertTrue(sheet(new File(Environment.getExternalStorageDirectory(), "aurora/file/财务对账.xlsx")).contains("李四"));
    }
}
