/*
 * Builds Me-area members with seeded backend data and opens their screens, waiting until the
 * screens show that data. withBalances and team write into MeTab.store() while holding the
 * MeTab.state() lock, then return the members they made. openAccount and openTeam sign the member
 * in with MeTab.open, tap through to the screen and wait with MeTab.until for a value that comes
 * from the seeds, so a test starts from a loaded screen.
 */
package com.quatetix.mysystem.center.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import backend.Envelopes;
import backend.Member;

/**
 * Test data and screens shared by the Me area's tests of this package (kept out of the test
 * classes: AppRunner gives each test class its own backend, named by the calling test class).
 */
final class MeScreens {
    private MeScreens() {
    }

    /** A member of the test's own with balances, two income entries and one payout. */
    static Member withBalances() {
        Member m = MeTab.newMember("有收益");
        // Account fields and member flags are changed while holding the state lock, the same lock
        // team() holds for its writes.
        synchronized (MeTab.state()) {
            JSONObject account = MeTab.store().account(m.id);
            account.put("available", 1234.5);
            account.put("totalMoney", 80);
            account.put("magMoney", 300);
            account.put("direct", 7);
            m.flags.put("aotemaiBalance", 66);
            m.flags.put("walletBalance", 12);
        }
        MeTab.add(MeTab.store().revenueLogs, "memberId", m.id, "type", "1", "remark", "推荐收益", "amount", "20.00",
                "orderNo", "WD1", "createTime", "2024-03-01 10:00:00");
        MeTab.add(MeTab.store().revenueLogs, "memberId", m.id, "type", "1", "remark", "销售收益", "amount", "30.00",
                "orderNo", "", "createTime", "2024-03-02 10:00:00");
        MeTab.add(MeTab.store().revenueLogs, "memberId", m.id, "type", "2", "remark", "管理费", "amount", "9.00",
                "orderNo", "", "createTime", "2024-03-03 10:00:00");
        MeTab.add(MeTab.store().releaseRecords, "memberId", m.id, "type", "1", "remark", "申请发放", "amount", "100.00",
                "status", "1", "createTime", "2024-02-01 10:00:00");
        return m;
    }

    static AccountActivity openAccount(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tap(main, R.id.ll_change_info);
        AccountActivity account = MeTab.follow(main, AccountActivity.class);
        // Waits until the mall account shows "¥1,234.5", the 1234.5 available balance seeded by
        // withBalances, as the sign that the account data has loaded.
        MeTab.until(() -> "¥1,234.5".equals(((TextView) account.findViewById(R.id.chargeinthemallaccount)).getText().toString()),
                "the balances");
        return account;
    }

    /** A group of the test's own: the member leads it, a second member belongs to it. Returns {leader, member}. */
    static Member[] team(String groupId) {
        // Both members get portLevel "01"; the leader goes in the leaders array with roleCode "0"
        // and the member in the members array with roleCode "1". The caller chooses groupId, which
        // also ends the group's name and URL, so tests using different ids get separate groups.
        Member leader = MeTab.newMember("组长");
        Member member = MeTab.newMember("组员");
        synchronized (MeTab.state()) {
            leader.portLevel = "01";
            leader.realName = "郑组长";
            member.portLevel = "01";
            JSONArray leaders = new JSONArray();
            leaders.add(Envelopes.obj("auroraCode", leader.no, "memberName", "郑组长", "roleCode", "0", "createTime", "2024-01-01"));
            JSONArray members = new JSONArray();
            members.add(Envelopes.obj("auroraCode", member.no, "memberName", "冯组员", "roleCode", "1", "createTime", "2024-02-01"));
            MeTab.store().groups.add(Envelopes.obj("groupId", groupId, "groupName", "测试小组" + groupId,
                    "groupUrl", "http://www.shop.example/group/join/" + groupId, "leaders", leaders, "members", members,
                    "groupMoney", 520.5, "undeterminedMoney", 66, "orderMoneyTotal", 8800, "groupMoneyTitle", "有66.00元待激活"));
        }
        return new Member[]{leader, member};
    }

    static MyTeamActivity openTeam(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "运营服务小组");
        MyTeamActivity team = MeTab.follow(main, MyTeamActivity.class);
        // Waits for the earnings text to begin with "¥5", matching the groupMoney of 520.5 that
        // team seeds.
        MeTab.until(() -> ((TextView) team.findViewById(R.id.tv_earning)).getText().toString().startsWith("¥5"), "the earnings");
        return team;
    }
}
