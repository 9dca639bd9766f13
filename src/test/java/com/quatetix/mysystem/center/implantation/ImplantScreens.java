package com.quatetix.mysystem.center.implantation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Implantation;
import backend.Member;

/**
 * The way a user reaches the health-centre screens: signed in, on the Me tab (tab 3), tapping an
 * entry of the member-centre grid, then following the screens each screen starts; plus the small
 * reads and taps the centre's tests share.
 */
public final class ImplantScreens {

    private ImplantScreens() {
    }

    /** The centres the backend stand-in holds. */
    public static Implantation centre() {
        return Implantation.of(AppRunner.backend().state());
    }

    /** A new member of the stand-in, for a test's own data. */
    public static Member newMember(String mobile) {
        Member m = AppRunner.backend().state().addMember(mobile, "pw" + mobile.substring(5));
        m.realName = "会员" + m.no.substring(5);
        return m;
    }

    /** The member the app takes as signed in (what the login keeps), for a screen opened on its own. */
    public static void asMember(String no) {
        Member m = AppRunner.backend().state().memberByNo(no);
        com.quatetix.mysystem.utils.AppPreference.getAppPreference().putString("no", m.no);
        com.quatetix.mysystem.utils.AppPreference.getAppPreference().putString("memberId", m.id);
    }

    /** Signs in and shows the Me tab, its first calls answered. */
    public static MainActivity meTab(String account, String password) {
        MainActivity main = AppRunner.signIn(account, password);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(3);
        AppRunner.settle(300);
        return main;
    }

    /**
     * Taps the member-centre grid entry with this title until it starts a screen (the permissions it
     * checks come back from the backend a moment after the tab shows), then opens that screen.
     */
    public static <T extends Activity> T openFromGrid(MainActivity main, String title, Class<T> screen) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before (not this entry's screen)
        }
        if (!AppRunner.waitFor(() -> {
            View item = gridItem(main, title);
            if (item != null && shadowOf(main).peekNextStartedActivity() == null) {
                item.performClick();
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        }, 10000)) {
            throw new AssertionError("grid entry " + title + " started nothing: " + ShadowToast.getTextOfLatestToast());
        }
        T opened = AppRunner.follow(main, screen);
        AppRunner.settle(800);
        return opened;
    }

    /** The grid entry with this title, laid out (null while the grid is not filled). */
    public static View gridItem(MainActivity main, String title) {
        RecyclerView grid = main.findViewById(R.id.membercenter_rv);
        layoutTall(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            TextView label = item.findViewById(R.id.membercenter_title);
            if (label != null && title.contentEquals(label.getText())) {
                return item;
            }
        }
        return null;
    }

    /** Lays a list out tall enough that every row is bound. */
    public static void layoutTall(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The row views of a list, laid out. */
    public static List<View> rows(RecyclerView list) {
        layoutTall(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The first row of the list that shows this text (waiting a moment for the list's call to come back). */
    public static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        AppRunner.waitFor(() -> {
            for (View row : rows(list)) {
                if (AppRunner.texts(row).contains(text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }, 5000);
        if (found[0] == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(list));
        }
        return found[0];
    }

    /** Whether the view shows this text, waiting a moment for the screen's calls to come back. */
    public static boolean shows(View root, String text) {
        return AppRunner.waitFor(() -> AppRunner.texts(root).contains(text), 5000);
    }

    public static List<List<String>> texts(RecyclerView list) {
        List<List<String>> all = new ArrayList<>();
        for (View row : rows(list)) {
            all.add(AppRunner.texts(row));
        }
        return all;
    }

    /** The visible view under root whose text is exactly this. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Confirms the picker (region, time) the screen shows last, with its wheels as they stand. */
    public static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView ok = withText(picker.getWindow().getDecorView(), "确定");
        if (ok == null) {
            throw new AssertionError("no picker shown");
        }
        ok.performClick();
        AppRunner.settle(50);
    }

    /** Opens the screen the activity started last and lets its first calls come back. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        T opened = AppRunner.follow(from, screen);
        AppRunner.settle(800);
        return opened;
    }

    /** Waits until the activity starts a screen or finishes. */
    public static boolean waitStartedOrFinished(Activity activity) {
        return AppRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing(), 10000);
    }

    /** Hands the result the activity set back to the screen that started it. */
    public static void returnResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRunner.settle(800);
    }

    /**
     * Taps a view the way a user does, one tap per frame: the looper runs before and after, so a
     * ButterKnife click handler (which takes one click per frame) sees each tap.
     */
    public static void tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The view of page i of the screen's tab pager (ahvp_pager), that page shown. */
    public static View page(Activity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.ahvp_pager);
        pager.setCurrentItem(i);
        AppRunner.settle(800);
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, i);
        pager.getAdapter().finishUpdate(pager);
        return fragment.getView();
    }

