/*
 * Robolectric tests for sending feedback. openSuggestion opens the Me tab for a member, goes
 * through the 更多 menu to settings and taps the suggestion row. Each test creates its own member so
 * the stored suggestion can be looked up by member id. A filled-in text is sent and stored; text
 * of only spaces is refused with a toast and nothing is stored.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MeStore;
import backend.Member;

/** Send feedback (Me tab → 更多 → SettingActivity → 意见反馈 → SuggestionActivity). */
@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static SuggestionActivity openSuggestion(Member m) {
        MainActivity main = MeTab.open(m);
        MeTab.tapMenu(main, "更多");
        SettingActivity setting = MeTab.follow(main, SettingActivity.class);
        MeTab.click(setting.findViewById(R.id.tv_setting_suggestion));
        return MeTab.follow(setting, SuggestionActivity.class);
    }

    @Test
    public void sendFeedback() {
        Member m = MeTab.newMember("反馈");
        SuggestionActivity suggestion = openSuggestion(m);
        MeTab.type(suggestion, R.id.et_suggestion_content, "希望增加夜间模式");
        MeTab.click(suggestion.findViewById(R.id.suggest_submit_tv));
        // The screen closes once the feedback has been sent, so its finishing is awaited before
        // the backend is checked.
        MeTab.until(suggestion::isFinishing, "the feedback to be sent");
        assertTrue(MeTab.toast("提交成功"));
        // The suggestion is found by the member's id, which is unique to this test's new member.
        JSONObject sent = MeStore.first(MeTab.store().suggestions, "member", m.id);
        assertEquals("希望增加夜间模式", sent.getString("content"));
    }

    @Test
    public void blankFeedbackIsNotSent() {
        Member m = MeTab.newMember("空反馈");
        SuggestionActivity suggestion = openSuggestion(m);
        // Only spaces counts as blank: the screen stays open and no suggestion is stored.
        MeTab.type(suggestion, R.id.et_suggestion_content, "   ");
        MeTab.click(suggestion.findViewById(R.id.suggest_submit_tv));
        assertTrue(MeTab.toast("请输入意见"));
        assertTrue(!suggestion.isFinishing());
        assertEquals(null, MeStore.first(MeTab.store().suggestions, "member", m.id));
    }
}
