/*
 * Screen for adding, editing or deleting one record, each persisted as part of a JSON list of
 * MyRecordBean stored under the shared-preferences key RECORD_DATA. The caller sets the static
 * isAdd, selDate and editBean before launching it, and initData then either leaves the form empty
 * or fills it from editBean. Saving reads the title and content inputs, builds a new bean, and
 * either appends it or overwrites matching stored records; deleting removes matching records. Each
 * of these shows a progress dialog and finishes the screen after 500 ms, and leaving the screen
 * goes through a confirm dialog.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import flc.ast.BaseAc;
import flc.ast.bean.MyRecordBean;
import flc.ast.databinding.ActivityAddRecordBinding;

import gzjm.fjygl.skjn.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class AddRecordActivity extends BaseAc<ActivityAddRecordBinding> {
    /**
     * Static so the launching screen can set it before start: true opens an empty form and hides
     * view f, false edits editBean.
     */
    public static boolean isAdd;
    /**
     * Day part appended after the current year and month when the record's date strings are built.
     */
    public static String selDate = "";
    /**
     * Record being edited; it is read only when isAdd is false and must then be non-null.
     */
    public static MyRecordBean editBean;

    /**
     * Path of the chosen image, saved into the record; empty means no image.
     */
    private String imgPath = "";
    /**
     * Value of editBean.a() used to find the stored records to update or delete; it stays empty in
     * add mode.
     */
    private String beanId = "";
    private Dialog myBackDialog;
    private Dialog myDeleteDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_add_record;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.a);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.b);
        // A click on view e shows the confirm dialog instead of finishing straight away.
        mDataBinding.e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myBackDialog.show();
            }
        });
        // These views and the dialog buttons all route to onClickCallback, which switches on the
        // view id.
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);
        mDataBinding.i.setOnClickListener(this);

        // Both dialogs are built here, before any click or back press can call show() on them.
        backDialog();
        deleteDialog();
    }

    @Override
    public void initData() {
        // In edit mode view g is hidden when editBean has no image path, so imgPath stays empty
        // and saving keeps no image.
        if (isAdd) {
            mDataBinding.f.setVisibility(View.GONE);
        } else {
            mDataBinding.f.setVisibility(View.VISIBLE);
            beanId = editBean.a();
            mDataBinding.d.setText(editBean.a);
            mDataBinding.c.setText(editBean.b);
            if (TextUtils.isEmpty(editBean.f)) {
                mDataBinding.g.setVisibility(View.GONE);
            } else {
                mDataBinding.g.setVisibility(View.VISIBLE);
                imgPath = editBean.f;
                Glide.with(this).load(editBean.f).into(mDataBinding.g);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivAddRecordDelete:
                myDeleteDialog.show();
                break;
            case R.id.rlAddRecordImgSel:
                getPermission();
                break;
            case R.id.tvAddRecordSave:
                readyRecord();
                break;
            case R.id.tvDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.tvDialogDeleteRight:
                myDeleteDialog.dismiss();
                deleteRecord();
                break;
            case R.id.tvDialogBackCancel:
                myBackDialog.dismiss();
                break;
            case R.id.tvDialogBackRight:
                myBackDialog.dismiss();
                finish();
                break;
        }
    }

    /**
     * Builds the leave-without-saving dialog; its confirm button finishes the screen through
     * onClickCallback.
     */
    private void backDialog() {
        myBackDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_back, null);
        myBackDialog.setContentView(inflate);
        myBackDialog.setCancelable(true);
        Window window = myBackDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 90% of the screen width, e.g. 972 px on a 1080 px wide screen, and with
        // bottom gravity sits 80 px above the bottom edge.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.y = 80;
        window.setAttributes(lp);

        TextView tvDialogBackRight = inflate.findViewById(R.id.tvDialogBackRight);
        TextView tvDialogBackCancel = inflate.findViewById(R.id.tvDialogBackCancel);
        tvDialogBackRight.setOnClickListener(this);
        tvDialogBackCancel.setOnClickListener(this);
    }

    /**
     * Same layout rules as the back dialog; its confirm button dismisses it and runs deleteRecord.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.y = 80;
        window.setAttributes(lp);

        TextView tvDialogDeleteRight = inflate.findViewById(R.id.tvDialogDeleteRight);
        TextView tvDialogDeleteCancel = inflate.findViewById(R.id.tvDialogDeleteCancel);
        tvDialogDeleteRight.setOnClickListener(this);
        tvDialogDeleteCancel.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        myBackDialog.show();
    }

    /**
     * 从相册选取图片
     */
    private void getPermission() {
        // Request code 1001 passed to the picker is the one onActivityResult checks.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        IntentUtil.pickImage(AddRecordActivity.this, 1001);
                    }

                    @Override
                    public void onDenied(boolean hasPermanentDenied) {
                        ToastUtils.showShort(R.string.no_permission);
                    }
                })
                .request();
    }

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request leaves imgPath unchanged; a pick whose path can't be
        // read clears it and hides the preview.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            imgPath = getImagePath(data);
            if (TextUtils.isEmpty(imgPath)) {
                mDataBinding.g.setVisibility(View.GONE);
            } else {
                mDataBinding.g.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath).into(mDataBinding.g);
            }
        }
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column. It
     * returns an empty string when there is no intent, no cursor, no row or no such column, and it
     * closes the cursor on each path that opened one.
     */
    private String getImagePath(Intent data) {
        String imgPath = "";
        if (data != null) {
            Uri uri = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
            if (c == null) {
                return imgPath;
            }
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            if (c.getCount() == 0 || columnIndex < 0) {
                c.close();
                return imgPath;
            }
            imgPath = c.getString(columnIndex);
            c.close();
        }
        return imgPath;
    }

    /**
     * 准备保存记录
     */
    private void readyRecord() {
        // Title is checked before content, so only the first missing field is reported.
        String title = mDataBinding.d.getText().toString();
        String content = mDataBinding.c.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(R.string.please_input_title);
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.please_input_content);
        } else {
            List<MyRecordBean> listAdd = new ArrayList<>();

            // Built from the current year and month, not a stored month, followed by "-" and
            // selDate.
            String selMonth = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
            String yearMonth = selMonth + "-" + selDate;

            // TimeUtils.getChineseWeek parses yearMonth with the "yyyy-MM" pattern and returns a
            // week label; the stored string is that label, then "-" and selDate.
            String yearMonthSel = TimeUtils.getChineseWeek(yearMonth, new SimpleDateFormat("yyyy-MM"));
            String yearMonthDateSel = yearMonthSel + "-" + selDate;

            String selTimeHour = TimeUtils.getNowString(new SimpleDateFormat("HH:mm:ss"));

            // The first argument is the current time as "yyyy-MM-dd HH:mm:ss". The list holds just
            // this one bean, which saveRecord appends and upendRecord copies from.
            listAdd.add(new MyRecordBean(
                    TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")),
                    title, content, yearMonth, yearMonthDateSel, selTimeHour, imgPath));
            if (isAdd) {
                saveRecord(listAdd);
            } else {
                upendRecord(listAdd);
            }
        }
    }

    /**
     * Appends to the stored list, or writes the new list alone when nothing is stored or the
     * stored list is null or empty.
     */
    private void saveRecord(List<MyRecordBean> listAdd) {
        showDialog(getString(R.string.save_ing));
        String recordData = SPUtil.getString(mContext, "RECORD_DATA", "");
        if (!TextUtils.isEmpty(recordData)) {
            Type listType = new TypeToken<List<MyRecordBean>>() {
            }.getType();
            List<MyRecordBean> recordList = GsonUtils.fromJson(recordData, listType);
            if (recordList != null && recordList.size() > 0) {
                recordList.addAll(listAdd);
                String jsonString = GsonUtils.toJson(recordList);
                SPUtil.putString(mContext, "RECORD_DATA", jsonString);
            } else {
                String jsonString = GsonUtils.toJson(listAdd);
                SPUtil.putString(mContext, "RECORD_DATA", jsonString);
            }
        } else {
            String jsonString = GsonUtils.toJson(listAdd);
            SPUtil.putString(mContext, "RECORD_DATA", jsonString);
        }

        // The screen closes 500 ms after the write, with the progress dialog still up.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Overwrites fields a through f of every stored bean whose a() equals beanId with those of the
     * new bean; other stored beans are written back unchanged. If nothing is stored, nothing is
     * written, but the screen still closes.
     */
    private void upendRecord(List<MyRecordBean> listAdd) {
        showDialog(getString(R.string.save_ing));

        String recordData = SPUtil.getString(mContext, "RECORD_DATA", "");
        if (!TextUtils.isEmpty(recordData)) {
            Type listType = new TypeToken<List<MyRecordBean>>() {
            }.getType();
            List<MyRecordBean> recordList = GsonUtils.fromJson(recordData, listType);
            if (recordList != null && recordList.size() > 0) {
                for (MyRecordBean bean : recordList) {
                    if (bean.a().equals(beanId)) {
                        bean.a = listAdd.get(0).a;
                        bean.b = listAdd.get(0).b;
                        bean.c = listAdd.get(0).c;
                        bean.d = listAdd.get(0).d;
                        bean.e = listAdd.get(0).e;
                        bean.f = listAdd.get(0).f;
                    }
                }
                String jsonString = GsonUtils.toJson(recordList);
                SPUtil.putString(mContext, "RECORD_DATA", jsonString);
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * 删除记录
     */
    private void deleteRecord() {
        showDialog(getString(R.string.delete_ing));

        String recordData = SPUtil.getString(mContext, "RECORD_DATA", "");
        if (!TextUtils.isEmpty(recordData)) {
            Type listType = new TypeToken<List<MyRecordBean>>() {
            }.getType();
            List<MyRecordBean> recordList = GsonUtils.fromJson(recordData, listType);
            if (recordList != null && recordList.size() > 0) {
                // Stepping i back after a removal re-checks the element that shifted into slot i.
                // With matches at 0 and 1, the first removal moves the second to 0 and i becomes
                // -1; the loop's i++ then brings it back to 0, so that record is removed too.
                for (int i = 0; i < recordList.size(); i++) {
                    if (recordList.get(i).a().equals(beanId)) {
                        recordList.remove(i);
                        i--;
                    }
                }
                // The whole list is rewritten even when no record matched.
                String jsonString = GsonUtils.toJson(recordList);
                SPUtil.putString(mContext, "RECORD_DATA", jsonString);
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
