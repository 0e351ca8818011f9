/*
 * Shows the user service agreement: initData sets the screen title and renders the agreement
 * string resource as HTML into the text view.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

public class UserTypicalActivity extends BaseActivity {
    TextView user_typical_tv;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_typical;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("用户服务协议");
        user_typical_tv.setText(Html.fromHtml(getResources().getString(R.string.user_agreement)));
    }
}
