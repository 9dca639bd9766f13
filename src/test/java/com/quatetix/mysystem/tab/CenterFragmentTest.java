/*
 * Robolectric tests of the Me tab (tab 3). The first signs in as the seeded demo member and reads
 * the header, balances and order-count badges. The second signs in as a fresh member and checks
 * that three gated grid items only show a refusal toast and start no screen.
 */
package com.quatetix.mysystem.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab (tab 3): the member's header, balances and order counts, and its menus gated by what the backend says of the member. */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Searches from the window's root, not the grid, so header views outside membercenter_rv are
     * found too.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(R.id.membercenter_rv).getRootView().findViewById(id)).getText().toString();
    }

    @Test
    public void theSeededMemberSeesHisHeaderBalancesAndOrderCounts() {
        MainActivity main = MeTab.open();
        assertEquals("昵称：演示会员", text(main, R.id.tv_memberID));
        assertEquals("编号：80000001", text(main, R.id.tv_my_code));
        assertEquals("服务专员", text(main, R.id.tv_member_lever));
        assertEquals("¥1250.50元", text(main, R.id.tv_balance));
        assertEquals("88.80个", text(main, R.id.uab_balance));
        View root = main.findViewById(R.id.membercenter_rv).getRootView();
        assertEquals("1", text(main, R.id.tv_01));
        // The second order-count badge is hidden instead of showing a number.
        assertEquals(View.GONE, root.findViewById(R.id.tv_02).getVisibility());
        assertEquals("1", text(main, R.id.tv_03));
    }

    @Test
    public void gatedMenusSayWhyTheyStayShut() {
        // A member made just now, with nothing granted by the backend.
        MainActivity main = MeTab.open(MeTab.newMember("普通会员"));
        MeTab.tapMenu(main, "产品授信管理");
        assertTrue(MeTab.toast("暂无权限"));
        MeTab.tapMenu(main, "健康优选管理");
        assertTrue(MeTab.toast("您还没有健康优选管理权限!"));
        MeTab.tapMenu(main, "健康管理中心");
        assertTrue(MeTab.toast("暂无权限"));
        // tapMenu drains the started screens before each tap, so this check covers what the last
        // tap started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
