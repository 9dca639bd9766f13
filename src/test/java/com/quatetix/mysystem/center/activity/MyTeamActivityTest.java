/*
 * Tests the operation-service group screen against the backend that AppRunner.backend() starts.
 * Each test takes a new group id from MeTab.state() and builds its people with MeScreens.team, so
 * one test's group never shows up in another. people[0] appears as the leader and people[1] as a
 * member. Share completion is forced on just before the 添加 tap and reset after every test.
 * Agreement "16" is taken out under the state lock and restored in finally.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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

import backend.Member;
import cn.sharesdk.framework.ShareSDK;

/** My operation-service group and inviting members (Me tab → 运营服务小组 → MyTeamActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void shareStandInBack() {
        // Share completion is switched off after every test, including a failed one, so later
        // tests do not inherit a forced successful share.
        ShareSDK.setShareCompletesForTest(false);
    }



    private static String text(MyTeamActivity team, int id) {
        return ((TextView) team.findViewById(id)).getText().toString();
    }

    @Test
    public void viewTheGroupAndInviteAMember() {
        String groupId = MeTab.state().newId();
        Member[] people = MeScreens.team(groupId);
        MyTeamActivity team = MeScreens.openTeam(people[0]);
        assertEquals("测试小组" + groupId, text(team, R.id.tv_group_name));
        assertEquals("¥520.50", text(team, R.id.tv_earning));
        assertEquals("¥66.00", text(team, R.id.tv_activate));
        assertEquals("¥8800.00", text(team, R.id.tv_sale_total_amount));
        assertEquals(View.VISIBLE, team.findViewById(R.id.cv_unconfirmed_assets).getVisibility());
        List<String> leaders = MeTab.rows(team.findViewById(R.id.rv_group_leaber));
        assertEquals("组长 郑组长 " + people[0].no, leaders.get(0));
        assertTrue(MeTab.rows(team.findViewById(R.id.rv_group_member)).get(0).startsWith("冯组员 " + people[1].no));
        // The agreement title loads after the screen opens, so the test polls until it is
        // non-empty before comparing it.
        MeTab.until(() -> text(team, R.id.tv_team_title).length() > 0, "the agreement");
        assertEquals("运营服务小组说明", text(team, R.id.tv_team_title));

        assertEquals("添加", team.action_bar_right_title.getText().toString());
        // With completion forced on, tapping 添加 reaches the share-success toast.
        ShareSDK.setShareCompletesForTest(true);
        team.action_bar_right_title.performClick();
        assertTrue(MeTab.toast("分享成功"));

        // Tapping the icon hides the unconfirmed-assets card, which was visible when the screen
        // opened.
        MeTab.click(team.findViewById(R.id.iv_unconfirmed_assets));
        assertEquals(View.GONE, team.findViewById(R.id.cv_unconfirmed_assets).getVisibility());
    }

    @Test
    public void onlyServicePortsEnterAndAnEmptyAgreementIsSaid() {
        // A newly created member who is not in any group built by MeScreens.team is refused at the
        // menu with a toast.
        MainActivity main = MeTab.open(MeTab.newMember("非服务端"));
        MeTab.tapMenu(main, "运营服务小组");
        assertTrue(MeTab.toast("只有服务端才能进入哟"));

        Member[] people = MeScreens.team(MeTab.state().newId());
        Object saved;
        // The agreements map is shared with the backend, so it is changed while holding the state
        // lock, and the removed value is kept for the restore.
        synchronized (MeTab.state()) {
            saved = MeTab.state().agreements.remove("16");
        }
        try {
            // A group member opening the screen while agreement "16" is missing gets the
            // still-being-edited notice.
            MeScreens.openTeam(people[1]);
            assertTrue(MeTab.toast("协议正在编辑中,请耐心等待..."));
        } finally {
            synchronized (MeTab.state()) {
                MeTab.state().agreements.put("16", saved);
            }
        }
    }
}
