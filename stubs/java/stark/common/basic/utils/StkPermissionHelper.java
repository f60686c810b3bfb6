// Stand-in for the maker's app framework: asks Android for a permission from the screen in front.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Calls {@link ACallback#onGranted()} at once when the permission is held; otherwise shows the
 * description, asks Android from the activity in front (the base activity hands this helper the
 * answer) and calls back with it.
 */
public class StkPermissionHelper {
    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    private static final int REQUEST_CODE = 0x5354;

    /** The resumed activity, set by the base activity. */
    public static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static StkPermissionHelper pending;

    private final String permission;
    private String desc;
    private ACallback callback;

    private StkPermissionHelper(String permission) {
        this.permission = permission;
    }

    public static StkPermissionHelper permission(String name) {
        if (ACCESS_IMAGE_VIDEO.equals(name)) {
            name = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return new StkPermissionHelper(name);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Activity activity = topActivity.get();
        if (activity == null) {
            callback.onDenied(false);
        } else if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            if (desc != null) {
                Toast.makeText(activity, desc, Toast.LENGTH_LONG).show();
            }
            pending = this;
            activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        StkPermissionHelper helper = pending;
        if (requestCode != REQUEST_CODE || helper == null) {
            return;
        }
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            helper.callback.onGranted();
        } else {
            helper.callback.onDenied(!activity.shouldShowRequestPermissionRationale(helper.permission));
        }
    }

    public abstract static class ACallback {
        public abstract void onGranted();

        public abstract void onDenied(boolean hasPermanentDenied);
    }
}
