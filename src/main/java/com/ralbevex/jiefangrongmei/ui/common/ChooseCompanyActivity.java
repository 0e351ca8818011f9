/*
 * Lets the user pick a company from a list fetched from the server, then returns the chosen id and
 * name to the caller as the activity result. initData sets up the adapter and loads the list once
 * with no name. A search click reloads the list filtered by the typed name. setData swaps each
 * response into the one list that the adapter reads, and a row tap reads that list by position to
 * build the result.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.CompanyAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.CompanyInfosBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//公司查询
public class ChooseCompanyActivity extends BaseActivity {

    EditText editSearch;
    TextView tvSearch;
    RecyclerView recyclerCompany;

    private CompanyAdapter mAdapter;
    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place rather
     * than replaced, and the adapter keeps showing current data.
     */
    private List<CompanyInfosBean.Dept> mList;

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerCompany.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new CompanyAdapter(mList);
        recyclerCompany.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Indexing mList by the adapter position works only because the adapter was built
                // over this exact list.
                intent.putExtra("id", mList.get(position).getDeptId());
                intent.putExtra("name", mList.get(position).getDeptName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
       // The first load passes null as the name; the search path passes only a non-empty trimmed
       // string.
       getCompanyInfos(null);
    }


    private void getCompanyInfos(String name){
        showLoading();
        // Loading is hidden on both success and error. The subscription is added to mDisposables
        // so it is tracked with the activity's other requests.
        Disposable disposable = mRetrofitManager.getApi().getCompanyInfos("200", name)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    setData(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(CompanyInfosBean bean){
        // Clearing before addAll makes a new search replace the earlier rows instead of appending
        // to them.
        mList.clear();
        mList.addAll(bean.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_company;
    }

    public void onViewClicked() {
        String name = editSearch.getText().toString().trim();
        // Input such as "  " trims to empty, so the user gets a toast and no request is sent.
        if (TextUtils.isEmpty(name)){
            ToastUtils.showShort("请输入公司名称");
            return;
        }

        getCompanyInfos(name);
    }
}
