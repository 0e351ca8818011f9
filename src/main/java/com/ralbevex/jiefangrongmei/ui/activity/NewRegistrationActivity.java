/*
 * Visitor registration form. The user enters name, phone and ID number, picks a company, visit
 * length, purpose and party size, and may take a photo that is uploaded first. Click choices are
 * stored in fields as they are made, while the text inputs are read only on submit. The camera and
 * the company picker return through onActivityResult. A successful upload stores the photo URL,
 * and commit sends it with the other fields to addVisitor. On success the screen returns RESULT_OK
 * and closes.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialog.v2.CustomDialog;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.constants.Constants;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.ChooseCompanyActivity;
import com.ralbevex.jiefangrongmei.ui.main.HomeFragment;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * 新登记
 */
public class NewRegistrationActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult. onActivityResult treats any OK result that is not
     * the company code as a camera result.
     */
    public static final int REQUEST_CODE_CHOOSE_COMPANY = 1;
    public static final int REQUEST_CODE_CAMERA = 2;

    @BindView(R.id.tv_visit_obj)
    TextView tvVisitObj;
    @BindView(R.id.ll_visit_obj)
    FrameLayout llVisitObj;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.ll_id_number)
    LinearLayout llIdNumber;
    @BindView(R.id.edit_id_number)
    EditText editIdNumber;

    @BindView(R.id.ll_visitor_num)
    LinearLayout llVisitorNum;
    @BindView(R.id.tv_visitor_num)
    TextView tvVisitorNum;

    /**
     * Form state: the text values are copied from the inputs only when submit is pressed, while
     * the rest are set by clicks and results as they happen.
     */
    private String mCompanyName;
    private String mName;
    private String mPhone;
    private String mIdNumber;
    /**
     * mStartTime is fixed when the screen opens, and mEndTime is always computed from it rather
     * than from the time of submitting.
     */
    private long mStartTime;
    private long mEndTime;
    private String mVisitorNum;
    private String mRemark;
    private String mIntention;
    private String mCompanyId;
    /**
     * Set only after a successful upload, and sent as visitorPhotoUrl when non-empty.
     */
    private String mPhotoUrl;

    @BindView(R.id.rb_time1)
    RadioButton rbTime1;
    @BindView(R.id.rb_time2)
    RadioButton rbTime2;
    @BindView(R.id.rb_time3)
    RadioButton rbTime3;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.rb_intention1)
    RadioButton rbIntention1;
    @BindView(R.id.rb_intention2)
    RadioButton rbIntention2;
    @BindView(R.id.rb_intention3)
    RadioButton rbIntention3;
    @BindView(R.id.rb_intention4)
    RadioButton rbIntention4;
    @BindView(R.id.tv_sweep_face)
    TextView tvSweepFace;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_registration;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores the camera target saved in onSaveInstanceState, which onActivityResult needs if
        // the activity was recreated while the camera was open.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
            uri = savedInstanceState.getParcelable("uri");
        }
        long currentTimeMillis = System.currentTimeMillis();
        mStartTime = currentTimeMillis;
        // The defaults match the first time and purpose options: a one-day expiry, one visitor and
        // the first purpose label.
        mEndTime = TimeUtils.addDay(currentTimeMillis, 1);
        mVisitorNum = "1人";
        mIntention = rbIntention1.getText().toString();
        String startTime = TimeUtils.millis2String(currentTimeMillis, "MM.dd");
        // Labels show the last visit day inclusively, while the expiry is the following day. For a
        // start day D, the three-day label reads D to D+2 and the expiry becomes D+3; the week
        // label reads D to D+6 with expiry D+7.
        String endTime1 = TimeUtils.millis2String(TimeUtils.addDay(currentTimeMillis, 2), "MM.dd");
        String endTime2 = TimeUtils.millis2String(TimeUtils.addDay(currentTimeMillis, 6), "MM.dd");
        rbTime1.setText("一天\n(" + startTime + ")");
        rbTime2.setText("三天\n(" + startTime + "-" + endTime1 + ")");
        rbTime3.setText("一周\n(" + startTime + "-" + endTime2 + ")");
    }

    @OnClick({R.id.tv_sweep_face, R.id.ll_visit_obj, R.id.tv_visit_obj,
            R.id.tv_commit, R.id.ll_visitor_num, R.id.tv_visitor_num,
            R.id.rb_time1, R.id.rb_time2, R.id.rb_time3,
            R.id.rb_intention1, R.id.rb_intention2, R.id.rb_intention3, R.id.rb_intention4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_time1:
                // Each time option adds whole days to mStartTime, so switching between options
                // never accumulates.
                mEndTime = TimeUtils.addDay(mStartTime, 1);
                break;
            case R.id.rb_time2:
                mEndTime = TimeUtils.addDay(mStartTime, 3);
                break;
            case R.id.rb_time3:
                mEndTime = TimeUtils.addDay(mStartTime, 7);
                break;
            case R.id.rb_intention1:
                // The purpose that gets sent is the radio button's visible text.
                mIntention = rbIntention1.getText().toString();
                break;
            case R.id.rb_intention2:
                mIntention = rbIntention2.getText().toString();
                break;
            case R.id.rb_intention3:
                mIntention = rbIntention3.getText().toString();
                break;
            case R.id.rb_intention4:
                mIntention = rbIntention4.getText().toString();
                break;
            case R.id.tv_visitor_num:
            case R.id.ll_visitor_num:
                // Each of the four options sets both the stored count and its label, then
                // dismisses the dialog. Cancelling keeps the previous count, and the count is sent
                // as this text.
                CustomDialog.show(this, R.layout.dialog_visitor_num, (dialog, dialogView) -> {
                    dialogView.findViewById(R.id.tv_num1).setOnClickListener(v -> {
                        mVisitorNum = "1人";
                        tvVisitorNum.setText(mVisitorNum);
                        dialog.doDismiss();
                    });
                    dialogView.findViewById(R.id.tv_num2).setOnClickListener(v -> {
                        mVisitorNum = "2人";
                        tvVisitorNum.setText(mVisitorNum);
                        dialog.doDismiss();
                    });
                    dialogView.findViewById(R.id.tv_num3).setOnClickListener(v -> {
                        mVisitorNum = "3人";
                        tvVisitorNum.setText(mVisitorNum);
                        dialog.doDismiss();
                    });
                    dialogView.findViewById(R.id.tv_num_more).setOnClickListener(v -> {
                        mVisitorNum = "3人以上";
                        tvVisitorNum.setText(mVisitorNum);
                        dialog.doDismiss();
                    });
                }).setCanCancel(true);
                break;
            case R.id.ll_visit_obj:
            case R.id.tv_visit_obj:
                // onActivityResult reads "id" and "name" extras from the picker's result.
                Intent intent = new Intent(this, ChooseCompanyActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_COMPANY);
                break;
            case R.id.tv_sweep_face:
                goSystemCamera();
                break;
            case R.id.tv_commit:
                // Inputs are read here so validation sees the latest text. Fields are checked in
                // the order name, phone, ID number, company, and the first empty one shows its
                // message and stops the submit.
                mName = editName.getText().toString();
                mPhone = editPhone.getText().toString();
                mIdNumber = editIdNumber.getText().toString();
                mRemark = editRemark.getText().toString();
                if (TextUtils.isEmpty(mName)) {
                    showMessage("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    showMessage("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(mIdNumber)) {
                    showMessage("请输入身份证号码");
                    return;
                }
                // The company is checked by its name; the id is set together with it from the same
                // picker result.
                if (TextUtils.isEmpty(mCompanyName)) {
                    showMessage("请选择拜访对象");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("visitorName", mName);
                params.put("phoneNumber", mPhone);
                params.put("idCardNumber", mIdNumber);
                params.put("visitorPersonCount", mVisitorNum);
                params.put("expiryDate", TimeUtils.millis2String(mEndTime));
                params.put("visitPurpose", mIntention);
                params.put("deptId", mCompanyId);
                // remark and the photo are left out of the request when empty.
                if (!TextUtils.isEmpty(mRemark)) {
                    params.put("remark", mRemark);
                }
                if (!TextUtils.isEmpty(mPhotoUrl)) {
                    params.put("visitorPhotoUrl", mPhotoUrl);
                }
                commit(params);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled results are ignored, leaving earlier choices and any uploaded photo as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_COMPANY) {
                // data is read without a null check, so an OK result from the picker has to carry
                // an intent.
                mCompanyId = data.getStringExtra("id");
                mCompanyName = data.getStringExtra("name");
                tvVisitObj.setText(mCompanyName);
            } else {
                String path;
                // From Android N on, uri is a FileProvider content URI whose path is not a file
                // path, so the saved File is used instead. Before N, uri is a file URI and its
                // path is the file itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = cameraSavePath.getPath();
                } else {
                    path = uri.getEncodedPath();
                }
                Timber.d("拍照返回图片的路径:" + path);
                uploadImage(path);
            }
        }
    }

    /**
     * Set in goSystemCamera and read when the camera returns, kept in the saved state in case
     * the screen is recreated meanwhile.
     */
    private Uri uri;
    private File cameraSavePath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields are null if no photo was started; a Bundle accepts null values.
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("uri", uri);
    }

    /**
     * 启动系统相机
     */
    private void goSystemCamera() {
        try {
            // Each capture gets a new file in the external storage root, named by the current time
            // in milliseconds.
            cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android N and later reject file URIs passed to other apps, so the file is shared
                // through the FileProvider registered under Constants.AUTHORITY.
                uri = FileProvider.getUriForFile(this, Constants.AUTHORITY, cameraSavePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(cameraSavePath);
            }
            // The camera writes the full image to this URI, so onActivityResult reads the file
            // rather than the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            Timber.tag(HomeFragment.class.getSimpleName()).d(e);
            showMessage("无法打开相机");
        }
    }

    private void uploadImage(String filePath) {
        // requestBody stays null when building the multipart body throws. The check below turns
        // that into a message without contacting the server.
        RequestBody requestBody = null;
        MultipartBody.Builder builder = null;
        try {
            File file = new File(filePath);
            builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            requestBody = builder.build();
        } catch (Exception e) {
            Timber.d(e);
        }
        if (requestBody == null) {
            showMessage("获取图片失败");
            return;
        }
        showLoading("提交中...");
        Disposable disposable = mRetrofitManager.getApi()
                .uploadIdCardImage(requestBody)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(rsp -> {
                    hideLoading();
                    // Success marks the photo step with a check icon, and a later upload replaces
                    // mPhotoUrl. The response data is read without a null check.
                    mPhotoUrl = rsp.getData().getFileUrl();
                    tvSweepFace.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawablebyResource(this, R.drawable.ic_check), null);
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Submits the assembled fields to addVisitor, hiding the loading dialog on either outcome.
     */
    private void commit(Map<String, Object> params) {
        showLoading("提交中...");
        Disposable disposable = mRetrofitManager.getApi()
                .addVisitor(params)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(rsp -> {
                    hideLoading();
                    // The application context is used because the activity finishes right after
                    // showing the toast.
                    Toast.makeText(getApplicationContext(), "登记已提交", Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the opening screen that a visitor was added.
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }
}
