/*
 * Backs a paged video feed in a RecyclerView: loadPage replaces or appends a page of courses, and
 * isNearEnd tells the caller when to fetch the next page. Each holder binds one course into a
 * CustomSmallVideoView, using a source URL resolved through the proxy server from
 * PrivacyInitializer, and fills in the avatar, name, remark and the praise and favorite counters.
 * Praise taps, collect taps and finished playback go out through ItemActionCallback. markPraised
 * and toggleFavorite change only the model, so a visible row shows the change only after
 * updatePraise or updateFavorite is called or the row is rebound.
 */
package com.aldavik.course.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.image.loadImage
import app.navigation.PrivacyInitializer
import app.router.CourseRoutes
import app.util.DebounceState
import app.util.LogUtils2
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.mvp.ui.view.video.CustomSmallVideoView
import cn.jzvd.JZDataSource

class SmallVideoListActAdapter(val callback: ItemActionCallback) :
        RecyclerView.Adapter<SmallVideoListActAdapter.SmallVideoItemView>() {

    private val courses: MutableList<Course> = ArrayList()
    /**
     * This is set by a replacing load; while it is set, binding position 0 starts playback at
     * once.
     */
    private var refreshed = false

    /**
     * Returns true when three or fewer items remain from currentPosition; for example, a size of
     * 10 and position 7 gives 3, which returns true.
     */
    fun isNearEnd(currentPosition: Int): Boolean {
        return courses.size - currentPosition <= 3
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallVideoItemView {
        return SmallVideoItemView(
                LayoutInflater.from(parent.context).inflate(R.layout.course_holder_small_video_item_layout, parent, false))
    }

    override fun onBindViewHolder(holder: SmallVideoItemView, position: Int) {
        holder.bind(position)
    }

    /**
     * When loadMore is false the list is cleared first. A null response or null rows adds nothing,
     * so a refresh with no rows leaves the list empty.
     */
    fun loadPage(loadMore: Boolean, listResponse: ListResponse<Course>?) {
        if (!loadMore) {
            refreshed = true
            courses.clear()
        }
        if (listResponse != null && listResponse.rows != null) {
            courses.addAll(listResponse.rows!!)
        }
        notifyDataSetChanged()
    }

    /**
     * Flips the flag and moves the count by one for every course with a matching id. This changes
     * data only and sends no notify.
     */
    fun toggleFavorite(id: String) {
        for (c in courses) {
            if (c.id == id) {
                if (c.isFavorite == 1) {
                    c.isFavorite = 0
                    c.favoriteCount--
                } else {
                    c.isFavorite = 1
                    c.favoriteCount++
                }
            }
        }
    }

    /**
     * Sets praise and increments the count without checking; the guard against praising twice is
     * in onPraiseClick.
     */
    fun markPraised(id: String) {
        for (c in courses) {
            if (c.id == id) {
                c.isPraise = 1
                c.praiseCount++
            }
        }
    }

    /**
     * Views are found lazily and then cached, so each findViewById runs at most once per holder.
     */
    inner class SmallVideoItemView constructor(view: View) : RecyclerView.ViewHolder(view) {

        val rootView: View = view
        private val videoView: CustomSmallVideoView by lazy {
            rootView.findViewById<CustomSmallVideoView>(R.id.course_holder_small_video_view)
        }
        private val mImgCover: CircleImageView by lazy { rootView.findViewById<CircleImageView>(R.id.course_holder_small_video_cover) }
        private val praiseIcon: ImageView by lazy { rootView.findViewById<ImageView>(R.id.course_holder_small_video_love) }
        private val praiseCountText: TextView by lazy { rootView.findViewById<TextView>(R.id.course_holder_small_video_num) }
        private val collectIcon: ImageView by lazy { rootView.findViewById<ImageView>(R.id.course_holder_small_video_collect) }
        private val collectCountText: TextView by lazy { rootView.findViewById<TextView>(R.id.course_holder_small_video_collect_num) }
        private val nameText: TextView by lazy { rootView.findViewById<TextView>(R.id.course_holder_small_video_name) }
        private val infoText: TextView by lazy { rootView.findViewById<TextView>(R.id.course_holder_small_video_info) }

        private var position = 0
        private var course: Course? = null

        init {
            mImgCover.setOnClickListener { onInfoClick(this@SmallVideoItemView, it) }
            praiseIcon.setOnClickListener { onPraiseClick(this@SmallVideoItemView, this@SmallVideoListActAdapter, it) }
            collectIcon.setOnClickListener { onCollectClick(this@SmallVideoItemView, this@SmallVideoListActAdapter, it) }
            // onPlayFinished reports the bound course and forces it non-null, so it relies on bind
            // having run first.
            videoView.setOnSmallVideoViewListener(object : CustomSmallVideoView.SmallVideoListener {
                override fun onPlayFinished() {
                    callback.onVideoClick(course!!)
                }
            })
        }

        private fun onInfoClick(holder: SmallVideoItemView, v: View) {
            if (DebounceState.debouncer.isFastClick()) return
            val course = holder.course ?: return
            // Navigation happens only for a non-empty subjectId other than "0". isOnline 0 and 1
            // pick the two routes, and any other value does nothing.
            if (course.subjectId == null || course.subjectId.isNullOrEmpty()
                    || "0" == course.subjectId ) return
            when(course.isOnline) {
                0 -> CourseRoutes.openSpecialUnderLine(course.subjectId)
                1 -> CourseRoutes.openSpecialOnLine(course.subjectId)
            }

        }


        private fun onPraiseClick(holder: SmallVideoItemView,  adapter: SmallVideoListActAdapter, v: View?) {
            if (DebounceState.debouncer.isFastClick()) return
            val course = holder.course ?: return
            // 已点过赞
            if (course.isPraise == 1) return

            adapter.callback.onPraise(course)
        }


        private fun onCollectClick(holder: SmallVideoItemView, adapter: SmallVideoListActAdapter, v: View?) {
            if (DebounceState.debouncer.isFastClick()) return
            // A tap before the first bind is dropped.
            if (holder.course == null) return
            val course = holder.course!!

            adapter.callback.onCollect(course)
        }


        /**
         * The id check keeps a recycled holder that now shows another course from being repainted.
         */
        fun updateFavorite(id: String) {
            if (course?.id == id) {
                collectCountText.text = course?.favoriteCount.toString()
                if (course?.isFavorite == 1) {
                    collectIcon.setImageResource(R.mipmap.course_collect_1_ic)
                } else {
                    collectIcon.setImageResource(R.mipmap.course_collect_ic_white)
                }
            }
        }


        fun updatePraise(id: String) {
            if (course?.id == id) {
                praiseCountText.text = course?.praiseCount.toString()
                if (course?.isPraise == 1) {
                    praiseIcon.setImageResource(R.mipmap.course_thumbs_1_ic)
                } else {
                    praiseIcon.setImageResource(R.mipmap.course_thumbs_ic_white)
                }
            }
        }

        fun release() {
            LogUtils2.log("释放 Video：$position")
            if(videoView == null) return
            // Only when the state equals 5 does it act, and then it hands off to the player's own
            // start-button click handling.
            if (videoView.state == 5) {
                videoView.startButton.performClick()
            }
        }

        fun bind(position: Int) {
            var refresh:Boolean = false
            this.position = position
            course = courses[position]

            // Only position 0 autoplays, and only after a replacing load; other rows just get
            // their source set and wait to be started.
            if (refreshed && this@SmallVideoItemView.position == 0){
                refresh = true
            }
            play(refresh)
            mImgCover.loadImage(course?.expertVo?.avatarPath)
            nameText.text = course?.expertVo?.name
            infoText.text = course?.remark

            // Reuses the update methods to paint both counters. The id comes from the bound
            // course, so both always repaint.
            updateFavorite(course?.id!!)
            updatePraise(course?.id!!)
        }

        /**
         * 播放
         */
        fun play(refresh:Boolean) {
            val course = course ?: return
            // When the state is 5, it returns before touching the player, leaving its poster and
            // source unchanged.
            if (videoView.state == 5) return

            // 显示宣传图
            Glide.with(rootView.context).load(course.picPropaganda).into(videoView.posterImageView)

            // filePath goes through the proxy's getProxyUrl; if no proxy server is available, the
            // safe call makes baseUrl null.
            val baseUrl = PrivacyInitializer.instance.getProxyServer()?.getProxyUrl(course.filePath)
            val source = JZDataSource(baseUrl)
            source.title = ""
            videoView.setUp(source, 0)
            // 播放视频
            if (refresh) {
                videoView.startVideo()
            }
            LogUtils2.log("播放 Video：$position - ${course.filePath}")
        }
    }

    /**
     * Implemented by the host, and every method receives the holder's currently bound course.
     */
    interface ItemActionCallback {
        fun onPraise(course: Course)

        fun onCollect(course: Course)

        fun onVideoClick(course: Course)
    }
}
