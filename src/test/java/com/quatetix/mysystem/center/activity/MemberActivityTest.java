/*
 * Checks member lookup on MemberActivity. Relation records in MeTab.store().relations link a
 * referrer to a child and the child to a grandchild; the referrer signs in, the screen is opened
 * directly, and the test searches by member number, reads the result rows with MeTab.rows, then
 * follows 他的会员 to a second MemberActivity listing the child's own members. The second test checks
 * that a search with no hits clears an earlier result.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;

/**
 * Look up a member I brought in (MemberActivity, then 他的会员). Nothing in the app
 * starts this screen, so the test opens it itself after signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void lookUpAMemberAndTheirMembers() {
        Member me = MeTab.newMember("推荐人");
        Member child = MeTab.newMember("下级");
        child.realName = "吴小二";
        Member grandchild = MeTab.newMember("下下级");
        // Each relation record links parentId to memberId, so the lookup finds the child under the
        // referrer and the grandchild under the child.
        MeTab.add(MeTab.store().relations, "parentId", me.id, "memberId", child.id);
        MeTab.add(MeTab.store().relations, "parentId", child.id, "memberId", grandchild.id);
        MeTab.open(me);
        MemberActivity lookup = AppRunner.open(MemberActivity.class, new Intent());

        // A search with an empty keyword is refused; "80009999" is a number expected to match
        // nobody, giving "暂无数据".
        MeTab.click(lookup.findViewById(R.id.search));
        assertTrue(MeTab.toast("输入会员编号"));
        MeTab.type(lookup, R.id.keyword, "80009999");
        MeTab.click(lookup.findViewById(R.id.search));
        assertTrue(MeTab.toast("暂无数据"));

        MeTab.type(lookup, R.id.keyword, child.no);
        MeTab.click(lookup.findViewById(R.id.search));
        MeTab.until(() -> MeTab.rows(lookup.findViewById(R.id.mem_cyclerview)).size() == 1, "the member found");
        String row = MeTab.rows(lookup.findViewById(R.id.mem_cyclerview)).get(0);
        assertTrue(row, row.contains("吴小二") && row.contains("会员编号：" + child.no) && row.contains("手机号：" + child.mobile));

        ViewGroup list = lookup.findViewById(R.id.mem_cyclerview);
        // Lets pending work on the screen run before the row's 他的会员 button is clicked.
        MeTab.drain(lookup);
        MeTab.click(list.getChildAt(0).findViewById(R.id.tv_his_member));
        MemberActivity theirs = MeTab.follow(lookup, MemberActivity.class);
        // The second screen lists a given member's members, so its search bar is hidden.
        assertEquals(android.view.View.GONE, theirs.findViewById(R.id.searchs).getVisibility());
        MeTab.until(() -> MeTab.rows(theirs.findViewById(R.id.mem_cyclerview)).size() == 1, "their members");
        assertTrue(MeTab.rows(theirs.findViewById(R.id.mem_cyclerview)).get(0).contains("会员编号：" + grandchild.no));
    }

    @Test
    public void aSearchThatFindsNobodyClearsTheEarlierResult() {
        Member me = MeTab.newMember("推荐人");
        Member child = MeTab.newMember("下级");
        MeTab.add(MeTab.store().relations, "parentId", me.id, "memberId", child.id);
        MeTab.open(me);
        MemberActivity lookup = AppRunner.open(MemberActivity.class, new Intent());

        MeTab.type(lookup, R.id.keyword, child.no);
        MeTab.click(lookup.findViewById(R.id.search));
        MeTab.until(() -> MeTab.rows(lookup.findViewById(R.id.mem_cyclerview)).size() == 1, "the member found");
        MeTab.type(lookup, R.id.keyword, "80009999");
        MeTab.click(lookup.findViewById(R.id.search));
        assertTrue(MeTab.toast("暂无数据"));
        // After the empty search, the list is polled until the earlier row is gone.
        MeTab.until(() -> MeTab.rows(lookup.findViewById(R.id.mem_cyclerview)).isEmpty(), "the earlier result to go");
    }
}
