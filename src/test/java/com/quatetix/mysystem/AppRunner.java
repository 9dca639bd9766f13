package com.quatetix.mysystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quatetix.mysystem.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app the way it runs on a device, under Robolectric: the backend stand-in on a loopback
 * port (the app's OkGo client is pointed at it through the system property mysystem.backend, read
 * when the app's Application starts), the main looper driven while the network calls come back,
 * and the screens read or saved as pictures.
 */
public final class AppRunner {

    private static BackendServer server;
    private static String serverOwner;

    private AppRunner() {
    }

    /**
     * The backend stand-in, fresh for each test class (call it first in @BeforeClass, so that the
     * Application of each test sees the setting); later calls from the same class get the same one.
     */
    public static synchronized BackendServer backend() {
        String owner = testClass();
        if (server == null || !owner.equals(serverOwner)) {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start(0);
            serverOwner = owner;
            System.setProperty("mysystem.backend", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    private static String testClass() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = stack.length - 1; i >= 0; i--) {
            String name = stack[i].getClassName();
            if (name.startsWith("com.quatetix.mysystem.") && name.endsWith("Test")) {
                return name;
            }
        }
        return "";
    }

    /** Runs the main looper until the condition holds or the time (in ms of real time) is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets the app's calls come back for a while. */
    public static void settle(long millis) {
        waitFor(() -> false, millis);
    }

    /** Moves the app's clock on, running what was posted for that time. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * The next screen the activity started, passing over the system's permission requests (the
     * app asks for permissions as it goes; the user answers them in a system dialog).
     */
    public static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next;
    }

    /** Starts the activity that the given activity started last, the way the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = nextScreen(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        shadowOf(from).getNextStartedActivity();
        if (next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " started " + next + ", not " + expected.getName());
        }
        return open(expected, next);
    }

    /**
     * Taps a view as a user does: ButterKnife's click debounce (one static switch, turned on
     * again by a message to the main looper that a finished test never runs) is let go first,
     * since a user's taps are never that close; then the looper runs what the tap posted.
     */
    public static void tap(View view) {
        releaseDebounce();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Brings a view onto the screen as a user's scroll does (its scrolling parents move to show it)
     * and checks that it then lies whole within the window, so that a user can see and tap it.
     */
    public static void bringOnScreen(View view) {
        layOut(view.getRootView());
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)
                || shown.width() != view.getWidth() || shown.height() != view.getHeight()) {
            throw new AssertionError((view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId())) + " is not on the screen: "
                    + view.getWidth() + "x" + view.getHeight() + ", shown " + shown);
        }
    }

    /** Lays the window out again at its size, as the next frame would after views were shown or hidden. */
    private static void layOut(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    private static void releaseDebounce() {
        try {
            java.lang.reflect.Field enabled =
                    butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps the roots of its paths in a static cache, and each Robolectric test has
     * its own data folders: roots cached by an earlier test would not hold this test's files.
     */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen with the given intent: created, started, resumed and shown. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        releaseDebounce();
        forgetFileProviderRoots();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        quiet();
        return controller.get();
    }

    /**
     * Runs the main looper until no call of the app is on its way and what came back has run (ten
     * seconds at most), so that a screen's first calls are answered however slow the machine is.
     */
    public static void quiet() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
    }

    /**
     * Signs in the way a user does: the login screen with account and password, until it starts
     * MainActivity, which is then opened and returned (its first calls answered).
     */
    public static MainActivity signIn(String account, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.user_login_et)).setText(account);
        ((TextView) login.findViewById(R.id.password_login_et)).setText(password);
        tap(login.findViewById(R.id.login_login_tv));
        if (!waitFor(() -> nextScreen(login) != null, 10000)) {
            throw new AssertionError("login did not go on: " + texts(login.getWindow().getDecorView()));
        }
        MainActivity main = follow(login, MainActivity.class);
        settle(1500);
        return main;
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the view into a PNG file (needs @GraphicsMode(NATIVE) for real pixels). */
    public static File savePng(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
