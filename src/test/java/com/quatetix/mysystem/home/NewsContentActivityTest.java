/*
 * Robolectric test that opens the system-notice list from the message centre and opens the article
 * one notice links to. It then checks three things: the article id the activity received, the HTML
 * loaded into its WebView, and that the backend's notice 7101 now lists member 10001 in readBy.
 */
package com.quatetix.mysystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Read a news article from a notice of the message centre. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void noticeLinkingAnArticleOpensItAndIsReadByTheMember() {
        MainActivity main = Shop.home();
        MessageMainActivity centre = Shop.tap(main, R.id.tv_message, MessageMainActivity.class);
        MessageListActivity notices = Shop.tapText(centre, "系统公告", MessageListActivity.class);
        assertTrue(Shop.texts(notices).contains("春季养生资讯"));

        NewsContentActivity article = Shop.tapText(notices, "春季养生资讯", NewsContentActivity.class);
        assertEquals("8001", article.getIntent().getStringExtra("id"));
        WebView page = article.findViewById(R.id.webview);
        // The WebView's shadow keeps the arguments of the last loadDataWithBaseURL call, and the
        // test checks the article body in that data.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("春季养生，宜早睡早起，多喝温水。"));
        // Finds the notice by id in the backend's messages; get() throws if it is absent, which
        // fails the test.
        JSONArray readBy = Shop.state().messages.stream().filter(m -> "7101".equals(m.getString("id")))
                .findFirst().get().getJSONArray("readBy");
        assertTrue(readBy.contains("10001"));
    }
}
