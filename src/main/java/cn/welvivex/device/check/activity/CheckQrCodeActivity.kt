/*
 * Shows a QR code for the chosen check item together with the item's name and price. Callers
 * launch it through start, which packs the device id, serial number and project into the intent,
 * and the lazy properties read them back on first use. afterCreate fills the title and text, then
 * setQrCode builds the address from AppPrefs and the extras and draws the bitmap.
 */
package cn.welvivex.device.check.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.navigation.AppPrefs
import app.ui.common.formatYuan
import cn.welvivex.device.check.model.SelectProjectModel
import cn.welvivex.device.databinding.ActivityCheckQrcodeBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.aldavik.base.mvvm.page.BaseActivity
import app.qrcode.QrCodeUtils

/**
 * 检查开单页面
 */
class CheckQrCodeActivity : BaseActivity() {
	companion object {
		const val EXTRA_DEVICE_ID = "extra_device_id"
		const val EXTRA_SERIAL_NO = "extra_serial_no"
		const val EXTRA_PROJECT_MODEL = "extra_project_model"
		fun start(deviceId: String, deviceSerialNo: String, project: SelectProjectModel) {
			// Launches from whatever activity is on top, so callers need no Context.
			ActivityUtils.getTopActivity().apply {
				startActivity(
					Intent(this, CheckQrCodeActivity::class.java)
						.putExtra(EXTRA_DEVICE_ID, deviceId)
						.putExtra(EXTRA_SERIAL_NO, deviceSerialNo)
						.putExtra(EXTRA_PROJECT_MODEL, project)
				)
			}
		}
	}

	/**
	 * First access also sets the content view, which happens in afterCreate before any text is
	 * set.
	 */
	private val binding by lazy { ActivityCheckQrcodeBinding.inflate(layoutInflater).apply { setContentView(root) } }

	private val deviceId by lazy { intent.getStringExtra(EXTRA_DEVICE_ID) }
	private val deviceSerialNo by lazy { intent.getStringExtra(EXTRA_SERIAL_NO) }
	/**
	 * A missing extra, or one of another type, yields null and leaves the name and price blank.
	 */
	private val projectModel by lazy { intent.getParcelableExtra<Parcelable>(EXTRA_PROJECT_MODEL) as? SelectProjectModel }

	private fun setQrCode() {
		// Nulls are not filtered, so a missing clinic id or extra appears as the text null in the
		// encoded address.
		val qrCode = "${AppPrefs.platformAddPatient}${AppPrefs.currentUserValue?.clinicId}" +
				"&deviceId=${deviceId}" +
				"&deviceSerialNo=${deviceSerialNo}" +
				"&itemId=${projectModel?.itemId}"
		val qrCodebitmap = QrCodeUtils.createQrCode(qrCode)
		LogUtils.d("二维码地址： $qrCode")
		binding.ivQrcode.setImageBitmap(qrCodebitmap)
	}

	override fun afterCreate(savedInstanceState: Bundle?) {
		binding.titleBar.showTitleWithBack("检查开单")

		binding.tvName.text = projectModel?.itemName
		binding.tvPrice.text = projectModel?.price?.formatYuan()
		setQrCode()
	}
}
