/*
 * Shows a feed of posts in two layouts picked by item type: type 1 uses a text layout and type 3 a
 * video layout with an inline player. Both layouts bind the avatar, name, time, content and like
 * count, and choose the like icon from the item's status. Both send taps on like, read and comment
 * to the item-child click listener. The video row also configures a SampleCoverVideo player on
 * every bind, with a play tag and the row position.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.CircleBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.view.SampleCoverVideo;

import java.util.List;

public class CircleListAdapter extends BaseMultiItemQuickAdapter<CircleBean, BaseViewHolder> {

    public CircleListAdapter(List<CircleBean> data) {
        super(data);
        // Only view types 1 and 3 are given layouts, so each CircleBean must report one of these
        // as its item type.
        addItemType(1, R.layout.item_circle_text);
        addItemType(3, R.layout.item_circle_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                setCircleText(helper, item);
                break;
            case 3:
                setCircleVideo(helper, item);
                break;
            // Any other view type binds nothing.
            default:
                break;
        }
    }

    private void setCircleVideo(BaseViewHolder helper, CircleBean item) {
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_read);
        helper.addOnClickListener(R.id.tv_comment);
        // Glide is tied to the application context here, so the load is not scoped to the
        // activity's lifecycle; the text row uses mContext instead.
        Glide.with(helper.itemView.getContext().getApplicationContext()).load(item.getAvatar())
                .placeholder(R.drawable.ic_default_header)
                .apply(GlideUtils.circleCrop())
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());

        TextView tvLike = helper.getView(R.id.tv_like);

        helper.setText(R.id.tv_like, item.getTotal());

        SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.detail_player);
        // setUpLazy defers setting up the source until playback starts, so binding rows does not
        // prepare every video. The cover image is loaded from the same URL, with a placeholder.
        gsyVideoPlayer.setUpLazy(item.getUrl(), true, null, null, null);
        gsyVideoPlayer.loadCoverImage(item.getUrl(), R.drawable.ic_placeholder);

        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Full screen is opened by hand with the adapter's context when the player's full-screen
        // button is tapped.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });

        // The play tag, which is the adapter's TAG, and the row position identify which list row
        // owns the current playback.
        gsyVideoPlayer.setPlayTag(TAG);
        gsyVideoPlayer.setPlayPosition(helper.getAdapterPosition());
        // These settings turn on auto full screen by video size, keep playback going when audio
        // focus is lost, animate full screen and turn off touch gestures in the inline player.
        gsyVideoPlayer.setAutoFullWithSize(true);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setShowFullAnimation(true);
        gsyVideoPlayer.setIsTouchWiget(false);

        // A status of 1 shows the normal like icon and any other value shows the selected icon,
        // set as the left compound drawable of tv_like.
        if (1 == item.getStatus()) {
            Drawable drawable = GlobalUtils.getDrawablebyResource(mContext, R.drawable.ic_like_normal);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = GlobalUtils.getDrawablebyResource(mContext, R.drawable.ic_like_selected);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void setCircleText(BaseViewHolder helper, CircleBean item) {
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_read);
        helper.addOnClickListener(R.id.tv_comment);
        Glide.with(mContext).load(item.getAvatar())
                .placeholder(R.drawable.ic_default_header)
                .apply(GlideUtils.circleCrop())
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());

        TextView tvLike = helper.getView(R.id.tv_like);
        helper.setText(R.id.tv_like, item.getTotal());

        // Same like-icon rule as the video row: 1 gives the normal icon, anything else the
        // selected one.
        if (1 == item.getStatus()) {
            Drawable drawable = GlobalUtils.getDrawablebyResource(mContext, R.drawable.ic_like_normal);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = GlobalUtils.getDrawablebyResource(mContext, R.drawable.ic_like_selected);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

}
