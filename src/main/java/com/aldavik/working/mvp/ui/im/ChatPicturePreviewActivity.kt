/*
 * Shows a swipeable full-screen preview of chat image messages, extending the shared preview
 * screen with message data from the messaging SDK. start packs image paths, a JSON list of
 * messages and the start index into the intent, and initData decodes that JSON into messages,
 * which later callbacks index by preview position. When an image has no local file, onLoadImage
 * starts a download of the original attachment, showing a loading dialog and registering a
 * progress observer. The dialog and observer are held in fields so onDestroy can dismiss and
 * unregister them. A long press offers a save dialog for the local file.
 */
package com.aldavik.working.mvp.ui.im

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import app.dialog.LoadingDialog
import com.bumptech.glide.Glide
import app.util.LogUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.common.mvp.ui.activity.PreviewActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import it.sephiroth.android.library.imagezoom.ImageViewTouch

class ChatPicturePreviewActivity : PreviewActivity() {

	override fun initData() {
		super.initData()
		// An absent or empty extra returns early and leaves messages empty, so onItemLongClick and
		// onLoadImage then return without touching it.
		val jsonList = intent.getStringExtra(EXTRA_MSG_LIST)
		if (null == jsonList || "" == jsonList) {
			return
		}

		// Cleared before filling so a repeated initData call does not append duplicate messages.
		messages.clear()

		// TypeToken captures the generic List<IMMessage> type, which Gson needs because type
		// arguments are erased at runtime.
		val listType = object : TypeToken<List<IMMessage>>() {}.type
		messages.addAll(Gson().fromJson<List<IMMessage>>(jsonList, listType))
	}

	override fun onItemLongClick(position: Int) {
		if (messages.isEmpty()) {
			return
		}

		val msg = messages[position] ?: return
		val attachment = msg.attachment as ImageAttachment
		// Only attachments with a local file get the save dialog; remote-only images get nothing
		// on long press.
		if (null == attachment.path) {
			return
		}

		val path = attachment.path

		DialogOfChatSaveImage(path).show(supportFragmentManager, "save_img")
	}

	/**
	 * Returns false only after starting a Glide load of the attachment's own file; every other
	 * branch returns true.
	 */
	override fun onLoadImage(position: Int, imgPath: String, imageView: ImageViewTouch): Boolean {
		if (messages.isEmpty()) {
			return true
		}

		val msg = messages[position] ?: return true
		val attachment = messages[position].attachment as ImageAttachment
		// With no local file, the original is fetched and imageView is filled later in the
		// download callback.
		if (attachment.path.isNullOrEmpty()) {
			downloadOriginalImage(msg, imageView)
			return true
		}

		// When the local path equals the path the preview asked for, no load is started here.
		if (attachment.path == imgPath) {
			return true
		}
		// inJustDecodeBounds reads only the header, so outWidth and outHeight give the file's
		// pixel size without allocating a bitmap; override then makes Glide decode a 4000x3000
		// file at 4000x3000 rather than scaling it to the view.
		val options = BitmapFactory.Options()
		options.inJustDecodeBounds = true
		BitmapFactory.decodeFile(attachment.path, options)
		Glide.with(this)
			.load(attachment.path)
			.override(options.outWidth, options.outHeight)
			.into(imageView!!)

		return false
	}

	/**
	 * Acts only when the attachment is not yet transferred and has no local path; otherwise it
	 * does nothing.
	 */
	private fun downloadOriginalImage(msg: IMMessage, imageView: ImageViewTouch) {
		LogUtils2.log("ChatPicturePreviewActivity - 下载原图...")
		val attachment = msg.attachment as ImageAttachment
		if (msg.attachStatus != AttachStatusEnum.transferred) {
			if (attachment.path.isNullOrEmpty()) {
				// The dialog is created once and reused for later downloads.
				if (null == progressDialog) {
					progressDialog = LoadingDialog(this)
				}
				if (null != progressDialog) {
					progressDialog!!.show()
				}

				// Any earlier observer is unregistered first, so at most one progress observer
				// from this screen is registered at a time.
				progressObserver?.let {
					NIMClient.getService(MsgServiceObserve::class.java).observeAttachmentProgress(it, false)
				}
				NIMClient.getService(MsgServiceObserve::class.java)
					.observeAttachmentProgress(
						Observer<AttachmentProgress> { progress ->
							if (progress.uuid == msg.uuid) {
								// Events for other messages are skipped by uuid; for example 512
								// of 1024 bytes gives 0.5, and the dialog is dismissed once the
								// fraction reaches 1.
								val percent = progress.transferred / progress.total.toDouble()
								if (percent >= 1) {
									if (null != progressDialog) {
										progressDialog!!.dismiss()
									}
								}
							}
						}.also { progressObserver = it }, true
					)
				val future = NIMClient.getService(MsgService::class.java)
					.downloadAttachment(msg, false)
				// All three outcomes dismiss the dialog, so a failed download does not leave it
				// showing.
				future.setCallback(object : RequestCallback<Void?> {
					override fun onSuccess(param: Void?) {
						if (null != progressDialog) {
							progressDialog!!.dismiss()
						}
						// The dialog is still dismissed, but no load is started on a destroyed
						// activity, which Glide rejects.
						if (isDestroyed) {
							return
						}
						// Same full-size load as onLoadImage, reading attachment.path again after
						// the download.
						val options = BitmapFactory.Options()
						options.inJustDecodeBounds = true
						BitmapFactory.decodeFile(attachment.path, options)
						Glide.with(this@ChatPicturePreviewActivity)
							.load(attachment.path)
							.override(options.outWidth, options.outHeight)
							.into(imageView!!)
					}

					override fun onFailed(code: Int) {
						if (null != progressDialog) {
							progressDialog!!.dismiss()
						}
					}

					override fun onException(exception: Throwable?) {
						if (null != progressDialog) {
							progressDialog!!.dismiss()
						}
					}

				})
			}
		}
	}

	/**
	 * The dialog is dismissed and the observer unregistered before super, so neither outlives the
	 * activity.
	 */
	override fun onDestroy() {
		if (null != progressDialog) {
			progressDialog!!.dismiss()
		}
		progressObserver?.let {
			NIMClient.getService(MsgServiceObserve::class.java).observeAttachmentProgress(it, false)
		}
		progressObserver = null
		super.onDestroy()
	}

	//region ======================================== 附件下载监听进度 ==========================================================

	private var progressDialog: LoadingDialog? = null

	/**
	 * Kept so the same instance can be passed with false to unregister.
	 */
	private var progressObserver: Observer<AttachmentProgress>? = null

	//endregion ==============================================================================================

	private val messages = mutableListOf<IMMessage>()

	companion object {
		private const val EXTRA_MSG_LIST = "msg_list"

		// An empty path list starts nothing; msgList is the JSON that initData decodes, and
		// deletion is turned off via is_show_delete.
		fun start(activity: Activity, pathList: ArrayList<String>, msgList: String?, position: Int) {
			if (pathList.isEmpty()) {
				return
			}
			val intent = Intent(activity, ChatPicturePreviewActivity::class.java)
			intent.putExtra("img_list", pathList)
			intent.putExtra(EXTRA_MSG_LIST, msgList)
			intent.putExtra("is_show_delete", false)
			intent.putExtra("img_list_position", position)
			activity.startActivity(intent)
		}
	}
}
