/*
 * Drives the home screen: on first load and on each pull-to-refresh it fetches the carousel and
 * the latest notices, which feed the banner, the scrolling announcement and the news list. Some
 * service buttons open screens directly, while the payment and door buttons first ask the server
 * whether the user is verified. The isEnable flag makes those taps be ignored while a check is in
 * flight. The door path goes on to a user-info query, a dialog, a permission request and the
 * system camera, and the photo comes back through onActivityResult. From there it is compressed,
 * sent to face detection, and the key that detection returns is stored by uploadUserPhoto, with
 * each request's subscription kept in mDisposables.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Transformer;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.NewsListAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.banner.HomeImageLoader;
import com.ralbevex.jiefangrongmei.base.LazyFragment;
import com.ralbevex.jiefangrongmei.entity.response.CarouselBean;
import com.ralbevex.jiefangrongmei.entity.response.NoticeListBean;
import com.ralbevex.jiefangrongmei.entity.response.UserInfoBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.activity.NewsActivity;
import com.ralbevex.jiefangrongmei.ui.activity.NewsDetailActivity;
import com.ralbevex.jiefangrongmei.ui.activity.PerformanceActivity;
import com.ralbevex.jiefangrongmei.ui.activity.RegistrationListActivity;
import com.ralbevex.jiefangrongmei.ui.mine.MsgPerfectActivity;
import com.ralbevex.jiefangrongmei.ui.room.RoomBookingListActivity;
import com.ralbevex.jiefangrongmei.ui.server.MoreServerActivity;
import com.ralbevex.jiefangrongmei.ui.server.PaymentAuthenticationActivity;
import com.ralbevex.jiefangrongmei.ui.server.parking.CarListActivity;
import com.ralbevex.jiefangrongmei.util.AppUtils;
import com.ralbevex.jiefangrongmei.util.ClickUtils;
import com.ralbevex.jiefangrongmei.util.FileUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;
import com.ralbevex.jiefangrongmei.view.Banner;

import butterknife.BindView;
import butterknife.OnClick;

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

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements OnRefreshListener so the pull gesture on refreshLayout calls onRefresh. mContext,
 * mActivity, mRetrofitManager, mDisposables and the loading and message helpers are inherited
 * members, not declared here.
 */
