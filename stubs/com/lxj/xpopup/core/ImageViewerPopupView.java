// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central:
// shows one image full size; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * The source view is only stored in this stub; XPopup uses it to animate the viewer open from, and
 * back to, the tapped thumbnail.
 */
public class ImageViewerPopupView extends BasePopupView {
    private final ImageView imageView;
    private Object url;
    private XPopupImageLoader imageLoader;
    private ImageView srcView;

    public ImageViewerPopupView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> dismiss());
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    @Override
    protected void onCreate() {
        if (imageLoader != null) {
            imageLoader.loadImage(0, url, imageView);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }
}
