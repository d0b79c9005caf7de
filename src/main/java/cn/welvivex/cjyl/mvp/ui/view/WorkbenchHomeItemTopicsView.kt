/*
 * Shows a list of topic posts as a card inside a workbench home screen, with a title bar and post
 * button when showTitle is set. bind stores the posts in contentList, and TopicsListAdapter draws
 * one row per post from that list. Each row owns a MediaListAdapter that turns the post's
 * attachments into MediaItem entries: up to three pictures or videos. Tapping a picture opens a
 * preview, and a video's download request goes through a storage permission check before it
 * reaches DownloadTaskManager. The view's context must be an AppCompatActivity, because the click
 * handlers and the permission request cast it.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadTaskManager
import app.image.loadImage
import app.image.loadUrl
import app.navigation.H5Router
import app.navigation.PrivacyInitializer
import app.support.AppInfo
import app.util.AppUtils as DeviceIdentifier
import app.util.DateUtils
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean
import cn.jzvd.JZDataSource
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.mvp.ui.activity.PreviewActivity
import com.aldavik.course.mvp.ui.view.video.CustomVideoForList
import kotlinx.android.synthetic.main.wt_home_item_topics_view.view.*
import permission.PermissionRequester
import ui.dialog.StoreGuard

/**
 * Plain FrameLayout container; its look comes only from the inflated layout and the two nested
 * adapters.
 */
class WorkbenchHomeItemTopicsView: FrameLayout {

