/*
 * Shows the privacy policy screen: initView supplies the layout id, and initData sets the title
 * and renders the privacy_policy string resource as HTML into your_disc, which must already be
 * bound.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

public class YourDiscActivity extends BaseActivity {
    TextView your_disc;
    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("隐私说明");
        your_disc.setText(Html.fromHtml(getResources().getString(R.string.privacy_policy)));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_your_disc;
    }
}
