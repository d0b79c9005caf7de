/*
 * Inflates its layout into itself when built and wires two buttons that post commands on the
 * default EventBus; the panel keeps no state and waits for no reply.
 */
package com.aldavik.working.mvp.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.aldavik.working.R
import com.aldavik.working.entity.im.EventChatPanelOperateCmd
import org.greenrobot.eventbus.EventBus

/**
 * The chat's "more" panel: its gallery and camera buttons ask ChatActivity (through
 * EventChatPanelOperateCmd) to pick a picture or take one.
 */
class SupMenuPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot true makes the inflated views children of this panel.
        LayoutInflater.from(context).inflate(R.layout.wt_view_sub_panel_menu, this, true)
        // If the layout lacks a button, that button is simply left unwired.
        findViewById<View>(R.id.view_sub_panel_menu_gallery_btn)?.setOnClickListener {
            EventBus.getDefault().post(EventChatPanelOperateCmd(isOpenGallery = true))
        }
        findViewById<View>(R.id.view_sub_panel_menu_picture_btn)?.setOnClickListener {
            EventBus.getDefault().post(EventChatPanelOperateCmd(isTakePicture = true))
        }
    }
}
