/*
 * Shows a dining window's menu as two linked lists: categories on the left and every dish,
 * flattened, on the right. It also keeps a cart keyed by menu id and submits that cart for
 * settlement. initData reads the window and dining ids from the intent, builds both RecyclerViews
 * and fetches the menu; setData then refills both lists in place and tags each dish with its
 * category index. add, remove and clearCart change the cart and each ends in update, which
 * recomputes the badge, total price, settle button and cart sheet. Tapping a category jumps the
 * dish list, and the title decoration calls check to highlight the category as the dishes scroll.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.MenuClassifyAdapter;
import com.ralbevex.jiefangrongmei.adapter.MenuDetailAdapter;
import com.ralbevex.jiefangrongmei.adapter.ShopCartMenuAdapter2;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.TopSmoothScroller;
import com.ralbevex.jiefangrongmei.common.decoration.CheckListener;
import com.ralbevex.jiefangrongmei.common.decoration.TitleItemDecoration;
import com.ralbevex.jiefangrongmei.entity.request.RequestToSettleBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.CurrencyUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class DiningMenuActivity extends BaseActivity implements CheckListener {
    /**
     * Assigned by DiningMenuActivity_ViewBinding, which writes these package-private fields
     * directly.
     */
    RecyclerView recyclerClassify;
    RecyclerView recyclerMenu;

    ImageView ivCartImg;

    TextView tvPrice;
    TextView tvToBalance;

    LinearLayout llBottom;

    /**
     * The same list instance is handed to the category adapter, so setData must clear and refill
     * it rather than replace it.
     */
    private List<DiningMenuBean> mClassifyList;
    /**
     * Shared with both mDecoration and mMenuAdapter; it holds every category's dishes in category
     * order and must also be mutated in place.
     */
    private List<DiningMenuBean.Menus> mMenuList = new ArrayList<>();

    private LinearLayoutManager mClassifyLayoutManager;
    private LinearLayoutManager mMenuLayoutManager;
    private MenuClassifyAdapter mClassifyAdapter;
    private MenuDetailAdapter mMenuAdapter;
    private TitleItemDecoration mDecoration;
    private ShopCartMenuAdapter2 mSelectedAdapter;

    private QBadgeView mQBadgeView;

    private View bottomSheet;
    private RecyclerView rvSelected;
    BottomSheetLayout bottomSheetLayout;

    /**
     * The cart: key is the menu id, value is the Menus object passed to add on first insertion,
     * whose num field holds the quantity.
     */
    private SparseArray<DiningMenuBean.Menus> mSelectedList = new SparseArray<>();
    private String mWindowId,mDiningId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_dining_menu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // windowId selects the menu to load; both ids are sent with the settlement request and
        // forwarded to the confirm screen.
        mWindowId = getIntent().getStringExtra("windowId");
        mDiningId = getIntent().getStringExtra("diningId");

        initRecycler();

        showLoading();
        getData();
    }

    private void initRecycler(){
        mClassifyLayoutManager = new LinearLayoutManager(this);
        recyclerClassify.setLayoutManager(mClassifyLayoutManager);
        mClassifyList = new ArrayList<>();
        mClassifyAdapter = new MenuClassifyAdapter(mClassifyList);
        recyclerClassify.setAdapter(mClassifyAdapter);
        // A category tap highlights it, centres it in the category list and jumps the dish list to
        // that category's first dish.
        mClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            mClassifyAdapter.setCheckedPosition(position);
            moveToCenter(position);
            moveToPosition(position);
        });

        mMenuLayoutManager = new LinearLayoutManager(this);
        recyclerMenu.setLayoutManager(mMenuLayoutManager);
        // The decoration reads the shared dish list and reports the visible category back through
        // check.
        mDecoration = new TitleItemDecoration(this,mMenuList);
        recyclerMenu.addItemDecoration(mDecoration);
        mDecoration.setCheckListener(this);

        mMenuAdapter = new MenuDetailAdapter(this,mMenuList);
        recyclerMenu.setAdapter(mMenuAdapter);
    }

    /**
     * Bound to both the cart icon and the settle button by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cart_img:
                showBottomCart();
                break;
            case R.id.tv_to_balance:
                // An empty cart sends no request; update also disables the button whenever the
                // item count is zero.
                if (mSelectedList == null || mSelectedList.size() == 0){
                    return;
                }
                toSettle();
                break;
        }
    }

    private void getData(){
        // Both the success and error paths hide the spinner; the subscription is kept in
        // mDisposables so the base class can own its lifetime.
        Disposable disposable = mRetrofitManager.getApi()
                .getDiningMenuList(mWindowId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(stringBaseResponse -> {
                    hideLoading();
                    setData(stringBaseResponse.getData());
                },throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(List<DiningMenuBean> list){
        // An empty or missing response returns early and leaves whatever was shown before.
        if (GlobalUtils.isEmpty(list)){
            return;
        }
        mClassifyList.clear();
        mMenuList.clear();
        mClassifyList.addAll(list);

        // Flattening example: categories holding 3 and 2 dishes give five dish rows tagged
        // "0","0","0","1","1".
        for (int i=0;i<mClassifyList.size();i++){
            DiningMenuBean bean = mClassifyList.get(i);
            for (int j=0;j<bean.getMenus().size();j++){
                DiningMenuBean.Menus s = bean.getMenus().get(j);
                s.setTag(String.valueOf(i));
                mMenuList.add(s);
            }
        }

        mClassifyAdapter.notifyDataSetChanged();
        mMenuAdapter.notifyDataSetChanged();
    }

    //去结算
    private void toSettle(){
        // Builds one Detail per cart entry; SparseArray's valueAt walks entries in ascending
        // menu-id order.
        showLoading("结算中...");
        List<RequestToSettleBean.Detail> detailList = new ArrayList<>();
        RequestToSettleBean bean = new RequestToSettleBean();
        bean.setWindowId(mWindowId);
        bean.setDiningId(mDiningId);
        for (int i=0;i<mSelectedList.size();i++){
            DiningMenuBean.Menus menus = mSelectedList.valueAt(i);
            RequestToSettleBean.Detail detail = new RequestToSettleBean.Detail();
            detail.setMenuId(menus.getId());
            detail.setDishName(menus.getDishName());
            detail.setImgAddress(menus.getImgAddress());
            detail.setNum(menus.getNum());
            detail.setPrice(menus.getPrice());
            detailList.add(detail);
        }
        bean.setDetails(detailList);

        // On success the response data is passed under "data" to DiningConfirmOrderActivity along
        // with both ids.
        Disposable disposable = mRetrofitManager.getApi()
                .windpUAnAccount(bean)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(stringBaseResponse -> {
                    hideLoading();
                    Intent intent = new Intent(this,DiningConfirmOrderActivity.class);
                    intent.putExtra("windowId",mWindowId);
                    intent.putExtra("diningId",mDiningId);
                    intent.putExtra("data",stringBaseResponse.getData());
                    startActivity(intent);
                },throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    //显示购物车底部弹窗
    private void showBottomCart(){
        // The sheet view, and with it the cart adapter, is built once and reused on later
        // openings.
        if (bottomSheet == null){
            bottomSheet = createBottomCartView();
        }

        // The cart icon toggles the sheet, and an empty cart never opens it.
        if (bottomSheetLayout.isSheetShowing()){
            bottomSheetLayout.dismissSheet();
        }else {
            if (mSelectedList.size() != 0){
                bottomSheetLayout.showWithSheetView(bottomSheet);
            }
        }
    }

    private View createBottomCartView(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_shop_cart,null);
        rvSelected = view.findViewById(R.id.recyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mSelectedList, so notifying it in update shows the new counts.
        mSelectedAdapter = new ShopCartMenuAdapter2(this,mSelectedList);
        rvSelected.setAdapter(mSelectedAdapter);
        return view;
    }

    /**
     * The first add of an id sets num to 1 and stores the object; repeat adds only increment it. b
     * is passed on to update to decide whether the dish list is redrawn.
     */
    public void add(DiningMenuBean.Menus menus,boolean b){
        DiningMenuBean.Menus select = mSelectedList.get(menus.getId());
        if (select == null){
            menus.setNum(1);
            mSelectedList.append(menus.getId(),menus);
        }else {
            select.setNum(select.getNum() + 1);
        }
        update(b);
    }

    /**
     * A count of 1 or less drops the entry and zeroes num; higher counts decrement. An id not in
     * the cart changes nothing, but update still runs.
     */
    public void remove(DiningMenuBean.Menus menus,boolean b){
        DiningMenuBean.Menus select = mSelectedList.get(menus.getId());
        if (select != null){
            if (select.getNum() < 2){
                select.setNum(0);
                mSelectedList.remove(select.getId());
            }else {
                select.setNum(select.getNum() - 1);
            }
        }
        update(b);
    }

    /**
     * Totals are rebuilt from the whole cart on each call. For example, entries with num 2 and 1
     * give totalNum 3. The price is the running CurrencyUtils sum of price × num.
     */
    private void update(boolean isNotifyMenu){
        int totalNum = 0;
        String totalPrice = "";
        for (int i=0;i<mSelectedList.size();i++){
            DiningMenuBean.Menus select = mSelectedList.valueAt(i);
            totalNum = totalNum + select.getNum();
            totalPrice = CurrencyUtils.add(CurrencyUtils.toBigDecimal(totalPrice),
                    CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(select.getPrice()),
                            CurrencyUtils.toBigDecimal(select.getNum()))).toString();
        }

        // Created lazily on the first update and attached to the cart icon.
        if (mQBadgeView == null){
            mQBadgeView = new QBadgeView(this);
            mQBadgeView.setBadgeTextSize(10, true);
            mQBadgeView.setShowShadow(false);
            mQBadgeView.bindTarget(ivCartImg);
        }

        // With no items the badge hides and the settle button is disabled and shown in the
        // disabled colour.
        if (totalNum < 1){
            mQBadgeView.hide(true);
            tvToBalance.setEnabled(false);
            tvToBalance.setBackgroundColor(GlobalUtils.getColor(R.color.no_enable));
        }else {
            mQBadgeView.setBadgeNumber(totalNum);
            tvToBalance.setEnabled(true);
            tvToBalance.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimary));
        }

        tvPrice.setText(GlobalUtils.getPrice(totalPrice));

        if (mMenuAdapter != null && isNotifyMenu){//isNotifyMenu true刷新 false不刷新
            mMenuAdapter.notifyDataSetChanged();
        }

        // This adapter exists only after the cart sheet has been opened once.
        if (mSelectedAdapter != null){
            mSelectedAdapter.notifyDataSetChanged();
        }

        // Closes an open sheet once the last entry has been removed.
        if (bottomSheetLayout.isSheetShowing() && mSelectedList.size() < 1){
            bottomSheetLayout.dismissSheet();
        }
    }

    //清空购物车
    public void clearCart(){
        // getSelectedItemCountById then reports 0 for every id, because it looks counts up through
        // this map.
        mSelectedList.clear();
        update(true);
    }

    /**
     * Returns 0 for any id not in the cart; otherwise it returns that entry's num.
     */
    public int getSelectedItemCountById(int id){
        DiningMenuBean.Menus menus = mSelectedList.get(id);
        if (menus == null){
            return 0;
        }else {
            return menus.getNum();
        }
    }

    @Override
    public void check(int pos, boolean isStickyHeader) {
        mClassifyAdapter.setCheckedPosition(pos);
        moveToCenter(pos);
    }

    //跳转右侧分类明细
    private void moveToPosition(int classifyPosition){
        // The first dish of a category sits after all dishes of the earlier categories: sizes 3, 2
        // and 4 with classifyPosition 2 give pos 5.
        int pos = 0;
        for (int i=0;i<classifyPosition;i++){
            pos = pos+mClassifyList.get(i).getMenus().size();
        }

        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(this);
        topSmoothScroller.setTargetPosition(pos);
        // An offset of 0 places that dish at the top of the list immediately.
        mMenuLayoutManager.scrollToPositionWithOffset(pos,0);
    }

    //移动到中间位置
    public void moveToCenter(int position) {
        //相对分类表中第一个可见item的位置
        int itemPosition = position - mClassifyLayoutManager.findFirstVisibleItemPosition();
        // Works only for rows currently laid out; itemPosition is the child index relative to the
        // first visible row. For example, first visible 4 and position 6 give child 2.
        if (itemPosition > 0 && itemPosition < mClassifyLayoutManager.getChildCount()) {
            View childView = recyclerClassify.getChildAt(position - mClassifyLayoutManager.findFirstVisibleItemPosition());
            //要移动的距离
            int y = (childView.getTop() - recyclerClassify.getHeight() / 2);
            // y is the row's top minus half the list height. A top of 600 in an 800-high list
            // gives 200, which scrolls that row's top up to the middle.
            recyclerClassify.smoothScrollBy(0, y);
        }
    }
}
