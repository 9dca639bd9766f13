package com.quatetix.mysystem.center.implantation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quatetix.mysystem.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Pictures of the health-centre screens, to check that they read: `mvn -q test -Dtest=ImplantShots
 * -Dshots=Screen1,Screen2` (simple class names under center/implantation or center/myservice) saves
 * target/implant/Screen.png and prints the texts. Not a test of the jobs (those are the *Test classes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImplantShots {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void shots() throws Exception {
        AppRunner.signIn(System.getProperty("account", "demo"), System.getProperty("password", "abc12345"));
        for (String name : System.getProperty("shots", "InformationImplantationActivity").split(",")) {
            String[] parts = name.split(":");
            Class<? extends Activity> screen = find(parts[0]);
            Intent intent = new Intent();
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=");
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
            Activity activity = AppRunner.open(screen, intent);
            AppRunner.settle(1500);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + name + ": " + AppRunner.texts(root));
            AppRunner.savePng(root, new File("target/implant/" + name.replace(':', '_') + ".png"));
        }
    }

    private static Class<? extends Activity> find(String simpleName) throws ClassNotFoundException {
        for (String pkg : new String[]{"", ".bulk", ".dealer", ".entry", ".operation", ".semi", ".sever"}) {
            try {
                return Class.forName("com.quatetix.mysystem.center.implantation" + pkg + "." + simpleName).asSubclass(Activity.class);
            } catch (ClassNotFoundException ignored) {
                // next package
            }
        }
        return Class.forName("com.quatetix.mysystem.center.myservice." + simpleName).asSubclass(Activity.class);
    }
}
