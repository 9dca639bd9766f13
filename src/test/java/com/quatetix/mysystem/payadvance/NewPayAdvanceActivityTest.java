package com.quatetix.mysystem.payadvance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.InfoPayAdvanceActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Member;

/** Job 28: browse the pre-sale zone, set a reminder, go to a running pre-sale's booking page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewPayAdvanceActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** The "提醒我" / "立即预定" button of the row showing the title. */
    private static View rowButton(NewPayAdvanceActivity zone, String title) {
        View row = Shop.find(Shop.root(zone), title);
        while (row.findViewById(R.id.tv_do) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_do);
    }

    @Test
    public void remindMeForAComingPreSaleAndBookARunningOne() {
        Member member = Shop.state().addMember("1350000" + (1000 + (int) (Math.random() * 8999)), "remind2024");
        MainActivity main = Shop.homeOf(member);
        NewPayAdvanceActivity zone = Shop.tap(main, R.id.ll_advance_sale_prefecture, NewPayAdvanceActivity.class);
        List<String> texts = Shop.texts(zone);
        assertTrue(texts.containsAll(java.util.Arrays.asList("修护精华液 30ml（预售）", "付20.00抵40.00", "尾款¥159.00", "护手霜礼盒（预售）")));

        View remind = rowButton(zone, "修护精华液 30ml（预售）");
        assertEquals("提醒我", ((android.widget.TextView) remind).getText().toString());
        remind.performClick();
        Shop.settle();
        assertEquals("设置提醒成功，预售开始前将通知您", ShadowToast.getTextOfLatestToast());
        JSONArray reminders = Shop.state().product("5102").getJSONArray("reminders");
        assertTrue(reminders.contains(member.id));

        // opened again, the row says the reminder is set
        zone = Shop.tap(main, R.id.ll_advance_sale_prefecture, NewPayAdvanceActivity.class);
        remind = rowButton(zone, "修护精华液 30ml（预售）");
        assertEquals("已设提醒", ((android.widget.TextView) remind).getText().toString());
        assertFalse(remind.isEnabled());

        View book = rowButton(zone, "护手霜礼盒（预售）");
        assertEquals("立即预定", ((android.widget.TextView) book).getText().toString());
        book.performClick();
        AppRunner.settle(300);
        InfoPayAdvanceActivity booking = Shop.open(zone, InfoPayAdvanceActivity.class);
        assertEquals("5103", booking.getIntent().getStringExtra("productID"));
        assertTrue(Shop.texts(booking).contains("护手霜礼盒（预售）"));
    }
}
