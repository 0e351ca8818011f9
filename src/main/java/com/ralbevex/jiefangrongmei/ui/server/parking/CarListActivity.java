/*
 * Shows the user's vehicles in a refreshable list and adds a new number plate. initData links the
 * list to mList through the adapter and starts the first load. getData replaces the whole list on
 * each response, and a successful addVehicle reloads it through getData. Each request's
 * subscription goes into mDisposables. Both outcomes of a load end the loading state through
 * finishLoad.
 */
package com.ralbevex.jiefangrongmei.ui.server.parking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.CarListAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.VehicleInfoBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理：the user's vehicles (vehicleInfo) and adding a number plate (addVehicle).
 * ParkListAdapter is typed over BaseResponse and binds nothing, so the plates use CarListAdapter.
 */
public class CarListActivity extends BaseActivity {

    /**
     * initData uses these views at once, so they must be bound before it runs.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText editNumberPlate;

    /**
     * The adapter holds this same list, so the list is cleared and refilled in place rather than
     * replaced.
     */
    private List<VehicleInfoBean> mList = new ArrayList<>();
    private CarListAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_car_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("车辆管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarListAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        // The whole list comes in one request.
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh runs the same full load again.
        refreshLayout.setOnRefreshListener(refreshlayout -> getData());

        // Only the first load shows the loading dialog; later refreshes rely on the pull
        // indicator.
        showLoading();
        getData();
    }

    public void onViewClicked() {
        addVehicle();
    }

    private void getData() {
        Disposable disposable = mRetrofitManager.getApi().vehicleInfo()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    // The list is cleared even when data is null, so a null answer shows an empty
                    // list instead of the old rows.
                    mList.clear();
                    if (response.getData() != null) {
                        mList.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // A failed load still ends the loading dialog and the refresh animation before
                    // the error is shown.
                    finishLoad();
                    showMessage(throwable);
                });
        // Stored in mDisposables, like every request in this class.
        mDisposables.add(disposable);
    }

    private void addVehicle() {
        // The text is trimmed first, so "  " counts as empty and " A123 " is sent as "A123".
        String numberPlate = editNumberPlate.getText().toString().trim();
        // Empty input stops here, before any request is made.
        if (TextUtils.isEmpty(numberPlate)) {
            showMessage("请输入车牌号");
            return;
        }
        showLoading("添加中...");
        Disposable disposable = mRetrofitManager.getApi().addVehicle(numberPlate)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    showMessage("添加成功");
                    // The box is cleared only on success, so a failed add keeps the typed plate
                    // for another try.
                    editNumberPlate.setText("");
                    // Reloads the whole list so the new plate appears.
                    getData();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Ends both the loading dialog and the pull-refresh animation, whichever one started the load.
     */
    private void finishLoad() {
        hideLoading();
        refreshLayout.finishRefresh();
    }
}
