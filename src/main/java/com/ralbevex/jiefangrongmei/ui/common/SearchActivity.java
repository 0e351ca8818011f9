/*
 * Search screen: initView supplies the layout id, and initData sends both the keyboard's search
 * action and a tap on the search label to the one toSearch method.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes the soft keyboard show a search action key, which the listener below then handles.
        editSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action is consumed by returning true; any other editor action returns
        // false, so the EditText keeps its default handling for it.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                toSearch();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        toSearch();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    private void toSearch() {
    }
}
