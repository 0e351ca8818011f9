/*
 * Company verification screen: the user types a name and picks a company in ChooseCompanyActivity,
 * whose result supplies the department id, then submits both to enterpriseCertification. On
 * success the screen returns RESULT_OK to its caller and closes; on failure it stays open with the
 * error shown.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.ChooseCompanyActivity;

import io.reactivex.disposables.Disposable;

/**
 * 信息完善（企业认证）：姓名 + 所在公司
 */
public class MsgPerfectActivity extends BaseActivity {

    /**
     * Tags the ChooseCompanyActivity request so onActivityResult accepts only its result.
     */
    private static final int REQUEST_CODE_COMPANY = 1;

    /**
     * Set by MsgPerfectActivity_ViewBinding; null after unbind.
     */
    EditText editName;
    TextView tvCompany;
    TextView tvSubmit;

    // 选中公司的 deptId
    private String mDeptId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_msg_perfect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("企业认证");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company:
                startActivityForResult(new Intent(this, ChooseCompanyActivity.class), REQUEST_CODE_COMPANY);
                break;
            case R.id.tv_submit:
                // The name is checked before the company, so with both empty only the name prompt
                // shows.
                String name = editName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入姓名");
                } else if (TextUtils.isEmpty(mDeptId)) {
                    showMessage("请选择公司");
                } else {
                    certification(mDeptId, name);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves any earlier choice in place; the "id" extra becomes the
        // deptId and "name" only labels the row.
        if (requestCode == REQUEST_CODE_COMPANY && resultCode == RESULT_OK && data != null) {
            mDeptId = data.getStringExtra("id");
            tvCompany.setText(data.getStringExtra("name"));
        }
    }

    private void certification(String deptId, String userName) {
        showLoading("提交中...");
        Disposable disposable = mRetrofitManager.getApi().enterpriseCertification(deptId, userName)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // Falls back to a fixed success text when the server message is empty.
                    showMessage(TextUtils.isEmpty(response.getMsg()) ? "认证成功" : response.getMsg());
                    // RESULT_OK before finish lets the opener know verification went through.
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        // Kept with the screen's other requests in mDisposables.
        mDisposables.add(disposable);
    }
}
