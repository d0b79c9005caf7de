// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central:
// the builder that configures and creates popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private Boolean hasShadowBg;
        private PopupPosition popupPosition;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            this.popupPosition = popupPosition;
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // Only the shadow flag, the anchor view and the position reach the popup, where the
            // library's builder hands over its whole settings object.
            if (hasShadowBg != null) {
                popupView.setHasShadowBg(hasShadowBg);
            }
            if (popupView instanceof AttachPopupView) {
                AttachPopupView attach = (AttachPopupView) popupView;
                attach.setAtView(atView);
                attach.setPopupPosition(popupPosition);
            }
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            // Builder settings are not passed to the image viewer here, unlike in the library.
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSingleSrcView(srcView, url);
            popupView.setXPopupImageLoader(imageLoader);
            return popupView;
        }
    }
}
