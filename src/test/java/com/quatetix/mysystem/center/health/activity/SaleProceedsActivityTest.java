/*
 * Robolectric tests of the monthly sales-earnings screen, which is opened directly with an empty
 * Intent after a member is signed in. The first test finds the month row whose label is worked out
 * from the backend's load time, expands it, and checks the totals, an order number and the
 * top-to-bottom order of the expanded row. The second signs in a member with no earnings and
 * expects the empty message, with the month card hidden.
 */
package com.quatetix.mysystem.center.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.HealthFlow;
import com.quatetix.mysystem.tab.MeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The sales earnings by month (no launcher in the tree: opened as its own screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleProceedsActivityTest {

    /**
     * The backend is started once for the class; each test then signs in its own member before
     * opening the screen.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void aMonthOfInviteEarningsOpensToItsOrders() throws Exception {
        HealthFlow.signIn();
        SaleProceedsActivity screen = AppRunner.open(SaleProceedsActivity.class, new Intent());
        // Waiting 1500 ms lets the earnings load and bind before any text is read.
        AppRunner.settle(1500);
        // the seed's invite earning came 57600 minutes before the stand-in started
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date(HealthFlow.health().loadedAt - 57600 * 60000L));
        assertTrue(HealthFlow.texts(screen).toString(), HealthFlow.texts(screen).containsAll(Arrays.asList("本月推荐提成0.00元", month)));

        RecyclerView months = screen.findViewById(R.id.rv_sale_proceeds);
        // Clicking the month's check box expands that row so its totals and orders show.
        HealthFlow.click(HealthFlow.row(months, month).findViewById(R.id.cb_date));
        AppRunner.settle(1000);
        assertTrue(HealthFlow.rowTexts(months, 0).toString(), HealthFlow.rowTexts(months, 0).containsAll(Arrays.asList("3600.00元", "180.0元")));
        assertTrue(HealthFlow.rowTexts(months, 0).contains("订单号：HQ202404120001"));
        // the month, its totals, then its orders below; an order row has no check box
        AppRunner.settle(300);
        View opened = HealthFlow.row(months, month);
        RecyclerView orders = opened.findViewById(R.id.rv_sale);
        // These comparisons fix the vertical order inside the opened row: the month header, then
        // the monthly totals, then the order list.
        assertTrue(opened.findViewById(R.id.cb_date).getBottom() <= opened.findViewById(R.id.tv_monthly_sale).getTop());
        assertTrue(opened.findViewById(R.id.tv_predict_sale).getBottom() <= orders.getTop());
        // A row of the inner list has no cb_date, which shows that it is an order row and not
        // another month row.
        assertTrue(orders.getChildCount() > 0 && orders.getChildAt(0).findViewById(R.id.cb_date) == null);
        // The screenshot is written under target/health so the expanded layout can be checked by
        // eye.
        AppRunner.savePng(screen.getWindow().getDecorView(), new File("target/health/sale-proceeds-opened.png"));
    }

    @Test
    public void noInviteEarningsShowsItsWordsInPlaceOfTheMonths() {
        // This signs in a fresh member created under the given name, who has no invite earnings.
        MeTab.open(MeTab.newMember("无提成"));
        SaleProceedsActivity screen = AppRunner.open(SaleProceedsActivity.class, new Intent());
        AppRunner.settle(1500);
        assertTrue(HealthFlow.texts(screen).toString(), HealthFlow.texts(screen).contains("暂无销售提成"));
        // The month card must be GONE, so that only the empty message shows.
        assertEquals(View.GONE, screen.findViewById(R.id.cv_sale_proceeds).getVisibility());
    }
}
