package com.quatetix.mysystem.center.health;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.QuanTumProductActivity;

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
        HealthFlow.tapRow(h.findViewById(R.id.rv_operation_management), "我要订货");
        QuanTumProductActivity q = HealthFlow.follow(h, QuanTumProductActivity.class);
        AppRunner.settle(1500);
        System.out.println("TEXTS " + HealthFlow.texts(q));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        AppRunner.savePng(q.getWindow().getDecorView(), new File("target/explore/quantum.png"));
    }
}
