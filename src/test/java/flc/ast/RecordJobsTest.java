/*
 * Robolectric tests of the record features on the main screen from AppHost.launch(): the month
 * calendar, adding, editing and deleting records, and attaching a picked image. Records are kept
 * as a JSON list under the RECORD_DATA key of SPUtil; stored() reads that list back, and one test
 * writes it before launch. The main screen shows stored changes after it is paused and resumed.
 * The Media provider answers the add screen's image query, so a picked uri can carry the file path
 * it should resolve to.
 */
package flc.ast;

import static flc.ast.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import flc.ast.activity.AddRecordActivity;
import flc.ast.bean.MyCalendarBean;
import flc.ast.bean.MyRecordBean;
import gzjm.fjygl.skjn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    private final LocalDate today = LocalDate.now();
    /**
     * Month and day have no leading zero, so the fifth of March ends in -3-5; the saved record's
     * date is compared with this form.
     */
    private final String todayText = today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth();

    @Test
    public void calendarShowsTheMonthAndStepsWithinTheYear() throws Exception {
        Activity main = AppHost.launch().get();
        List<MyCalendarBean> cells = Screens.<MyCalendarBean>adapter(main, R.id.rvCalendar).getData();
        // Six weeks of seven cells.
        assertEquals(42, cells.size());
        // Day d sits in cell d because every month starts in cell 1; c marks today.
        assertTrue(cells.get(today.getDayOfMonth()).c);
        for (int step = 0; step < 24; step++) {
            // The first twelve checks step forward and expect the month to stop at December; from
            // the twelfth tap the test steps back and expects it to stop at January. Starting in
            // October the checks expect 10, 11, then 12 up to step 11, then 11, 10 and on down to
            // 1 at step 22, and 1 again at step 23.
            int month = step < 12 ? Math.min(today.getMonthValue() + step, 12) : Math.max(12 - (step - 11), 1);
            assertEquals(today.getYear() + "年" + month + "月", text(main, R.id.tvCalendarMonth));
            cells = Screens.<MyCalendarBean>adapter(main, R.id.rvCalendar).getData();
            int days = today.withMonth(month).lengthOfMonth();
            // The weekday names are hidden strings, so every month starts in cell 1.
            assertEquals("", cells.get(0).a());
            // The last day's number is in cell days and the next cell is empty; in a 30-day month
            // these are cells 30 and 31.
            assertEquals(String.valueOf(days), cells.get(days).a());
            assertEquals("", cells.get(days + 1).a());
            tap(main, step < 11 ? R.id.ivCalendarNext : R.id.ivCalendarLast);
        }
    }

    @Test
    public void addRecordSavesAfterChecksAndBackAsksFirst() throws Exception {
        ActivityController<? extends Activity> main = AppHost.launch();
        tap(main.get(), R.id.ivRecordAdd);
        AddRecordActivity add = follow(main.get(), AddRecordActivity.class).get();
        // Save checks the title first, then the content, and stores nothing until both are filled.
        tap(add, R.id.tvAddRecordSave);
        assertToast(add, R.string.please_input_title);
        type(add, R.id.etAddRecordTitle, "Walk");
        tap(add, R.id.tvAddRecordSave);
        assertToast(add, R.string.please_input_content);
        assertEquals("", SPUtil.getString(add, "RECORD_DATA", ""));

        type(add, R.id.etAddRecordContent, "By the river");
        tap(add, R.id.tvAddRecordSave);
        // Saving finishes the screen only after a delay, hence the wait.
        waitMs(500);
        assertTrue(add.isFinishing());
        MyRecordBean saved = stored(add).get(0);
        // Fields a, b and c hold the title, the content and the day's text.
        assertEquals(Arrays.asList("Walk", "By the river", todayText), Arrays.asList(saved.a, saved.b, saved.c));

        // Pausing and resuming makes the main screen read the stored records again.
        main.pause().resume();
        assertEquals(1, Screens.adapter(main.get(), R.id.rvRecord).getItemCount());
        // Flag b marks a day that has a record.
        assertTrue(Screens.<MyCalendarBean>adapter(main.get(), R.id.rvCalendar).getItem(today.getDayOfMonth()).b);
        boolean january = today.getMonthValue() == 1;
        // Leaving the month and coming back checks that the mark is rebuilt; in January the test
        // moves forward first, because the calendar does not step back past January.
        tap(main.get(), january ? R.id.ivCalendarNext : R.id.ivCalendarLast);
        tap(main.get(), january ? R.id.ivCalendarLast : R.id.ivCalendarNext);
        assertTrue(Screens.<MyCalendarBean>adapter(main.get(), R.id.rvCalendar).getItem(today.getDayOfMonth()).b);

        tap(main.get(), R.id.ivRecordAdd);
        add = follow(main.get(), AddRecordActivity.class).get();
        // Back does not leave at once: it opens a dialog, and the dialog's right button confirms
        // leaving.
        add.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
        tapInDialog(R.id.tvDialogBackRight);
        assertTrue(add.isFinishing());
    }

    @Test
    public void editOverwritesAndDeleteRemovesARecord() throws Exception {
        // Two records on the same day, the second with the later time.
        SPUtil.putString(RuntimeEnvironment.getApplication(), "RECORD_DATA", GsonUtils.toJson(Arrays.asList(
                new MyRecordBean("1", "Old", "first", todayText, "", "08:00:00", ""),
                new MyRecordBean("2", "New", "second", todayText, "", "09:00:00", ""))));
        ActivityController<? extends Activity> main = AppHost.launch();
        // The newer record is listed first, so row 1 is the older one.
        assertEquals("New", Screens.<MyRecordBean>adapter(main.get(), R.id.rvRecord).getItem(0).a);

        tapItem(main.get(), R.id.rvRecord, 1, 0);
        AddRecordActivity edit = follow(main.get(), AddRecordActivity.class).get();
        assertEquals("Old", text(edit, R.id.etAddRecordTitle));
        type(edit, R.id.etAddRecordTitle, "Edited");
        tap(edit, R.id.tvAddRecordSave);
        waitMs(500);
        List<MyRecordBean> records = stored(edit);
        // The stored order stays as written, so the edit replaced the first record in place, and
        // a() still gives the seeded "1".
        assertEquals(Arrays.asList("Edited", "New"), Arrays.asList(records.get(0).a, records.get(1).a));
        assertEquals("1", records.get(0).a());

        // Each pass reloads the list, opens the top record, deletes it and confirms in the dialog;
        // two passes remove both records.
        for (int i = 0; i < 2; i++) {
            main.pause().resume();
            tapItem(main.get(), R.id.rvRecord, 0, 0);
            AddRecordActivity delete = follow(main.get(), AddRecordActivity.class).get();
            tap(delete, R.id.ivAddRecordDelete);
            tapInDialog(R.id.tvDialogDeleteRight);
            waitMs(500);
            assertTrue(delete.isFinishing());
        }
        assertTrue(stored(main.get()).isEmpty());
        main.pause().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.rvRecord).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tvRecordEmpty).getVisibility());
    }

    @Test
    public void aPickedImageShowsAndIsSavedWithTheRecord() throws Exception {
        // A real image file, resolved against the working directory of the test run.
        String path = new File("src/main/res/drawable/lvyou1.png").getAbsolutePath();
        ActivityController<? extends Activity> main = AppHost.launch();
        tap(main.get(), R.id.ivRecordAdd);
        AddRecordActivity add = follow(main.get(), AddRecordActivity.class).get();

        tap(add, R.id.rlAddRecordImgSel);
        // Picking first asks for READ_MEDIA_IMAGES; Robolectric does not answer such requests, so
        // the test grants the permission and calls the result method itself, where 0 is
        // PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest ask = shadowOf(add).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_MEDIA_IMAGES, ask.requestedPermissions[0]);
        shadowOf(add.getApplication()).grantPermissions(ask.requestedPermissions);
        add.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Registers Media under the media authority, so the picked content uris reach its query.
        Robolectric.setupContentProvider(Media.class, "media");
        ImageView preview = add.findViewById(R.id.ivAddRecordImg);
        // A uri without a path parameter gets a cursor with no rows, and the preview stays hidden.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertEquals(View.GONE, preview.getVisibility());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7?path=" + Uri.encode(path))));
        assertEquals(View.VISIBLE, preview.getVisibility());
        // The image loads off the main thread; this polls up to 100 times at 20 ms, two seconds in
        // all, running posted main-thread work each round.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            Thread.sleep(20);
            waitMs(0);
        }
        assertNotNull(preview.getDrawable());

        type(add, R.id.etAddRecordTitle, "Photo");
        type(add, R.id.etAddRecordContent, "At noon");
        tap(add, R.id.tvAddRecordSave);
        // The saved record's f field holds the path that the provider returned.
        assertEquals(path, stored(add).get(0).f);
    }

    private static List<MyRecordBean> stored(Activity activity) {
        return GsonUtils.fromJson(SPUtil.getString(activity, "RECORD_DATA", ""), new TypeToken<List<MyRecordBean>>() {
        }.getType());
    }

    /** The host's media provider: answers the DATA column with the path that the picked uri carries, or no row. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (uri.getQueryParameter("path") != null) {
                cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
