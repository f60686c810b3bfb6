package flc.ast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What a user does on the screens, for the job tests. */
final class Screens {

    /** Lets time pass, past the double-tap guard and the screens' 500 ms delays. */
    static void waitMs(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(View view) {
        waitMs(600);
        view.performClick();
        waitMs(0);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps a view in the dialog in front. */
    static void tapInDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static void typeInDialog(int id, String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static <T> BaseQuickAdapter<T, ?> adapter(Activity activity, int id) {
        return (BaseQuickAdapter<T, ?>) list(activity, id).getAdapter();
    }

    /** Taps the view childId in row position of the list, or the row itself for 0. */
    static void tapItem(Activity activity, int listId, int position, int childId) {
        waitMs(100);
        View row = list(activity, listId).findViewHolderForAdapterPosition(position).itemView;
        tap(childId == 0 ? row : row.findViewById(childId));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertToast(Activity activity, int stringId) {
        // utilcode's ToastUtils writes the text into the toast's own view
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(stringId), message.getText().toString());
    }

    /** Starts the activity that from started, as Android would, and checks its class. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        waitMs(0);
        return controller;
    }
}
