/*
 * Tests the shell around MainActivity against the app's test backend: the two-step Back prompt,
 * being signed out when chat signs in elsewhere, the way notification extras (poname, poid, name)
 * pick a detail screen or a tab, and the start-up dialogs that member flags and server notices
 * bring up. Each test signs in through AccessSteps or AppRunner, drives the main looper with
 * settle, advance or open, and then mostly reads the intent a screen started through nextScreen
 * instead of opening it. All tests of the class share one backend, so a test that changes shared
 * state restores it in a finally block.
 */
package com.quatetix.mysystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.standin.NimServer;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.CertificationAcitivity;
import com.quatetix.mysystem.center.activity.CertifitionInfoActivity;
import com.quatetix.mysystem.center.activity.OrderDetailActivity;
import com.quatetix.mysystem.center.feedbackmanager.FeedbackManagerActivity;
import com.quatetix.mysystem.center.health.activity.HealthGetGiftActivity;
import com.quatetix.mysystem.home.ActiveListActivity;
import com.quatetix.mysystem.home.NewsContentActivity;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.login.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Member;
import backend.OrderRoutes;
import cn.jpush.android.api.JPushInterface;

/**
 * The app shell around MainActivity: leave the app with Back, or be signed out when the
 * account signs in to chat elsewhere; open what a push notification names; the
 * start-up notices and prompts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AppRunner.backend() has to run before any test's Application starts, because the Application
     * reads the backend address from the system property it sets.
     */
    @BeforeClass
    public static void backend() {
        // Later calls from this class get the same server, so data written by one test is still
        // there for the next.
        AppRunner.backend();
    }

    @Test
    public void backAsksAndThenLeavesTheAppWithPushStopped() {
        // The exit dialog's positive button is the one that keeps the app open, so the first round
        // must leave main unfinished and only the negative button ends it.
        MainActivity main = AccessSteps.signIn("demo", "abc12345");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出应用？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // settle lets the click's posted work run before isFinishing is read; without it a delayed
        // finish would be missed.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.settle(100);
        assertFalse("再想想 stays", main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRunner.settle(100);
        assertTrue(main.isFinishing());
        // Leaving through the dialog must also stop push, which JPushInterface reports for the
        // activity's context.
        assertTrue(JPushInterface.isPushStopped(main));
    }

    @Test
    public void signingInElsewhereSignsOutToTheLoginScreen() {
        MainActivity main = AccessSteps.signIn("demo", "abc12345");
        // After this event main starts the login screen with tag "loginOut"; the settle gives that
        // start time to happen.
        NimServer.get().signInElsewhere();
        AppRunner.settle(100);
        Intent out = AccessSteps.nextScreen(main);
        assertEquals(LoginActivity.class.getName(), out.getComponent().getClassName());
        assertEquals("loginOut", out.getStringExtra("tag"));
        AppRunner.open(LoginActivity.class, out);
        // The default "?" separates the two cases: opening the login screen with the loginOut
        // intent must leave memberId present but empty, and a missing key would come back as "?"
        // and fail.
        assertEquals("", com.quatetix.mysystem.utils.AppPreference.getAppPreference().getString("memberId", "?"));
    }

    @Test
    public void notificationExtrasGoThroughTheLauncherToTheProduct() {
        // firstRun leads to a login screen, and logIn returns the intent for MainActivity, which
        // is opened here so that a signed-in session exists before the launcher is run again.
        LoginActivity login = AccessSteps.firstRun();
        AppRunner.open(MainActivity.class, AccessSteps.logIn(login, "demo", "abc12345"));
        AppRunner.settle(500);

        // Launching the splash with poid 5001 and poname "product" acts like a tap on a
        // notification.
        SplashActivity splash = AccessSteps.launch(new Intent().putExtra("poid", "5001").putExtra("poname", "product"));
        // advance moves the looper clock on by 3 s so the splash's delayed hand-off runs without
        // waiting in real time.
        AppRunner.advance(3000);
        Intent toMain = AccessSteps.nextScreen(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("product", toMain.getStringExtra("poname"));
        MainActivity main = AppRunner.open(MainActivity.class, toMain);

        // MainActivity reads the forwarded extras and starts the product screen itself, with poid
        // turned into the productID extra.
        Intent product = AccessSteps.nextScreen(main);
        assertEquals(InfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("5001", product.getStringExtra("productID"));
    }

    /** MainActivity opened with the extras the launcher forwards from a notification. */
    private static MainActivity openWith(String poname, String poid, String name) {
        // The explicit component makes MainActivity the intent's target; name is added only when
        // given because only the activity-list route reads it, as its title.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("poname", poname).putExtra("poid", poid);
        if (name != null) {
            intent.putExtra("name", name);
        }
        return AppRunner.open(MainActivity.class, intent);
    }

    @Test
    public void eachKindOfNotificationOpensItsScreenAndTheCartOneTheCartTab() {
        AccessSteps.signIn("demo", "abc12345");

        // news goes to the article screen, with poid passed on as its id.
        MainActivity main = openWith("news", "9001", null);
        Intent next = AccessSteps.nextScreen(main);
        assertEquals(NewsContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("id"));

        // For the list route the poname itself becomes activeCode and name becomes the title; the
        // opened list then has to show a product loaded from the backend.
        main = openWith("HYYH", "11", "会员优惠");
        next = AccessSteps.nextScreen(main);
        assertEquals(ActiveListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HYYH", next.getStringExtra("activeCode"));
        assertEquals("会员优惠", next.getStringExtra("title"));
        ActiveListActivity active = AppRunner.open(ActiveListActivity.class, next);
        AppRunner.settle(500);
        assertTrue(AppRunner.texts(active.getWindow().getDecorView()).contains("高山绿茶 250g"));

        // an order: its detail, with the address it goes to and its waybill
        main = openWith("order", OrderRoutes.order(AppRunner.backend().state(), "WD202401020001").id, null);
        OrderDetailActivity order = AppRunner.follow(main, OrderDetailActivity.class);
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(order.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "订单号：WD202401020001", "张三", "北京市北京市东城区东城区示例路1号", "快递单号:SF1000000001")));

        // hylq opens the feedback manager even though poid is empty.
        main = openWith("hylq", "", null);
        assertEquals(FeedbackManagerActivity.class.getName(), AccessSteps.nextScreen(main).getComponent().getClassName());

        // shop_cart starts no screen; it switches the pager to page 1 (the cart), where the home
        // tab is page 0.
        main = openWith("shop_cart", "", null);
        assertEquals("the cart tab", 1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void aNotificationWithAnIdButNoKindStillOpensTheMainScreen() {
        AccessSteps.signIn("demo", "abc12345");
        // With poname null and only poid set, main has to stay open on page 0 and start nothing.
        MainActivity main = openWith(null, "5001", null);
        assertFalse(main.isFinishing());
        assertEquals("the home tab", 0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void newMemberIsAskedToCertifyAndToClaimWaitingGifts() {
        // A fresh member for this test, since the backend keeps data across the class's tests;
        // receiveNum 2 is why the gift dialog must read 2 packages.
        Member m = AccessSteps.newMember("13700001901", "gift2024");
        m.flags.put("receiveNum", 2);
        MainActivity main = AccessSteps.signIn("13700001901", "gift2024");

        // The gift dialog is checked and tapped first, then the certification one; tapping 立即领取
        // must start HealthGetGiftActivity.
        Dialog gifts = AccessSteps.dialogWith("您有2份健康礼包待领取");
        assertNotNull(gifts);
        AccessSteps.tapText(gifts, "立即领取");
        assertEquals(HealthGetGiftActivity.class.getName(), AccessSteps.nextScreen(main).getComponent().getClassName());

        Dialog certify = AccessSteps.dialogWith("立即认证");
        assertNotNull("the real-name nag", certify);
        AccessSteps.tapText(certify, "立即认证");
        assertEquals(CertificationAcitivity.class.getName(), AccessSteps.nextScreen(main).getComponent().getClassName());
        // The certification status the server reported is kept in the app's preferences as
        // NOTAPPLIED for a member who has not applied.
        assertEquals("NOTAPPLIED", com.quatetix.mysystem.utils.AppPreference.getAppPreference().getString("isCertification", ""));
    }

    @Test
    public void maintenanceFrozenAccountAndAlipayPromptsFollowTheServer() {
        // certStatus SUCCESS keeps the certification prompt away, frozen brings up the account
        // warning, and the first notice is switched on so the maintenance dialog shows.
        Member m = AccessSteps.newMember("13700001902", "note2024");
        m.certStatus = "SUCCESS";
        m.frozen = true;
        JSONObject notice = AppRunner.backend().state().notices.get(0);
        notice.put("show", true);
        // The notice object belongs to shared backend state; the finally block sets show and
        // maintainTime back so the other tests in this class see no maintenance notice.
        try {
            MainActivity main = AccessSteps.signIn("13700001902", "note2024");
            assertNotNull(AccessSteps.dialogWith("系统监控到您的账户数据异常，请尽快联系客服处理。"));
            Dialog maintenance = AccessSteps.dialogWith("系统维护通知");
            maintenance.findViewById(R.id.iv_close).performClick();
            AppRunner.settle(100);
            // While maintainTime has not yet come, closing the notice only closes the dialog and
            // main stays open.
            assertFalse("a notice before the maintenance time can be closed", main.isFinishing());

            Dialog alipay = AccessSteps.dialogWith("您的账户尚未绑定支付宝收款账号，请完善收款信息。");
            AccessSteps.tapText(alipay, "好的");
            Intent info = AccessSteps.nextScreen(main);
            assertEquals(CertifitionInfoActivity.class.getName(), info.getComponent().getClassName());
            // Tapping 好的 on the Alipay prompt starts CertifitionInfoActivity with type "person".
            assertEquals("person", info.getStringExtra("type"));

            // With maintainTime 0 the maintenance time counts as already reached, so signing in
            // again and closing the notice must finish main.
            notice.put("maintainTime", 0L);
            main = AccessSteps.signIn("13700001902", "note2024");
            maintenance = AccessSteps.dialogWith("系统维护通知");
            maintenance.findViewById(R.id.iv_close).performClick();
            AppRunner.settle(100);
            assertTrue("under maintenance, closing the notice closes the app", main.isFinishing());
        } finally {
            notice.put("show", false);
            notice.put("maintainTime", 4102444800000L);
        }
    }
}
