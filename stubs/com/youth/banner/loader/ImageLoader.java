// Stand-in for youth Banner 1.4 (com.youth.banner.loader.ImageLoader): makes the ImageView of one
// banner page and loads the page's image (path: whatever item was given to setImages) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
