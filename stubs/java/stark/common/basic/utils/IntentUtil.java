// Stand-in for the maker's app framework: opens the system image picker for a result.
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class IntentUtil {

    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
