/*
 * Supplies a FlowLayout with one text tag per string, inflating layout_tag_text for each position
 * and setting its text.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ConferenceScreenTagAdapter extends TagAdapter<String> {
    /**
     * Kept only to obtain a LayoutInflater in getView.
     */
    private Context context;

    public ConferenceScreenTagAdapter(Context context, List<String> mData) {
        super(mData);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String info) {
        // attachToRoot is false because FlowLayout adds the returned view itself. The layout's
        // root must be a TextView, or the cast fails.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_tag_text, parent, false);
        tv.setText(info);
        return tv;
    }

}
