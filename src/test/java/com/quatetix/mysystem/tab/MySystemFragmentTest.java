/*
 * Tests the home tab of MainActivity by signing in through Shop, reading the texts on screen and
 * checking the class grid, the unread-message badge, the feed tabs and where grid entries lead.
 * The backend is started once per class. Its state is shared, so the expected unread count is read
 * from it rather than fixed. Each test signs in again, so no screen carries over between tests.
 */
package com.quatetix.mysystem.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.home.SecondTypeActivity;
import com.quatetix.mysystem.home.TypeActivity;
import com.quatetix.mysystem.home.optimization.OptimizationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Envelopes;
import backend.Member;

/** Browse the home page (tab 0 of MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class MySystemFragmentTest {

    @BeforeClass
    public static void backend() {
        // The backend must exist before any sign-in, and Shop.state() reaches the same instance
        // through AppRunner.backend().
        AppRunner.backend();
    }

    @Test
    public void homeShowsClassesUnreadCountAndTheFeedTabs() {
        // Shop.home signs in as the seeded member and settles the HTTP calls, so the grid and the
        // first feed are loaded before texts are read.
        MainActivity main = Shop.home();
        List<String> texts = Shop.texts(main);

        // the first nine top-level classes of the index, then the "more" entry
        assertTrue(texts.containsAll(java.util.Arrays.asList("食品饮料", "健康保健", "健康优选", "更多分类")));
        // This class name must be absent from the home screen, which shows that the grid does not
        // list the whole index.
        assertFalse(texts.contains("卡券特惠"));
        // the unread messages the backend holds for the member
        int unread = 0;
        // Counts every message of member "10001" that is not marked read; getBooleanValue yields
        // false for a missing flag, so such a message counts as unread. With three messages and
        // one of them read, the badge must read "2".
        for (JSONObject m : Shop.state().messages("10001")) {
            unread += m.getBooleanValue("read") ? 0 : 1;
        }
        assertEquals(String.valueOf(unread), ((TextView) main.findViewById(R.id.tv_message_num)).getText().toString());
        // first feed tab: the newest goods of the platform's own shops
        assertTrue(texts.contains("高山绿茶 250g"));
        // The recommended item must be missing from the first tab, so its later appearance proves
        // that the tab switch loaded it.
        assertFalse(texts.contains("补水面膜 10片"));

        // last feed tab: the recommended goods
        ((TabLayout) main.findViewById(R.id.home_tablayout_bottom)).getTabAt(3).select();
        // Selecting the tab starts a request; reading texts before settle would see the old list.
        Shop.settle();
        assertTrue(Shop.texts(main).contains("补水面膜 10片"));
    }

    @Test
    public void classGridOpensMoreClassesTheHealthZoneOrTheClassPage() {
        MainActivity main = Shop.home();

        // tapText clicks the nearest clickable parent of the first visible matching text, and
        // Shop.started keeps only the last intent aimed at the app's own package.
        Shop.tapText(Shop.root(main), "更多分类");
        assertEquals(TypeActivity.class.getName(), Shop.started(main).getComponent().getClassName());

        Shop.tapText(Shop.root(main), "健康优选");
        Intent health = Shop.started(main);
        assertEquals(OptimizationActivity.class.getName(), health.getComponent().getClassName());
        // The health class opens a different screen from an ordinary class and passes only its
        // typeId.
        assertEquals("928", health.getStringExtra("typeId"));

        Shop.tapText(Shop.root(main), "食品饮料");
        Intent food = Shop.started(main);
        assertEquals(SecondTypeActivity.class.getName(), food.getComponent().getClassName());
        assertEquals("1", food.getStringExtra("typeId"));
        // An ordinary class passes both its id and its name to SecondTypeActivity.
        assertEquals("食品饮料", food.getStringExtra("typeName"));
    }

    @Test
    public void unreadBadgeIsHiddenAtNoneAndCappedAt99() {
        // The suffix is 1000 plus a value from 0 to 8998, so the account ends in 1000 to 9998. For
        // example, 0.5 gives 1000 + 4499 = 5499. A new member starts with no messages.
        Member quiet = Shop.state().addMember("1370000" + (1000 + (int) (Math.random() * 8999)), "quiet2024");
        MainActivity main = Shop.homeOf(quiet);
        // With no unread messages the badge is hidden, not shown with a zero.
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num).getVisibility());

        Member busy = Shop.state().addMember("1360000" + (1000 + (int) (Math.random() * 8999)), "busy2024");
        // The lock on the shared state is held while the 120 messages are appended to its list.
        synchronized (Shop.state()) {
            for (int i = 0; i < 120; i++) {
                // All 120 messages are unread and belong to the new member; their type alternates
                // 1, 2 by i % 2, and createTime rises by one per message.
                Shop.state().messages.add(Envelopes.obj("id", Shop.state().newId(), "memberId", busy.id, "type", 1 + i % 2,
                        "title", "通知" + i, "content", "", "read", false, "createTime", 1690000000000L + i));
            }
        }
        main = Shop.homeOf(busy);
        TextView badge = main.findViewById(R.id.tv_message_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // 120 unread messages exceed the cap, so the badge shows "99+" instead of the count.
        assertEquals("99+", badge.getText().toString());
    }
}
