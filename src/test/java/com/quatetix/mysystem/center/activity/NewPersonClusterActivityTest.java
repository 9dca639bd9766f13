/*
 * Tests the human-cluster port screens. withPort creates a new owner and a joined member, and
 * stores an approved port for the owner in MeTab.store().clusters: one port member, no sub-ports,
 * isReceive N, parent 80000001. It also adds one recommended person to clusterPeople. openPort
 * taps the Me-tab menu and waits for both the port number and the member number. Tests then follow
 * links to recommended members, member info, the county committee and commissioners, and check the
 * share popup on PersonClusterActivity. They also claim the port reward as seeded member 80000001,
 * while a new owner is shown the create-an-account dialog instead.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.person_cluster.view.activity.ManagementCouncilActivity;
import com.quatetix.mysystem.person_cluster.view.activity.MemberInfoActivity;
import com.quatetix.mysystem.person_cluster.view.activity.RecommendMemberActivity;
import com.quatetix.mysystem.tab.MeTab;
import com.quatetix.mysystem.widget.ClearEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import backend.Envelopes;
import backend.Member;

/**
 * Browse my human-cluster port (Me tab → 人集群端口 → NewPersonClusterActivity with
 * PersonClusterFragment → 参代单位推荐人 / 县区级管委会 / 接任专员).
 */
