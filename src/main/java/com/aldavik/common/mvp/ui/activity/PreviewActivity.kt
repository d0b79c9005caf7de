/*
 * Full-screen pager that previews a list of image paths passed in through intent extras, with
 * optional deletion and long-press saving. launch starts it for a result, and initData fills
 * imagePaths together with a parallel list of PreviewItemView pages, which PreviewAdapter serves
 * by index. The two lists must therefore stay the same length and order. Deleting removes from
 * both lists and refreshes the pager and the "n/total" title, and onBackPressed returns the
 * remaining paths with RESULT_CODE_DELETED. A single tap slides the title bar out of view or back
 * in by its height.
 */
package com.aldavik.common.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.uiThread as onUiThread
import org.jetbrains.anko.doAsync as runAsync
import com.aldavik.common.CommonActivity
import com.aldavik.common.R
import com.aldavik.common.dialog.BaseBottomDialog
import com.aldavik.common.mvp.ui.view.PreviewItemView
import com.aldavik.common.widgets.TitleImageBarView
import com.bumptech.glide.Glide
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import kotlinx.android.synthetic.main.common_act_preview.*
import kotlinx.android.synthetic.main.common_dialog_save_img.*
import org.jetbrains.anko.internals.AnkoInternals
import base.mvp.BasePresenter
import base.mvp.BaseView
import app.navigation.AppPrefs
import app.util.FileUtils
import app.util.ToastUtils2

open class PreviewActivity : CommonActivity<BasePresenter<out BaseView>>(), TitleImageBarView.TitleImageBarCallBack, PreviewItemView.PreviewItemListener {

    /**
     * Paths in page order, where index i belongs to itemViews[i].
     */
    private val imagePaths = arrayListOf<String>()
    /**
     * One page view per path, created up front and handed out by the adapter for its index rather
     * than recycled.
     */
    private val itemViews = arrayListOf<PreviewItemView>()
    private var adapter: PreviewAdapter? = null
    /**
     * Set from EXTRA_IS_SHOW_DELETE, and only when it is true is the delete menu icon shown.
     */
    private var showDelete = false
    /**
     * Tracks whether the title bar is slid in, so that onSingleTap alternates the direction it
     * moves.
     */
    private var titleBarVisible = true
    override fun getLayoutId(): Int {
        return R.layout.common_act_preview
    }

