/*
 * Popup with two options for adding a device, drawn as a white card with rounded corners; tapping
 * either option only dismisses the popup.
 */
package cn.welvivex.cjyl.main.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import app.ui.shape.buildShape
import org.jetbrains.anko.sdk27.coroutines.onClick
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.AppDialogAddDeviceBinding
import razerdp.basepopup.BasePopupWindow

class AddDeviceDialog(context: Context) : BasePopupWindow(context) {

    /**
     * The layout is given here so that onViewCreated receives its root.
     */
    init {
        setContentView(R.layout.app_dialog_add_device)
    }

    override fun onViewCreated(contentView: View) {
        contentView.buildShape {
            setSolidColor(Color.WHITE)
            setCornerRadius(6f)
        }

        // Binds to the view that is already inflated instead of inflating a second copy.
        val b = AppDialogAddDeviceBinding.bind(contentView)
        //连接设备
        b.tvAddByBluetooth.onClick {
            dismiss()
        }
        //绑定设备
        b.tvAddByScan.onClick {
            dismiss()
        }
    }
}
