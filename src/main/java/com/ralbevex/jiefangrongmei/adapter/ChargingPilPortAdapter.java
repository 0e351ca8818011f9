/*
 * Shows charging pile ports as selectable tiles, each labelled with its port number and a charging
 * or idle state. selectItem marks a single idle port as selected: it clears every item's select
 * flag, sets the chosen one, redraws the list and records the position for getSelectedItem.
 * convert then draws the highlighted background from each item's flag.
 */
package com.ralbevex.jiefangrongmei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.ChannelsInfoBean;

import java.util.List;
import java.util.Objects;

public class ChargingPilPortAdapter extends BaseQuickAdapter<ChannelsInfoBean, BaseViewHolder> {
    /**
     * Stays -1 until an idle port is chosen, and is only ever reassigned by selectItem.
     */
    private int selPosition = -1; // 当前选中的 position
    public ChargingPilPortAdapter(List<ChannelsInfoBean> data) {
        super(R.layout.item_charging_port, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelsInfoBean item) {

        helper.setText(R.id.tv_name, item.getChannelsNo() + "号");
        // Only status "01" is labelled as charging. Every other value, including "00", shows as
        // idle.
        if ("01".equals(item.getChannelsStatus())) {
            helper.setText(R.id.tv_state, "(充电中)");
        } else {
            helper.setText(R.id.tv_state, "(空闲)");
        }
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.ll_port, R.drawable.ic_piles_selected);
        }else{
            helper.setBackgroundRes(R.id.ll_port, R.drawable.port_border_optional);
        }
    }

    /**
     * 选中条目
     */
    public void selectItem(int position) {
        ChannelsInfoBean item = getItem(position);
        if (item == null) {
            return;
        }
        // Only ports with status "00" can be chosen. Tapping any other port leaves the previous
        // selection unchanged.
        if ("00".equals(item.getChannelsStatus())) {
            selPosition = position;

            for (ChannelsInfoBean channel : getData()) {
                channel.setSelect(false);
            }
            item.setSelect(true);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取选中条目
     */

    public ChannelsInfoBean getSelectedItem() {
        // Returns null before any selection. After one, requireNonNull throws if selPosition no
        // longer points into the data.
        return selPosition < 0 ? null : Objects.requireNonNull(getItem(selPosition));
    }
}
