package com.quatetix.mysystem.cartarea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.CartItem;
import backend.CartStore;
import backend.Member;
import backend.Order;
import backend.State;

/**
 * Test data and steps of the cart area: each test signs in as a member of its own (made in the
 * backend stand-in with a mobile, a payment password, a balance and a default address), so tests
 * sharing one backend don't see each other's carts and orders.
 */
public final class Shopper {
    public static final String PASSWORD = "Cart2024ab";
    public static final String PAY_PASSWORD = "246810";
    private static final AtomicInteger NEXT = new AtomicInteger();

    private Shopper() {
    }

    /**
     * This sandbox's backend stand-in. Test classes in other Robolectric sandboxes (another
     * graphics mode, say) start their own and point the JVM-wide "mysystem.backend" property at
     * it; the property is set back to this one, before the test's Application reads it.
     */
    public static State state() {
        System.setProperty("mysystem.backend", AppRunner.backend().address());
        return AppRunner.backend().state();
    }

    /** A new member with this balance, payment password {@link #PAY_PASSWORD} and a default address in Beijing. */
    public static Member member(double balance) {
        State state = state();
        synchronized (state) {
            Member m = state.addMember(String.format("1370%07d", (System.nanoTime() + NEXT.incrementAndGet()) % 10000000L), PASSWORD);
            m.nickName = "购物测试" + m.no;
            m.payPwd = PAY_PASSWORD;
            m.amount = balance;
            JSONObject address = new JSONObject(true);
            address.put("id", state.newId());
            address.put("memberId", m.id);
            address.put("name", "王五");
            address.put("mobile", "13700000000");
            address.put("provinceId", "110000");
            address.put("provinceName", "北京市");
            address.put("cityId", "110100");
            address.put("cityName", "北京市");
            address.put("regionId", "110102");
            address.put("regionName", "西城区");
            address.put("townId", "");
            address.put("townName", "");
            address.put("address", "测试路8号");
            address.put("isDefault", "1");
            CartStore.of(state).addresses.add(address);
            return m;
        }
    }

    /** Puts a line in the member's normal cart. */
    public static CartItem cart(Member m, String productId, String propertyId, int quantity, boolean selected) {
        return cart(m, CartItem.NORMAL, productId, propertyId, quantity, selected);
    }

    /** Puts a line in one of the member's carts (CartItem.NORMAL or CartItem.VOUCHER). */
    public static CartItem cart(Member m, int kind, String productId, String propertyId, int quantity, boolean selected) {
        State state = state();
        synchronized (state) {
            CartItem item = new CartItem();
            item.id = state.newId();
            item.memberId = m.id;
            item.kind = kind;
            item.productId = productId;
            item.propertyId = propertyId;
            item.quantity = quantity;
            item.selected = selected;
            item.createTime = state.now();
            state.cartItems.add(item);
            return item;
        }
    }

    /** An order of the member, in this status, of one line. */
    public static Order order(Member m, int status, String productId, String propertyId, int quantity, double price) {
        State state = state();
        synchronized (state) {
            Order order = new Order();
            order.id = state.newId();
            order.orderNo = "WDT" + order.id;
            order.memberId = m.id;
            order.businessId = state.product(productId).getString("businessId");
            order.status = status;
            order.totalMoney = price * quantity;
            order.freight = 0;
            order.addressId = CartStore.of(state).defaultAddress(m.id).getString("id");
            order.address = (JSONObject) CartStore.of(state).defaultAddress(m.id).clone();
            order.createTime = state.now();
            order.logisticsName = status >= Order.SHIPPED ? "顺丰速运" : "";
            order.logisticsNumber = status >= Order.SHIPPED ? "SF100" + order.id : "";
            Order.Line line = new Order.Line();
            line.id = state.newId();
            line.productId = productId;
            line.propertyId = propertyId;
            line.quantity = quantity;
            line.price = price;
            order.lines.add(line);
            state.orders.add(order);
            return order;
        }
    }

