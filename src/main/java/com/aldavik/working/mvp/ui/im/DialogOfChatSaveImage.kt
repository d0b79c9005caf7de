/*
 * Bottom sheet for a chat image file: the save button decodes the file at imgPath and writes the
 * bitmap into the app's image directory, then closes, while cancel only closes.
 */
package com.aldavik.working.mvp.ui.im

import android.graphics.BitmapFactory
import android.widget.TextView
import app.navigation.AppPrefs
import app.util.FileUtils
import app.util.ToastUtils2
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.working.R

class DialogOfChatSaveImage(private val imgPath: String) : BaseBottomDialog() {

	override fun getLayoutId(): Int {
		return R.layout.wt_dialog_save_img
	}

	override fun initView() {
		requireView().findViewById<TextView>(R.id.jg_dialog_save_img_btn)
			.setOnClickListener {
				// An empty path skips both the save and the toast, but the dialog still closes.
				if (imgPath.isNotEmpty()) {
					FileUtils.saveBitmapToDir(BitmapFactory.decodeFile(imgPath), AppPrefs.getImageDir())
					ToastUtils2.showToast("图片已保存")
				}
				dismiss()
			}
		requireView().findViewById<TextView>(R.id.jg_dialog_save_img_cancel)
			.setOnClickListener { dismiss() }
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

}
