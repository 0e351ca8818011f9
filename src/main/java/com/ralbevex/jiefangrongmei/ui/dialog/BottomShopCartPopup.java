/*
 * Shows a cart list in a popup that spans the screen width and half its height, while dimming the
 * current activity's window to half opacity. The constructor inflates the list before setting
 * popup parameters, because the outside-touch handler needs the inflated root. Add and delete
 * events from the list rows go straight to the caller's listener. Dismissing calls that listener's
 * onFinish and restores full opacity. Callers refresh the rows through update after changing the
 * shared list.
 */
package com.ralbevex.jiefangrongmei.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.ShopCartMenuAdapter;
import com.ralbevex.jiefangrongmei.app.AppManager;
import com.ralbevex.jiefangrongmei.common.listener.CusOnAddDelListener;
import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 功能:     自定义popup(底部弹起,透明度50%)
 */
public class BottomShopCartPopup extends PopupWindow {
    RecyclerView recyclerView;

    private CusOnAddDelListener mOnAddDelListener;

    private ArrayList<DiningMenuBean.Menus> mList;
    private ShopCartMenuAdapter mMenuAdapter;
    /**
     * Inflated root, read again by the touch handler to find ll_root_view.
     */
    View rootView;

    public BottomShopCartPopup(Context context, ArrayList<DiningMenuBean.Menus> list, CusOnAddDelListener onAddDelListener) {
        super(context);
        this.mList = list;
        this.mOnAddDelListener = onAddDelListener;
        // createView must run first: it sets rootView, which setPopupParams needs, and it reads
        // mList and mOnAddDelListener assigned just above.
        setContentView(createView(context));

        setPopupParams(context);
    }

    private void setPopupParams(Context context) {
        //设置
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);//设置宽
        // Half the screen height; for example, a 1920 px screen gives a 960 px popup.
        setHeight(ScreenUtils.getScreenHeight() / 2);//设置高
        setInputMethodMode(INPUT_METHOD_NEEDED);//设置输入模式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘可输入，可点击区域变换
        setOutsideTouchable(true);//可点击外面消失
        setFocusable(true);//获取焦点
        // A non-null background goes with setOutsideTouchable, since on older Android versions
        // PopupWindow only reacts to outside touches when it has a background.
        setBackgroundDrawable(new BitmapDrawable());//设置背景(不为null)

        // Dims the activity when the popup is constructed, not when it is shown; the dismiss
        // listener restores it.
        backgroundAlpha(0.5f);//设置背景透明度
        setOnDismissListener(new PpwDismissListener());
        //点击外部区域关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches above the top of ll_root_view count as outside; for example, with that
                // top at 400 px, lifting a finger at y 350 dismisses, while at y 500 nothing
                // happens.
                int y = rootView.findViewById(R.id.ll_root_view).getTop();
                int currentY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && currentY < y) {
                    dismiss();
                }
                // Every event that reaches the root is consumed, including those below the list's
                // top edge.
                return true;
            }
        });
    }

    private View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_shop_cart, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mMenuAdapter = new ShopCartMenuAdapter(mList);
        recyclerView.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnAddDelListener(mOnAddDelListener);
        return rootView;
    }

    @Override
    public void update() {
        // Overrides PopupWindow.update without calling super, so it only re-renders rows from the
        // shared mList; the null check skips this while no adapter exists.
        if (mMenuAdapter != null)
            mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 设置透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        //透明度
        Activity mActivity = AppManager.getAppManager().getCurrentActivity();
        // With no current activity tracked, neither dimming nor restoring takes place.
        if (mActivity == null) return;
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(params);
    }


    class PpwDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // onFinish runs before the alpha is restored, and only when the caller passed a
            // listener.
            if (mOnAddDelListener != null) {
                mOnAddDelListener.onFinish();
            }
            //设置透明度
            backgroundAlpha(1.0f);
        }
    }
}
