package com.ralbevex.jiefangrongmei.ui.server.parking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.VehicleInfoBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理：the user's vehicles (vehicleInfo) and adding a number plate (addVehicle).
 * ParkListAdapter is typed over BaseResponse and binds nothing, so the plates use a plain adapter.
 */
public class CarListActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText editNumberPlate;

    private List<VehicleInfoBean> mList = new ArrayList<>();
    private BaseQuickAdapter<VehicleInfoBean, BaseViewHolder> mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_car_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("车辆管理");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        editNumberPlate = findViewById(R.id.edit_number_plate);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<VehicleInfoBean, BaseViewHolder>(R.layout.item_car_list, mList) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleInfoBean item) {
                helper.setText(R.id.tv_number_plate, item.getNumberPlate());
            }
        };
        recyclerView.setAdapter(mAdapter);

        // The whole list comes in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> getData());
        findViewById(R.id.tv_add).setOnClickListener(v -> addVehicle());

        showLoading();
        getData();
    }

    private void getData() {
        Disposable disposable = mRetrofitManager.getApi().vehicleInfo()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    mList.clear();
                    if (response.getData() != null) {
                        mList.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void addVehicle() {
        String numberPlate = editNumberPlate.getText().toString().trim();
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
                    editNumberPlate.setText("");
                    getData();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void finishLoad() {
        hideLoading();
        refreshLayout.finishRefresh();
    }
}
