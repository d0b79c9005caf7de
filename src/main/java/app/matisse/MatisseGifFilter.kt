/*
 * Matisse picker filter that refuses GIF items: constraintTypes limits it to the GIF type, and
 * filter returns a refusal cause for a GIF item or null to leave it selectable.
 */
package app.matisse

import android.content.Context
import android.util.Log
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * 自定义选择图片查看过滤器，不允许选择 GIF
 */
class MatisseGifFilter : Filter() {

    override fun constraintTypes(): Set<MimeType> {
        return setOf(MimeType.GIF)
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        item?.mimeType?.let { type ->
            Log.d("MatisseGifFilter", "当前选择类型：$type - GIF_TYPE：${MimeType.GIF}")
            // The enum's string form is compared with the item's mime type string; a null item or
            // null mime type skips the check and returns null.
            if (MimeType.GIF.toString() == type) {
                return IncapableCause(0, "暂不支持 GIF ")
            }
        }
        return null
    }
}
