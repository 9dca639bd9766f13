package com.quatetix.mysystem.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: sign in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void signInWithAccountAndPasswordOpensMainAndKeepsTheMember() {
        MainActivity main = AppRunner.signIn("demo", "abc12345");

        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("首页"));
        assertEquals("80000001", AppPreference.getAppPreference().getString("no", ""));
    }
}
