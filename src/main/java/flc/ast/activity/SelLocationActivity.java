/*
 * Two-step location picker that lists provinces from CityDbHelper, then the cities of the tapped
 * province, and returns the tapped city. step records which list is shown. A tap in the city list
 * stores the city in shared preferences under WEATHER_CITY and returns it in the result intent as
 * LOCATION_CITY with RESULT_OK. Clicking view a or pressing back returns from cities to provinces,
 * and closes the screen when provinces are shown.
 */
package flc.ast.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.weather.lib.model.bean.DbWeatherCity;
import com.stark.weather.lib.model.db.CityDbHelper;

import flc.ast.BaseAc;
import flc.ast.adapter.LocationAdapter;
import flc.ast.databinding.ActivitySelLocationBinding;

import gzjm.fjygl.skjn.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.SPUtil;

public class SelLocationActivity extends BaseAc<ActivitySelLocationBinding> {
    private LocationAdapter locationAdapter;
    /**
     * One list reused for both steps; it is cleared and refilled before being handed to the
     * adapter.
     */
    private List<String> listShow = new ArrayList<>();
    /**
     * 0 while provinces are shown, 1 while cities are shown; it is set only inside the delayed
     * runnables.
     */
    private int step = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_location;
    }

    @Override
    public void initView() {
        mDataBinding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == 0) {
                    finish();
                } else {
                    getProvinces();
                }
            }
        });

        mDataBinding.b.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        locationAdapter = new LocationAdapter();
        mDataBinding.b.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getProvinces();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Ignores rapid repeat taps, as FastClickUtil judges them, so one tap can't load cities or
        // return a result twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (step == 0) {
            getCity(locationAdapter.getItem(position));
        } else {
            SPUtil.putString(mContext, "WEATHER_CITY", locationAdapter.getItem(position));
            Intent intent = new Intent();
            intent.putExtra("LOCATION_CITY", locationAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void getProvinces() {
        showDialog(getString(R.string.get_provinces_ing));
        listShow.clear();
        List<DbWeatherCity> provinces = CityDbHelper.getProvinces();
        if (provinces != null) {
            for (DbWeatherCity bean : provinces) {
                listShow.add(bean.province);
            }
        }
        // When no province is found, the list view is hidden rather than shown empty.
        if (listShow.size() > 0) {
            locationAdapter.setList(listShow);
            mDataBinding.b.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.b.setVisibility(View.GONE);
        }
        // The step and header change only when this runs 500 ms later, together with closing the
        // progress dialog; taps in that window still see the old step.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                step = 0;
                mDataBinding.c.setText(R.string.sel_provinces);
            }
        }, 500);
    }

    private void getCity(String sel) {
        showDialog(getString(R.string.get_city_ing));
        listShow.clear();
        List<DbWeatherCity> cityInProvince = CityDbHelper.getCityInProvince(sel);
        if (cityInProvince != null) {
            for (DbWeatherCity bean : cityInProvince) {
                listShow.add(bean.city);
            }
        }
        if (listShow.size() > 0) {
            locationAdapter.setList(listShow);
            mDataBinding.b.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.b.setVisibility(View.GONE);
        }
        // The header reads sel_provinces until the delayed runnable switches it to sel_city and
        // sets step to 1.
        mDataBinding.c.setText(R.string.sel_provinces);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                step = 1;
                mDataBinding.c.setText(R.string.sel_city);
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        if (step == 0) {
            finish();
        } else {
            getProvinces();
        }
    }
}
