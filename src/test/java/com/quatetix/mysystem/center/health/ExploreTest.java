package com.quatetix.mysystem.center.health;

import com.quatetix.mysystem.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void explore() throws Exception {
        HealthOptimizationActivity h = HealthFlow.dashboard();
        System.out.println("TEXTS " + HealthFlow.texts(h));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        AppRunner.savePng(h.getWindow().getDecorView(), new File("target/explore/dash.png"));
    }
}
