/*
 * Screen for creating a new budget or editing a saved one: the user picks a kind icon, a name,
 * start and end dates, an amount and per-item counts, then saves. Budgets are kept as one JSON
 * list under the "BUDGET_RECORD" preference key, and every write (save, update, delete) reads and
 * rewrites that whole list. The static isAdd and editBean must be set before the screen opens,
 * because initData reads them once to choose add or edit mode. initView must build every dialog
 * before any click arrives, since all dialog buttons and list clicks route back to onClickCallback
 * and onItemClickCallback here.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.reflect.TypeToken;

import flc.ast.BaseAc;
import flc.ast.adapter.BudgetGoodsAdapter;
import flc.ast.adapter.BudgetKindAdapter;
import flc.ast.bean.MyBudgetBean;
import flc.ast.bean.MyBudgetGoodsBean;
import flc.ast.bean.MyBudgetKindBean;
import flc.ast.databinding.ActivityBudgetBinding;

import gzjm.fjygl.skjn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.SPUtil;

public class BudgetActivity extends BaseAc<ActivityBudgetBinding> {
    /**
     * Read once in initData: true fills default goods and hides the delete button, false loads
     * editBean into the form.
     */
    public static boolean isAdd = false;
    /**
     * Record being edited when isAdd is false; initData returns early, leaving the form empty, if
     * it is null.
     */
    public static MyBudgetBean editBean;
    /**
     * Position whose kind icon is highlighted now, so the next kind click can clear it before
     * highlighting the new one.
     */
    private int oldKindPos = 0;
    /**
     * Kind index written into the saved record; it always matches oldKindPos after any kind click
     * or load.
     */
    private int selKindPos = 0;
    private BudgetKindAdapter kindAdapter;
    private BudgetGoodsAdapter goodsAdapter;
    /**
     * Backing list of the goods grid; index 0 is always the blank entry that acts as the add-goods
     * tile, and real goods follow it.
     */
    public List<MyBudgetGoodsBean> listGoods = new ArrayList<>();
    private Dialog myBackDialog;
    private Dialog myTimeDialog;
    private Dialog myNameDialog;
    private Dialog myGoodsDialog;
    private Dialog myDeleteDialog;
    private TextView timeTitle;
    private WheelView wheelView1;
    private WheelView wheelView2;
    private WheelView wheelView3;
    /**
     * Set by the start and end buttons just before the time dialog opens, so the shared dialog's
     * confirm knows which field it fills.
     */
    private boolean isStart = false;
    /**
     * Pattern used only in setDateToView to turn both date texts into milliseconds for the
     * start-before-end check.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private EditText dialogName;
    private EditText dialogGoods;
    /**
     * Key of the record opened in edit mode, taken from editBean.a(); deleteBudget and upendBudget
     * match stored records against it.
     */
    private String beanId = "";

    @Override
    public int onCreate() {
        return R.layout.activity_budget;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.a);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.b);
        // Both this button and the system back key only show the confirm dialog; the screen closes
        // only from that dialog's confirm button.
        mDataBinding.d.setOnClickListener(view -> myBackDialog.show());
        mDataBinding.e.setOnClickListener(this);
        mDataBinding.i.setOnClickListener(this);
        mDataBinding.k.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);
        mDataBinding.j.setOnClickListener(this);
        // Kind icons are laid out four per row; the goods grid below uses three per row.
        mDataBinding.g.setLayoutManager(new GridLayoutManager(mContext, 4));
        kindAdapter = new BudgetKindAdapter();
        mDataBinding.g.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(this);
        mDataBinding.f.setLayoutManager(new GridLayoutManager(mContext, 3));
        goodsAdapter = new BudgetGoodsAdapter();
        mDataBinding.f.setAdapter(goodsAdapter);
        // Only the minus and plus icons are registered as child click targets, so only they reach
        // the minus/plus switch in onItemClickCallback.
        goodsAdapter.addChildClickViewIds(R.id.ivBudgetGoodsJian, R.id.ivBudgetGoodsJia);
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setOnItemChildClickListener(this);
        // Dialogs are built here, after the click listeners, but before any of them can be shown;
        // each stores its own views in fields that the click handlers read.
        backDialog();
        timeDialog();
        goodsDialog();
        nameDialog();
        deleteDialog();
    }

    @Override
    public void initData() {
        // Kind list order defines the kind index saved with a record, so reordering these entries
        // changes what stored indexes mean.
        List<MyBudgetKindBean> listKind = new ArrayList<>();
        listKind.add(new MyBudgetKindBean(R.drawable.lvyou1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.chuchai1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.yundong1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.yangsheng1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.juhui1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.meishi1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.yuehui1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.yecan1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.xiuxi1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.juyuan1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.shangwang1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.daiwa1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.shenghuo1, false));
        listKind.add(new MyBudgetKindBean(R.drawable.xuexi1, false));
        kindAdapter.setList(listKind);
        if (isAdd) {
            mDataBinding.e.setVisibility(View.GONE);
            // New budgets default to the first kind; oldKindPos keeps its initial 0, so the first
            // kind click clears this highlight.
            selKindPos = 0;
            kindAdapter.getItem(0).a = true;
            kindAdapter.notifyItemChanged(0);
            // Blank first entry becomes the add tile at position 0; the defaults after it start at
            // count 0.
            listGoods.add(new MyBudgetGoodsBean("", 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text1), 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text2), 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text3), 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text4), 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text5), 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text6), 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text7), 0));
            listGoods.add(new MyBudgetGoodsBean(getString(R.string.goods_def_text8), 0));
            goodsAdapter.setList(listGoods);
        } else {
            if (editBean == null) {
                return;
            }
            mDataBinding.e.setVisibility(View.VISIBLE);
            // beanId keeps the original key so later save or delete acts on this record rather
            // than on a new one.
            beanId = editBean.a();
            mDataBinding.i.setText(editBean.a);
            mDataBinding.i.setTextColor(getColor(R.color.chosen_text));
            // Both positions are set to the saved kind so the next click clears the right icon.
            oldKindPos = editBean.b;
            selKindPos = oldKindPos;
            // Item 0 is cleared before the saved kind is highlighted; if the saved kind is 0 the
            // second step sets it back to true.
            kindAdapter.getItem(0).a = false;
            kindAdapter.notifyItemChanged(0);
            kindAdapter.getItem(selKindPos).a = true;
            kindAdapter.notifyItemChanged(selKindPos);
            mDataBinding.k.setText(editBean.c);
            mDataBinding.k.setTextColor(getColor(R.color.chosen_text));
            mDataBinding.h.setText(editBean.d);
            mDataBinding.h.setTextColor(getColor(R.color.chosen_text));
            mDataBinding.c.setText(editBean.e);
            listGoods.add(new MyBudgetGoodsBean("", 0));
            // Fresh goods beans are built from the saved ones, so counter changes edit these
            // copies rather than editBean.f until the user saves.
            for (MyBudgetGoodsBean bean : editBean.f) {
                listGoods.add(new MyBudgetGoodsBean(bean.a(), bean.a));
            }
            goodsAdapter.setList(listGoods);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivBudgetDelete:
                myDeleteDialog.show();
                break;
            case R.id.tvDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.tvDialogDeleteRight:
                myDeleteDialog.dismiss();
                deleteBudget();
                break;
            case R.id.tvBudgetSave:
                readyBudget();
                break;
            case R.id.tvBudgetName:
                // Input is cleared on each open, so the dialog never shows an earlier entry.
                dialogName.setText("");
                myNameDialog.show();
                break;
            case R.id.tvDialogNameCancel:
                myNameDialog.dismiss();
                break;
            case R.id.tvDialogNameRight:
                String name = dialogName.getText().toString();
                // An empty name leaves the dialog open with a hint and keeps the previous name.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.please_input_budget_name);
                    return;
                }
                mDataBinding.i.setText(name);
                mDataBinding.i.setTextColor(getColor(R.color.chosen_text));
                myNameDialog.dismiss();
                break;
            case R.id.tvDialogGoodsCancel:
                myGoodsDialog.dismiss();
                break;
            case R.id.tvDialogGoodsRight:
                String goodsName = dialogGoods.getText().toString();
                if (TextUtils.isEmpty(goodsName)) {
                    ToastUtils.showShort(R.string.please_input_goods_name);
                    return;
                }
                // A new good is appended at the end with count 0; readyBudget drops it unless its
                // count is raised first.
                listGoods.add(new MyBudgetGoodsBean(goodsName, 0));
                goodsAdapter.setList(listGoods);
                myGoodsDialog.dismiss();
                break;
            case R.id.tvBudgetStartTime:
                isStart = true;
                timeTitle.setText(R.string.start_time);
                myTimeDialog.show();
                break;
            case R.id.tvBudgetEndTime:
                isStart = false;
                timeTitle.setText(R.string.end_time);
                myTimeDialog.show();
                break;
            case R.id.tvDialogTimeCancel:
                myTimeDialog.dismiss();
                break;
            case R.id.tvDialogTimeRight:
                // Wheel indexes become date parts: the year adds 1950 to its index, matching the
                // labels built in timeDialog, while month and day add one. For example, year index
                // 10 with month and day index 0 gives year 1960, month 1, day 1.
                String date = (wheelView1.getCurrentItem() + 1950) + "-" + (wheelView2.getCurrentItem() + 1 < 10 ? "" : "") + (wheelView2.getCurrentItem() + 1) + "-" + (wheelView3.getCurrentItem() + 1 < 10 ? "" : "") + (wheelView3.getCurrentItem() + 1);
                // The dialog stays open if setDateToView rejects the date, so the user can pick
                // again.
                setDateToView(date);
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

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Rapid repeated taps are ignored for both grids, guarding against double toggles or
        // double counter steps.
        if (FastClickUtil.isFastClick()) return;
        if (adapter == kindAdapter) {
            // Clears the previous highlight before setting the new one, so exactly one kind is
            // marked at a time.
            kindAdapter.getItem(oldKindPos).a = false;
            kindAdapter.notifyItemChanged(oldKindPos);
            oldKindPos = position;
            kindAdapter.getItem(position).a = true;
            kindAdapter.notifyItemChanged(position);
            selKindPos = position;
        } else if (adapter == goodsAdapter) {
            // Position 0 is the blank add tile, so a tap there opens the add-goods dialog instead
            // of changing a count.
            if (position == 0) {
                dialogGoods.setText("");
                myGoodsDialog.show();
                return;
            }
            ImageView imageJian = (ImageView) goodsAdapter.getViewByPosition(position, R.id.ivBudgetGoodsJian);
            ImageView imageJia = (ImageView) goodsAdapter.getViewByPosition(position, R.id.ivBudgetGoodsJia);
            TextView numTv = (TextView) goodsAdapter.getViewByPosition(position, R.id.tvBudgetGoodsNum);
            // Current count is read from the displayed text, not the bean, and the bean is then
            // updated to match.
            int num1 = Integer.parseInt(numTv.getText().toString());
            // A tap on the tile body matches neither case and changes nothing; only the minus and
            // plus icons change the count.
            switch (view.getId()) {
                case R.id.ivBudgetGoodsJian:
                    // Lower bound of 0: a tap at 0 does nothing. Going from 1 to 0 swaps the minus
                    // icon to its limit image.
                    if (num1 == 0) return;
                    num1 = num1 - 1;
                    numTv.setText("" + num1);
                    goodsAdapter.getItem(position).a = num1;
                    imageJian.setImageResource(num1 == 0 ? R.drawable.jian2 : R.drawable.jian1);
                    imageJia.setImageResource(R.drawable.jia1);
                    break;
                case R.id.ivBudgetGoodsJia:
                    // Upper bound of 99: a tap at 99 does nothing. Going from 98 to 99 swaps the
                    // plus icon to its limit image, and any minus step restores it.
                    if (num1 == 99) return;
                    num1 = num1 + 1;
                    numTv.setText("" + num1);
                    goodsAdapter.getItem(position).a = num1;
                    imageJian.setImageResource(R.drawable.jian1);
                    imageJia.setImageResource(num1 == 99 ? R.drawable.jia2 : R.drawable.jia1);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        myBackDialog.show();
    }

    private void backDialog() {
        myBackDialog = new Dialog(mContext, R.style.DialogStyle);
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_back, null);
        myBackDialog.setContentView(viewDialog);
        myBackDialog.setCancelable(true);
        Window window = myBackDialog.getWindow();
        // Every dialog here uses the same layout: bottom-aligned, 90% of screen width and raised
        // 80 pixels from the bottom edge. For a 1080-pixel-wide screen the width is 972.
        window.setGravity(Gravity.BOTTOM);
        int w = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (w * 0.9);
        layoutParams.y = 80;
        window.setAttributes(layoutParams);
        TextView back = viewDialog.findViewById(R.id.tvDialogBackRight);
        TextView cancel = viewDialog.findViewById(R.id.tvDialogBackCancel);
        back.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void timeDialog() {
        myTimeDialog = new Dialog(mContext, R.style.DialogStyle);
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_time, null);
        myTimeDialog.setContentView(viewDialog);
        // Not cancelable, so the date can only be confirmed or dismissed through its own buttons.
        myTimeDialog.setCancelable(false);
        Window window = myTimeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int w = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (w * 0.9);
        layoutParams.y = 80;
        window.setAttributes(layoutParams);
        TextView right = viewDialog.findViewById(R.id.tvDialogTimeRight);
        TextView cancel = viewDialog.findViewById(R.id.tvDialogTimeCancel);
        timeTitle = viewDialog.findViewById(R.id.tvDialogTimeTitle);
        wheelView1 = viewDialog.findViewById(R.id.wheel_view1);
        wheelView2 = viewDialog.findViewById(R.id.wheel_view2);
        wheelView3 = viewDialog.findViewById(R.id.wheel_view3);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);
        wheelView1.setDividerColor(getColor(R.color.wheel_divider));
        wheelView1.setTextColorCenter(getColor(R.color.wheel_text_center));
        wheelView1.setTextSize(20F);
        wheelView1.setLineSpacingMultiplier(2.5F);
        wheelView1.setDividerType(WheelView.DividerType.WRAP);
        wheelView1.setCyclic(false);
        List<String> listYear = new ArrayList<>();
        // Two hundred year labels starting at 1950; index i stands for year 1950 + i, the same
        // offset the confirm handler adds back.
        for (int i = 0; i < 200; i++) {
            listYear.add((i + 1950) + getString(R.string.year_text));
        }
        ArrayWheelAdapter numericWheelAdapter1 = new ArrayWheelAdapter(listYear);
        wheelView1.setAdapter(numericWheelAdapter1);
        // Opens on year index 73 instead of the first entry.
        wheelView1.setCurrentItem(73);
        wheelView2.setDividerColor(getColor(R.color.wheel_divider));
        wheelView2.setTextColorCenter(getColor(R.color.wheel_text_center));
        wheelView2.setTextSize(20F);
        wheelView2.setLineSpacingMultiplier(2.5F);
        wheelView2.setDividerType(WheelView.DividerType.WRAP);
        wheelView2.setCyclic(false);
        List<String> listMonth = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            listMonth.add(((i + 1) < 10 ? "0" : "") + (i + 1) + getString(R.string.moon_text));
        }
        ArrayWheelAdapter numericWheelAdapter2 = new ArrayWheelAdapter(listMonth);
        wheelView2.setAdapter(numericWheelAdapter2);
        wheelView3.setDividerColor(getColor(R.color.wheel_divider));
        wheelView3.setTextColorCenter(getColor(R.color.wheel_text_center));
        wheelView3.setTextSize(20F);
        wheelView3.setLineSpacingMultiplier(2.5F);
        wheelView3.setDividerType(WheelView.DividerType.WRAP);
        wheelView3.setCyclic(false);
        // Day wheel starts with 31 entries until a month selection narrows it.
        setDayDate(31);
        // Fit the day wheel to the length of the selected month
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index is zero-based, so adding one gives the calendar month: 2 is February, and
                // 4, 6, 9 and 11 have 30 days.
                switch (index + 1) {
                    case 2:
                        // February gets 29 days when the year on the year wheel is divisible by 4,
                        // otherwise 28. The year is read when the month changes, so the day count
                        // depends on the year chosen before the month.
                        if ((wheelView1.getCurrentItem() + 1950) % 4 == 0) setDayDate(29);
                        else setDayDate(28);
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        setDayDate(30);
                        break;
                    default:
                        setDayDate(31);
                }
            }
        });
    }

    /**
     * Replaces the day wheel's adapter with day labels 1 to day, zero-padded to two digits, so the
     * visible day count follows the month.
     */
    public final void setDayDate(int day) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < day; i++) {
            list.add(((i + 1) < 10 ? "0" : "") + (i + 1) + getString(R.string.day_text));
        }
        ArrayWheelAdapter numericWheelAdapter3 = new ArrayWheelAdapter(list);
        wheelView3.setAdapter(numericWheelAdapter3);
    }

    private void goodsDialog() {
        myGoodsDialog = new Dialog(mContext, R.style.DialogStyle);
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods, null);
        myGoodsDialog.setContentView(viewDialog);
        myGoodsDialog.setCancelable(true);
        Window window = myGoodsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int w = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (w * 0.9);
        layoutParams.y = 80;
        window.setAttributes(layoutParams);
        TextView right = viewDialog.findViewById(R.id.tvDialogGoodsRight);
        TextView cancel = viewDialog.findViewById(R.id.tvDialogGoodsCancel);
        dialogGoods = viewDialog.findViewById(R.id.etDialogGoodsText);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void nameDialog() {
        myNameDialog = new Dialog(mContext, R.style.DialogStyle);
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_name, null);
        myNameDialog.setContentView(viewDialog);
        myNameDialog.setCancelable(true);
        Window window = myNameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int w = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (w * 0.9);
        layoutParams.y = 80;
        window.setAttributes(layoutParams);
        TextView right = viewDialog.findViewById(R.id.tvDialogNameRight);
        TextView cancel = viewDialog.findViewById(R.id.tvDialogNameCancel);
        dialogName = viewDialog.findViewById(R.id.etDialogNameText);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(viewDialog);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int w = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (w * 0.9);
        layoutParams.y = 80;
        window.setAttributes(layoutParams);
        TextView right = viewDialog.findViewById(R.id.tvDialogDeleteRight);
        TextView cancel = viewDialog.findViewById(R.id.tvDialogDeleteCancel);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Accepts a picked date only if it keeps start no later than end. The other field is compared
     * only once it no longer shows its placeholder text. Equal dates pass because the check is
     * strict.
     */
    private void setDateToView(String date) {
        String startTime = mDataBinding.k.getText().toString();
        String endTime = mDataBinding.h.getText().toString();
        if (isStart) {
            // Rejected start dates show a hint and leave both the field and the dialog unchanged.
            if (!endTime.equals(getString(R.string.end_time))) {
                if (TimeUtils.string2Millis(date, format) > TimeUtils.string2Millis(endTime, format)) {
                    ToastUtils.showShort(R.string.time_tip_text1);
                    return;
                }
            }
            myTimeDialog.dismiss();
            mDataBinding.k.setText(date);
            mDataBinding.k.setTextColor(getColor(R.color.chosen_text));
        } else {
            if (!startTime.equals(getString(R.string.start_time))) {
                if (TimeUtils.string2Millis(startTime, format) > TimeUtils.string2Millis(date, format)) {
                    ToastUtils.showShort(R.string.time_tip_text2);
                    return;
                }
            }
            myTimeDialog.dismiss();
            mDataBinding.h.setText(date);
            mDataBinding.h.setTextColor(getColor(R.color.chosen_text));
        }
    }

    /**
     * Removes every stored record whose a() equals beanId, writes the list back, then closes the
     * screen after 500 ms. If nothing is stored it only closes.
     */
    private void deleteBudget() {
        showDialog(getString(R.string.delete_ing));
        String res = SPUtil.getString(mContext, "BUDGET_RECORD", "");
        if (!TextUtils.isEmpty(res)) {
            List<MyBudgetBean> list = GsonUtils.fromJson(res, new TypeToken<List<MyBudgetBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).a().equals(beanId)) {
                        list.remove(i);
                        // Steps the index back after a removal, because the next record has
                        // shifted into slot i and would otherwise be skipped.
                        i--;
                    }
                }
                String json = GsonUtils.toJson(list);
                SPUtil.putString(mContext, "BUDGET_RECORD", json);
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Checks the form in order: name, both dates, then amount. Each failure shows a hint and
     * returns without saving. On success it packs the form into a one-element list for saveBudget
     * or upendBudget.
     */
    private void readyBudget() {
        String budgetName = mDataBinding.i.getText().toString();
        String startTime = mDataBinding.k.getText().toString();
        String endTime = mDataBinding.h.getText().toString();
        String budgetMoney = mDataBinding.c.getText().toString();
        // The name view still showing its placeholder text counts as "no name entered".
        if (budgetName.equals(getString(R.string.please_input_budget_name))) {
            ToastUtils.showShort(R.string.please_input_budget_name);
            return;
        }
        if (startTime.equals(getString(R.string.start_time)) || endTime.equals(getString(R.string.end_time))) {
            ToastUtils.showShort(R.string.please_sel_time);
            return;
        }
        if (TextUtils.isEmpty(budgetMoney)) {
            ToastUtils.showShort(getString(R.string.please_set_budget_money));
            return;
        }
        List<MyBudgetGoodsBean> selList = new ArrayList<>();
        // Only goods with a count above zero are kept, which also drops the blank add tile at
        // index 0.
        for (MyBudgetGoodsBean bean : goodsAdapter.getValidData()) {
            if (bean.a > 0) selList.add(bean);
        }
        List<MyBudgetBean> list = new ArrayList<>();
        // Record id is the current time to the second, as "yyyy-MM-dd HH:mm:ss".
        String id = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
        list.add(new MyBudgetBean(id, budgetName, selKindPos, startTime, endTime, budgetMoney, selList));
        if (isAdd) saveBudget(list);
        else upendBudget(list);
    }

    /**
     * Appends the new record to the stored list. If nothing is stored, or the stored list is empty
     * or unreadable, the new list is written on its own. The screen closes after 500 ms in every
     * case.
     */
    private void saveBudget(List<MyBudgetBean> beanList) {
        showDialog(getString(R.string.save_ing));
        String res = SPUtil.getString(mContext, "BUDGET_RECORD", "");
        if (!TextUtils.isEmpty(res)) {
            List<MyBudgetBean> list = GsonUtils.fromJson(res, new TypeToken<List<MyBudgetBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                list.addAll(beanList);
                String json = GsonUtils.toJson(list);
                SPUtil.putString(mContext, "BUDGET_RECORD", json);
            } else {
                String json = GsonUtils.toJson(beanList);
                SPUtil.putString(mContext, "BUDGET_RECORD", json);
            }
        } else {
            String json = GsonUtils.toJson(beanList);
            SPUtil.putString(mContext, "BUDGET_RECORD", json);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Edit-mode save: each stored record whose a() matches beanId gets its fields a to f
     * overwritten from the first entry of beanList. If nothing is stored, nothing is written, and
     * the screen still closes after 500 ms.
     */
    private void upendBudget(List<MyBudgetBean> beanList) {
        showDialog(getString(R.string.save_ing));
        String res = SPUtil.getString(mContext, "BUDGET_RECORD", "");
        if (!TextUtils.isEmpty(res)) {
            List<MyBudgetBean> list = GsonUtils.fromJson(res, new TypeToken<List<MyBudgetBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                // All records with a matching key are updated, not just the first one, and records
                // with other keys are written back unchanged.
                for (MyBudgetBean info : list) {
                    if (info.a().equals(beanId)) {
                        info.a = beanList.get(0).a;
                        info.b = beanList.get(0).b;
                        info.c = beanList.get(0).c;
                        info.d = beanList.get(0).d;
                        info.e = beanList.get(0).e;
                        info.f = beanList.get(0).f;
                    }
                }
                String json = GsonUtils.toJson(list);
                SPUtil.putString(mContext, "BUDGET_RECORD", json);
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