    /** A family-pack holder of demo's centre, for a test's own data. */
    public static com.alibaba.fastjson.JSONObject familyHolder(Member member, int remainCount) {
        com.alibaba.fastjson.JSONObject holder = new com.alibaba.fastjson.JSONObject(true);
        holder.fluentPut("id", AppRunner.backend().state().newId()).fluentPut("warehouseAuroraCode", "80000001")
                .fluentPut("auroraCode", member.no).fluentPut("realName", member.realName).fluentPut("memberMobile", member.mobile)
                .fluentPut("serviceCode", "80000002").fluentPut("runStatus", 1).fluentPut("remainCount", remainCount)
                .fluentPut("updateCount", 1).fluentPut("createTime", System.currentTimeMillis()).fluentPut("flushTime", "2031-01-01");
        synchronized (AppRunner.backend().state()) {
            centre().familyMembers.add(holder);
        }
        return holder;
    }

    /** An order of demo's centre for the member, for a test's own data. */
    public static com.alibaba.fastjson.JSONObject order(int type, Member member, int confirmStatus, int implantStatus, String productInfo) {
        com.alibaba.fastjson.JSONObject order = new com.alibaba.fastjson.JSONObject(true);
        order.fluentPut("id", AppRunner.backend().state().newId()).fluentPut("type", type).fluentPut("warehouseAuroraCode", "80000001")
                .fluentPut("auroraCode", member.no).fluentPut("confirmStatus", confirmStatus).fluentPut("implantStatus", implantStatus)
                .fluentPut("pickedUp", false).fluentPut("productInfo", productInfo).fluentPut("productNum", 1)
                .fluentPut("createTime", System.currentTimeMillis());
        synchronized (AppRunner.backend().state()) {
            centre().orders.add(order);
        }
        return order;
    }

    /** Taps the view that opens an option list (level, material...) and picks the option. */
    public static void pick(View opener, String option) {
        tap(opener);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(rowWith(popup.getContentView().findViewById(R.id.recyclerview), option).findViewById(R.id.tv_level));
    }

    /** A membership card of demo's centre, for a test's own data (level 02: 金卡会员, 0.9). */
    public static com.alibaba.fastjson.JSONObject cardHolder(Member member, double balance) {
        com.alibaba.fastjson.JSONObject card = new com.alibaba.fastjson.JSONObject(true);
        card.fluentPut("id", AppRunner.backend().state().newId()).fluentPut("warehouseAuroraCode", "80000001")
                .fluentPut("auroraCode", member.no).fluentPut("realName", member.realName).fluentPut("memberMobile", member.mobile)
                .fluentPut("serviceCode", "80000002").fluentPut("levelLabel", "02").fluentPut("accountPrice", balance)
                .fluentPut("updateCount", 1).fluentPut("createTime", System.currentTimeMillis());
        synchronized (AppRunner.backend().state()) {
            centre().cardMembers.add(card);
        }
        return card;
    }

    /** A semi-finished order of demo's centre, for a test's own data. */
    public static com.alibaba.fastjson.JSONObject halfOrder(String orderNo, int halfStatus) {
        Member demo = AppRunner.backend().state().memberByNo("80000001");
        return order(Implantation.HALF, demo, 0, 0, "[{\"productName\":\"半成品面膜基底\",\"propertyName\":\"10片装\",\"quantity\":2}]")
                .fluentPut("orderNo", orderNo).fluentPut("halfStatus", halfStatus).fluentPut("money", 100.0).fluentPut("orderMoney", 100.0);
    }

    /** Fills one card-order line: name, the four options from their lists, and pieces. */
    public static void fillLine(View line, String name, int pieces) {
        ((TextView) line.findViewById(R.id.et_goods_name)).setText(name);
        pick(line.findViewById(R.id.tv_texture), "棉麻");
        pick(line.findViewById(R.id.tv_length), "0-1米");
        pick(line.findViewById(R.id.tv_weight), "0-1千克");
        pick(line.findViewById(R.id.tv_frequency), "每周一次");
        ((TextView) line.findViewById(R.id.et_number)).setText(String.valueOf(pieces));
    }

    /** Taps the dialog button with this text in the dialog shown last. */
    public static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = withText(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(dialog.getWindow().getDecorView()));
        }
        tap(button);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
