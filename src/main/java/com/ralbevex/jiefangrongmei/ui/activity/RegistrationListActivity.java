/*
 * Shows the visitor registration records fetched from the server, and lets the user refresh them,
 * delete one, open one's details, add a new one, or attach a face photo to one. Every load goes
 * through getData, whose result replaces the list contents in place. The photo path runs from a
 * permission request to the system camera, then to onActivityResult, Luban compression, a
 * multipart upload, and a second call that links the returned URL to the chosen record. After that
 * it reloads the list. mPath and mSelectedId carry this state across the camera round trip, and
 * each request's Disposable is added to mDisposables.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.RegistrationListAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.constants.Constants;
import com.ralbevex.jiefangrongmei.entity.response.VisitorRecordBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.main.HomeFragment;
import com.ralbevex.jiefangrongmei.util.FileUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RegistrationListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private RegistrationListAdapter mAdapter;
    /**
     * The adapter is given this same list, so setData changes it in place and then notifies the
     * adapter.
     */
    private List<VisitorRecordBean.VisitorBean> mList = new ArrayList<>();

    /**
     * File path the camera writes to. goSystemCamera sets it and onActivityResult reads it, and it
     * is also saved in the instance state.
     */
    private String mPath;
    private Uri mUri;
    /**
     * Request code for the camera result; the new-registration screen uses request code 1.
     */
    public static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Id of the record the next face photo belongs to. It is set when upload is tapped and read
     * later by uploadPhoto, after the asynchronous compress and upload steps.
     */
    private String mSelectedId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_registration_list;
    }

    @Override
    public void initData(Bundle extras) {
        // Restores the camera path and record id when the extras hold them.
        if (extras != null) {
            mPath = extras.getString("path");
            mSelectedId = extras.getString("selectedId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new RegistrationListAdapter(mList));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Delete runs only after the user confirms in the dialog.
            if (view.getId() == R.id.tv_delete) {
                SelectDialog.show(this, "提示", "你确定要删除这个登记么？", (dialog, which) -> {
                    deleteRecord(mList.get(position).getId());
                });
            } else if (view.getId() == R.id.tv_upload) {
                // The id is stored before the permission prompt and camera launch, so it is
                // already set when the photo comes back.
                mSelectedId = mList.get(position).getId();
                RxPermissions permissions = new RxPermissions(this);
                // Both permissions are asked together, and the single granted flag is true only
                // when all of them are granted.
                permissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        goSystemCamera();
                    } else {
                        showMessage("请开启相机权限");
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            toDetail(mList.get(position));
        });
        // Only pull-to-refresh is enabled, because getData always fetches the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        showLoading();
        getData();
    }

    /**
     * The camera may outlive this screen; its result then reaches the recreated one.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", mPath);
        outState.putString("selectedId", mSelectedId);
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        Intent intent = new Intent(this, NewRegistrationActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("requestCode=%s", requestCode);
        // A cancelled camera or form returns early, so nothing is compressed or reloaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 1 means a new registration was saved, so the list is reloaded.
        if (requestCode == 1) {
            showLoading();
            getData();
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            compress(mPath);
        }
    }

    /**
     * Luban compresses the camera file into the cache directory, and the filter skips empty paths.
     * onStart shows a loading dialog that stays up until the upload chain ends. On success the
     * compressed file goes to uploadImage and the original camera file is deleted.
     */
    private void compress(final String path) {
        String cacheDir = getCacheDir().getAbsolutePath();
        Luban.with(this)
                .load(path)
                .setFocusAlpha(true)
                .setTargetDir(cacheDir)
                .filter(path1 -> !TextUtils.isEmpty(path1))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading("照片上传中，请稍等...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file);
                        FileUtils.delete(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(RegistrationListActivity.class.getSimpleName()).e(e);
                        // Compression failure ends the flow here, so the dialog is hidden before
                        // the error tip.
                        hideLoading();
                        TipDialog.show(RegistrationListActivity.this, "上传失败", TipDialog.SHOW_TIME_SHORT, TipDialog.TYPE_ERROR);
                    }
                }).launch();
    }

    /**
     * Both branches hide the loading dialog and finish the refresh. The spinner therefore stops
     * whether the call came from the first load, a pull, a delete, a new registration or a photo
     * upload.
     */
    private void getData() {
        Disposable d = mRetrofitManager.getApi().getVisitorList()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    refreshLayout.finishRefresh();
                    // The response wraps a VisitorRecordBean, and its own getData holds the record
                    // list.
                    setData(response.getData());
                }, throwable -> {
                    hideLoading();
                    refreshLayout.finishRefresh();
                    showMessage(throwable);
                });
        mDisposables.add(d);
    }

    /**
     * Clearing first means that when GlobalUtils.isEmpty reports the inner list as empty, the
     * screen ends up with no rows and no stale ones.
     */
    private void setData(VisitorRecordBean data) {
        mList.clear();
        if (!GlobalUtils.isEmpty(data.getData())) {
            mList.addAll(data.getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void toDetail(VisitorRecordBean.VisitorBean visitor) {
        Intent intent = new Intent(this, RegistrationDetailActivity.class);
        // The whole record is handed to the detail screen as an extra, which putExtra accepts only
        // because the bean is Serializable or Parcelable.
        intent.putExtra("data", visitor);
        startActivity(intent);
    }

    /**
     * On success the list is reloaded, so the deleted row disappears.
     */
    private void deleteRecord(String id) {
        showLoading("删除中...");
        Disposable d = mRetrofitManager.getApi().delete(id)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    getData();
                    showMessage("删除成功");
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(d);
    }

    private void goSystemCamera() {
        try {
            String externalStoragePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            // A fixed file name means each capture overwrites the previous face photo in DCIM.
            File outputImage = new File(externalStoragePath, "face_photo.jpg");
            // Set before the camera starts so onActivityResult knows which file to compress.
            mPath = outputImage.getPath();
            if (!outputImage.getParentFile().exists()) {
                outputImage.getParentFile().mkdirs();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mUri = FileProvider.getUriForFile(this, Constants.AUTHORITY, outputImage);
            } else {
                mUri = Uri.fromFile(outputImage);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            Timber.tag(HomeFragment.class.getSimpleName()).d(e);
            showMessage("无法打开相机");
        }
    }

    /**
     * Checks that the compressed file exists, then sends it as a form part named "file". If
     * building the multipart body fails, the body stays null and the method returns without a
     * request.
     */
    private void uploadImage(File file) {
        MultipartBody multipartBody = null;
        if (!FileUtils.isFileExists(file)) {
            hideLoading();
            showMessage("获取图片失败");
            return;
        }
        try {
            multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
        } catch (Exception e) {
            Timber.d(e);
        }
        if (multipartBody == null) {
            return;
        }
        Disposable d = mRetrofitManager.getApi().facePhoto(multipartBody)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    try {
                        // The response data is the uploaded photo's URL. uploadPhoto only starts
                        // its request, so the local compressed file can be deleted right after.
                        uploadPhoto(response.getData());
                        FileUtils.delete(file);
                    } catch (Exception e) {
                        Timber.e(e);
                        hideLoading();
                        showMessage("人脸照片上传失败");
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(d);
    }

    /**
     * An empty URL ends the flow with a failure message. Otherwise the URL is linked to
     * mSelectedId, and on success the list is reloaded so the record shows its new state.
     */
    private void uploadPhoto(String url) {
        if (TextUtils.isEmpty(url)) {
            hideLoading();
            showMessage("人脸照片上传失败");
            return;
        }
        Disposable disposable = mRetrofitManager.getApi().uploadPhoto(mSelectedId, url)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    TipDialog.show(this, "人脸识别成功", TipDialog.SHOW_TIME_SHORT, TipDialog.TYPE_FINISH);
                    getData();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }
}
