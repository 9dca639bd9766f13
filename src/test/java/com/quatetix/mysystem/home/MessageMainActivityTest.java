/*
 * Robolectric tests for the message centre reached from the home tab. The first test adds a new
 * member and an unread trade message to the backend state, signs in as that member, checks the
 * unread count on the trade row, opens the list and taps the message, then checks that the stored
 * message is marked read and that the count is gone once the centre resumes. The second test opens
 * the chat row for a new member and delivers an incoming message through NimServer, which must
 * then show with its sender, its text and an unread count.
 */
package com.quatetix.mysystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Envelopes;
import backend.Member;


/** Read the message centre and its notifications from the home tab. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class MessageMainActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void messageCentreCountsUnreadByTypeAndReadingOneMarksItRead() {
        // The suffix is 1000 plus a value from 0 to 8998, giving numbers from "13200001000" to
        // "13200009998", so members added by repeated runs against the shared backend are unlikely
        // to collide.
        Member member = Shop.state().addMember("1320000" + (1000 + (int) (Math.random() * 8999)), "notice2024");
        JSONObject shipped = Envelopes.obj("id", Shop.state().newId(), "memberId", member.id, "type", 1, "title", "您的订单已发货",
                "content", "订单 WD0001 已由顺丰发出。", "read", false, "createTime", 1700000000000L);
        // Locks the shared state while adding, so the add does not interleave with other code that
        // synchronizes on the same object.
        synchronized (Shop.state()) {
            Shop.state().messages.add(shipped);
        }
        MainActivity main = Shop.homeOf(member);
        MessageMainActivity centre = Shop.tap(main, R.id.tv_message, MessageMainActivity.class);
        List<String> texts = Shop.texts(centre);
        // the trade row shows one unread message
        assertEquals("1", texts.get(texts.indexOf("交易信息") + 1));

        MessageListActivity list = Shop.tapText(centre, "交易信息", MessageListActivity.class);
        assertTrue(Shop.texts(list).containsAll(java.util.Arrays.asList("您的订单已发货", "订单 WD0001 已由顺丰发出。")));
        Shop.tapText(Shop.root(list), "您的订单已发货");
        Shop.settle();
        // The test holds the same JSONObject that was added to the backend's list, so the read
        // flag set by tapping the message can be seen here directly.
        assertTrue(shipped.getBooleanValue("read"));

        // back on the centre, the count is gone
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        // Calling onResume on the centre by hand stands in for returning to it, so that it reloads
        // its counts.
        Shop.settle();
        texts = Shop.texts(centre);
        // Only checks that the row no longer shows "1", not which value replaced it.
        assertFalse("1".equals(texts.get(texts.indexOf("交易信息") + 1)));
    }

    @Test
    public void chatRowOpensTheRecentChatsWhereASellersMessageShowsUnread() {
        // Logs out of the IM service first, so a session left by an earlier test does not carry
        // over into the new member's chats.
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
        Member member = Shop.state().addMember("1320000" + (1000 + (int) (Math.random() * 8999)), "talk2024x");
        MessageMainActivity centre = Shop.tap(Shop.homeOf(member), R.id.tv_message, MessageMainActivity.class);
        com.quatetix.mysystem.imtest.activity.ContactListActivity chats =
                Shop.tapText(centre, "聊天信息", com.quatetix.mysystem.imtest.activity.ContactListActivity.class);

        com.netease.nimlib.standin.NimServer.get().deliverIncoming("wdxtkf1001", "您好，您的订单已发出。", null);
        Shop.settle();
        List<String> texts = Shop.texts(chats);
        assertTrue(texts.contains("wdxtkf1001"));
        assertTrue(texts.contains("您好，您的订单已发出。"));
        // "1" is the unread count for the incoming message.
        assertTrue(texts.contains("1"));
    }
}
