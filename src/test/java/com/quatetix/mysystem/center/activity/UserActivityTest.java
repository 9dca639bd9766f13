/*
 * Tests the profile screen opened from the Me tab header for a newly created member. The first
 * test edits the nickname and signature on ChangeUserInfoActivity, uploads an avatar, and checks
 * the new values both on screen and in the backend's member and account records. The second test
 * checks that a blank nickname and a nickname over 20 characters are refused. Waits go through
 * MeTab.until, which is given a condition and a description of what is awaited.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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

/** View and edit my profile and avatar (Me tab header → UserActivity → ChangeUserInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void editNicknameSignatureAndAvatarFromTheMeTab() throws Exception {
        // The member is created with a known nickname so the profile screen's first load can be
        // checked against it.
        Member m = MeTab.newMember("旧昵称");
        MainActivity main = MeTab.open(m);
        // R.id.linearLayout is the Me tab's header view, and tapping it opens UserActivity.
        MeTab.tap(main, R.id.linearLayout);
        UserActivity user = MeTab.follow(main, UserActivity.class);
        MeTab.until(() -> "旧昵称".equals(((TextView) user.findViewById(R.id.user_alins_tv)).getText().toString()), "nickname");

        user.findViewById(R.id.rl_nick_name).performClick();
        ChangeUserInfoActivity nick = MeTab.follow(user, ChangeUserInfoActivity.class);
        // The nickname editor opens already filled with the current nickname.
        assertEquals("旧昵称", ((EditText) nick.findViewById(R.id.et_content)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_content)).setText("新昵称");
        nick.findViewById(R.id.bt_submit).performClick();
        // Submitting closes the editor once the change is accepted, so waiting on isFinishing
        // waits for the save.
        MeTab.until(nick::isFinishing, "the nickname screen to close");

        user.findViewById(R.id.rl_sign).performClick();
        ChangeUserInfoActivity sign = MeTab.follow(user, ChangeUserInfoActivity.class);
        ((EditText) sign.findViewById(R.id.et_content)).setText("每天进步一点");
        sign.findViewById(R.id.bt_submit).performClick();
        MeTab.until(sign::isFinishing, "the signature screen to close");

        user.findViewById(R.id.rl_head).performClick();
        MeTab.pick(user, MeTab.picture("avatar"));
        // The upload is expected to give the member a head-image path under /upload/head/ followed
        // by the member id.
        MeTab.until(() -> m.headImage.startsWith("/upload/head/" + m.id), "the avatar upload");

        // Runs the resume step again so that the profile screen shows the updated values, as the
        // waits below expect.
        user.onResume();
        MeTab.until(() -> "每天进步一点".equals(((TextView) user.findViewById(R.id.user_sign_tv)).getText().toString()), "signature");
        assertEquals("新昵称", ((TextView) user.findViewById(R.id.user_alins_tv)).getText().toString());
        assertEquals("新昵称", m.nickName);
        // The backend keeps the signature in the account's selfSummary field.
        assertEquals("每天进步一点", MeStore.of(MeTab.state()).account(m.id).getString("selfSummary"));
    }

    @Test
    public void emptyOrTooLongNicknamesAreRefused() {
        Member m = MeTab.newMember("原名");
        MainActivity main = MeTab.open(m);
        MeTab.tap(main, R.id.linearLayout);
        UserActivity user = MeTab.follow(main, UserActivity.class);
        user.findViewById(R.id.rl_nick_name).performClick();
        ChangeUserInfoActivity nick = MeTab.follow(user, ChangeUserInfoActivity.class);

        ((EditText) nick.findViewById(R.id.et_content)).setText("   ");
        nick.findViewById(R.id.bt_submit).performClick();
        assertTrue(MeTab.toast("请输入修改信息"));

        ((EditText) nick.findViewById(R.id.et_content)).setText("一二三四五六七八九十一二三四五六七八九十一");
        nick.findViewById(R.id.bt_submit).performClick();
        assertTrue(MeTab.toast("昵称长度应为1到20个字"));
        // After both refusals the editor is still open, and the member keeps the original
        // nickname.
        assertTrue(!nick.isFinishing());
        assertEquals("原名", m.nickName);
        assertNotEquals("", m.nickName);
    }
}
