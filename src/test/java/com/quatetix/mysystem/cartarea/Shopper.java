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

    public static State state() {
        return AppRunner.backend().state();
    }

    /** A new member with this balance, payment password {@link #PAY_PASSWORD} and a default address in Beijing. */
    public static Member member(double balance) {
        State state = state();
        synchronized (state) {
            Member m = state.addMember(String.format("1370%07d", System.nanoTime() % 10000000L + NEXT.incrementAndGet()), PASSWORD);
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
        State state = state();
        synchronized (state) {
            CartItem item = new CartItem();
            item.id = state.newId();
            item.memberId = m.id;
            item.kind = CartItem.NORMAL;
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

    public static MainActivity signIn(Member m) {
        return AppRunner.signIn(m.account, PASSWORD);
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
        return AppRunner.waitFor(() -> text.equals(toast()), 5000);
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

    public static Dialog latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    public static void resume(Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