    override fun initViews() {
        showDelete = intent.getBooleanExtra(EXTRA_IS_SHOW_DELETE, false)
        if (showDelete) {
            common_act_preview_title_bar.alignTitleLeft().setMenuIcon(R.mipmap.common_title_delete_ic)
        }
        common_act_preview_title_bar.setOnTitleImageBarViewCallBack(this)
        adapter = PreviewAdapter()
        common_act_preview_pager.adapter = adapter
        // Keeps the n/total title in step with swipes.
        common_act_preview_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateTitleCounter(position)
            }
        })
    }

    override fun onMenuClick() {
        AlertDialog.Builder(this).setMessage("要删除这张照片吗?")
                .setPositiveButton("确定") { _, _ ->
                    val currentItem = common_act_preview_pager.currentItem
                    // Both lists are removed at the same index so that adapter positions stay
                    // aligned. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
                    // rebuilds every page.
                    imagePaths.removeAt(currentItem)
                    itemViews.removeAt(currentItem)
                    adapter?.notifyDataSetChanged()
                    if (imagePaths.size == 0) {
                        onBackPressed()
                    } else {
                        // If the last page was deleted, the counter shows the new last index:
                        // deleting index 2 of 3 leaves size 2 and shows 2/2.
                        if (currentItem > imagePaths.size - 1) {
                            updateTitleCounter(imagePaths.size - 1)
                        } else {
                            updateTitleCounter(currentItem)
                        }
                    }
                }
                .setNegativeButton("取消") { _, _ ->
                }
                .create().show()
    }

    /**
     * Converts the zero-based position to one-based, so position 1 of 5 images reads 2/5.
     */
    fun updateTitleCounter(position: Int) {
        common_act_preview_title_bar.setTitle("${position + 1}/${imagePaths.size}")
    }

    override fun initData() {
        val intExtra = intent.getIntExtra(EXTRA_IMG_LIST_POSITION, 0)
        val stringArrayListExtra = intent.getStringArrayListExtra(EXTRA_IMG_LIST)
        // With nothing to show, the activity closes without setting a result.
        if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
            finish()
        } else {
            // Each path gets its own page view, with this activity as its listener.
            stringArrayListExtra.forEach {
                imagePaths.add(it)
                val itemView = PreviewItemView(applicationContext)
                itemView.setOnPreviewItemViewListener(this)
                itemViews.add(itemView)
            }

            adapter?.notifyDataSetChanged()
            // Negative positions become 0, and the same value drives both the pager and the
            // counter.
            val value = if (intExtra >= 0) intExtra else 0
            common_act_preview_pager.currentItem = value
            updateTitleCounter(value)
        }
    }

    override fun onBackClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Returns the remaining paths with RESULT_CODE_DELETED whether or not anything was
        // deleted, so callers can replace their list with the one in the extra.
        val intent = Intent()
        intent.putExtra(EXTRA_IMG_LIST, imagePaths)
        setResult(RESULT_CODE_DELETED, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        imagePaths.clear()
        itemViews.clear()
        adapter = null
        super.onDestroy()
    }

    /**
     * Position indexes imagePaths, so it must be the page's current index after any deletions.
     */
    override fun onItemLongClick(position: Int) {
        val imagePath = imagePaths[position]
        val saveImageDialog = DialogOfChatSaveImage2(imagePath)
        saveImageDialog.show(supportFragmentManager, "save_img")
    }

    /**
     * translationYBy is relative, so successive taps move the bar up by measuredHeight and then
     * back down by the same amount.
     */
    override fun onSingleTap() {
        if (titleBarVisible) {
            common_act_preview_title_bar.animate().setInterpolator(FastOutSlowInInterpolator()).translationYBy(-common_act_preview_title_bar.measuredHeight.toFloat()).start()
        } else {
            common_act_preview_title_bar.animate().setInterpolator(FastOutSlowInInterpolator()).translationYBy(common_act_preview_title_bar.measuredHeight.toFloat()).start()
        }
        titleBarVisible = !titleBarVisible
    }

    /**
     * Returns true for every page without using imageView.
     */
    override fun onLoadImage(position: Int, imgPath: String, imageView: ImageViewTouch): Boolean {
        return true
    }

    /**
     * No presenter is created, because the activity only shows images.
     */
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    companion object Navigator {
        const val EXTRA_IMG_LIST = "img_list"
        const val EXTRA_IS_SHOW_DELETE = "is_show_delete"
        const val EXTRA_IMG_LIST_POSITION = "img_list_position"
        const val RESULT_CODE_DELETED = 404

        /**
         * Starts only when the list is non-empty and its first path is non-empty. Otherwise
         * nothing happens and no result comes back. The result arrives under requestCode, which
         * defaults to 0.
         */
        fun launch(activity: Activity, pathList: List<String>, position: Int, requestCode: Int = 0, isShowDelete: Boolean = false) {
            if (pathList.isNotEmpty() && pathList[0].isNotEmpty()) {
                AnkoInternals.internalStartActivityForResult(activity, PreviewActivity::class.java, requestCode, arrayOf(EXTRA_IMG_LIST to pathList, EXTRA_IMG_LIST_POSITION to position, EXTRA_IS_SHOW_DELETE to isShowDelete))
            }
        }
    }

    inner class PreviewAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Blank paths, such as ones made only of spaces, are replaced by an empty string
            // before loading.
            val imgPath = imagePaths[position].let { if (it.isBlank()) "" else it }
            // Adds the prebuilt view for this index instead of inflating a new one.
            container.addView(itemViews[position])
            itemViews[position].run {
                loadImage(imgPath, position)
            }
            return itemViews[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Only the container link is removed, and the view stays in itemViews so it can be
            // added again.
            if (item is View) container.removeView(item)
        }

        override fun getCount(): Int {
            return imagePaths.size
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view === item as View
        }

        /**
         * POSITION_NONE makes the pager destroy and re-instantiate every page on
         * notifyDataSetChanged, which deletion relies on to show the shifted views.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

    }

    class DialogOfChatSaveImage2 constructor(private val imagePath: String) : BaseBottomDialog() {

        override fun getLayoutId(): Int
            = R.layout.common_dialog_save_img

        override fun initView() {
            common_dialog_save_img_btn.setOnClickListener {
                // An empty path skips saving, but the dialog still closes.
                if (imagePath.isNotEmpty()) {
                    saveImage()
                }
                dismiss()
            }
            common_dialog_save_img_cancel.setOnClickListener {
                dismiss()
            }
        }


        private fun saveImage() {
            // The background work uses the application context rather than the dialog, which is
            // dismissed right after saveImage is called.
            val appContext = common_dialog_save_img_btn.context.applicationContext
            runAsync {
                // Integer.MIN_VALUE in both dimensions is Glide's Target.SIZE_ORIGINAL, so the
                // file is fetched at full size. get() blocks, which is why this runs inside
                // runAsync.
                val loadedFile = Glide.with(appContext).asFile().load(imagePath).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get()
                // The fetched file is decoded into a Bitmap and written to AppPrefs.getImageDir().
                val decodeFile = BitmapFactory.decodeFile(loadedFile.path)
                FileUtils.saveBitmapToDir(decodeFile, AppPrefs.getImageDir())
                // The confirmation toast is posted back to the UI thread.
                onUiThread {
                    ToastUtils2.showMessage("图片已保存")
                }
            }

        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

    }
}
