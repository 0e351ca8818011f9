/*
 * Extends the standard GSY video player with a cover picture. init adds a center-cropped ImageView
 * to the player's thumbnail layout, and loadCoverImage later fills that view through Glide, so
 * init must have run before any cover is loaded.
 */
package com.ralbevex.jiefangrongmei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的视频播放器：封面图片用 Glide 加载到封面区域。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    // Set in init(), which the super constructor calls: no initializer here, or it would be reset.
    ImageView mCoverImage;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT on both axes makes the cover fill the thumbnail area, and the CENTER_CROP
        // set above keeps its aspect ratio by cropping what overflows.
        getThumbImageViewLayout().addView(mCoverImage,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 加载封面，加载中和加载失败时显示 res
     */
    public void loadCoverImage(String url, int res) {
        // Binding Glide to the application context ties the request to the app's lifetime rather
        // than to the screen that hosts the player.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(res).error(res))
                .into(mCoverImage);
    }
}
