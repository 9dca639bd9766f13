package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Save my promotion poster (ExtensionActivity; nothing in the app starts it, so the test
 * opens it itself). The poster is the backend's picture for the member, loaded by Glide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtensionActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void thePosterIsSavedForTheMember() {
        backend.Member m = MeTab.newMember("海报");
        MeTab.open(m);
        ExtensionActivity poster = AppRunner.open(ExtensionActivity.class, new Intent());
        android.widget.ImageView image = poster.findViewById(R.id.image);
        // the square placeholder gives way to the upright poster
        MeTab.until(() -> image.getDrawable().getIntrinsicHeight() > image.getDrawable().getIntrinsicWidth(), "the poster");
        MeTab.click(poster.findViewById(R.id.save));
        File saved = new File(Environment.getExternalStorageDirectory(), "weipicture/" + m.id + ".jpg");
        MeTab.until(saved::exists, "the saved poster");
        assertTrue(MeTab.toast("图片已保存到:" + saved.getParent()));
        MeTab.click(poster.findViewById(R.id.back));
        assertTrue(poster.isFinishing());
    }
}
