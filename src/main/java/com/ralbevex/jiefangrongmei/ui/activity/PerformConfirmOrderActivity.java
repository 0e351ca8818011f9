/*
 * Lets a user confirm a ticket order for one performance. The show arrives as a PerformanceBean in
 * the intent, and the signed-in user's name and phone are prefilled from the profile. The user
 * picks between 1 and 6 tickets, and the total is recomputed each time. A face photo must be taken
 * before confirming: camera permissions, then the system camera, then onActivityResult, then Luban
 * compression, then a multipart upload that stores the returned value in mPhotoUrl. Confirming
 * checks the inputs, asks the server about remaining tickets, then submits the order and hands off
 * to PayActivity.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.TipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.constants.Constants;
import com.ralbevex.jiefangrongmei.entity.response.AddReservationBean;
import com.ralbevex.jiefangrongmei.entity.response.PerformanceBean;
import com.ralbevex.jiefangrongmei.entity.response.UserInfoBean;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.ui.main.HomeFragment;
import com.ralbevex.jiefangrongmei.util.CurrencyUtils;
import com.ralbevex.jiefangrongmei.util.FileUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PerformConfirmOrderActivity extends BaseActivity {

    /**
     * The view fields are package-private so PerformConfirmOrderActivity_ViewBinding can assign
     * them, and clear them again on unbind.
     */
    ImageView ivCover;
    TextView tvTitle;
    TextView tvTime;
    TextView tvAddress;
    ImageView ivMinus;
    TextView tvNum;
    ImageView ivAdd;
    TextView tvTotalText;
    TextView tvTotalPrice;
    TextView tvConfirm;
    EditText editName;
    EditText editPhone;
    TextView tvSweepFace;
    LinearLayout llSweepFace;

    /**
     * Ticket count: it starts at 1, and onViewClicked keeps it between 1 and 6.
     */
    private int mBuyNum = 1;
    /**
     * Total as a decimal string. It starts as one fare and is rebuilt by setNumWithPrice from
     * mFare and mBuyNum.
     */
    private String mTotalPrice;
    /**
     * Show id sent with the remaining-ticket check and the order. If it is empty, confirming stops
     * with a toast.
     */
    private String mId;
    private String mSeat;
    /**
     * Per-ticket fare, used as the multiplicand for the total.
     */
    private String mFare;
    private String mNumber;

    /**
     * Output URI given to the camera app. It is a FileProvider content URI on Android 7.0+ and a
     * file URI below that.
     */
    private Uri mUri;
    /**
     * Path of the captured photo. goSystemCamera sets it before launching the camera, and
     * onActivityResult compresses it.
     */
    private String mPath;
    public static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Value returned by the face-photo upload. It must be non-empty before an order can be
     * confirmed.
     */
    private String mPhotoUrl;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_perform_confirm_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no "bean" extra the fields stay null and the views keep their layout text. A null
        // mId then blocks confirmation.
        PerformanceBean bean = (PerformanceBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            mSeat = bean.getSeat();
            mFare = bean.getFare();
            mId = bean.getId();
            mNumber = bean.getNumber();
            // The total starts at one fare because mBuyNum starts at 1.
            mTotalPrice = bean.getFare();
            // The cover is the carousel's first image; a show without images gets the placeholder.
            List<String> images = GlobalUtils.jsonToImgList(bean.getCarousel());
            Glide.with(this).load(images.isEmpty() ? null : images.get(0)).placeholder(R.drawable.ic_placeholder3).into(ivCover);
            tvTitle.setText(bean.getName());
            tvAddress.setText(bean.getAddress());
            tvTime.setText(bean.getStartTime());
            tvTotalPrice.setText(GlobalUtils.getPrice(mTotalPrice));
        }

        // This loading indicator is hidden by both the success and error branches of getUserInfo.
        showLoading();
        getUserInfo();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // Example: from 3 a press gives 2. At 1 the count stays 1 and the minus button is
                // disabled.
                if (mBuyNum > 1) {
                    mBuyNum -= 1;
                } else {
                    ivMinus.setEnabled(false);
                }
                // Any minus press re-enables add, which may have been disabled at the cap of 6.
                if (!ivAdd.isEnabled()) {
                    ivAdd.setEnabled(true);
                }
                setNumWithPrice();
                break;
            case R.id.iv_add:
                // Example: from 5 a press gives 6. At 6 the count stays 6 and the add button is
                // disabled.
                if (mBuyNum < 6) {
                    mBuyNum += 1;
                } else {
                    ivAdd.setEnabled(false);
                }
                if (!ivMinus.isEnabled()) {
                    ivMinus.setEnabled(true);
                }
                setNumWithPrice();
                break;
            case R.id.tv_confirm:
                String name = editName.getText().toString();
                String phone = editPhone.getText().toString();
                // Checks run in order: name and phone, then show id, then face photo. The first
                // failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请填写用户信息");
                    break;
                }
                if (TextUtils.isEmpty(mId)) {
                    ToastUtils.showShort("获取信息失败");
                    break;
                }
                if (TextUtils.isEmpty(mPhotoUrl)) {
                    ToastUtils.showShort("请先上传人脸");
                    break;
                }
                isHaveTicket(name, phone);
                break;
            case R.id.ll_sweep_face:
                // Camera and storage permissions are requested together because the photo is
                // written to the public DCIM folder.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                goSystemCamera();
                            } else {
                                showMessage("请开启相机权限");
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("requestCode=%s", requestCode);
        // A cancelled capture does not return RESULT_OK. In that case nothing is compressed and
        // mPhotoUrl keeps any earlier upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    compress(mPath);
                    break;
            }
        }
    }

    // 获取用户信息
    public void getUserInfo() {
        Disposable disposable = mRetrofitManager.getApi()
                .getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.<BaseResponse<UserInfoBean>>applyScheduler())
                .compose(RxTransformer.<UserInfoBean>handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // The form is prefilled only when data is present and the real name is not the
                    // guest label "访客". Otherwise the user types both fields.
                    if (response.getData() != null && !response.getData().getRealName().equals("访客")) {
                        editName.setText(response.getData().getRealName());
                        editPhone.setText(response.getData().getPhoneNumber());
                    }
                }, e -> {
                    hideLoading();
                });
        mDisposables.add(disposable);
    }

    // 再次确认是否有余票
    private void isHaveTicket(String name, String phone) {
        // On success this loading indicator stays up through addPerformanceOrder, which hides it.
        showLoading("正在检查余票...");
        Disposable disposable = mRetrofitManager.getApi()
                .showRecordingNumber(mId)
                .compose(RxScheduler.<BaseResponse<String>>applyScheduler())
                .compose(RxTransformer.<String>handleResult())
                .subscribe(response -> {
                    // The response content is not inspected: any successful result counts as
                    // tickets available. Any error shows the no-tickets message.
                    addPerformanceOrder(name, phone);
                }, e -> {
                    hideLoading();
                    showMessage("没有余票");
                });
        mDisposables.add(disposable);
    }

    // 提交订单
    private void addPerformanceOrder(String name, String phone) {
        Disposable disposable = mRetrofitManager.getApi()
                .addPerformanceOrder(mId, GlobalFun.getUserId(), name, phone, mPhotoUrl, String.valueOf(mBuyNum))
                .compose(RxScheduler.<BaseResponse<AddReservationBean>>applyScheduler())
                .compose(RxTransformer.<AddReservationBean>handleResult())
                .subscribe(response -> {
                    hideLoading();
                    if (response.getData() != null) {
                        // The order number, amount and pay type go to PayActivity. This screen
                        // then finishes, so going back does not return to the submitted form.
                        PayActivity.toPay(this,response.getData().getNumber(),response.getData().getAmount(),response.getData().getPayType());
                        finish();
                    }
                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    private void setNumWithPrice() {
        tvNum.setText(String.valueOf(mBuyNum));
        // Example: fare "80" with 3 tickets gives 80 × 3 = 240. The multiplication uses
        // BigDecimal, so decimal fares avoid floating-point rounding.
        mTotalPrice = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(mFare), CurrencyUtils.toBigDecimal(mBuyNum)).toString();
        tvTotalPrice.setText(GlobalUtils.getPrice(mTotalPrice));
    }

    private void goSystemCamera() {
        try {
            String photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            // A fixed file name means each capture overwrites the previous face photo.
            File file = new File(photoPath, "face_photo.jpg");
            mPath = file.getPath();
            if (!file.getParentFile().exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdirs();
            }
            //适配7.0拍照
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mUri = FileProvider.getUriForFile(PerformConfirmOrderActivity.this, Constants.AUTHORITY, file);
            } else {
                mUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This grant lets the camera app open the content URI it was given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            Timber.tag(HomeFragment.class.getSimpleName()).d(e);
        }
    }

    /**
     * 开始压缩图片
     *
     * @param pathPhoto 图片路径
     */
    private void compress(String pathPhoto) {
        // The compressed copy is written to the app's cache directory, not next to the DCIM
        // original.
        String path = getCacheDir().getAbsolutePath();
        Luban.with(this)
                .load(pathPhoto)
                .setFocusAlpha(true)
                .setTargetDir(path)
                .filter(path1 -> !TextUtils.isEmpty(path1))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The loading indicator shown here lasts until the upload finishes or
                        // compression fails.
                        showLoading("照片上传中，请稍等...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(RegistrationListActivity.class.getSimpleName()).e(e);
                        hideLoading();
                        TipDialog.show(PerformConfirmOrderActivity.this, "上传失败", TipDialog.SHOW_TIME_SHORT, TipDialog.TYPE_ERROR);
                    }
                }).launch();
    }


    private void uploadImage(File file) {
        // A missing compressed file ends the upload here, with the loading indicator hidden and an
        // error message shown.
        if (!FileUtils.isFileExists(file)) {
            hideLoading();
            showMessage("获取图片失败");
            return;
        }
        MultipartBody requestBody = null;
        try {
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
        } catch (Exception e) {
            Timber.d(e);
        }
        if (requestBody == null)
            return;
        Disposable disposable = mRetrofitManager.getApi()
                .facePhoto(requestBody)
                .compose(RxScheduler.<BaseResponse<String>>applyScheduler())
                .compose(RxTransformer.<String>handleResult())
                .subscribe(response -> {
                    hideLoading();
                    try {
                        mPhotoUrl = response.getData();
                        // A check icon on the right side of tvSweepFace marks the photo as
                        // uploaded.
                        tvSweepFace.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                GlobalUtils.getDrawablebyResource(this, R.drawable.ic_check),
                                null);
                        // Only the compressed cache copy is deleted; the DCIM original stays.
                        FileUtils.delete(file);
                    } catch (Exception e) {
                        Timber.e(e);
                        showMessage("人脸照片上传失败");
                    }
                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }
}