    /** An after-sales request under review on the order's first line (as the apply screen makes one). */
    public static JSONObject returnRequest(Order order, int quantity) {
        State state = state();
        synchronized (state) {
            Order.Line line = order.lines.get(0);
            String id = state.newId();
            line.returnId = id;
            line.returnQuantity = quantity;
            com.alibaba.fastjson.JSONArray lines = new com.alibaba.fastjson.JSONArray();
            lines.add(backend.Envelopes.obj("orderItemId", line.id, "productId", line.productId, "propertyId", line.propertyId,
                    "quantity", quantity));
            com.alibaba.fastjson.JSONArray progress = new com.alibaba.fastjson.JSONArray();
            progress.add(backend.Envelopes.obj("returnInfoId", state.newId(), "progressStatus", 1,
                    "content", "售后申请已提交，等待客服审核", "userName", "", "userEditTime", "2024-03-01 10:00:00"));
            JSONObject ret = backend.Envelopes.obj("id", id, "orderId", order.id, "memberId", order.memberId, "returnType", 2,
                    "returnReason", 1, "remark", "", "status", "1", "auditTime", "", "auditorName", "",
                    "createTime", "2024-03-01 10:00:00", "previousStatus", order.status, "lines", lines,
                    "pictures", new com.alibaba.fastjson.JSONArray(), "progress", progress);
            CartStore.of(state).returns.add(ret);
            order.status = Order.AFTER_SALES;
            order.returnStatus = 1;
            return ret;
        }
    }

    /** A coupon order of the member (the seed's coupon 8001), in this status: 2 unused, 4 used... */
    public static Order couponOrder(Member m, int status) {
        State state = state();
        synchronized (state) {
            JSONObject coupon = CartStore.of(state).coupon("8001");
            Order order = new Order();
            order.id = state.newId();
            order.orderNo = "WDC" + order.id;
            order.memberId = m.id;
            order.businessId = coupon.getString("shopId");
            order.orderType = "37";
            order.status = status;
            order.totalMoney = Double.parseDouble(coupon.getString("price"));
            order.createTime = state.now();
            order.payTime = status == Order.TO_PAY ? 0 : state.now();
            order.coupon = (JSONObject) coupon.clone();
            order.coupon.put("couponId", coupon.getString("id"));
            order.coupon.put("uuid", "CPN" + order.id + "ABCDEFGH");
            Order.Line line = new Order.Line();
            line.id = state.newId();
            line.productId = coupon.getString("id");
            line.propertyId = "0";
            line.quantity = 1;
            line.price = order.totalMoney;
            order.lines.add(line);
            state.orders.add(order);
            return order;
        }
    }

    public static List<CartItem> cartOf(Member m) {
        State state = state();
        synchronized (state) {
            return state.cart(m.id, CartItem.NORMAL);
        }
    }

    public static List<Order> ordersOf(Member m) {
        State state = state();
        synchronized (state) {
            return state.orders(m.id);
        }
    }

    /**
     * AppRunner.signIn's steps (the login screen with account and password until it opens
     * MainActivity), passing over the permission requests the login screen may make first.
     */
    public static MainActivity signIn(Member m) {
        com.quatetix.mysystem.login.LoginActivity login =
                AppRunner.open(com.quatetix.mysystem.login.LoginActivity.class, new android.content.Intent());
        ((TextView) login.findViewById(R.id.user_login_et)).setText(m.account);
        ((TextView) login.findViewById(R.id.password_login_et)).setText(PASSWORD);
        login.findViewById(R.id.login_login_tv).performClick();
        if (!started(login)) {
            throw new AssertionError("login did not go on (" + toast() + "): " + AppRunner.texts(login.getWindow().getDecorView()));
        }
        MainActivity main = follow(login, MainActivity.class);
        AppRunner.settle(1500);
        return main;
    }

