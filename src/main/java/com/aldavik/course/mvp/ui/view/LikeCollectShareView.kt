/*
 * 点赞分享 bar that inflates its layout directly into itself and, in every constructor, wires the
 * like, collect and share rows to handlers. Those handlers forward each tap to an optional
 * LikeCollectShareListener. setData then sets the thumbs and collect icons from the course flags
 * and writes the three counts as text. Every lookup goes through an id-keyed cache and is cast
 * straight to a non-null type, so the layout must contain each id with a matching view class.
 */
package com.aldavik.course.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.aldavik.course.R
import com.aldavik.course.entity.Course

/**
 * 点赞分享
 *
 */
class LikeCollectShareView  : LinearLayout {

    /**
     * This is null until setOnLCSViewListener is called; taps before that are ignored.
     */
    private var listener: LikeCollectShareListener? = null
    private var viewCache: MutableMap<Int, View> = LinkedHashMap()
    constructor(context: Context?) : super(context){
        // Because the layout is inflated with this view as its root, the findViewById calls in
        // getViewCached can find its children; a missing id makes the non-null cast throw during
        // construction.
        LayoutInflater.from(context).inflate(R.layout.course_detail_like_collect_share, this)
        (getViewCached(R.id.course_detail_like) as LinearLayout).setOnClickListener { v -> handleLike(v) }
        (getViewCached(R.id.course_detail_collection) as LinearLayout).setOnClickListener { v ->
            handleCollection(v)
        }
        (getViewCached(R.id.course_detail_share) as LinearLayout).setOnClickListener { v -> handleShare(v) }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.course_detail_like_collect_share, this)
        (getViewCached(R.id.course_detail_like) as LinearLayout).setOnClickListener { v -> handleLike(v) }
        (getViewCached(R.id.course_detail_collection) as LinearLayout).setOnClickListener { v ->
            handleCollection(v)
        }
        (getViewCached(R.id.course_detail_share) as LinearLayout).setOnClickListener { v -> handleShare(v) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.course_detail_like_collect_share, this)
        (getViewCached(R.id.course_detail_like) as LinearLayout).setOnClickListener { v -> handleLike(v) }
        (getViewCached(R.id.course_detail_collection) as LinearLayout).setOnClickListener { v ->
            handleCollection(v)
        }
        (getViewCached(R.id.course_detail_share) as LinearLayout).setOnClickListener { v -> handleShare(v) }
    }

    private fun handleLike(v: View) {
        listener?.onLikeClick()
    }

    private fun handleCollection(v: View) {
        listener?.onCollectionClick()
    }

    private fun handleShare(v: View) {
        listener?.onShareClick()
    }

    /**
     * A null course leaves the icons and counts as they were.
     */
    fun setData(course: Course?) {
        if (course != null) {
            // Only the value 1 shows the filled thumbs icon; 0 or any other value shows the plain
            // one.
            if (course.isPraise == 1) {
                (getViewCached(R.id.sourse_detail_lcs_thumbs_img) as AppCompatImageView).setImageResource(
                    R.mipmap.course_thumbs_1_ic
                )
            } else {
                (getViewCached(R.id.sourse_detail_lcs_thumbs_img) as AppCompatImageView).setImageResource(
                    R.mipmap.course_thumbs_ic
                )
            }
            (getViewCached(R.id.activity_audio_detail_like_text) as TextView).text =
                course.praiseCount.toString() + ""

            // Only the value 1 shows the filled collect icon; any other value shows the plain one.
            if (course.isFavorite == 1) {
                (getViewCached(R.id.sourse_detail_lcs_collect_img) as AppCompatImageView).setImageResource(
                    R.mipmap.course_collect_1_ic
                )
            } else {
                (getViewCached(R.id.sourse_detail_lcs_collect_img) as AppCompatImageView).setImageResource(
                    R.mipmap.course_collect_ic
                )
            }
            (getViewCached(R.id.activity_audio_detail_collection_text) as TextView).text =
                course.favoriteCount.toString() + ""

            (getViewCached(R.id.activity_audio_detail_share_text) as TextView).text =
                course.shareCount.toString() + ""
        }
    }

    /**
     * This replaces any previous listener; only one listener is held at a time.
     */
    fun setOnLCSViewListener(listener: LikeCollectShareListener) {
        this.listener = listener
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only hits are stored, so a missing id is looked up again on every call.
     */
    fun getViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The three callbacks are invoked with no arguments from the like, collection and share row
     * clicks respectively.
     */
    interface LikeCollectShareListener {
        fun onLikeClick()
        fun onCollectionClick()
        fun onShareClick()
    }
}
