// Stand-in for the maker's app framework: tells a repeated tap from a new one.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /** True for a tap within MIN_CLICK_INTERVAL ms of the last tap that was let through. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
