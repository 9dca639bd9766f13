package com.quatetix.mysystem.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.MeTab;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StoreData;

/** The store area's way in: the Me tab's "open shop" icon, and small reads of what a screen shows. */
public final class StoreRunner {
    private StoreRunner() {
    }

    /**
     * The backend stand-in of this test class, with the app pointed at it. Robolectric runs test
     * classes of other settings (e.g. @GraphicsMode(NATIVE)) in another sandbox, where AppRunner's
     * server is another one; the property names the one the last class started, so each class
     * points it back at its own before the app starts.
     */
    public static void backend() {
        System.setProperty("mysystem.backend", AppRunner.backend().address());
    }

    public static StoreData data() {
        return StoreData.of(AppRunner.backend().state());
    }

    /**
     * Taps the Me tab's menu item with this title (the grid membercenter_rv); a grid the screen
     * leaves no room for is laid out at full size first, as scrolled into view.
     */
    public static void meMenu(MainActivity main, String title) {
        android.support.v7.widget.RecyclerView grid = main.getWindow().getDecorView().findViewById(R.id.membercenter_rv);
        AppRunner.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, 8000);
        if (rowWith(grid, title) == null) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 3000);
        }
        View item = null;
        java.util.List<View> hits = new java.util.ArrayList<>();
        findAll(grid, title, hits);
        for (View hit : hits) {
            while (hit.getParent() != grid && hit.getParent() instanceof View) {
                hit = (View) hit.getParent();
            }
            item = hit;
        }
        if (item == null) {
            throw new AssertionError("no '" + title + "' in the Me menu: " + AppRunner.texts(grid));
        }
        item.performClick();
        AppRunner.settle(300);
    }

    /** Signs in and switches to tab i the way a user does (a tap on the tab). */
    public static MainActivity tab(String account, String password, int i) {
        MainActivity main = signIn(account, password);
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        tabs.getTabAt(i).select();
        AppRunner.settle(800);
        return main;
    }

    /** Me tab → "open shop" icon → the store's main page (after businessMain). */
    public static VirtualStoreActivity openStore(String account, String password) {
        MainActivity main = tab(account, password, 3);
        main.getWindow().getDecorView().findViewById(R.id.iv_open_shop).performClick();
        return follow(main, VirtualStoreActivity.class);
    }

    /** 商品管理's + → 自定义合约: the form of a new contract (发布新合约). */
    public static com.quatetix.mysystem.center.activity.AddNewProductActivity newContractForm(com.quatetix.mysystem.center.activity.ProductManagerActivity manager) {
        manager.action_bar_right_title.performClick();
        com.quatetix.mysystem.center.activity.AddProductActivity kinds = follow(manager, com.quatetix.mysystem.center.activity.AddProductActivity.class);
        click(kinds, R.id.rl_custom_contract);
        return follow(kinds, com.quatetix.mysystem.center.activity.AddNewProductActivity.class);
    }

    /** The new contract's freight template (the picker's first) and its main and detail pictures, once both are zipped. */
    public static void freightAndPictures(com.quatetix.mysystem.center.activity.AddNewProductActivity add) throws java.io.IOException {
        clickShown(add, R.id.rl_fright);
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        MeTab.confirmPicker();
        addPicture(add, R.id.rv_add_image, "tea-main");
        addPicture(add, R.id.rv_detail_image, "tea-detail");
        org.junit.Assert.assertTrue(AppRunner.waitFor(() -> add.mZipImagesOne.size() == 1 && add.mZipImagesTwo.size() == 1, 8000));
    }

    /** AppRunner.signIn, passing over screens started without a class (logged). */
    public static MainActivity signIn(String account, String password) {
        com.quatetix.mysystem.login.LoginActivity login = AppRunner.open(com.quatetix.mysystem.login.LoginActivity.class, new android.content.Intent());
        ((TextView) login.findViewById(R.id.user_login_et)).setText(account);
        ((TextView) login.findViewById(R.id.password_login_et)).setText(password);
        login.findViewById(R.id.login_login_tv).performClick();
        MainActivity main = follow(login, MainActivity.class);
        AppRunner.settle(1500);
        return main;
    }

    /**
     * Waits until the activity has started the expected screen and opens it with that intent, the
     * way the system would; other intents started meanwhile (without a class) are logged and passed over.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return AppRunner.open(expected, started(from, expected));
    }

    /** The intent with which the activity started the expected screen (waited for; not opened). */
    public static android.content.Intent started(Activity from, Class<? extends Activity> expected) {
        android.content.Intent[] found = new android.content.Intent[1];
        AppRunner.waitFor(() -> {
            android.content.Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = next;
                    return true;
                }
                System.out.println("[test] passed over started " + next);
            }
            return false;
        }, 10000);
        if (found[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + expected.getSimpleName()
                    + "; toast: " + ShadowToast.getTextOfLatestToast() + "; screen: " + AppRunner.texts(from.getWindow().getDecorView()));
        }
        return found[0];
    }

    /** Clicks the view with this id on the activity's screen. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        AppRunner.settle(300);
    }

    /** The view with this id, scrolled onto the phone's screen as a user does to reach it. */
    public static View shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        AppRunner.bringOnScreen(view);
        return view;
    }

    /** Clicks the view with this id once it is scrolled onto the screen. */
    public static void clickShown(Activity activity, int id) {
        shown(activity, id);
        click(activity, id);
    }

    /** Clicks the view with this id as a user finds it: by its word over or beside it (in its group), on the screen. */
    public static void clickWord(Activity activity, int id, String word) {
        View found = find((View) activity.findViewById(id).getParent(), word);
        if (found == null) {
            throw new AssertionError("no '" + word + "' at " + activity.getResources().getResourceEntryName(id));
        }
        AppRunner.bringOnScreen(found);
        clickShown(activity, id);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    public static boolean toast(String text) {
        return AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    /** Waits for a toast and returns its text ("" when none came). */
    public static String anyToast() {
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 8000);
        String t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the text view of the latest dialog whose text is this. */
    public static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            throw new AssertionError("no dialog");
        }
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in dialog: " + AppRunner.texts(d.getWindow().getDecorView()));
        }
        v.performClick();
        AppRunner.settle(300);
    }

    /** The first visible text view under root whose text is this, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The add cell that ends a picture grid, once the grid shows all its cells: no picture in it,
     * its placeholder word 添加图片 on the screen.
     */
    public static View addCell(android.support.v7.widget.RecyclerView grid) {
        AppRunner.waitFor(() -> grid.getChildCount() > 0 && grid.getChildCount() == grid.getAdapter().getItemCount(), 5000);
        View cell = grid.getChildAt(grid.getChildCount() - 1);
        View word = find(cell, "添加图片");
        if (word == null || cell.findViewById(R.id.iv_image).isShown()) {
            throw new AssertionError("the grid ends in no add cell: " + AppRunner.texts(cell));
        }
        AppRunner.bringOnScreen(word);
        return cell;
    }

    /** Taps a picture grid's add cell and picks one picture: the grid shows it, then its add cell again. */
    public static void addPicture(Activity activity, int gridId, String name) throws java.io.IOException {
        android.support.v7.widget.RecyclerView grid = activity.findViewById(gridId);
        View cell = addCell(grid);
        int cells = grid.getChildCount();
        cell.performClick();
        MeTab.pick(activity, MeTab.picture(name));
        // the product screens read the picture on a thread
        if (!AppRunner.waitFor(() -> {
            AppRunner.advance(100);
            return grid.getChildCount() == cells + 1;
        }, 8000)) {
            throw new AssertionError("the picture was not added: " + grid.getChildCount() + " cells");
        }
        addCell(grid);
    }

    /** A copy of a stored record, to put back after a test that changes it. */
    public static JSONObject save(JSONObject record) {
        return (JSONObject) record.clone();
    }

    public static void restore(JSONObject record, JSONObject saved) {
        synchronized (AppRunner.backend().state()) {
            record.clear();
            record.putAll(saved);
        }
    }

    /** Waits until a text shows under the activity's window. */
    public static boolean shows(Activity activity, String text) {
        boolean shown = AppRunner.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null, 8000);
        if (!shown) {
            System.out.println("[test] '" + text + "' not shown; screen: " + AppRunner.texts(activity.getWindow().getDecorView())
                    + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
        return shown;
    }

    /** The row (a direct child of a list) that shows this text, or null. */
    public static View rowWith(View root, String text) {
        java.util.List<View> hits = new java.util.ArrayList<>();
        findAll(root, text, hits);
        for (View hit : hits) {
            while (hit.getParent() instanceof View) {
                View parent = (View) hit.getParent();
                if (parent instanceof android.support.v7.widget.RecyclerView || parent instanceof android.widget.AbsListView) {
                    return hit;
                }
                hit = parent;
            }
        }
        return null;
    }

    private static void findAll(View root, String text, java.util.List<View> out) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            out.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                findAll(g.getChildAt(i), text, out);
            }
        }
    }

    /** Waits for the row showing this text on the activity's screen. */
    public static View row(Activity activity, String text) {
        View[] found = new View[1];
        AppRunner.waitFor(() -> (found[0] = rowWith(activity.getWindow().getDecorView(), text)) != null, 8000);
        if (found[0] == null) {
            throw new AssertionError("no row '" + text + "': " + AppRunner.texts(activity.getWindow().getDecorView()));
        }
        return found[0];
    }

    /** Sets the wheels of the open date picker (month 1-12) and confirms. */
    public static void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(root, wheels);
        select(wheels.get(0), year + "年");
        select(wheels.get(1), month + "月");
        select(wheels.get(2), day + "日");
        find(root, "确定").performClick();
        AppRunner.settle(200);
    }

    /** Turns the wheel to the label shown (the wheels of the picker show labels, not values). */
    private static void select(android.widget.NumberPicker wheel, String label) {
        String[] labels = wheel.getDisplayedValues();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(label)) {
                wheel.setValue(wheel.getMinValue() + i);
                return;
            }
        }
        throw new AssertionError("no " + label + " on the wheel");
    }

    public static void collectWheels(View v, java.util.List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Types into the password box of the latest dialog (item_dialog_view) and clicks its commit. */
    public static void enterPassword(String password) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.input_password_et)).setText(password);
        d.findViewById(R.id.input_commit_tv).performClick();
        AppRunner.settle(300);
    }

    /** Clicks a button of the latest AlertDialog (DialogInterface.BUTTON_...). */
    public static void alertButton(int which) {
        android.app.AlertDialog framework = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        } else if (framework != null) {
            framework.getButton(which).performClick();
        } else {
            throw new AssertionError("no alert dialog");
        }
        AppRunner.settle(300);
    }
}
