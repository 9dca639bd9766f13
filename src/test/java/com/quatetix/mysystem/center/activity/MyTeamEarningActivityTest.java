/*
 * Tests a group's earnings screens. Each test seeds groupRecords, groupPayouts and groupExcels
 * rows under a new group id, then opens MyTeamEarningActivity through the details link on
 * MyTeamActivity. It switches ViewPager pages to read each fragment's list. The first test, as
 * leader people[0], covers today's income, the activated list, payouts and an allocation-plan
 * download that sets isDownload and starts a VIEW intent. The second, as member people[1], covers
 * the empty today list, the yesterday preset and the hidden download button. Loading is
 * asynchronous, so checks wait with MeTab.until or AppRunner.settle.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.MeStore;
import backend.Member;

/**
 * My group's earnings and allocation plans (MyTeamActivity → 查看详情 → MyTeamEarningActivity:
 * income log, payouts → 分配方案下载 → AllocationPlanActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MyTeamEarningActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Formats times in the same form as the seeded createTime strings, for example 2024-05-31
     * 18:00:00.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static MyTeamEarningActivity openEarnings(Member m) {
        MyTeamActivity team = MeScreens.openTeam(m);
        MeTab.drain(team);
        MeTab.click(team.findViewById(R.id.tv_check_details));
        return MeTab.follow(team, MyTeamEarningActivity.class);
    }

    /**
     * Selects the page, then settles 300 ms so its fragment exists and has a view. It relies on
     * the fragment manager listing fragments in page order, so the index matches position.
     */
    private static View page(MyTeamEarningActivity earnings, int position) {
        ((ViewPager) earnings.findViewById(R.id.vp_my_team_earning)).setCurrentItem(position);
        AppRunner.settle(300);
        return earnings.getSupportFragmentManager().getFragments().get(position).getView();
    }

    @Test
    public void incomeLogPayoutsAndAnAllocationPlanDownload() {
        String groupId = MeTab.state().newId();
        Member[] people = MeScreens.team(groupId);
        // The time is one minute in the past, so the record comes before the moment the screen
        // queries.
        String now = TIME.format(new Date(System.currentTimeMillis() - 60000));
        // Three records are seeded. A statusType 0 record now for 12.5 is the only row on today's
        // income list. A statusType 1 record for 3.0 appears only on the activated list. A
        // statusType 0 record from 2020 lies outside the default range.
        MeTab.add(MeTab.store().groupRecords, "groupId", groupId, "statusType", "0", "money", 12.5, "orderNo", "WD5" + groupId, "createTime", now);
        MeTab.add(MeTab.store().groupRecords, "groupId", groupId, "statusType", "1", "money", 3.0, "orderNo", "WD6" + groupId, "createTime", now);
        MeTab.add(MeTab.store().groupRecords, "groupId", groupId, "statusType", "0", "money", 99.0, "orderNo", "WD4" + groupId,
                "createTime", "2020-01-01 10:00:00");
        // One payout of 200.0 with status 0, shown on the payouts page as 已审核 with the download
        // button.
        MeTab.add(MeTab.store().groupPayouts, "groupId", groupId, "log", "4", "type", "0", "amount", 200.0, "status", "0",
                "createrTime", "2024-05-31 18:00:00");
        // Plan starts with isDownload 0, so its row reads 下载; after the download the reloaded row
        // reads 重新下载.
        JSONObject plan = MeTab.add(MeTab.store().groupExcels, "groupId", groupId, "excelName", "五月分配方案",
                "excelPath", "http://file.shop.example/upload/excel/" + groupId + "-202405.xls", "createDate", "2024-06-01",
                "createTime", 1717200000000L, "shouldAllot", 200.0, "factAllot", 200.0, "isDownload", 0, "isTransfer", "Y");

        MyTeamEarningActivity earnings = openEarnings(people[0]);
        View log = page(earnings, 0);
        MeTab.until(() -> MeTab.rows(log.findViewById(R.id.rv_earning_log)).size() == 1, "today's income");
        assertTrue(MeTab.rows(log.findViewById(R.id.rv_earning_log)).get(0).startsWith("收入金额¥：12.5"));
        assertEquals("520.5", ((TextView) log.findViewById(R.id.rbtn_earning)).getText().toString());
        MeTab.click(log.findViewById(R.id.rbtn_activate));
        MeTab.until(() -> MeTab.rows(log.findViewById(R.id.rv_earning_log)).get(0).startsWith("待激活权益凭证积分 3.0"), "the activated list");

        View payouts = page(earnings, 1);
        MeTab.until(() -> MeTab.rows(payouts.findViewById(R.id.rv_common)).size() == 1, "the payouts");
        List<String> rows = MeTab.rows(payouts.findViewById(R.id.rv_common));
        assertTrue(rows.toString(), rows.get(0).contains("发放金额：¥200.0") && rows.get(0).contains("已审核"));
        assertEquals(View.VISIBLE, payouts.findViewById(R.id.btn_download).getVisibility());

        MeTab.drain(earnings);
        MeTab.click(payouts.findViewById(R.id.btn_download));
        AllocationPlanActivity plans = MeTab.follow(earnings, AllocationPlanActivity.class);
        MeTab.until(() -> MeTab.rows(plans.findViewById(R.id.rv_allocation_plan)).size() == 1, "the plans");
        assertTrue(MeTab.rows(plans.findViewById(R.id.rv_allocation_plan)).get(0).startsWith("五月分配方案 下载"));
        ViewGroup list = plans.findViewById(R.id.rv_allocation_plan);
        MeTab.click(list.getChildAt(0).findViewById(R.id.tv_download));
        // The backend marks this same plan object, so polling its field detects that the download
        // request arrived.
        MeTab.until(() -> plan.getIntValue("isDownload") == 1, "the plan to be marked downloaded");
        // The downloaded file is opened with a VIEW intent typed as an Excel sheet, captured here
        // instead of launching a viewer.
        Intent open = shadowOf(plans).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW", open.getAction());
        assertEquals("application/vnd.ms-excel", open.getType());
        MeTab.until(() -> MeTab.rows(plans.findViewById(R.id.rv_allocation_plan)).get(0).startsWith("五月分配方案 重新下载"), "the list to reload");
    }

    @Test
    public void presetRangesAndMembersWithoutTheDownload() {
        String groupId = MeTab.state().newId();
        Member[] people = MeScreens.team(groupId);
        // Exactly 24 hours ago, so the record falls on yesterday and not today.
        String yesterday = TIME.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        MeTab.add(MeTab.store().groupRecords, "groupId", groupId, "statusType", "0", "money", 7.0, "orderNo", "WD3" + groupId,
                "createTime", yesterday);
        MyTeamEarningActivity earnings = openEarnings(people[1]);
        View log = page(earnings, 0);
        // The default range holds no records for this group, so the page reports 暂无数据.
        AppRunner.settle(1000);
        assertTrue(MeTab.toast("暂无数据"));
        MeTab.click(log.findViewById(R.id.rbtn_yesterday));
        MeTab.until(() -> MeTab.rows(log.findViewById(R.id.rv_earning_log)).size() == 1, "yesterday's income");
        // The yesterday preset starts its range at midnight, so the start field ends in 00:00:00.
        assertTrue(((TextView) log.findViewById(R.id.tv_start_time)).getText().toString().endsWith("00:00:00"));

        View payouts = page(earnings, 1);
        AppRunner.settle(500);
        assertEquals(View.GONE, payouts.findViewById(R.id.btn_download).getVisibility());
        // No payouts exist for this group, so the hidden download button comes with a genuinely
        // empty payout list.
        assertEquals(0, MeStore.where(MeTab.store().groupPayouts, "groupId", groupId).size());
    }
}