@RunWith(RobolectricTestRunner.class)
public class NewPersonClusterActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** A member of the test's own with an approved port in 北京市东城区, one port member and one recommended member. */
    private static Member withPort() {
        Member m = MeTab.newMember("端口主");
        Member joined = MeTab.newMember("入端会员");
        // The member fields and the clusters map are read by the backend, so they are set while
        // holding the state lock.
        synchronized (MeTab.state()) {
            m.realName = "端口主";
            m.provinceId = "110000";
            m.cityId = "110100";
            m.regionId = "110101";
            JSONArray members = new JSONArray();
            members.add(Envelopes.obj("approvalStatus", "SUCCESS", "applyMemberAuroraCode", joined.no, "applyMemberName", "入端会员",
                    "createTime", "2024-03-01"));
            JSONArray ports = new JSONArray();
            // parentAuroraCode is shown as the parent code, and isReceive N leaves the reward
            // unclaimed; both are asserted by the tests.
            MeTab.store().clusters.put(m.no, Envelopes.obj("approvalStatus", "SUCCESS", "auroraCode", m.no,
                    "humanCluterPortId", "HC" + m.id, "parentAuroraCode", "80000001", "addPortAuroraCode", "", "isReceive", "N",
                    "reward", 5, "humanCluterPortMemberDTOList", members, "humanCluterPortDTOList", ports));
        }
        // Lily is the only recommended person from withPort; tests that need more add them after
        // calling it.
        MeTab.add(MeTab.store().clusterPeople, "type", "recommend", "recommender", m.no, "memberName", "Lily", "memberHead", "",
                "memberMobile", "13500000009", "gradeName", "普通会员", "joinTime", "2024-04-01");
        return m;
    }

    private static NewPersonClusterActivity openPort(Member m) {
        return openPort(m, MeTab.open(m));
    }

    private static NewPersonClusterActivity openPort(Member m, MainActivity main) {
        MeTab.tapMenu(main, "人集群端口");
        NewPersonClusterActivity port = MeTab.follow(main, NewPersonClusterActivity.class);
        // Both the port number and the member number are waited for, so callers get a screen where
        // both have loaded.
        MeTab.until(() -> ("HC" + m.id).equals(((TextView) port.findViewById(R.id.tv_port_no)).getText().toString()), "the port");
        MeTab.until(() -> m.no.equals(((TextView) port.findViewById(R.id.tv_person_numValue)).getText().toString()), "the member info");
        return port;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myPortItsMembersAndTheSystemAroundMe() {
        Member m = withPort();
        MeTab.add(MeTab.store().clusterPeople, "type", "recommend", "recommender", m.no, "memberName", "Tom", "memberHead", "",
                "memberMobile", "13500000008", "gradeName", "普通会员", "joinTime", "2024-04-02");
        NewPersonClusterActivity port = openPort(m);
        assertEquals(m.no, text(port, R.id.tv_member_no));
        assertEquals("80000001", text(port, R.id.tv_parent_code));
        // "1" is the count of the single entry in humanCluterPortMemberDTOList.
        assertEquals("1", text(port, R.id.tv_member_num));
        assertEquals("领取奖励", text(port, R.id.tv_lingqu));
        assertEquals("东城区", text(port, R.id.tv_person_countyValue));
        assertEquals("北京市东城区", text(port, R.id.tv_person_regionValue));

        MeTab.drain(port);
        MeTab.click(port.findViewById(R.id.tv_person_recommendValue));
        RecommendMemberActivity recommended = MeTab.follow(port, RecommendMemberActivity.class);
        // The count is 2 because this test added Tom next to withPort's Lily.
        MeTab.until(() -> "2".equals(text(recommended, R.id.tv_recommend_numValue)), "the recommended members");
        List<String> rows = MeTab.rows(recommended.findViewById(R.id.rv_recommend_content));
        assertTrue(rows.toString(), rows.toString().contains("Lily") && rows.toString().contains("Tom"));
        // a recommended member's row, found by the name it shows, opens 会员信息
        View lily = MeTab.findText(recommended.findViewById(R.id.rv_recommend_content), "Lily");
        AppRunner.bringOnScreen(lily);
        MeTab.click(StoreRunner.rowWith(lily.getRootView(), "Lily").findViewById(R.id.ll_item_layout));
        MemberInfoActivity member = MeTab.follow(recommended, MemberInfoActivity.class);
        assertTrue(MeTab.texts(member), MeTab.texts(member).contains("13500000009"));
        ClearEditText search = recommended.findViewById(R.id.cet_recommend_clear);
        search.setText("Lily");
        // Sending the search action filters the list, so the count drops from 2 to 1 with only
        // Lily left.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MeTab.until(() -> "1".equals(text(recommended, R.id.tv_recommend_numValue)), "the search");
        rows = MeTab.rows(recommended.findViewById(R.id.rv_recommend_content));
        assertTrue(rows.toString(), rows.toString().contains("Lily") && !rows.toString().contains("Tom"));
        // Clearing the text restores the full list without another search action, bringing the
        // count back to 2.
        search.setText("");
        MeTab.until(() -> "2".equals(text(recommended, R.id.tv_recommend_numValue)), "an empty search");

        MeTab.click(port.findViewById(R.id.tv_person_countyValue));
        ManagementCouncilActivity council = MeTab.follow(port, ManagementCouncilActivity.class);
        MeTab.until(() -> MeTab.rows(council.findViewById(R.id.rv_management_core)).size() == 1, "the county committee");
        assertTrue(MeTab.rows(council.findViewById(R.id.rv_management_core)).get(0).contains("吴三"));
        assertEquals(1, MeTab.rows(council.findViewById(R.id.rv_management_groupPrincipal)).size());
        assertEquals(View.VISIBLE, council.findViewById(R.id.tv_management_more).getVisibility());
    }

    /** PersonClusterActivity's own page (no menu opens it; the Me tab opens its subclass). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePlainPortPageSharesOnlyFromItsPopup() {
        Member m = withPort();
        MeTab.open(m);
        // The Me tab is opened first so the member is signed in, then PersonClusterActivity is
        // started directly.
        PersonClusterActivity port = AppRunner.open(PersonClusterActivity.class, new Intent());
        MeTab.until(() -> ("HC" + m.id).equals(text(port, R.id.tv_port_no)), "the port");
        // Before the popup opens, none of the share options are on the page.
        assertFalse(AppRunner.texts(port.getWindow().getDecorView()).contains("微信好友"));

        AppRunner.bringOnScreen(port.findViewById(R.id.rl_share));
        MeTab.click(port.findViewById(R.id.rl_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppRunner.texts(share.getContentView()).containsAll(Arrays.asList("微信好友", "朋友圈", "取消")));
        // Tapping the WeChat option closes the popup before the share result is shown as a toast.
        MeTab.click(share.getContentView().findViewById(R.id.ll_wx));
        assertFalse(share.isShowing());
        assertTrue(MeTab.toast("分享失败"));
    }

    @Test
    public void commissionersAndAnEmptySearch() {
        Member m = withPort();
        NewPersonClusterActivity port = openPort(m);
        MeTab.drain(port);
        MeTab.click(port.findViewById(R.id.tv_person_commissionerValue));
        RecommendMemberActivity commissioners = MeTab.follow(port, RecommendMemberActivity.class);
        MeTab.until(() -> MeTab.rows(commissioners.findViewById(R.id.rv_recommend_content)).toString().contains("钱七"), "the commissioners");
        // The commissioners list hides the total row that the recommended list shows.
        assertEquals(View.GONE, commissioners.findViewById(R.id.ll_recommend_total).getVisibility());

        ClearEditText search = commissioners.findViewById(R.id.cet_recommend_clear);
        // Searching with empty text is stopped with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(MeTab.toast("搜索内容为空"));

        // Browsing the commissioners does not claim the reward, so isReceive is still N.
        JSONObject portData = MeTab.store().clusters.getJSONObject(m.no);
        assertEquals("N", portData.getString("isReceive"));
    }

    @Test
    public void claimThePortRewardOnceWithAWallet() {
        // 80000001 is the seeded member, opened through the no-argument MeTab.open().
        Member demo = MeTab.state().memberByNo("80000001");
        double before = demo.uabBalance;
        NewPersonClusterActivity port = openPort(demo, MeTab.open());
        MeTab.click(port.findViewById(R.id.tv_lingqu));
        assertTrue(MeTab.toast("领取成功"));
        MeTab.until(() -> "当前端口已领取奖励".equals(text(port, R.id.tv_lingqu)), "the port to reload");
        // The claim adds 10 to the balance; the second tap is refused, so a balance that went from
        // 100 to 110 stays at 110.
        assertEquals(before + 10, demo.uabBalance, 0.001);
        MeTab.click(port.findViewById(R.id.tv_lingqu));
        assertTrue(MeTab.toast("当前端口已领取奖励"));
        assertEquals(before + 10, demo.uabBalance, 0.001);
    }

    @Test
    public void withoutAWalletTheRewardAsksToCreateOne() {
        NewPersonClusterActivity port = openPort(withPort());
        MeTab.click(port.findViewById(R.id.tv_lingqu));
        // Waits for the latest dialog to be showing and to contain the create-an-account question.
        MeTab.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && MeTab.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您还没有创建账户，是否现在去创建账户？") != null, "the create-an-account dialog");
    }
}
