/*
 * Prepares product images, and saves or loads products through the shop api. Image preparation
 * runs off the main thread: remote entries are kept as they are and local files are compressed
 * with Luban. Then, on the UI thread, the compressed files are uploaded and the returned addresses
 * are appended before the combined list goes to the view. Both apis are created in initialize and
 * cleared in releaseResources.
 */
package app.presenter3

import app.api2.FileApi
import app.api2.FileApiImpl
import app.api3.ProductApi
import app.api3.ShopApi
import app.clinic.mvp.ProductContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.working.entity.ProductBean
import app.core.AppManager as AppContextHolder
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import top.zibin.luban.Luban
import net.ApiException
import io.reactivex.disposables.Disposable
import java.io.File

class ProductPresenter(iView: ProductContract.View2) : BasePresenter<ProductContract.View2>(iView), ProductContract.Presenter {
    private var productModel: ProductApi? = null
    private var imageUploader: FileApi? = null

    override fun initialize() {
        imageUploader = FileApiImpl()
        productModel = ShopApi()
    }

    override fun releaseResources() {
        imageUploader = null
        productModel = null
    }

    /**
     * The result lists remote entries first, then uploaded ones, not in input order. For example,
     * a local path, a blank entry and an "http" entry give the http entry followed by the one
     * uploaded address.
     */
    override fun uploadProductImages(imgList: List<String>, productId: Int) {
        doAsync {
            //存放上传列表
            val files: List<File>?
            val resultImgList = ArrayList<String>()

            //存放待压缩的本地图片
            val needCompressImgList=ArrayList<String>()
            //不需要压缩（就是网络地址的图片直接添加到结果列表中）
            for (temp in imgList) {
                // Blank entries go into neither list.
                if (!temp.isBlank()) {
                    //网络图片
                    if (temp.startsWith("http")) {
                        resultImgList.add(temp)
                    } else {
                        needCompressImgList.add(temp)
                    }
                }
            }

            //压缩图片
            files = try {
                // Runs synchronously inside doAsync. Any exception reports failure on the UI
                // thread and ends the task, which discards the remote entries already collected.
                Luban.with(AppContextHolder.getInstance().context)
                        .load(needCompressImgList)
                        .ignoreBy(600)
                        .get()
            } catch (e: Exception) {
                uiThread { getView()?.onProductIdsLoaded(false, productId, null) }
                return@doAsync
            }

            uiThread {
                // Having no local files to upload, for example when every entry was remote, counts
                // as success with only the remote entries.
                if (files.isNullOrEmpty())
                {
                    getView()?.onProductIdsLoaded(true, productId, resultImgList)
                } else {
                    imageUploader?.uploadFiles(files, "14")
                            ?.compose(getView()?.bindLifecycle())
                            ?.subscribe(object : RxHttpObserver<ArrayList<String>>() {
                                override fun onSuccess(uploaded: ArrayList<String>?) {
                                    // A null upload response still reports success, with only the
                                    // remote entries in the list.
                                    if (uploaded != null) {
                                        resultImgList.addAll(uploaded)
                                    }
                                    getView()?.onProductIdsLoaded(true, productId, resultImgList)

                                }

                                override fun onError(e: ApiException) {
                                    // An upload failure drops the whole list, including the remote
                                    // entries.
                                    getView()?.onProductIdsLoaded(false, productId, null)
                                }

                                override fun onStart(d: Disposable) {
                                    addDisposable(d)
                                }
                            })
                }
            }
        }
    }

    override fun saveProduct(product: ProductBean) {
        productModel?.saveProduct(product)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                        // The view receives the same product object it passed in, on success and
                        // on failure alike.
                        getView()?.onProductSaved(true,product)

                    }

                    override fun onError(e: ApiException) {
                        getView()?.onProductSaved(false,product)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Requests the product with productId and reports it, or null on failure, through
     * onProductLoaded; nothing here sends a deletion.
     */
    override fun deleteProduct(productId: Int) {
        productModel?.getProduct(productId)
                ?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ProductBean>() {
                    override fun onSuccess(loadedProduct: ProductBean?) {
                        getView()?.onProductLoaded(true, loadedProduct)

                    }

                    override fun onError(e: ApiException) {
                        getView()?.onProductLoaded(false, null)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })

    }

}
