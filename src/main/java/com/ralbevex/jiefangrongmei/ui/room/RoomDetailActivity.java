/*
 * Shows one room in detail, taking its id, name and room type id from the launching intent and
 * using the name as the title at once. It then fetches the details by id and fills the banner, the
 * price, address and area texts and an HTML description. mData is set only when that fetch
 * succeeds. The booking button uses mData as its gate before it passes the details and the room
 * type id on to RoomReserveActivity.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.banner.BannerImageLoader;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.RoomDetailsBean;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <p>
 * 描    述：展位详情页
 * </p>
 */
public class RoomDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_room_address)
    TextView tvRoomAddress;
    @BindView(R.id.tv_room_size)
    TextView tvRoomSize;
    @BindView(R.id.tv_room_detail)
    TextView tvRoomDetail;
    @BindView(R.id.tv_booking)
    Button tvBooking;
    /**
     * These extras are read as strings, so any extra that is missing, or was stored under another
     * type, comes back as null.
     */
    private String mId,mName,mRoomTypeId;
    /**
     * This stays null until getData succeeds, and a failed request leaves it null, which the
     * booking click checks.
     */
    private RoomDetailsBean mData;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_room_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mId=getIntent().getStringExtra("id");
        mName=getIntent().getStringExtra("name");
        mRoomTypeId=getIntent().getStringExtra("roomTypeId");
        setupTitle(mName);
        showLoading();
        getData();
    }

    private void getData() {
        Disposable disposable = mRetrofitManager.getApi().getRoomDetails(mId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe((BaseResponse<RoomDetailsBean> response) -> {
                    hideLoading();
                    setData(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(RoomDetailsBean data) {
        mData=data;
        // The image field is turned into a list of image entries by GlobalUtils.getImageList, and
        // each entry becomes one banner page.
        List<String> imageList = GlobalUtils.getImageList(data.getImage());
        setupBanner(imageList);
        tvRoomName.setText(data.getName());
        // Each string resource has a placeholder that String.format fills with the matching value
        // from the response.
        String moneyText = String.format(GlobalUtils.getString(R.string.room_price), data.getPrice());
        String addressText = String.format(GlobalUtils.getString(R.string.room_address), data.getAddress());
        String sizeText = String.format(GlobalUtils.getString(R.string.room_area), data.getArea());
        tvMoney.setText(moneyText);
        tvRoomAddress.setText(addressText);
        tvRoomSize.setText(sizeText);
        // The description is parsed as HTML only when it is non-empty, and otherwise tvRoomDetail
        // keeps the text it already had.
        if(!TextUtils.isEmpty(data.getIntruduction())){
           RichText.fromHtml(data.getIntruduction()).into(tvRoomDetail);
        }
    }

    private void setupBanner(List<String> imageList) {
        banner.setImages(imageList)
                .setImageLoader(new BannerImageLoader())
                .start();
    }

    @OnClick(R.id.tv_booking)
    public void onViewClicked() {
        // This covers a click made before the details have loaded or after their request failed.
        if(mData==null){
            showMessage("获取数据失败");
            return;
        }
        Intent intent=new Intent(this, RoomReserveActivity.class);
        // Passing RoomDetailsBean as an extra compiles only because it is Serializable or
        // Parcelable.
        intent.putExtra("data",mData);
        intent.putExtra("roomTypeId",mRoomTypeId);
        startActivity(intent);
    }
}
