/*
 * Form for publishing a performance tied to the order number passed in the fragment arguments.
 * initData sets up the fare filter and a four-column image grid, then loads the order's record,
 * which prefills the form and fixes the time bounds, the address and the seat maximum. The start
 * and end pickers are held to the record's hours, and photos are added through Matisse up to
 * MAX_SELECT_NUM. A release tap checks the fields and uploads every image in parallel into indexed
 * slots of mUrlList. The upload that fills the last slot sends the performance with the URLs as
 * JSON, and success closes the activity.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.AddImgAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.banner.Glide4Engine;
import com.ralbevex.jiefangrongmei.base.BaseFragment;
import com.ralbevex.jiefangrongmei.common.MoneyInputFilter;
import com.ralbevex.jiefangrongmei.constants.Constants;
import com.ralbevex.jiefangrongmei.entity.response.HydropowerRecordBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.GsonUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * describe：发表演唱会
 **/
public class AddPerformFragment extends BaseFragment {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_fares)
    EditText editFares;
    @BindView(R.id.edit_seat_number)
    EditText editSeatNumber;
    @BindView(R.id.recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    private String mOrderNo;
    /**
     * Record start and end in epoch milliseconds, as parsed by TimeUtils.string2Millis from the
     * record's time strings.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Chosen times as strings; they start as the record's own times, are replaced by picker
     * choices, and are what release sends.
     */
    private String mChooseStartTime;
    private String mChooseEndTime;
    /**
     * Set only from the record; release sends this value, not the text in editAddress.
     */
    private String mAddress;
    private String mName;
    private String mFares;
    private int mSeatNum;
    private String mPerformDesc;
    private boolean isAdd;

    /**
     * Ties choosePhoto's Matisse request to its result in onActivityResult.
     */
    private final int REQUEST_CODE_PHOTO = 100;
    private final int MAX_SELECT_NUM = 8;//最多选择照片数

    private AddImgAdapter mImgAdapter;
    /**
     * The URLs of the uploaded images, each in its image's place in mImgList (null until its
     * upload answers). Release fires once none is missing.
     */
    private List<String> mUrlList = new ArrayList<>();
    /**
     * Holds only the uploads of the current batch, so the next release tap can cancel them without
     * touching the other requests in mDisposables.
     */
    private CompositeDisposable mUploads = new CompositeDisposable();
    /**
     * Local paths of the chosen images in grid order; the adapter draws from this same list, and
     * the upload slots follow its order.
     */
    private List<String> mImgList = new ArrayList<>();

    public static AddPerformFragment createInstance() {
        return new AddPerformFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "orderNo" argument is used both to load the record and to release the performance.
        mOrderNo = getArguments().getString("orderNo");
        // MoneyInputFilter governs what can be typed as the fare.
        editFares.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // Nested scrolling is off so the grid scrolls with its parent instead of on its own.
        recyclerImg.setNestedScrollingEnabled(false);
        recyclerImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        mImgAdapter = new AddImgAdapter(mImgList);
        recyclerImg.setAdapter(mImgAdapter);

        // Removing an image below the limit brings the add button back after onActivityResult took
        // it away at MAX_SELECT_NUM; for example, removing one of 8 images leaves 7, which is
        // under 8, so addFooter runs.
        mImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_remove) {
                mImgList.remove(position);
                mImgAdapter.notifyDataSetChanged();
                if (mImgList.size() < MAX_SELECT_NUM) {
                    addFooter();
                }
            }
        });
        addFooter();
        getReserveRecord();
    }

    private void addFooter() {
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_add_img, null);
        ImageView ivAdd = footerView.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(v -> {
            // The three permissions are requested together, and RxPermissions' request emits true
            // only when all of them are granted, so refusing any one shows the toast.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            choosePhoto();
                        } else {
                            ToastUtils.showShort("拍照权限未开启，无法使用该功能");
                        }
                    });
        });
        mImgAdapter.setFooterView(footerView);
        // The footer is laid out as one more grid cell after the images instead of a full-width
        // row.
        mImgAdapter.setFooterViewAsFlow(true);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                chooseTime(true);
                break;
            case R.id.tv_end_time:
                chooseTime(false);
                break;
            case R.id.tv_release:
                mName = editName.getText().toString();
                mFares = editFares.getText().toString();
                // The seat count is parsed first, so an empty or non-numeric seat field stops
                // release before the other checks; name, fare, times, description and at least one
                // image then follow in that order.
                try {
                    mSeatNum = Integer.parseInt(editSeatNumber.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入座位数");
                    return;
                }
                mPerformDesc = editDesc.getText().toString();
                if (TextUtils.isEmpty(mName)) {
                    ToastUtils.showShort("请输入演唱会名称");
                    return;
                }
                if (TextUtils.isEmpty(mFares)) {
                    ToastUtils.showShort("请输入演唱会票价");
                    return;
                }
                // Both times are prefilled from the record, so this check fails only when the
                // record never arrived or carried no times.
                if (TextUtils.isEmpty(mChooseStartTime) || TextUtils.isEmpty(mChooseEndTime)) {
                    ToastUtils.showShort("请选择演唱会时间");
                    return;
                }
                if (TextUtils.isEmpty(mPerformDesc)) {
                    ToastUtils.showShort("请填写演唱会描述");
                    return;
                }
                if (GlobalUtils.isEmpty(mImgList)) {
                    ToastUtils.showShort("请选择至少一张轮播图");
                    return;
                }
                showLoading("上传图像中...");
                // start a fresh batch: earlier attempts and their pending uploads don't count
                mUploads.clear();
                // Clearing mUploads disposes the previous batch's pending uploads, so a late
                // answer from them cannot write into the new list; emptying mUrlList lets the loop
                // rebuild one slot per image.
                mUrlList.clear();
                try {
                    // One upload request is started per image. Whichever response fills the last
                    // place in mUrlList triggers the release.
                    for (String path : mImgList) {
                        // Right after the add, size minus one is the new slot, so with three
                        // images the slots are 0, 1 and 2 and mUrlList starts as [null, null,
                        // null].
                        mUrlList.add(null);
                        uploadImg(new File(path), mUrlList.size() - 1);
                    }
                } catch (Exception e) {
                    Timber.d(e);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_perform;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no result code of RESULT_OK and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                List<String> result = Matisse.obtainPathResult(data);
                mImgList.addAll(result);
                // choosePhoto caps each pick at the free places, so this path can reach
                // MAX_SELECT_NUM but not pass it; for example, 5 images plus up to 3 picked gives
                // 8, and the add button is removed.
                if (mImgList.size() == MAX_SELECT_NUM) {
                    mImgAdapter.removeAllFooterView();
                }
                mImgAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getReserveRecord() {
        // The loading covers the record request, and both the success and the error branch hide
        // it.
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().getHydropowerRecord(GlobalFun.getUserId(), mOrderNo)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe((data) -> {
                    hideLoading();
                    if (!GlobalUtils.isEmpty(data.getData())) {
                        // Only the first record is used; an empty answer leaves the bounds at 0
                        // and the form blank.
                        HydropowerRecordBean item = data.getData().get(0);
                        // These become the bounds of the time pickers. While either one is 0,
                        // chooseTime shows a failure toast instead.
                        mStartTime = TimeUtils.string2Millis(item.getStartTime());
                        mEndTime = TimeUtils.string2Millis(item.getEndTime());
                        mChooseStartTime = item.getStartTime();
                        mChooseEndTime = item.getEndTime();
                        mAddress = item.getAddress();
                        mSeatNum = Integer.parseInt(item.getPeopleNumber());
                        tvStartTime.setText(TimeUtils.millis2String(mStartTime, "HH:mm"));
                        tvEndTime.setText(TimeUtils.millis2String(mEndTime, "HH:mm"));
                        editAddress.setText(item.getAddress());
                        editSeatNumber.setText(item.getPeopleNumber());
                        // The watcher is added after the field is filled, so the prefilled number
                        // is not checked; from then on the record's people count is the highest
                        // seat number the field keeps.
                        editSeatNumber.addTextChangedListener(getEditListener(Integer.parseInt(item.getPeopleNumber())));
                        // The address field cannot be focused, so it keeps showing the record's
                        // address.
                        editAddress.setFocusable(false);
                    }
                }, (throwable) -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private TextWatcher getEditListener(int max) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = editSeatNumber.getText().toString();
                try {
                    // Going through BigDecimal drops leading zeros, so "007" gives 7; an empty
                    // field or a decimal such as "1.5" throws and is ignored.
                    int contentValue = Integer.parseInt(new BigDecimal(content).toString());
                    // clamp the seat number to the maximum
                    if (contentValue > max) {
                        // Example with max 50: typing "120" sets "50" and moves the cursor past
                        // its 2 characters; setText fires onTextChanged again, but 50 is not above
                        // 50, so it stops there.
                        editSeatNumber.setText(String.valueOf(max));
                        editSeatNumber.setSelection(String.valueOf(max).length());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void uploadImg(File file, int index) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Disposable disposable = mRetrofitManager.getApi().upload(builder.build())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    // The loading stays up until the last upload of the batch answers.
                    if (!GlobalUtils.isEmpty(data.getData())) {
                        // index is the slot handed out by the release loop, so URLs keep their
                        // images' order whatever order the answers come in; with answers for slots
                        // 2, 0 and then 1, only the answer for slot 1 triggers the release.
                        mUrlList.set(index, data.getData().getUrl());
                        // If any upload fails, a place stays empty and nothing is released. The
                        // next release tap drops the batch and starts over.
                        if (!mUrlList.contains(null)) {
                            hideLoading();
                            releasePerform();
                        }
                    } else {
                        // An answer without data ends the loading but leaves its slot null, so
                        // this batch never releases.
                        hideLoading();
                    }
                }, (throwable) -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
        // Also added to mUploads so the next release tap can cancel it, while mDisposables keeps
        // it with the fragment's other requests.
        mUploads.add(disposable);
    }

    private void releasePerform() {
        // mUrlList is serialised as a JSON array of URLs in image order, such as ["a","b"] for two
        // images.
        String url = GsonUtils.toJson(mUrlList);
        Timber.tag(AddPerformFragment.class.getName()).d(url);
        // Sends the order number, name, chosen times, the record's address, the fare text, seat
        // number, URL JSON and description.
        Disposable disposable = mRetrofitManager.getApi().addPerformance(mOrderNo, mName, mChooseStartTime, mChooseEndTime
                , mAddress, mFares, mSeatNum, url, mPerformDesc)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    // Success ends the hosting activity; the loading was already hidden by the
                    // last upload before this request began.
                    ToastUtils.showShort("发布成功");
                    mActivity.finish();
                }, (throwable) -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void chooseTime(boolean isStart) {
        if (mStartTime > 0 && mEndTime > 0) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(mStartTime);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(mEndTime);
            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                    (view, hourOfDay, minute, second) -> {
                        Calendar selectCalendar = Calendar.getInstance();
                        // The chosen hour, minute and second are put on the record start's date,
                        // so both chosen times carry that date.
                        selectCalendar.setTime(startCalendar.getTime());
                        selectCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selectCalendar.set(Calendar.MINUTE, minute);
                        selectCalendar.set(Calendar.SECOND, second);
                        if (isStart) {
                            mChooseStartTime = TimeUtils.date2String(selectCalendar.getTime());
                            tvStartTime.setText(TimeUtils.millis2String(selectCalendar.getTimeInMillis(), "HH:mm"));
                        } else {
                            mChooseEndTime = TimeUtils.date2String(selectCalendar.getTime());
                            tvEndTime.setText(TimeUtils.millis2String(selectCalendar.getTimeInMillis(), "HH:mm"));
                        }
                    }, true);
            // Only whole hours bound the picker: with a record from 09:30 to 18:45 it allows 09:00
            // through 18:00.
            timePickerDialog.setMinTime(startCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
            timePickerDialog.setMaxTime(endCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
            // The dial opens on the bound's hour for the field being set, 09:00 for the start or
            // 18:00 for the end in that example.
            timePickerDialog.setInitialSelection(isStart ? startCalendar.get(Calendar.HOUR_OF_DAY) : endCalendar.get(Calendar.HOUR_OF_DAY), 0);

            timePickerDialog.vibrate(true);
            timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
            timePickerDialog.show(mActivity.getFragmentManager(), "TimePickerDialog");
        } else {
            ToastUtils.showShort("获取时间失败");
        }
    }

    private void choosePhoto() {
        // Matisse may select only the free places: 6 images leave 2, and at 8 or more nothing
        // opens.
        int count = MAX_SELECT_NUM - mImgList.size();
        if (count <= 0) {
            return;
        }
        // Camera capture is allowed, and CaptureStrategy gives Constants.AUTHORITY as the file
        // provider authority for the captured file.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, Constants.AUTHORITY))
                .maxSelectable(count)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_PHOTO);
    }

}
