/*
 * Lets the user add or edit a product: name, summary, price, optional cross price, reminder text,
 * up to 5 cover images and up to 9 intro images. The summary and reminder are edited in
 * ChiefComplaintEditActivity and come back through onActivityResult. Images are picked with
 * Matisse after a permission request and held in two AddMedicalRecordImgAdapter grids. Saving
 * validates the input, then chains presenter callbacks: cover images are uploaded first, then
 * intro images if there are any, and only then is the filled product saved. onProductSaved posts a
 * ProductEvent and closes the screen.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ProductBean
import com.aldavik.working.event.ProductEvent
import com.aldavik.working.mvp.ui.adapter.AddMedicalRecordImgAdapter
import com.aldavik.working.mvp.ui.dialog.ProductAddPointDialog
import config.AppContextHolder
import app.clinic.mvp.ProductContract
import app.core.UserSession
import kotlinx.android.synthetic.main.wt_activity_add_product.*
import app.matisse.MatisseGifFilter
import app.presenter3.ProductPresenter
import app.support.AppInfo
import app.util.AppUtils
import app.util.DebounceState
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer
import permission.PermissionRequester
import java.math.BigDecimal
import java.util.EnumSet
import java.util.regex.Pattern

class AddProductActivity : CommonActivity<ProductPresenter>(), ProductContract.View2 {

    companion object {
        /**
         * A null productId is put as a null extra, which getIntExtra in initData reads back as -1,
         * so the screen opens in add mode. toManager makes a successful add also open
         * MallManagerActivity.
         */
        fun start(context: Context, productId: Int? = null, toManager: Boolean = false) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
                context, AddProductActivity::class.java,
                arrayOf("product_id" to productId, "to_manager" to toManager)
            )
        }
    }

    /**
     * Each of these codes does two jobs. It tells openImagePicker which grid to fill, and it tags
     * uploadProductImages calls so onProductIdsLoaded knows whether cover or intro results came
     * back.
     */
    private val coverRequestCode = 501
    private val introRequestCode = 502

    /**
     * Each cap is passed to its adapter, whose remaining count limits both the add buttons and the
     * picker's maxSelectable.
     */
    private val maxCoverCount = 5
    private val maxIntroCount = 9

    /**
     * Shared by the save chain: status is set on click, cover and intro pictures are set in
     * onProductIdsLoaded, and the text fields are set just before saveProduct. In edit mode
     * onProductLoaded replaces it, so its existing fields are kept.
     */
    private var product = ProductBean()
    /**
     * -1 means add mode; onProductSaved uses it to pick the toast and the ProductEvent type.
     */
    private var productId = -1
    private var toManager = false

    override fun getLayoutId(): Int = R.layout.wt_activity_add_product

    override fun initData() {
        toManager = intent.getBooleanExtra("to_manager", false)
        productId = intent.getIntExtra("product_id", -1)
        // -1 is the default when no usable id extra arrived, so it marks add mode.
        if (productId == -1) {
            wt_act_add_product_title_bar
                .setTitle("添加商品")
        } else {
            wt_act_add_product_title_bar
                .setTitle("修改商品")
            presenter?.deleteProduct(productId)
        }

    }

    override fun initViews() {
        wt_act_add_product_title_bar.setTitle("添加商品").setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        // 商品描述跳转
        wt_act_add_product_content_layout.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener

            // Sends the current text so the editor opens prefilled. Request code 401 routes the
            // returned "content" back to the summary field in onActivityResult.
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivityForResult(
                this, ChiefComplaintEditActivity::class.java, 401,
                arrayOf(
                    "title" to "商品简介",
                    "content" to wt_act_add_product_content.text.toString()
                )
            )
        }
        // 添加说明跳转
        wt_act_add_product_point_layout.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener

            // Same flow as the summary, with code 402 routing the result to the reminder field.
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivityForResult(
                this, ChiefComplaintEditActivity::class.java, 402,
                arrayOf(
                    "title" to "温馨提示",
                    "content" to wt_act_add_product_point.text.toString()
                )
            )
        }
        // 商品封面添加
        wt_act_add_product_img_cover_add.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            val adapter =
                wt_act_add_product_img_cover_recycler.adapter as AddMedicalRecordImgAdapter
            // A full grid stops here with a toast, so no permission prompt or picker is shown.
            if (adapter.getRemainingCount() == 0) {
                ToastUtils2.showMessage("已达到商品封面的最大张数")
                return@setOnClickListener
            }
            requestStoragePermission(coverRequestCode)
        }
        // 商品介绍添加
        wt_act_add_product_img_intro_add.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            val adapter =
                wt_act_add_product_img_intro_recycler.adapter as AddMedicalRecordImgAdapter
            if (adapter.getRemainingCount() == 0) {
                ToastUtils2.showMessage("已达到商品介绍的最大张数")
                return@setOnClickListener
            }
            requestStoragePermission(introRequestCode)
        }
        // 保存
        wt_act_add_product_save_btn.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            if (!validateInput()) {
                return@setOnClickListener
            }
            showLoading(true)
            // Status 1 is plain save; the other button uses 2. Only the cover upload starts here.
            // The intro upload and the final save follow from onProductIdsLoaded, which is also
            // where loading is turned off on failure.
            product.status = 1
            presenter?.let {
                val adapter =
                    wt_act_add_product_img_cover_recycler.adapter as AddMedicalRecordImgAdapter
                val paths = adapter.getPaths()
                it.uploadProductImages(paths, coverRequestCode)
            }
        }
        // 保存并上架
        wt_act_add_product_save_up_btn.setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            if (!validateInput()) {
                return@setOnClickListener
            }
            showLoading(true)
            // Same chain as the save button, differing only in status 2.
            product.status = 2
            presenter?.let {
                val adapter =
                    wt_act_add_product_img_cover_recycler.adapter as AddMedicalRecordImgAdapter
                val paths = adapter.getPaths()
                it.uploadProductImages(paths, coverRequestCode)
            }
        }
        // Both grids use 5 columns, and each adapter is built with its own cap (5 covers, 9
        // intros).
        wt_act_add_product_img_cover_recycler
            .layoutManager = GridLayoutManager(this, 5)
        wt_act_add_product_img_cover_recycler
            .adapter = AddMedicalRecordImgAdapter(maxCoverCount)
        wt_act_add_product_img_intro_recycler
            .layoutManager = GridLayoutManager(this, 5)
        wt_act_add_product_img_intro_recycler
            .adapter = AddMedicalRecordImgAdapter(maxIntroCount)
        // 名称帮助
        wt_act_add_product_name_help
            .setOnClickListener {
                if (DebounceState.isDebounced()) return@setOnClickListener
                // Every help icon opens the same dialog type with a different image resource. Each
                // uses a distinct fragment tag.
                val instance = ProductAddPointDialog.newInstance(R.mipmap.wt_product_point_title)
                instance.show(supportFragmentManager, "point_title")
            }
        // 商品简介帮助
        wt_act_add_product_content_help
            .setOnClickListener {
                if (DebounceState.isDebounced()) return@setOnClickListener
                val instance = ProductAddPointDialog.newInstance(R.mipmap.wt_product_point_content)
                instance.show(supportFragmentManager, "point_content")
            }
        // 商品价格帮助
        wt_act_add_product_price_help
            .setOnClickListener {
                if (DebounceState.isDebounced()) return@setOnClickListener
                val instance = ProductAddPointDialog.newInstance(R.mipmap.wt_product_point_price)
                instance.show(supportFragmentManager, "point_price")
            }
        // 商品划线价帮助
        wt_act_add_product_price_cross_help
            .setOnClickListener {
                if (DebounceState.isDebounced()) return@setOnClickListener
                val instance = ProductAddPointDialog.newInstance(R.mipmap.wt_product_point_price_cross)
                instance.show(supportFragmentManager, "point_price_cross")
            }
        // 商品封面添加帮助
        wt_act_add_product_img_cover_add_help
            .setOnClickListener {
                if (DebounceState.isDebounced()) return@setOnClickListener
                val instance = ProductAddPointDialog.newInstance(R.mipmap.wt_product_point_cover)
                instance.show(supportFragmentManager, "point_cover")
            }
        // 商品介绍添加帮助
        wt_act_add_product_img_intro_add_help
            .setOnClickListener {
                if (DebounceState.isDebounced()) return@setOnClickListener
                val instance = ProductAddPointDialog.newInstance(R.mipmap.wt_product_point_intro)
                instance.show(supportFragmentManager, "point_intro")
            }
        // 商品注意事项添加帮助
        wt_act_add_product_point_help
            .setOnClickListener {
                if (DebounceState.isDebounced()) return@setOnClickListener
                val instance = ProductAddPointDialog.newInstance(R.mipmap.wt_product_point_remind)
                instance.show(supportFragmentManager, "point_remind")
            }

        initPriceFilters()
    }

    // 商品价格过滤
    fun initPriceFilters() {
        // Long press and selection are turned off, so text reaches the field by typing rather than
        // by pasting.
        wt_act_add_product_price.isLongClickable = false
        wt_act_add_product_price.setTextIsSelectable(false)
        wt_act_add_product_price.filters =
            arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                if ((source == ".") && dest.toString().isBlank()) {
                    return@InputFilter "0."
                }
                // 第一个是0
                if ((source == "0") && dest.toString() == "0") {
                    return@InputFilter ""
                }
                // 第一个非0
                if (source != "0" && source != "." && dest.toString() == "0") {
                    wt_act_add_product_price.setText(source)
                    wt_act_add_product_price.setSelection(source.length)
                    return@InputFilter source
                }

                // Limits decimals. With dest "12.34", dotIndex is 2 and the tail ".34" has length
                // 3, so typing after the dot is dropped. Typing at or before the dot (dstart <= 2)
                // is accepted.
                if (dest.toString().contains(".")) {
                    val dotIndex: Int = dest.toString().indexOf(".")
                    if (dstart <= dotIndex) return@InputFilter source
                    val subString = dest.toString().substring(dotIndex)
                    if (subString.length == 3) {
                        // 小数点后已有两位
                        return@InputFilter ""
                    }
                }
                return@InputFilter null
            })
        // Same rules as the price field, applied to the cross-price field.
        wt_act_add_product_price_cross.filters =
            arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                if ((source == ".") && dest.toString().isBlank()) {
                    return@InputFilter "0."
                }
                // 第一个是0
                if ((source == "0") && dest.toString() == "0") {
                    return@InputFilter ""
                }
                // 第一个非0
                if (source != "0" && source != "." && dest.toString() == "0") {
                    wt_act_add_product_price_cross.setText(source)
                    wt_act_add_product_price_cross.setSelection(source.length)
                    return@InputFilter source
                }
                if (dest.toString().contains(".")) {
                    val dotIndex: Int = dest.toString().indexOf(".")
                    if (dstart <= dotIndex) return@InputFilter source
                    val subString = dest.toString().substring(dotIndex)
                    if (subString.length == 3) {
                        // 小数点后已有两位
                        return@InputFilter ""
                    }
                }
                return@InputFilter null
            })
    }


    /**
     * Only codes 401 and 402 are handled here. Picked images arrive through the Matisse selection
     * listener in openImagePicker instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no result Intent, for example when the editor closes without setting one, both text
        // fields keep their current values.
        if (data == null) {
            return
        }
        if (requestCode == 401) {
            wt_act_add_product_content.text = data.getStringExtra("content")
        }
        if (requestCode == 402) {
            wt_act_add_product_point.text = data.getStringExtra("content")
        }
    }

    fun openImagePicker(requestCode: Int) {
        // Any code other than coverRequestCode is treated as the intro grid.
        val remainingCount = if (requestCode == coverRequestCode) {
            val adapter =
                wt_act_add_product_img_cover_recycler.adapter as AddMedicalRecordImgAdapter
            adapter.getRemainingCount()
        } else {
            val adapter =
                wt_act_add_product_img_intro_recycler.adapter as AddMedicalRecordImgAdapter
            adapter.getRemainingCount()
        }

        // Allows JPEG, PNG, BMP and WEBP plus camera capture. The selection limit is what is left
        // in the target grid, e.g. 3 covers already chosen leaves 2.
        com.zhihu.matisse.Matisse.from(this)
            .choose(
                EnumSet.of(com.zhihu.matisse.MimeType.JPEG, com.zhihu.matisse.MimeType.PNG, com.zhihu.matisse.MimeType.BMP, com.zhihu.matisse.MimeType.WEBP),
                true
            )
            .showSingleMediaType(true)
            .addFilter(
                MatisseGifFilter()
            )
            .theme(AppContextHolder.instance.theme)
            .countable(true)
            .maxSelectable(remainingCount)
            .gridExpectedSize(resources!!.getDimensionPixelSize(R.dimen.matisse_pic_width))
            .thumbnailScale(0.65f)
            .imageEngine(
                com.zhihu.matisse.engine.impl.GlideEngine()
            )
            .showSingleMediaType(true)
            .capture(true)
            .captureStrategy(
                com.zhihu.matisse.internal.entity.CaptureStrategy(
                    false,
                    UserSession.sessionHelper.getSessionTag()
                )
            )
            // 选中图片后加入对应列表
            .setOnSelectedListener(object : com.zhihu.matisse.listener.OnSelectedListener {
                override fun onSelected(uriList: List<Uri>, pathList: List<String>) {
                    // Chosen paths are appended to the grid that matches requestCode. The early
                    // return keeps cover results out of the intro branch.
                    if (uriList.isNotEmpty() && pathList.isNotEmpty()) {
                        if (requestCode == coverRequestCode) {
                            (wt_act_add_product_img_cover_recycler.adapter as AddMedicalRecordImgAdapter)
                                .addPaths(pathList)
                            return
                        }
                        if (requestCode == introRequestCode) {
                            (wt_act_add_product_img_intro_recycler.adapter as AddMedicalRecordImgAdapter)
                                .addPaths(pathList)
                        }
                    }
                }
            })
            .forResult(requestCode)
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermission(requestCode: Int) {
        // Storage read/write and camera must all be granted before the picker opens.
        PermissionRequester(this)
            .request(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            .subscribe { granted ->
                if (granted) {
                    openImagePicker(requestCode)
                } else {
                    // On denial, offers a shortcut to the app's system settings page; cancelling
                    // does nothing.
                    AlertDialog.Builder(this)
                        .setTitle("权限申请")
                        .setMessage("在 设置-${AppInfo.getAppName()}-权限 中开启相机及读取权限")
                        .setPositiveButton("确定") { _, _ ->
                            AppUtils.openAppDetailsSettings()
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
    }

    /**
     * Fills the form from a loaded product. On failure, or a null product, the form is left as it
     * is.
     */
    override fun onProductLoaded(success: Boolean, product: ProductBean?) {
        if (!success) {
            return
        }
        product?.let {
            this.product = it
            wt_act_add_product_name.setText(it.name)
            wt_act_add_product_content.text = it.content
            wt_act_add_product_price.setText("${it.price}")
            // A null or blank cross price leaves the field empty instead of showing "null".
            wt_act_add_product_price_cross.setText(
                if (it.crossPrice?.toString().isNullOrBlank()) ""
                else "${it.crossPrice}"
            )
            wt_act_add_product_point.text = it.remind
            // pic is a comma-separated list, so "a.jpg,b.jpg" becomes two cover entries. introduce
            // is split the same way for the intro grid.
            if (!it.pic.isNullOrBlank()) {
                val pic1 = it.pic!!
                val pic2 = pic1.split(",")
                (wt_act_add_product_img_cover_recycler.adapter as AddMedicalRecordImgAdapter)
                    .addPaths(pic2.toMutableList())
            }
            if (!it.introduce.isNullOrBlank()) {
                val introduce = it.introduce!!
                val introduce2 = introduce.split(",")
                (wt_act_add_product_img_intro_recycler.adapter as AddMedicalRecordImgAdapter)
                    .addPaths(introduce2.toMutableList())
            }
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. Cross price is
     * optional, while name, price and at least one cover image are required.
     */
    fun validateInput(): Boolean {
        // 校验名称
        val name = wt_act_add_product_name.text.toString()
        if (name.isBlank()) {
            ToastUtils2.showMessage("请输入商品标题")
            return false
        }

        // 校验商品价格
        val price = wt_act_add_product_price.text.toString()
        if (price.isBlank()) {
            ToastUtils2.showMessage("请输入商品价格")
            return false
        }
        if (!validatePrice(price)) {
            ToastUtils2.showMessage("商品价格 格式错误（小数点后两位）")
            return false
        }
        // compareTo gives -1 only when 0 is less than price, so "0" or "0.00" is rejected and
        // "0.01" passes.
        if (BigDecimal(0).compareTo(BigDecimal(price)) > -1) {
            ToastUtils2.showMessage("商品价格应大于0元")
            return false
        }

        // 校验划线价
        val priceCross = wt_act_add_product_price_cross.text.toString()
        // A blank cross price skips both checks and is later saved as null.
        if (!priceCross.isBlank()) {
            if (!validatePrice(priceCross)) {
                ToastUtils2.showMessage("划线价 格式错误（小数点后两位）")
                return false
            }
            if (BigDecimal(0).compareTo(BigDecimal(priceCross)) > -1) {
                ToastUtils2.showMessage("划线价价格应大于0元")
                return false
            }
        }

        // 校验商品封面图片
        val adapter =
            wt_act_add_product_img_cover_recycler.adapter as AddMedicalRecordImgAdapter
        if (adapter.getPaths().size == 0) {
            ToastUtils2.showMessage("请上传商品主图封面")
            return false
        }
        return true
    }

    /**
     * Loading is hidden on every outcome. Only success posts an event and finishes.
     */
    override fun onProductSaved(success: Boolean, product: ProductBean?) {
        showLoading(false)
        if (!success) {
            return
        }
        // Add mode posts type 0 and may open MallManagerActivity. Edit mode posts type 1 carrying
        // the saved product's id.
        if (productId == -1) {
            ToastUtils2.showMessage("添加成功")
            org.greenrobot.eventbus.EventBus.getDefault().post(ProductEvent(type = 0, status = 1))
            if (toManager) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, MallManagerActivity::class.java, emptyArray())
            }
        } else {
            ToastUtils2.showMessage("修改成功")
            org.greenrobot.eventbus.EventBus.getDefault().post(ProductEvent(type = 1, data = product?.id, status = 1))
        }
        finish()
    }

    /**
     * The middle step of the save chain. A failed upload ends the chain and hides loading, leaving
     * the form open to try again.
     */
    override fun onProductIdsLoaded(success: Boolean, requestCode: Int, list: List<String>?) {
        if (!success) {
            showLoading(false)
            return
        }
        when (requestCode) {
            coverRequestCode -> {
                // Cover results are stored first. If intro images exist, their upload is started
                // and this call returns, so the save waits for the second callback under
                // introRequestCode.
                product.setCoverPic(list)

                val adapter =
                    wt_act_add_product_img_intro_recycler.adapter as AddMedicalRecordImgAdapter
                val pictures = adapter.getPaths()
                if (pictures.size > 0) {
                    presenter?.uploadProductImages(pictures, introRequestCode)
                    return
                } else {
                    // With no intro images, introduce is cleared so an edited product no longer
                    // keeps old intro pictures.
                    product.introduce = null
                }
            }
            introRequestCode -> {
                product.setIntroPic(list)
            }
        }

        // Text fields are read only now, at the end of the chain. Edits made while uploads run are
        // therefore included in the save.
        product.name = wt_act_add_product_name.text.toString()
        product.content = wt_act_add_product_content.text.toString()
        // Parsing relies on validateInput having accepted this text before the chain started.
        product.price = BigDecimal(wt_act_add_product_price.text.toString())
        // A blank cross price clears crossPrice on product, so it is sent unset.
        if (!wt_act_add_product_price_cross.text.toString().isBlank()) {
            product.crossPrice =
                BigDecimal(wt_act_add_product_price_cross.text.toString())
        } else {
            product.crossPrice = null
        }
        product.remind = wt_act_add_product_point.text.toString()
        presenter?.saveProduct(product)
    }

    /**
     * Allows either a lone "0" or an integer with no leading zero, optionally followed by exactly
     * two decimals. So "12", "0.50" and "12.50" match, while "12.5", "012" and "1." do not.
     */
    fun validatePrice(price: String): Boolean = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){2})?\$").matcher(price).matches()

    override fun createPresenter(): ProductPresenter = ProductPresenter(this)

    /**
     * Ties presenter subscriptions to this activity's lifecycle through RxLifecycle's
     * bindToLifecycle.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

}
