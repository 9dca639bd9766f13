package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Envelopes;
import backend.Member;
import cn.sharesdk.framework.ShareSDK;

/** Job 77: my operation-service group and inviting members (Me tab → 运营服务小组 → MyTeamActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void shareStandInBack() {
        ShareSDK.setShareCompletesForTest(false);
    }

    /** A group of the test's own: the member leads it, a second member belongs to it. Returns {leader, member}. */
    static Member[] team(String groupId) {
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
        MeTab.until(() -> ((TextView) team.findViewById(R.id.tv_earning)).getText().toString().startsWith("¥5"), "the earnings");
        return team;
    }

    private static String text(MyTeamActivity team, int id) {
        return ((TextView) team.findViewById(id)).getText().toString();
    }

    @Test
    public void viewTheGroupAndInviteAMember() {
        String groupId = MeTab.state().newId();
        Member[] people = team(groupId);
        MyTeamActivity team = openTeam(people[0]);
        assertEquals("测试小组" + groupId, text(team, R.id.tv_group_name));
        assertEquals("¥520.50", text(team, R.id.tv_earning));
        assertEquals("66.00", text(team, R.id.tv_activate));
        assertEquals("8800.00", text(team, R.id.tv_sale_total_amount));
        assertEquals(View.VISIBLE, team.findViewById(R.id.cv_unconfirmed_assets).getVisibility());
        List<String> leaders = MeTab.rows(team.findViewById(R.id.rv_group_leaber));
        assertEquals("组长 郑组长 " + people[0].no, leaders.get(0));
        assertTrue(MeTab.rows(team.findViewById(R.id.rv_group_member)).get(0).startsWith("冯组员 " + people[1].no));
        assertEquals("运营服务小组说明", text(team, R.id.tv_team_title));

        assertEquals("添加", team.action_bar_right_title.getText().toString());
        ShareSDK.setShareCompletesForTest(true);
        team.action_bar_right_title.performClick();
        assertTrue(MeTab.toast("分享成功"));

        MeTab.click(team.findViewById(R.id.iv_unconfirmed_assets));
        assertEquals(View.GONE, team.findViewById(R.id.cv_unconfirmed_assets).getVisibility());
    }

    @Test
    public void onlyServicePortsEnterAndAnEmptyAgreementIsSaid() {
        MainActivity main = MeTab.open(MeTab.newMember("非服务端"));
        MeTab.tapMenu(main, "运营服务小组");
        assertTrue(MeTab.toast("只有服务端才能进入哟"));

        Member[] people = team(MeTab.state().newId());
        Object saved;
        synchronized (MeTab.state()) {
            saved = MeTab.state().agreements.remove("16");
        }
        try {
            openTeam(people[1]);
            assertTrue(MeTab.toast("协议正在编辑中,请耐心等待..."));
        } finally {
            synchronized (MeTab.state()) {
                MeTab.state().agreements.put("16", saved);
            }
        }
    }
}
