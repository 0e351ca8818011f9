/*
 * Renders appointment records as rows that show only a time range. The range is built by parsing
 * the start and end strings to milliseconds with TimeUtils and formatting them again.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.AppointmentRecordBean;
import com.ralbevex.jiefangrongmei.util.TimeUtils;

import java.util.List;

public class AppointmentRecordAdapter extends BaseQuickAdapter<AppointmentRecordBean, BaseViewHolder> {
    public AppointmentRecordAdapter(List<AppointmentRecordBean> data) {
        super(R.layout.item_appointment_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentRecordBean item) {
        // If either time is empty, tv_time is left blank.
        if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            long startMillis = TimeUtils.string2Millis(item.getStartTime());
            long endMillis = TimeUtils.string2Millis(item.getEndTime());
            // The start is shown with its date and the end with hours and minutes only, joined by
            // a hyphen, so an end on a later day still shows just its clock time.
            helper.setText(R.id.tv_time, TimeUtils.millis2String(startMillis, "yyyy-MM-dd HH:mm") + "-" + TimeUtils.millis2String(endMillis, "HH:mm"));
        } else {
            // Setting blank text instead of skipping the call stops a recycled row from keeping
            // the previous record's range.
            helper.setText(R.id.tv_time, "");
        }
    }
}
