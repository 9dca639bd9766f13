/*
 * Collects stateless helpers used across screens: the parts of the request signature, asset
 * reading, window, status bar and toast helpers, date formatting, masking of phone numbers and
 * names, and format checks for mail, mobile and ID numbers. The only shared data are constant
 * patterns and the two ID tables, so no method needs setup or earlier calls. personIdValidation
 * ties ID_WEIGHTS and ID_CHECK together for the 18-digit checksum.
 */
package com.quatetix.mysystem.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Assorted helpers: the request signature of the commonFront services, asset files, window and
 * toast helpers, date text, masks and format checks.
 * <p>
 * Request signature: sign = encrypt32(sortValueByKey(params)), that is the lower-case hex MD5 of
 * the UTF-8 bytes of the parameter values joined in ascending key order (no separators; a null
 * value counts as ""). The sign entry itself is added after it is computed.
 */
public class ToolUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Same rule as the mobile branch of MyUtils.PHONE, but callers here do not trim first.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * One weight for each of the first 17 ID digits, by position.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The expected check character is indexed by the weighted sum mod 11, so there are eleven
     * entries for the remainders 0 to 10.
     */
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 参数值按参数名升序拼接
     */
    public static String sortValueByKey(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts by key, and a null key throws NullPointerException. Only values
        // are joined. For example, {b="2", a="1", c=null} gives "12", so different key sets with
        // the same values produce the same text.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                builder.append(entry.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * 32位小写MD5
     */
    public static String encrypt32(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // UTF-8 is fixed so the digest of Chinese text does not depend on the device's default
            // charset.
            byte[] digest = md5.digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xF removes the sign extension of negative bytes, so -1 gives "ff".
                // forDigit gives lower-case letters, which keeps the 32-character lower-case form
                // the servers compare.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this branch is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 读取assets目录下的文本文件（UTF-8）
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets '\n', including the last one, so "\r\n" line ends come back as
                // "\n".
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 屏幕尺寸
     */
    public static DisplayMetrics getMetric(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills the metrics from the default display of the WindowManager obtained from the given
        // context.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * 设置窗口透明度（弹窗时变暗，关闭时恢复为1）
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // alpha runs from 0 (transparent) to 1 (opaque); the window must be set back to 1f when a
        // dialog closes, or it stays dimmed.
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorResId 颜色资源id
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    /**
     * @param isCenter true 屏幕中间显示
     */
    public static void showShortToast(Context context, String message, boolean isCenter) {
        showToast(context, message, Toast.LENGTH_SHORT, isCenter);
    }

    /**
     * @param isCenter true 屏幕中间显示
     */
    public static void showLongToast(Context context, String message, boolean isCenter) {
        showToast(context, message, Toast.LENGTH_LONG, isCenter);
    }

    private static void showToast(Context context, String message, int duration, boolean isCenter) {
        // The application context keeps the toast from holding the activity; isCenter moves it
        // from the default bottom position to the middle.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * 毫秒时间 转 yyyy-MM-dd
     */
    public static String dateToString(long time) {
        // Formats in the device's default time zone. For example, 0 ms shows as 1970-01-01 only in
        // zones at or east of UTC, and as 1969-12-31 to the west.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒时间 转 yyyy-MM-dd HH:mm:ss
     */
    public static String dateToStringhms(long time) {
        // HH is the 24-hour clock, so 3 pm shows as 15.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 隐藏中间部分：长于7位的保留前3位和后4位（13812345678 → 138****5678），
     * 3到7位的保留首尾各1位，更短的不变
     */
    public static String replaceStar(String text) {
        if (text == null) {
            return "";
        }
        int length = text.length();
        // "12345678" (8 characters) keeps 3 + 4 and stars 1: "123*5678". An 11-character number
        // gets 4 stars.
        if (length > 7) {
            return text.substring(0, 3) + stars(length - 7) + text.substring(length - 4);
        }
        // "1234567" gives "1*****7" and "abc" gives "a*c"; texts of 0 to 2 characters are returned
        // unchanged.
        if (length >= 3) {
            return text.substring(0, 1) + stars(length - 2) + text.substring(length - 1);
        }
        return text;
    }

    /**
     * 姓名只显示第一个字，其余用*代替（张三丰 → 张**）
     */
    public static String replaceName(String name) {
        // Null gives "" and a one-character name is returned as it is.
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        return name.substring(0, 1) + stars(name.length() - 1);
    }

    private static String stars(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }

    /**
     * 手机号分段显示：13812345678 → 138 1234 5678；不是11位的原样返回
     */
    public static String setPhoneStyle(String phone) {
        // Only the length is checked, not that the characters are digits; null is returned as
        // null, not "".
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * 邮箱格式
     */
    public static boolean mailBox(String mail) {
        // Trims first, so surrounding spaces do not fail the check.
        return mail != null && MAIL.matcher(mail.trim()).matches();
    }

    /**
     * 手机号格式：1开头，第二位3-9，共11位
     */
    public static boolean phoneLegal(String phone) {
        // No trim here, so " 13812345678" fails.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 身份证号：15位数字，或18位（最后一位可为X）且校验码正确
     */
    public static boolean personIdValidation(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim();
        // A 15-digit number is accepted without any checksum.
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        // Weighted sum of the first 17 digits; the pattern already guarantees they are digits, so
        // charAt minus '0' is always 0 to 9. Example: a sum of 167 gives 167 % 11 = 2, so
        // ID_CHECK[2] requires X as the last character, and a lower-case x also passes after
        // toUpperCase.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }
}