    /** Switches MainActivity to tab i as a user would, lets its first load come back and gives its fragment. */
    public static <T extends Fragment> T tab(MainActivity main, int i, Class<T> type) {
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(i).select();
        AppRunner.settle(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in MainActivity");
    }

    /**
     * AppRunner.follow after dropping the permission requests the screen made (AppBaseActivity
     * asks for permissions as it opens; the system shows those, not the app).
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        while (shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(shadowOf(from).peekNextStartedActivity().getAction())) {
            shadowOf(from).getNextStartedActivity();
        }
        return AppRunner.follow(from, expected);
    }

    /** Waits until the activity starts a screen (permission requests aside). */
    public static boolean started(Activity from) {
        return AppRunner.waitFor(() -> {
            android.content.Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        }, 15000);
    }

    /** The class name of the screen the activity started last (permission requests aside), or null. */
    public static String nextScreen(Activity from) {
        android.content.Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The intent of the screen the activity started last (permission requests aside), taken off the list. */
    public static android.content.Intent nextIntent(Activity from) {
        nextScreen(from);
        return shadowOf(from).getNextStartedActivity();
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        AppRunner.settle(300);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Waits until the latest toast reads text. */
    public static boolean toastIs(String text) {
        return AppRunner.waitFor(() -> text.equals(toast()), 15000);
    }

    /** The views in root with this id (list rows repeat ids), in layout order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The row of a RecyclerView whose texts include text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppRunner.texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** Lays out an activity's window at phone size so lists bind their rows. */
    public static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 2560);
        AppRunner.settle(100);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a showing dialog that holds a view with this id (the newest such) and gives it. */
    public static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        AppRunner.waitFor(() -> {
            List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        }, 15000);
        if (found[0] == null) {
            throw new AssertionError("no dialog with " + org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId));
        }
        return found[0];
    }

    /** Waits for a showing dialog whose texts include text and gives it. */
    public static Dialog dialogSaying(String text) {
        Dialog[] found = new Dialog[1];
        AppRunner.waitFor(() -> {
            List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && AppRunner.texts(shown.get(i).getWindow().getDecorView()).contains(text)) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        }, 15000);
        if (found[0] == null) {
            throw new AssertionError("no dialog saying " + text);
        }
        return found[0];
    }

    /**
     * In the picker dialog titled title (the app's OptionsPickerView), turns the wheels to these
     * positions (a wheel not named keeps its place; each turn tells the wheel's listener, which
     * fills the wheels after it) and presses 确定.
     */
    public static void pick(String title, int... positions) {
        Dialog picker = dialogSaying(title);
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < positions.length && i < wheels.size(); i++) {
            android.widget.NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(positions[i]);
            android.widget.NumberPicker.OnValueChangeListener turned =
                    org.robolectric.util.ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
            if (turned != null && old != positions[i]) {
                turned.onValueChange(wheel, old, positions[i]);
            }
        }
        for (View v : allTexts(picker.getWindow().getDecorView())) {
            if ("确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        AppRunner.settle(300);
    }

    private static void collectWheels(View v, List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<View> allTexts(View v) {
        List<View> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first view under root that shows exactly this text, clicked. */
    public static void clickText(View root, String text) {
        for (View v : allTexts(root)) {
            if (v.isShown() && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                AppRunner.settle(300);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + AppRunner.texts(root));
    }

    /** Runs the activity's onResume again, as when the screen above it closes. */
    public static void resumeAgain(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppRunner.settle(1000);
    }

    /** Presses a button (DialogInterface.BUTTON_...) of a framework or support AlertDialog. */
    public static void press(Dialog dialog, int which) {
        android.widget.Button button = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        AppRunner.settle(300);
    }

    /** Enters the payment password in the app's password dialog (item_dialog_view) and commits it. */
    public static Dialog enterPayPassword(String password) {
        Dialog dialog = dialogWith(R.id.input_password_et);
        ((android.widget.EditText) dialog.findViewById(R.id.input_password_et)).setText(password);
        dialog.findViewById(R.id.input_commit_tv).performClick();
        AppRunner.settle(300);
        return dialog;
    }

}
