/*
 * Static helpers grouped by concern, holding no state except the click guard's last view and time.
 * The date helpers build a new SimpleDateFormat in the default locale on every call. formatDate
 * with two patterns falls back to the input text when parseDate returns null.
 */
package app.utils.general.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.View;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: language, network, click guard, input checks, units and
 * date texts.
 */
public class AppUtils {
    /**
     * A second tap on the same view within this many milliseconds is ignored.
     */
    public static final long CLICK_INTERVAL = 500;
    /**
     * Held weakly, so the guard never keeps a destroyed screen's view alive; a collected view
     * reads as null and never equals a real view.
     */
    private static WeakReference<View> lastClickView = new WeakReference<>(null);
    private static long lastClickTime;

    /**
     * The device language as a two-letter code ("en", "de", "zh"), as the server's pages and
     * requests take it.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The click guard: false for a repeated tap on the same view within CLICK_INTERVAL.
     */
    public static synchronized boolean isValidClick(View view) {
        // elapsedRealtime keeps counting through sleep and does not change when the wall clock is
        // changed.
        long now = SystemClock.elapsedRealtime();
        // For example, taps on the same view at 1000 and 1300 ms give true, then false. A tap at
        // 1600 gives true, because it is compared with 1000, the last accepted tap.
        if (lastClickView.get() == view && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickView = new WeakReference<>(view);
        lastClickTime = now;
        return true;
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.625 gives 26.75 and then 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Rewrites a date text from one pattern to another; a text that does not match inPattern is
     * returned as it is.
     */
    public static String formatDate(String time, String inPattern, String outPattern) {
        Date date = parseDate(time, inPattern);
        return date == null ? time : new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
    }

    /**
     * The date a text holds in the given pattern, or null when it holds none.
     */
    public static Date parseDate(String time, String pattern) {
        try {
            // Only ParseException is caught; a malformed pattern throws IllegalArgumentException
            // to the caller.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The value a message carries, shown between the message type's fixed texts.
     */
    public static String formatMessageContent(String content) {
        return content == null ? "" : content.trim();
    }

    /**
     * A photo count with the locale's grouping, e.g. 12,000.
     */
    public static String formatCount(int count) {
        return NumberFormat.getIntegerInstance().format(count);
    }

    /**
     * The number of a temperature text without its unit: "75℉" gives "75", "-40℃" gives "-40";
     * text that holds no whole number, such as "-" while typing, gives "".
     */
    public static String getTemperatureValue(String text) {
        // Drops every character except digits and minus, then requires an optional leading minus
        // followed by digits, so "7-5" gives "".
        String value = text.replaceAll("[^0-9-]", "");
        return value.matches("-?\\d+") ? value : "";
    }

    /**
     * Now plus the given number of days, as yyyyMMddHHmmss.
     */
    public static String getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into later months and years; for example, 3 days from
        // the 30th of a 31-day month lands on the 2nd of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(calendar.getTimeInMillis(), "yyyyMMddHHmmss");
    }
}
