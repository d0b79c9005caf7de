// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central:
// a popup opened next to a view (here shown in its own window like every stand-in popup).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {
    protected View atView;
    protected PopupPosition popupPosition;

    public AttachPopupView(Context context) {
        super(context);
    }

    public void setAtView(View atView) {
        this.atView = atView;
    }

    public void setPopupPosition(PopupPosition popupPosition) {
        this.popupPosition = popupPosition;
    }
}
