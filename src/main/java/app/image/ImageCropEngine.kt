/*
 * onStartCrop takes the place of a crop screen and does all its work synchronously on the calling
 * thread. It decodes the source, cuts it with centerCrop and writes a JPEG to the destination uri.
 * It then calls the fragment's onActivityResult itself, so the selector receives the outcome
 * through its normal result path.
 */
package app.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine

/**
 * PictureSelector 裁剪引擎：把选中的图片按 width:height 居中裁剪后写入目标地址，
 * 再以裁剪结果回调给选择器（与裁剪页返回的结果相同的 extra）。width 或 height 为 0 时不改比例。
 */
class ImageCropEngine(private val width: Int = 0, private val height: Int = 0) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val resolver = fragment.requireContext().contentResolver
        // If the stream cannot be opened or the data does not decode, source is null and the
        // selector gets RESULT_CROP_ERROR instead.
        val source = resolver.openInputStream(srcUri)?.use { BitmapFactory.decodeStream(it) }
        if (source == null) {
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent())
            return
        }
        val cropped = centerCrop(source)
        // The output is always a JPEG at quality 90, whatever the source format was.
        resolver.openOutputStream(destinationUri)?.use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val data = Intent()
            .putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.width)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.height)
            .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropped.width.toFloat() / cropped.height)
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
    }

    /**
     * The largest centered region with the width:height ratio, e.g. 1000x800 cut to 1:1 keeps the
     * middle 800x800.
     */
    private fun centerCrop(bitmap: Bitmap): Bitmap {
        if (width <= 0 || height <= 0) return bitmap
        val ratio = width.toFloat() / height
        var w = bitmap.width
        // Example: 16:9 on a 1000x800 bitmap gives h = 562, which fits. The cut is then 1000x562
        // at y offset (800 - 562) / 2 = 119.
        var h = (w / ratio).toInt()
        if (h > bitmap.height) {
            h = bitmap.height
            w = (h * ratio).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }
}