public class HomeFragment extends LazyFragment implements OnRefreshListener {
    // 上传照片
    public static final int REQUEST_CODE_CAMERA = 200;
    /**
     * Passed when the news detail screen is opened from a list item.
     */
    public static final int REQUEST_CODE_READ_NEWS = 201;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_booking_room)
    TextView tvBookingRoom;
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.tv_park)
    TextView tvPark;
    @BindView(R.id.tv_rke)
    TextView tvRke;
    @BindView(R.id.recycler_news)
    RecyclerView recyclerNews;
    @BindView(R.id.fl_news)
    FrameLayout flNews;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Built in initData over mNewsList itself, so the adapter and this fragment share a single
     * list instance.
     */
    NewsListAdapter mNewsAdapter;
    /**
     * Refilled in place by setNotify with clear and addAll rather than replaced, so the adapter
     * keeps seeing it. Click positions index into it directly.
     */
    List<NoticeListBean> mNewsList = new ArrayList<>();
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tv_coming_soon)
    TextView tvComingSoon;
    /**
     * Set by goSystemCamera and read again in onActivityResult to locate the captured image, so it
     * must keep its value between the two, through the saved state if the screen is recreated.
     */
    private File cameraSavePath;
    /**
     * Given to the camera as EXTRA_OUTPUT. Below Android N, onActivityResult takes the file path
     * from it; from N on it reads cameraSavePath instead. It is saved and restored together with
     * cameraSavePath.
     */
    private Uri uri;
    /**
     * False while an isRealName check is in flight. A payment check ends when its answer
     * arrives; the door check ends in unverified or isUploadPhoto.
     */
    boolean isEnable = true;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Restores the camera target, since the fragment may be recreated while the camera app is in
     * front. The keys must match those written in onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
            uri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("uri", uri);
    }

    /**
     * Enables pull only, with no load-more, and sets up the news list with a header before firing
     * the first carousel and notice requests. getHomeData is not called here, because there is no
     * refresh animation to close on first load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(this);

        // Nested scrolling is turned off so the list scrolls along with scrollView instead of on
        // its own.
        recyclerNews.setNestedScrollingEnabled(false);
        recyclerNews.setLayoutManager(new LinearLayoutManager(mContext));
        mNewsAdapter = new NewsListAdapter(mNewsList);
        recyclerNews.setAdapter(mNewsAdapter);
        // The header is inflated without a parent and passed to the adapter, which places it above
        // the data rows.
        View headRecyclerView = LayoutInflater.from(mContext).inflate(R.layout.header_home_news, null);
        headRecyclerView.findViewById(R.id.tv_more_news).setOnClickListener(v -> {
            startActivity(new Intent(mActivity, NewsActivity.class));
        });
        mNewsAdapter.addHeaderView(headRecyclerView);
        // position counts data items only, so it indexes mNewsList directly. notifyItemChanged
        // adds the header count to reach the adapter row; with one header, item 0 is row 1.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Timber.d("position= " + position);
            NoticeListBean noticeListBean = mNewsList.get(position);
            // heat arrives as a string, for example "7" becomes "8". A non-numeric value throws
            // and is only logged, so the displayed counter stays unchanged while the server update
            // still goes out.
            try {
                // 热度增加
                noticeListBean.setHeat(String.valueOf(Integer.valueOf(noticeListBean.getHeat()) + 1));
            } catch (Exception e) {
                Timber.d(e);
            }
            mNewsAdapter.notifyItemChanged(position + mNewsAdapter.getHeaderLayoutCount());
            // The local bump above is not tied to the result of this request.
            addNewsHot(noticeListBean.getId());
            Intent intent = new Intent(mActivity, NewsDetailActivity.class);
            intent.putExtra("id", mNewsList.get(position).getId());
            startActivityForResult(intent, REQUEST_CODE_READ_NEWS);
        });
        getCarousel();
        getNotify();
    }

    /**
     * The refresh indicator is closed by getHomeData after a fixed delay. The carousel and notice
     * requests run independently and are not waited on.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getHomeData();
        getCarousel();
        getNotify();
    }

    /**
     * The booking, performance, more-services and parking taps navigate at once. The water,
     * electricity, property and door taps first pass ClickUtils.isRepeatClick and isEnable, then
     * call isRealName with type 1, 2, 3 or 0.
     */
    @OnClick({R.id.tv_booking_room, R.id.tv_coming_soon, R.id.tv_water, R.id.tv_electricity, R.id.tv_property, R.id.tv_park, R.id.tv_rke, R.id.tv_performance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_booking_room:// 会议室
                startActivity(new Intent(mActivity, RoomBookingListActivity.class));
                break;
            case R.id.tv_performance:// 绩效考核
                startActivity(new Intent(mActivity, PerformanceActivity.class));
                break;
            case R.id.tv_coming_soon:// 更多服务
                startActivity(new Intent(mActivity, MoreServerActivity.class));
                break;
            case R.id.tv_water:// 用水缴费
                if (ClickUtils.isRepeatClick()) {
                    return;
                }
                if (isEnable) {
                    isRealName(1);
                }
                break;
            case R.id.tv_electricity:// 用电缴费
                if (ClickUtils.isRepeatClick()) {
                    return;
                }
                if (isEnable) {
                    isRealName(2);
                }
                break;
            case R.id.tv_property:// 物业缴费
                if (ClickUtils.isRepeatClick()) {
                    return;
                }
                if (isEnable) {
                    isRealName(3);
                }
                break;
            case R.id.tv_park:// 车辆管理
                startActivity(new Intent(mActivity, CarListActivity.class));
                break;
            case R.id.tv_rke:// 智能门禁
                if (ClickUtils.isRepeatClick()) {
                    return;
                }
                if (isEnable) {
                    isRealName(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On RESULT_OK the file path is chosen by SDK level. From N on, the Uri is a FileProvider
     * content Uri with no usable file path, so cameraSavePath is read. Below N, the file Uri's
     * encoded path is the file path itself. Both values are set by goSystemCamera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = cameraSavePath.getPath();
            } else {
                path = uri.getEncodedPath();
            }
            Timber.d("拍照返回图片的路径:" + path);
            compress(path);
        }
    }

    /**
     * 照片压缩
     */
    private void compress(final String path) {
        // Luban writes the compressed copy into the app cache directory, and the filter skips
        // empty paths. On success the copy goes to facePhoto and the original capture is deleted.
        // On failure the loading dialog opened in onStart is hidden and an error tip is shown.
        String cacheDir = mActivity.getCacheDir().getAbsolutePath();
        Luban.with(mContext)
                .load(path)
                .setFocusAlpha(true)
                .setTargetDir(cacheDir)
                .filter(s -> !TextUtils.isEmpty(s))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading("照片上传中，请稍等...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        facePhoto(file);
                        FileUtils.delete(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(RegistrationListActivity.class.getSimpleName()).e(e);
                        hideLoading();
                        TipDialog.show(mActivity, "上传失败", TipDialog.SHOW_TIME_SHORT, TipDialog.TYPE_ERROR);
                    }
                }).launch();
    }

    /**
     * ================== 接口请求================
     */
    private void getHomeData() {
        // Makes no request; it only closes the refresh header after 1000 ms.
        refreshLayout.finishRefresh(1000);
    }

    /**
     * On success the banner is rebuilt from the returned list. On failure any loading dialog is
     * hidden and the error is shown, while the banner keeps what it showed before.
     */
    private void getCarousel() {
        Disposable mRefreshSubscribe = mRetrofitManager.getApi()
                .getCarousel()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(baseResponse -> {
                    setBanner(baseResponse.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(mRefreshSubscribe);
    }

    private void getNotify() {
        // On failure the news frame is made visible and the list keeps its previous items. On
        // success setNotify decides visibility from the returned list.
        Disposable mRefreshSubscribe = mRetrofitManager.getApi()
                .getNotice(1, 6, null, "1")
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(noticeBeans -> {
                    setNotify(noticeBeans.getData());
                }, throwable -> {
                    flNews.setVisibility(View.VISIBLE);
                    showMessage(throwable);
                });
        mDisposables.add(mRefreshSubscribe);
    }

    //热度增加(热度）
    private void addNewsHot(String id) {
        // Success is ignored. A failure only shows a message, and the local heat already bumped by
        // the click handler is not rolled back.
        Disposable mRefreshSubscribe = mRetrofitManager.getApi()
                .updateNotice(id, 1)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(noticeBeans -> {

                }, throwable -> {
                    showMessage(throwable);
                });
        mDisposables.add(mRefreshSubscribe);
    }

    /**
     * 接口人是否实名认证请求
     */
    public void isRealName(final int type) {
        // Cleared before the request, so further guarded taps are ignored until a branch below, a
        // dialog helper or the error handler sets it back to true.
        isEnable = false;
        Disposable disposable = mRetrofitManager.getApi()
                .isRealName(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(stringBaseResponse -> {
                    // The local isRealName is true when the server returns "0", and that case
                    // leads to visitorsDialog or unverified. Any other value, including null,
                    // takes the payment screen or photo path.
                    boolean isRealName = "0".equals(stringBaseResponse.getData().getIsRealName());
                    // A payment type is finished once this answer arrives, so the flag is restored
                    // here. The door type leaves it false until unverified or isUploadPhoto sets
                    // it.
                    if (type != 0) {
                        isEnable = true;
                    }
                    switch (type) {
                        case 0:
                            // 开门
                            GlobalFun.getHandler().postDelayed(() -> {
                                if (isRealName) {
                                    unverified();
                                } else {
                                    isUploadPhoto();
                                }
                            }, 400);
                            break;
                        case 1:// 用水
                            if (isRealName) {
                                visitorsDialog();
                            } else {
                                // The extra carries the same type number so the payment screen
                                // knows which bill was chosen; the electricity and property
                                // branches below pass 2 and 3.
                                startActivity(new Intent(mActivity, PaymentAuthenticationActivity.class).putExtra("type", 1));
                            }
                            break;
                        case 2://用电
                            if (isRealName) {
                                visitorsDialog();
                            } else {
                                startActivity(new Intent(mActivity, PaymentAuthenticationActivity.class).putExtra("type", 2));
                            }
                            break;
                        case 3: //物业费
                            if (isRealName) {
                                visitorsDialog();
                            } else {
                                startActivity(new Intent(mActivity, PaymentAuthenticationActivity.class).putExtra("type", 3));
                            }
                            break;
                        default:
                            break;
                    }
                }, (Throwable e) -> {
                    showMessage(e);
                    isEnable = true;
                });
        mDisposables.add(disposable);
    }

    /**
     * 游客提示
     */
    private void visitorsDialog() {
        // Shown without a title. The flag is reset right after showing the dialog, not when it is
        // dismissed.
        MessageDialog.show(mActivity, null, "只有企业用户才可以查看");
        isEnable = true;
    }

    /**
     * 查询是否已上传照片
     */
    private void isUploadPhoto() {
        // An isFaceAuthentication of "1" offers to replace the stored face, and any other value
        // offers first entry; both lead to checkCameraPermission. If data is null, no dialog is
        // shown, but the flag is still reset.
        Disposable disposable = mRetrofitManager.getApi()
                .getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(stringBaseResponse -> {
                    isEnable = true;
                    UserInfoBean data = stringBaseResponse.getData();
                    if (data != null) {
                        if (data.getIsFaceAuthentication().equals("1")) {
                            showReIntoFaceDialog();
                        } else {
                            showIntoFaceDialog();
                        }
                    }
                }, (Throwable e) -> {
                    isEnable = true;
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    /**
     * 照片检测
     */
    private void facePhoto(File file) {
        showLoading("人脸检测中...");
        MultipartBody requestFile = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Disposable disposable = mRetrofitManager.getApi()
                .facePhoto(requestFile)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // The returned data string is passed on as the key for uploadUserPhoto.
                    uploadUserPhoto(response.getData());
                }, (Throwable e) -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    /**
     * 人脸存储
     */
    private void uploadUserPhoto(String key) {
        // Ends the chain started by the camera result, showing a success tip or the error message.
        Disposable disposable = mRetrofitManager.getApi()
                .uploadUserPhoto(key)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    TipDialog.show(mContext, "录入成功", TipDialog.SHOW_TIME_LONG, TipDialog.TYPE_FINISH);
                }, (Throwable e) -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    /**
     * The offscreen page limit equals the item count, so every page stays loaded. Autoplay moves
     * to the next page every 5000 ms.
     */
    private void setBanner(List<CarouselBean> beans) {
        // 设置图片加载器
        banner.setBannerStyle(0)
                .setOffscreenPageLimit(beans.size())
                .setBannerAnimation(Transformer.ZoomOutSlide)
                .setImages(beans)
                .isAutoPlay(true)
                .setImageLoader(new HomeImageLoader())
                .setDelayTime(5000)
                .start();
    }

    /**
     * Feeds the marquee one title per notice. A null or empty list shows a single placeholder line
     * instead.
     */
    private void setAnnouncement(List<NoticeListBean> beans) {
        List<String> mlist = new ArrayList<>();
        if (!GlobalUtils.isEmpty(beans)) {
            for (NoticeListBean bean : beans) {
                mlist.add(bean.getTitle());
            }
        } else {
            mlist.add("暂无公告");
        }
        marqueeView.startWithList(mlist);
    }

    /**
     * The announcement is updated first even for an empty list. An empty list hides the news frame
     * and leaves mNewsList holding its previous items.
     */
    private void setNotify(List<NoticeListBean> beans) {
        setAnnouncement(beans);
        if (GlobalUtils.isEmpty(beans)) {
            flNews.setVisibility(View.GONE);
            return;
        }
        flNews.setVisibility(View.VISIBLE);
        mNewsList.clear();
        mNewsList.addAll(beans);
        mNewsAdapter.notifyDataSetChanged();
    }

    /**
     * 重新录入人脸提示
     */
    private void showReIntoFaceDialog() {
        // The confirm button leads to checkCameraPermission, the back button does nothing, and the
        // dialog can be cancelled.
        SelectDialog.show(mContext, "提示", "您已经录入人脸信息，需要修改么？", "确认修改", (dialog, which) -> {
            checkCameraPermission();
        }, "返回", (dialog, which) -> {
        }).setCanCancel(true);
    }

    /**
     * 录入人脸提示
     */
    private void showIntoFaceDialog() {
        SelectDialog.show(mContext, "提示", "您还没有录入人脸信息，是否进行录入？", "立即录入", (dialog, which) -> {
            checkCameraPermission();
        }, "返回", (dialog, which) -> {
        }).setCanCancel(true);
    }

    /**
     * One button leads to the verification screen and the other to the registration list. The flag
     * is reset as soon as the dialog is shown.
     */
    private void unverified() {
        SelectDialog.show(mContext, "提示", "您还没有进行实名认证，是否进行认证？", "去认证", (dialog, which) -> {
            startActivity(new Intent(mActivity, MsgPerfectActivity.class));
        }, "仅登记", ((dialog, which) -> {
            startActivity(new Intent(mActivity, RegistrationListActivity.class));
        })).setCanCancel(true);
        isEnable = true;
    }

    /**
     * 检测拍照权限，跳转系统相机拍照
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        // RxPermissions emits a single boolean that is true only if both camera and storage
        // permission are granted. This subscription is not added to mDisposables.
        new RxPermissions(this).request(CAMERA, WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        goSystemCamera();
                    } else {
                        ToastUtils.showShort("拍照权限未开启，无法使用该功能");
                    }
                });
    }

    /**
     * 启动系统相机
     */
    private void goSystemCamera() {
        // The target is a new file in the external storage root, named by the current time in
        // milliseconds. From N on, the Uri comes from the FileProvider with authority package name
        // + ".fileprovider" and read permission granted to the camera. Below N, a plain file Uri
        // is used. Any exception shows a toast and starts no camera.
        try {
            //用于保存调用相机拍照后所生成的文件
            cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
                uri = FileProvider.getUriForFile(mActivity, AppUtils.getAppPackageName() + ".fileprovider", cameraSavePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {    //否则使用Uri.fromFile(file)方法获取Uri
                uri = Uri.fromFile(cameraSavePath);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            Timber.tag(HomeFragment.class.getSimpleName()).d(e);
            ToastUtils.showShort("无法打开相机");
        }
    }
}
