/*
 * Shows a bar's menu as two linked lists, with categories on the left and dishes on the right,
 * keeps a cart of chosen dishes, and sends the cart for settlement. initData reads the bar id from
 * the intent, builds both lists and loads the menu. setData flattens every category's dishes into
 * one list, tagging each dish with its category index; the same list goes to TitleItemDecoration,
 * which reports back through check() as its listener. add, remove and clearCart change the cart,
 * which is keyed by dish id, and each ends in update, which recomputes the count, total, badge and
 * button state. The settle button posts the cart and opens BarConfirmOrderActivity with the
 * server's answer.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.OnClick;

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

public class BarMenuListActivity extends BaseActivity implements CheckListener {


    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.recycler_menu)
    RecyclerView recyclerMenu;
    @BindView(R.id.iv_cart_img)
    ImageView ivCartImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_to_balance)
    TextView tvToBalance;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;


    private MenuClassifyAdapter mClassifyAdapter;
    private MenuDetailAdapter mMenuAdapter;
    private ShopCartMenuAdapter2 mSelectedAdapter;
    private LinearLayoutManager mMenuLayoutManager;
    private LinearLayoutManager mClassifyLayoutManager;
    private TitleItemDecoration mDecoration;

    private QBadgeView mQBadgeView;

    /**
     * Categories in server order; a category's index i becomes the tag of each of its dishes and
     * is the unit moveToPosition counts in.
     */
    private List<DiningMenuBean> mClassifyList;
    /**
     * All dishes of all categories flattened in category order; the decoration and the dish
     * adapter hold this same instance, so setData clears and refills it rather than replacing it.
     */
    private List<DiningMenuBean.Menus> mMenuList = new ArrayList<>();
    /**
     * Cart keyed by dish id; the values are the dish objects from mMenuList themselves, whose num
     * holds the chosen quantity, so the dish list and the cart read the same counts.
     */
    private SparseArray<DiningMenuBean.Menus> mSelectedList = new SparseArray<>();

    /**
     * rvSelected and bottomSheet stay null until the cart icon is first tapped;
     * createBottomCartView then builds them once, and later taps reuse them.
     */
    private RecyclerView rvSelected;
    private View bottomSheet;
    /**
     * Bar id from the launching intent; it is sent with the menu request and in the settlement
     * body, and is passed on to the confirm screen.
     */
    private String mId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bar_menu_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("id");
        // The adapters must exist before getData, because setData only clears, fills and notifies
        // them.
        initRecycler();
        showLoading();
        getData();
    }

    private void initRecycler() {
        mClassifyLayoutManager = new LinearLayoutManager(this);
        recyclerClassify.setLayoutManager(mClassifyLayoutManager);
        mClassifyList = new ArrayList<>();
        mClassifyAdapter = new MenuClassifyAdapter(mClassifyList);
        recyclerClassify.setAdapter(mClassifyAdapter);
        // Tapping a category highlights it, centers it in the left list and jumps the dish list to
        // that category's first dish.
        mClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            mClassifyAdapter.setCheckedPosition(position);
            moveToCenter(position);
            moveToPosition(position);
        });

        mMenuLayoutManager = new LinearLayoutManager(this);
        recyclerMenu.setLayoutManager(mMenuLayoutManager);
        mDecoration = new TitleItemDecoration(this, mMenuList);
        recyclerMenu.addItemDecoration(mDecoration);
        mDecoration.setCheckListener(this);
        mMenuAdapter = new MenuDetailAdapter(this, mMenuList);
        recyclerMenu.setAdapter(mMenuAdapter);

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_cart_img, R.id.tv_to_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cart_img:
                showBottomCart();
                break;
            case R.id.tv_to_balance:
                // Settling with an empty cart does nothing; update also disables this button
                // whenever the total count drops below one.
                if (mSelectedList == null || mSelectedList.size() == 0) return;
                toSettle();
                break;
        }
    }

    private void getData() {
        // Success and failure both hide the loading view; the subscription is kept in mDisposables
        // with the screen's other requests.
        Disposable disposable = mRetrofitManager.getApi()
                .getAmusementMenuList(mId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    setData(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(List<DiningMenuBean> list) {
        // When GlobalUtils.isEmpty reports the response empty, both lists keep their previous
        // content.
        if (GlobalUtils.isEmpty(list)) return;
        mClassifyList.clear();
        mMenuList.clear();
        mClassifyList.addAll(list);
        // For example, category A with 2 dishes and category B with 3 give five dishes, tagged
        // "0", "0", "1", "1", "1".
        for (int i = 0; i < mClassifyList.size(); i++) {
            DiningMenuBean bean = mClassifyList.get(i);
            for (int j = 0; j < bean.getMenus().size(); j++) {
                DiningMenuBean.Menus menus = bean.getMenus().get(j);
                menus.setTag(String.valueOf(i));
                mMenuList.add(menus);
            }
        }
        mClassifyAdapter.notifyDataSetChanged();
        mMenuAdapter.notifyDataSetChanged();
    }

    private void toSettle() {
        showLoading("结算中...");
        List<RequestToSettleBean.Detail> detailList = new ArrayList<>();

        final RequestToSettleBean bean = new RequestToSettleBean();
        bean.setDiningId(mId);
        // One detail is built per distinct dish in the cart, carrying its quantity and unit price;
        // SparseArray.valueAt walks the keys in ascending order, so details are sorted by dish id.
        for (int i = 0; i < mSelectedList.size(); i++) {

            final DiningMenuBean.Menus menus = mSelectedList.valueAt(i);
            final RequestToSettleBean.Detail detail = new RequestToSettleBean.Detail();

            detail.setMenuId(menus.getId());
            detail.setDishName(menus.getDishName());
            detail.setImgAddress(menus.getImgAddress());
            detail.setNum(menus.getNum());
            detail.setPrice(menus.getPrice());

            detailList.add(detail);
        }
        bean.setDetails(detailList);
        // On success the confirm screen receives the bar id and the server's response data; on
        // failure the error is shown and the cart is kept.
        Disposable disposable = mRetrofitManager.getApi()
                .windpUAnAccount2(bean)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    final Intent intent = new Intent(this, BarConfirmOrderActivity.class);
                    intent.putExtra("id", mId);
                    intent.putExtra("data", response.getData());
                    startActivity(intent);
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }


    //显示底部点餐弹窗
    private void showBottomCart() {
        // The sheet view is built once; a tap closes the sheet if it is open, and otherwise opens
        // it unless the cart is empty.
        if (bottomSheet == null)
            bottomSheet = createBottomCartView();
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            if (mSelectedList.size() == 0) return;
            bottomSheetLayout.showWithSheetView(bottomSheet);
        }
    }

    private View createBottomCartView() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_bottom_shop_cart, null);
        rvSelected = view.findViewById(R.id.recyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        // The cart adapter gets the live SparseArray, so the notifyDataSetChanged call in update
        // is enough to show each change.
        mSelectedAdapter = new ShopCartMenuAdapter2(this, mSelectedList);
        rvSelected.setAdapter(mSelectedAdapter);
        return view;
    }


    //添加已选菜品
    public void add(final DiningMenuBean.Menus menus, @SuppressWarnings("SameParameterValue") boolean addMenu) {
        // The first pick of a dish stores the passed object itself in the cart with num 1, and
        // later picks raise its num; addMenu is handed to update to decide whether the dish list
        // is redrawn.
        DiningMenuBean.Menus newMenus;
        newMenus = mSelectedList.get(menus.getId());
        if (newMenus == null) {
            newMenus = menus;
            newMenus.setNum(1);
            mSelectedList.append(newMenus.getId(), newMenus);
        } else {
            newMenus.setNum(newMenus.getNum() + 1);
        }
        update(addMenu);
    }

    //移除已选菜品
    public void remove(final DiningMenuBean.Menus menus, @SuppressWarnings("SameParameterValue") boolean reMenu) {
        // A quantity below 2 sets num to 0 on the shared object and drops the dish from the cart,
        // and larger quantities drop by one; a dish not in the cart changes nothing, but update
        // still runs.
        DiningMenuBean.Menus newMenus = mSelectedList.get(menus.getId());
        if (newMenus != null) {
            //noinspection ConstantConditions
            if (newMenus.getNum() < 2) {
                newMenus.setNum(0);
                mSelectedList.remove(newMenus.getId());
            } else {
                newMenus.setNum(newMenus.getNum() - 1);
            }
        }
        update(reMenu);
    }

    //更新角标，底部栏，合计
    private void update(boolean notifyMenu) {
        // Everything is recomputed from the cart on each call: count sums the quantities, and sum
        // adds price times quantity through CurrencyUtils. For example, 12.5 ×2 plus 8 ×1 gives a
        // count of 3 and a total of 33.
        final int size = mSelectedList.size();
        int count = 0;
        String sum = "";
        for (int i = 0; i < size; i++) {
            final DiningMenuBean.Menus menus = mSelectedList.valueAt(i);
            count = count + menus.getNum();
            sum = CurrencyUtils.add(CurrencyUtils.toBigDecimal(sum),
                    CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(menus.getPrice()),
                            CurrencyUtils.toBigDecimal(menus.getNum()))).toString();
        }
        // The badge is created on the first update and bound to the cart icon.
        if (mQBadgeView == null) {
            mQBadgeView = new QBadgeView(this);
            mQBadgeView.setBadgeTextSize(10, true);
            mQBadgeView.setShowShadow(false);
            mQBadgeView.bindTarget(ivCartImg);
        }
        // An empty cart hides the badge and disables and greys out the settle button; otherwise
        // the badge shows the total quantity.
        if (count < 1) {
            mQBadgeView.hide(true);
            tvToBalance.setEnabled(false);
            tvToBalance.setBackgroundColor(GlobalUtils.getColor(R.color.no_enable));
        } else {
            mQBadgeView.setBadgeNumber(count);
            tvToBalance.setEnabled(true);
            tvToBalance.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimary));
        }
        tvPrice.setText(GlobalUtils.getPrice(sum));
        //通知右边的
        if (mMenuAdapter != null && notifyMenu) mMenuAdapter.notifyDataSetChanged();

        // mSelectedAdapter exists only after the cart sheet has been built once.
        if (mSelectedAdapter != null) mSelectedAdapter.notifyDataSetChanged();

        // Removing the last dish closes an open cart sheet.
        if (bottomSheetLayout.isSheetShowing() && mSelectedList.size() < 1) {
            bottomSheetLayout.dismissSheet();
        }
    }

    //清空选中的商品
    public void clearCart() {
        // Empties the cart and always redraws the dish list, since every count shown there
        // changes.
        mSelectedList.clear();
        update(true);
    }

    /**
     * Cart quantity for a dish id, or 0 when the dish is not in the cart.
     */
    public int getSelectedItemCountById(final int id) {
        final DiningMenuBean.Menus menus = mSelectedList.get(id);
        if (menus == null) return 0;
        return menus.getNum();
    }

    @Override
    public void check(int position, boolean isChecked) {
        // Called by the decoration as its listener; it only highlights and centers the category
        // and does not move the dish list.
        mClassifyAdapter.setCheckedPosition(position);
        moveToCenter(position);
    }


    //右侧开始滚动
    private void moveToPosition(int n) {
        // The first dish of category n sits after all dishes of categories 0 to n-1; with sizes 2
        // and 3, category 1 starts at index 2. The list then jumps there with that dish at the top
        // (offset 0).
        int firstItem = 0;
        for (int i = 0; i < n; i++) {
            firstItem = firstItem + mClassifyList.get(i).getMenus().size();
        }
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(this);
        topSmoothScroller.setTargetPosition(firstItem);
        mMenuLayoutManager.scrollToPositionWithOffset(firstItem, 0);
    }

    //分类适配器居中
    public void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以便于计算距离顶部的高度，从而进行移动居中
        int index = position - mClassifyLayoutManager.findFirstVisibleItemPosition();
        // index is the tapped row's place among the visible rows; the first visible row and rows
        // outside the visible range are left alone. Otherwise the list scrolls by the row's top
        // minus half the list height, so a top of 900 in a list 1200 high scrolls by 300.
        if (index <= 0 || index >= mClassifyLayoutManager.getChildCount())
            return;
        View childAt = recyclerClassify.getChildAt(position - mClassifyLayoutManager.findFirstVisibleItemPosition());
        int y = (childAt.getTop() - (recyclerClassify.getHeight() / 2));
        recyclerClassify.smoothScrollBy(0, y);
    }
}
