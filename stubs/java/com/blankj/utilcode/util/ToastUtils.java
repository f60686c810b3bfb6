// Stand-in for the toast utilities of blankj's utilcode: shows toasts from the application context.
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    /** The default maker. */
    public static final ToastUtils b = new ToastUtils();

    public static void b(int resId) {
        a(app().getString(resId), Toast.LENGTH_SHORT, b);
    }

    /** Shows text for duration (Toast.LENGTH_SHORT or LENGTH_LONG) with the given maker. */
    public static void a(CharSequence text, int duration, ToastUtils maker) {
        Toast.makeText(app(), text, duration).show();
    }

    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
