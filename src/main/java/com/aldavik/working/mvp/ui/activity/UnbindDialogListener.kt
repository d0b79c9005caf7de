/*
 * Handles confirmation of the unbind dialog by showing a toast message.
 */
package com.aldavik.working.mvp.ui.activity

import com.aldavik.common.dialog.NormalCentreDialog
import app.util.ToastUtils2

/**
 * 解绑弹窗回调
 */
class UnbindDialogListener : NormalCentreDialog.DialogListener {
    override fun onConfirm() {
        // 解绑操作
        ToastUtils2.show("解绑操作")
    }
}
