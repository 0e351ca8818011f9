/*
 * Hosts the app's four main tabs: a view pager holding the home, dining, circle and mine
 * fragments, paired with a bottom navigation bar. Two listeners keep bar and pager in step, the
 * bar selecting a page and a page change selecting the bar item, so both must use the same index
 * order as the fragment list. On setup the screen also asks the server for a newer version and, if
 * there is one, starts a download dialog, and on destroy it cancels the checker's missions.
 * Leaving needs a second back press within two seconds, and audio service lookups are sent to the
 * application context.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.viewpager.MyPagerAdapter;
import com.ralbevex.jiefangrongmei.app.AppManager;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.VersionBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.AppUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;
import com.ralbevex.jiefangrongmei.view.NoScrollViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * WeChat app id passed to createWXAPI and to each registerApp call below.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Both views are assigned by MainActivity_ViewBinding and set back to null by its unbind, so
     * they are only usable while bound.
     */
    NoScrollViewPager viewPager;
    BottomNavigationView bottomNavigation;
    /**
     * Set only by regToWx; the refresh receiver reads it when its broadcast arrives.
     */
    private IWXAPI api;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource for this screen; savedInstanceState is not used.
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The list order fixes the page indices, home 0, dining 1, circle 2 and mine 3, which both
        // navigation switches below rely on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(DiningFragment.newInstance());
        fragments.add(CircleFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        getVersion();
    }

    /**
     * Creates the WeChat handle and registers the app id once now, then registers a receiver that
     * repeats the registration whenever the refresh broadcast arrives.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Re-register when WeChat asks apps to refresh their registration
        registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.tag("MainActivity").d(requestCode + "");
        // Calling super passes the result on to the fragments, which is how MineFragment's
        // startActivityForResult request reaches its own onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Maps each menu id to its page index; false jumps straight there without a scroll
        // animation. Returning true lets the bar mark the tapped item as selected.
        switch (item.getItemId()) {
            case R.id.item_circle:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.item_dining:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.item_home:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.item_mine:
                viewPager.setCurrentItem(3, false);
                break;
        }
        return true;
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long mBackPressTime = 0l;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exits only when this press comes at most 2000 ms after the last toast: toast at 10,000
        // and a press at 11,500 gives 1,500 and exits, while a press at 12,500 gives 2,500 and
        // toasts again, restarting the window.
        if ((currentTime - mBackPressTime) > (2 * 1000)) {
            ToastUtils.showShort("再按一次退出程序");
            mBackPressTime = currentTime;
        } else {
            // finish closes this activity before System.exit ends the whole process.
            finish();
            System.exit(0);
        }
    }

    /**
     * Sends the installed version code with a fixed first argument of 1; the result's msg picks
     * the case: "0" means nothing to do, "1" a forced update, any other value an optional one.
     */
    public void getVersion() {
        int versionCode = AppUtils.getAppVersionCode();
        Disposable disposable = mRetrofitManager.getApi()
                .getVersion(1, versionCode)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(result -> {
                    if (!"0".equals(result.getMsg())) {
                        VersionBean version = result.getData();
                        boolean isForce = "1".equals(result.getMsg());
                        UIData uiData = UIData.create()
                                .setDownloadUrl(version.getUrl())
                                .setTitle("更新提示")
                                .setContent(version.getDetails());
                        // isForce drives both setForceRedownload and the force-update listener,
                        // which calls appExit; for an optional update the listener is null.
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(uiData)
                                .setApkName(AppUtils.getAppName())
                                .setForceRedownload(isForce)
                                .setForceUpdateListener(!isForce ? null : () -> {
                                    AppManager.getAppManager().appExit();
                                })
                                .setShowDownloadingDialog(true)
                                .setShowNotification(true)
                                .executeMission(this);
                    }
                }, throwable -> {
                    // Request or server errors are only reported through showMessage.
                    showMessage(throwable);
                });
        // The subscription is kept in the inherited mDisposables collection.
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every mission held by the shared AllenVersionChecker instance, including one
        // started by getVersion.
        AllenVersionChecker.getInstance().cancelAllMission();
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reverse of onNavigationItemSelected, so a page change highlights the matching tab;
            // positions outside 0 to 3 change nothing.
            switch (position) {
                case 0:
                    bottomNavigation.setSelectedItemId(R.id.item_home);
                    break;
                case 1:
                    bottomNavigation.setSelectedItemId(R.id.item_dining);
                    break;
                case 2:
                    bottomNavigation.setSelectedItemId(R.id.item_circle);
                    break;
                case 3:
                    bottomNavigation.setSelectedItemId(R.id.item_mine);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public Object getSystemService(String name) {
        // Hands out the application context's AudioManager in place of one made for this activity,
        // so the manager is not bound to this activity.
        if (Context.AUDIO_SERVICE.equals(name))
            return getApplicationContext().getSystemService(name);
        return super.getSystemService(name);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the same audio rule, so lookups that go through the base
        // context rather than this activity's override also get the application-wide service.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

}