    /**
     * All three constructors run the same steps: inflate the layout into this view, then fix the
     * outer list to a vertical LinearLayoutManager with nested scrolling off. The list then
     * scrolls with the host page instead of by itself.
     */
    constructor(context: Context):super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_topics_view, this)
        wt_home_item_topics_recycler.let {
            it.isFocusable = false
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(getContext())
            it.adapter = TopicsListAdapter()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_topics_view, this)
        wt_home_item_topics_recycler.let {
            it.isFocusable = false
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(getContext())
            it.adapter = TopicsListAdapter()
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_topics_view, this)
        wt_home_item_topics_recycler.let {
            it.isFocusable = false
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(getContext())
            it.adapter = TopicsListAdapter()
        }
    }

    /**
     * Post group from the last bind that showed the view; the click handlers read it to check that
     * an id is present.
     */
    private var item: ItemBean? = null
    /**
     * Rows of the outer list; both adapters index into it, so it must be filled before
     * notifyDataSetChanged runs.
     */
    private val contentList = mutableListOf<ContentBean>()
    /**
     * Read when a row holder is created, so it sets the margins of rows built after the change.
     */
    private var showTitle = true

    /**
     * Entry point from the host: feed it the group and its posts, and it shows or hides itself and
     * refreshes the rows.
     */
    fun bind(item: ItemBean?, list: List<ContentBean>?, showTitle:Boolean = true) {
        // A null group or a null or empty list hides the whole view. In that case the old item and
        // contentList are left in place.
        if (item == null || list == null || list.isEmpty()) {
            this.visibility = View.GONE
            return
        }
        this.item = item
        this.visibility = View.VISIBLE

        this.showTitle = showTitle
        // The post button appears only together with the title bar, and its listener is rebound on
        // every bind to capture the current item.
        if (showTitle) {
            wt_home_item_topics_title_view.visibility = View.VISIBLE
            wt_home_item_topics_post_btn.setOnClickListener {
                // Stops repeated taps. Then a blank id, or a true result from
                // StoreGuard.checkOrJoinItem, stops the tap before the publish page opens.
                if (DebounceState.isDebounced()) return@setOnClickListener
                if (item.id.isNullOrBlank()) return@setOnClickListener
                if (StoreGuard.checkOrJoinItem(context as AppCompatActivity, item.id, item.isJoin)) return@setOnClickListener
                item.id?.let { H5Router.openPublishInvitation(it) }
            }
        } else {
            wt_home_item_topics_title_view.visibility = View.GONE
        }

        // Replaces the list contents instead of keeping a reference, so later changes to the
        // caller's list do not reach the adapter until the next bind.
        contentList.clear()
        contentList.addAll(list)
        (wt_home_item_topics_recycler.adapter)?.notifyDataSetChanged()
    }

    /**
     * Outer adapter: one row per post in contentList.
     */
    inner class TopicsListAdapter : RecyclerView.Adapter<TopicsListAdapter.TopicsItemView>() {

        /**
         * Row holder; one-time setup happens in init, and per-post data is set in bind.
         */
        inner class TopicsItemView(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Index of the post this holder shows; the click handlers and the media span lookup
             * read it. It is only valid after bind has run.
             */
            private var currentPosition = 0

            val contentLayout by lazy { view.findViewById<LinearLayout>(R.id.wt_home_item_topics_item_content_layout) }
            val mImgHead by lazy { view.findViewById<ImageView>(R.id.wt_home_item_topics_item_avatar) }
            val userNameView by lazy { view.findViewById<TextView>(R.id.wt_home_item_topics_item_user_name) }
            val clinicNameView by lazy { view.findViewById<TextView>(R.id.wt_home_item_topics_item_clinic_name) }
            val titleView by lazy { view.findViewById<TextView>(R.id.wt_home_item_topics_item_title) }
            val contentView by lazy { view.findViewById<TextView>(R.id.wt_home_item_topics_item_content) }
            val mediaRecycler by lazy { view.findViewById<RecyclerView>(R.id.wt_home_item_topics_item_media_recycler) }
            val bottomLayout by lazy { view.findViewById<RelativeLayout>(R.id.wt_home_item_topics_item_bottom_layout) }
            val publishTimeView by lazy { view.findViewById<TextView>(R.id.wt_home_item_topics_item_publish_time) }
            val clickLayout by lazy { view.findViewById<LinearLayout>(R.id.wt_home_item_topics_item_click_layout) }

            /**
             * Margins are fixed once per holder: 20dp for text and 17dp for media with the title
             * bar shown, 8dp and 5dp without. A recycled holder keeps the margins from when it was
             * created.
             */
            init {
                if (showTitle) {
                    (contentLayout.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(20f)
                    (contentLayout.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(20f)
                    (titleView.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(20f)
                    (titleView.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(20f)
                    (contentView.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(20f)
                    (contentView.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(20f)
                    (bottomLayout.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(20f)
                    (bottomLayout.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(20f)
                    (mediaRecycler.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(17f)
                    (mediaRecycler.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(17f)
                } else {
                    (contentLayout.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(8f)
                    (contentLayout.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(8f)
                    (titleView.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(8f)
                    (titleView.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(8f)
                    (contentView.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(8f)
                    (contentView.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(8f)
                    (bottomLayout.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(8f)
                    (bottomLayout.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(8f)
                    (mediaRecycler.layoutParams as LinearLayout.LayoutParams).leftMargin = DimensionUtils.dpToPx(5f)
                    (mediaRecycler.layoutParams as LinearLayout.LayoutParams).rightMargin = DimensionUtils.dpToPx(5f)
                }
                // Each row builds its own three-column media grid with its own MediaListAdapter,
                // which updateMedia refills on every bind.
                mediaRecycler.let {
                    it.isFocusable = false
                    it.isNestedScrollingEnabled = false
                    val layoutManager = GridLayoutManager(context, 3)
                    // 视频占满一行，图片每行三张
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // The span comes from the row's post, not from the media position. With
                        // attachmentType 2 every cell takes all 3 columns, so each video has a row
                        // to itself; otherwise pictures sit three to a row.
                        override fun getSpanSize(position: Int): Int {
                            return if (contentList[currentPosition].attachmentType == 2) 3 else 1
                        }
                    }
                    it.layoutManager = layoutManager
                    it.adapter = MediaListAdapter()
                }

                // Tapping anywhere on the row opens the post detail with type 0; the click layout
                // below passes type 1 instead.
                view.setOnClickListener {
                    if (DebounceState.isDebounced()) return@setOnClickListener
                    openContent(contentList[currentPosition].id, 0)
                }
                clickLayout.setOnClickListener {
                    if (DebounceState.isDebounced()) return@setOnClickListener
                    openContent(contentList[currentPosition].id, 1)
                }
            }

            /**
             * Opens the detail page only when the post id is not blank and the bound group exists
             * with a non-blank id; the group id itself is not passed on.
             */
            fun openContent(contentId: String?, type:Int) {
                if (contentId.isNullOrBlank()) return
                item?.let {
                    if (it.id.isNullOrBlank()) return
                    H5Router.openInvitationDetail(contentId, type)
                }
            }

            /**
             * Records the position first, so the span lookup and the clicks use this post; then it
             * fills the views and hands the post to the media adapter.
             */
            fun bind(position: Int) {
                currentPosition = position
                val contentBean = contentList[position]
                mImgHead.loadImage(contentBean.avatar, holder = R.mipmap.base_default_avatar, anim=true)
                userNameView.text = contentBean.userName ?: ""
                clinicNameView.text = contentBean.clinicName ?: ""
                if (contentBean.title.isNullOrBlank()) {
                    titleView.visibility = View.GONE
                } else {
                    titleView.visibility = View.VISIBLE
                    titleView.text = contentBean.title ?: ""
                }
                if (contentBean.content.isNullOrBlank()) {
                    contentView.visibility = View.GONE
                } else {
                    contentView.visibility = View.VISIBLE
                    contentView.text = contentBean.content ?: ""
                }
                // A null publishTime gives null to setText, which leaves the time view empty.
                publishTimeView.setText(contentBean.publishTime?.let { DateUtils.formatDateTimeDash(it.toLong()) })
                (mediaRecycler.adapter as MediaListAdapter).updateMedia(contentBean)
            }
        }

        /**
         * Every row uses the same layout; there is a single view type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicsItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_home_item_topics_item_view, parent, false)
            return TopicsItemView(view)
        }

        override fun getItemCount(): Int {
            return contentList.size
        }

        /**
         * All binding lives in the holder, so this only passes the position along.
         */
        override fun onBindViewHolder(holder: TopicsItemView, position: Int) {
            holder.bind(position)
        }

    }

    /**
     * Inner adapter of one row: it holds the attachments of a single post.
     */
    inner class MediaListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val mediaItems = mutableListOf<MediaItem>()
        /**
         * Builds one MediaItem per attachment, copying the post-level type, video cover and title
         * onto each. Null lists and blank entries are skipped, so every stored url is non-blank.
         */
        fun updateMedia(contentBean: ContentBean) {
            mediaItems.clear()
            contentBean.getAttachmentList()?.forEach {attachment ->
                if (!attachment.isNullOrBlank()) {
                    mediaItems.add(MediaItem().apply {
                        type = contentBean.attachmentType
                        url = attachment
                        coverUrl = contentBean.videoPicCover
                        title = contentBean.title
                    })
                }
            }
            notifyDataSetChanged()
        }

        /**
         * At most three cells are shown. For example, 5 images give 3 cells, while the preview
         * still gets all 5 urls.
         */
        override fun getItemCount(): Int {
            return if (mediaItems.size > 3) 3 else mediaItems.size
        }

        /**
         * Type 2 maps to view type 1, the video cell; any other type uses the picture cell.
         */
        override fun getItemViewType(position: Int): Int {
            if (mediaItems[position].type == 2) return 1
            return 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 1 inflates the video layout; every other value falls through to the
            // picture layout.
            if (viewType == 1) {
                val videoView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.wt_home_item_topics_video_item, parent, false)
                return VideoItemView(videoView)
            }
            val picView = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_home_item_topics_pic_item, parent, false)
            return PictureItemView(picView)
        }

        /**
         * Pictures bind by position, because the preview needs the index; videos bind with the
         * item itself.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PictureItemView) {
                holder.bind(position)
            } else if (holder is VideoItemView){
                holder.bind(mediaItems[position])
            }
        }

        /**
         * Square-ish picture cell whose height is set once, when it is created.
         */
        inner class PictureItemView(view: View): RecyclerView.ViewHolder(view) {
            val coverRoot = view.findViewById<CardView>(R.id.wt_home_topics_pic_item_cover_root)
            val mImgCover = view.findViewById<ImageView>(R.id.wt_home_topics_pic_item_cover)
            init {
                // The height is a third of the screen width minus 82dp. For example, 1080 px wide
                // with dpToPx(82f) at 246 gives (1080 - 246) / 3 = 278 px.
                if (showTitle) {
                    coverRoot.layoutParams.height = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(82f)) / 3
                } else {
                    coverRoot.layoutParams.height = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(82f)) / 3
                }
            }

            /**
             * The click listener is rebound on each bind, so it always previews from this cell's
             * current position.
             */
            fun bind(position: Int) {
                val media = mediaItems[position]
                mImgCover.loadUrl(media.url, anim = true)
                mImgCover.setOnClickListener {
                    if (DebounceState.isDebounced()) return@setOnClickListener

                    // The !! holds because updateMedia only stores non-blank urls. The list takes
                    // every stored item, not only the three shown.
                    val urls = mutableListOf<String>().apply {
                        mediaItems.forEach {
                            add(it.url!!)
                        }
                    }
                    // The preview opens at the tapped index within the full url list.
                    PreviewActivity.launch(context as AppCompatActivity, urls, position)
                }
            }
        }

        /**
         * Video cell; its size and player source are set again on every bind.
         */
        inner class VideoItemView(view: View) : RecyclerView.ViewHolder(view) {
            val cardView: CardView by lazy { view.findViewById<CardView>(R.id.wt_home_item_topics_item_card) }
            val mVideoView: CustomVideoForList by lazy { view.findViewById<CustomVideoForList>(R.id.wt_home_item_topics_item_video) }
            fun bind(attachmentTemp: MediaItem) {
                // The card width is the screen width minus 64dp, and the height keeps a 16:9
                // ratio. For example, width 888 gives 888 * 9 / 16 = 499 px with integer division.
                val width = ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(64f)
                cardView.layoutParams.width = width
                cardView.layoutParams.height = (width) * 9 / 16

                // Playback goes through the proxy server's url for the attachment; if
                // getProxyServer() returns null, a null url is passed to the player.
                val mUrl = PrivacyInitializer.instance.getProxyServer()?.getProxyUrl(attachmentTemp.url)

                mVideoView.setUp(JZDataSource(mUrl), 0)
                mVideoView.posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                mVideoView.posterImageView.loadUrl(attachmentTemp.coverUrl, anim = true)
                // The listener is replaced on each bind, so a download request always uses this
                // item's title and original url, not the proxy url.
                mVideoView.setOnCustomVideoForListListener(object : CustomVideoForList.DownloadListener {
                    override fun onDownloadRequested() {
                        requestStoragePermission(attachmentTemp.title ?: "", attachmentTemp.url ?: "")
                    }
                })
            }
        }


    }

    /**
     * Flat model for one media cell, filled only by updateMedia.
     */
    inner class MediaItem {
        /**
         * Copied from the post's attachmentType; 2 selects the video cell and the full-row span.
         */
        var type = 1
        var url: String? = null
        var coverUrl: String? = null
        var title: String? = null
    }
    
    /**
     * 请求存储权限
     */
    private fun requestStoragePermission(title: String, url: String) {
        // Asks for read and write storage together; the subscriber gets a single Boolean for the
        // pair.
        val permissionRequester = PermissionRequester(context as FragmentActivity)
        permissionRequester.request(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe {
                // Here this is the outer topics view, because the lambda has no receiver of its
                // own.
                onStoragePermissionResult(title, url, this, it)
            }
    }
    
    /**
     * 存储权限请求结果处理
     */
    private fun onStoragePermissionResult(
        title: String, 
        url: String, 
        topicsView: WorkbenchHomeItemTopicsView, 
        granted: Boolean
    ) {
        // If granted, the download is queued under the given title and url. If denied, a dialog
        // points the user to the app's permission settings, and Cancel only closes the dialog.
        if (granted) {
            // 权限已授予，开始下载
            DownloadTaskManager.instance
                .enqueueDownload(title, url)
        } else {
            // 权限被拒绝，提示用户前往设置开启
            AlertDialog.Builder(topicsView.context)
                .setTitle("权限申请")
                .setMessage("在 设置-${AppInfo.getAppName()}-权限 中开启读取权限")
                .setPositiveButton("确定") { dialog, _ ->
                    openPermissionSettings(topicsView, dialog)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }
    
    /**
     * 打开应用权限设置页面
     */
    private fun openPermissionSettings(
        topicsView: WorkbenchHomeItemTopicsView, 
        dialog: DialogInterface
    ) {
        // Opens the system details page for this app through the AppUtils alias; the positive
        // button closes the dialog.
        DeviceIdentifier.openAppDetailsSettings()
    }



}
