/*
 * Loads an existing performance for the order number passed in the arguments and lets the user
 * edit its carousel images and description. The images appear in a four-column grid with an
 * add-image footer, and the description appears in an editor. initData sets up the grid and calls
 * getPerformance, which fills mImgList and stores mId. Images picked in the photo picker come back
 * through onActivityResult and join the same list. On release, onViewClicked builds mUrlList in
 * the order of mImgList, and uploadImg fills the slots for local files as each upload answers.
 * releasePerform sends the edit once no slot is empty and needs mId from the earlier load.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.AddImgAdapter;
import com.ralbevex.jiefangrongmei.banner.Glide4Engine;
import com.ralbevex.jiefangrongmei.base.BaseFragment;
import com.ralbevex.jiefangrongmei.constants.Constants;
import com.ralbevex.jiefangrongmei.entity.response.PerformanceBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.GsonUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class ModifyPerformFragment extends BaseFragment {
    @BindView(R.id.recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    private final int REQUEST_CODE_PHOTO = 100;  // 图片选择请求码
    private final int MAX_SELECT_NUM = 8;        // 最多选择8张图片
    private AddImgAdapter mImgAdapter;
    private String mOrderNo;
    /**
     * One slot per entry of mImgList, in the same order, during a release round. A null slot marks
     * an upload that has not answered yet, and the full list is sent as JSON.
     */
    private List<String> mUrlList = new ArrayList<>();
    /**
     * Holds only the upload subscriptions of the current release round, so the next round can drop
     * them. Each is also held in mDisposables.
     */
    private CompositeDisposable mUploads = new CompositeDisposable();
    /**
     * Shared with the adapter as its data. It mixes server URLs and local file paths; entries
     * starting with http are not uploaded again.
     */
    private List<String> mImgList = new ArrayList<>();
    private String mPerformDesc;
    /**
     * Id of the loaded record; releasePerform sends nothing while it is empty.
     */
    private String mId;

    public static ModifyPerformFragment createInstance() {
        return new ModifyPerformFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_perform;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created with arguments carrying orderNo, since getArguments() is
        // null otherwise.
        mOrderNo = getArguments().getString("orderNo");

        recyclerImg.setNestedScrollingEnabled(false);
        recyclerImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerImg.setAdapter(mImgAdapter = new AddImgAdapter(mImgList));
        mImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_remove) {
                // Removing an item shifts every later position, so the whole set is refreshed
                // rather than one item.
                mImgList.remove(position);
                mImgAdapter.notifyDataSetChanged();

                // Below the cap the add footer comes back, since onActivityResult removes it once
                // the list is full.
                if (mImgList.size() < MAX_SELECT_NUM)
                    addFooter();
            }
        });
        // The footer is set before loading, so the add button shows even while the grid is empty.
        addFooter();
        getPerformance();
    }

    /**
     * Inflates the add tile and makes it the adapter footer. A tap asks for camera and storage
     * permissions and opens the picker only when all of them are granted.
     */
    private void addFooter() {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.footer_add_img, null);
        ImageView ivAdd = footView.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(view ->
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                choosePhoto();
                            } else {
                                ToastUtils.showShort("拍照权限未开启，无法使用该功能");
                            }
                        }));
        mImgAdapter.setFooterView(footView);
        // Lets the footer sit in the grid after the images instead of in its own row.
        mImgAdapter.setFooterViewAsFlow(true);
    }

    /**
     * Requires at least one image and a non-empty description before starting a release round.
     */
    @OnClick(R.id.tv_release)
    public void onViewClicked() {
        mPerformDesc = editDesc.getText().toString();
        if (GlobalUtils.isEmpty(mImgList)) {
            ToastUtils.showShort("请选择至少一张轮播图");
        } else if (TextUtils.isEmpty(mPerformDesc)) {
            ToastUtils.showShort("请填写演出描述");
        } else {
            showLoading("上传图像中...");
            // start a fresh round so URLs and pending uploads of an earlier attempt don't count
            mUploads.clear();
            mUrlList.clear();
            try {
                // Each local image gets its own upload request; an image loaded from the server
                // keeps its URL. The edit is sent once every image has a URL in its place.
                for (String url : mImgList) {
                    // Images that came from the server already have a URL and need no upload.
                    if (url.startsWith("http")) {
                        mUrlList.add(url);
                        continue;
                    }
                    // A null slot reserves this image's position, and its index goes to uploadImg
                    // so the returned URL lands in the same place. Example: [http a,
                    // /sdcard/b.jpg, http c] gives [a, null, c] and uploadImg(b.jpg, 1).
                    mUrlList.add(null);
                    File imageFile = new File(url);
                    uploadImg(imageFile, mUrlList.size() - 1);
                }
                // When every image came from the server, no upload was started, so release happens
                // here. Otherwise the upload that fills the last slot triggers it.
                if (!mUrlList.contains(null)) {
                    hideLoading();
                    releasePerform();
                }
            } catch (Exception e) {
                Timber.d(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled; a cancelled pick leaves the
        // list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {

                List<String> result = Matisse.obtainPathResult(data);
                mImgList.addAll(result);
                // The picker is limited to the free slots, so reaching exactly MAX_SELECT_NUM
                // means the grid is full and the add tile goes away.
                if (mImgList.size() == MAX_SELECT_NUM) {
                    mImgAdapter.removeAllFooterView();
                }
                mImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for the performance by mOrderNo alone, with the paging and other filter left null.
     */
    private void getPerformance(){
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().getPerformance(
                null,
                null,
                null,
                mOrderNo
        ).compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(res -> {
                    hideLoading();
                    if (!GlobalUtils.isEmpty(res.getData())){
                        // Only the first record is used. Its id becomes mId, which releasePerform
                        // needs.
                        PerformanceBean bean = res.getData().get(0);
                        mId = bean.getId();
                        // The carousel JSON is turned into a list of image entries and appended to
                        // mImgList.
                        mImgList.addAll(GlobalUtils.jsonToImgList(bean.getCarousel()));
                        mImgAdapter.notifyDataSetChanged();
                        editDesc.setText(bean.getDetails());
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Uploads one file as the form part "files" and writes the returned URL into mUrlList at
     * index.
     */
    private void uploadImg(File file, int index) {
        // 创建表单请求体，放入要上传的文件
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), RequestBody.create(
                        MediaType.parse("image/*"),
                        file
                )).build();

        Disposable disposable = mRetrofitManager.getApi().upload(body)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(res -> {
                    // The loading stays up until the last upload of the round answers.
                    if (!GlobalUtils.isEmpty(res.getData())) {
                        // Uploads finish independently; each URL takes its image's place in
                        // mUrlList. Release fires once none is missing.
                        mUrlList.set(index, res.getData().getUrl());
                        // Uploads can finish in any order, and only the one that fills the last
                        // null slot releases. Example: uploads at indexes 1 and 3; if 3 answers
                        // first, slot 1 is still null, so only the answer for 1 calls
                        // releasePerform.
                        if (!mUrlList.contains(null)) {
                            hideLoading();
                            releasePerform();
                        }
                    } else {
                        hideLoading();
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        // mDisposables covers the fragment's lifetime. mUploads lets the next release round clear
        // this upload.
        mDisposables.add(disposable);
        mUploads.add(disposable);
    }

    /**
     * Sends mUrlList as a JSON array together with mOrderNo, mPerformDesc and mId, with the other
     * edit fields null. On success it finishes the hosting activity.
     */
    private void releasePerform() {
        // mId stays empty if getPerformance failed or found no record, so nothing is sent.
        if (TextUtils.isEmpty(mId)){
            ToastUtils.showShort("获取失败");
            return;
        }
        String urlStr = GsonUtils.toJson(mUrlList);
        Timber.tag(AddPerformFragment.class.getName()).d(urlStr);

        Disposable disposable = mRetrofitManager.getApi().editPerformance(
                mOrderNo,
                null,
                null,
                null,
                null,
                null,
                null,
                urlStr,
                mPerformDesc,
                mId
        ).compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(res -> {
                    ToastUtils.showShort("发布成功");
                    mActivity.finish();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Opens the image picker with camera capture, limited to the slots still free. Example: with 5
     * images, left is 3, so at most 3 more can be picked.
     */
    private void choosePhoto() {
        int left = MAX_SELECT_NUM - mImgList.size();
        if (left <= 0)
            return;
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, Constants.AUTHORITY))
                .maxSelectable(left)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_PHOTO);
    }
}
