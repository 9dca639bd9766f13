package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 75: save my promotion poster (ExtensionActivity; nothing in the app starts it, so the test
 * opens it itself). The poster is loaded by Glide straight from the image host, which the backend
 * stand-in does not stand in for (only OkGo reaches it): the picture fails and saving says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void aPosterThatDidNotLoadIsNotSaved() {
        MeTab.open(MeTab.newMember("海报"));
        ExtensionActivity poster = AppRunner.open(ExtensionActivity.class, new Intent());
        assertTrue(MeTab.toast("图片生成失败"));
        MeTab.click(poster.findViewById(R.id.save));
        assertTrue(MeTab.toast("图片下载失败，暂不能保存"));
        MeTab.click(poster.findViewById(R.id.back));
        assertTrue(poster.isFinishing());
    }
}
