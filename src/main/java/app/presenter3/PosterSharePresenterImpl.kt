/*
 * Handles a poster share screen. saveToAlbum builds a 480x480 QR code from the current user's
 * clinic id on a background thread and hands it to the view. shareTo either saves a snapshot of a
 * view to the gallery or passes the snapshot to a share controller. fadeIn animates a view in, and
 * cancelShare creates the content API on first use and loads a featured poster into the view.
 * Snapshots are taken on the calling thread before doAsync, while file writing and share setup run
 * in the background and results return through uiThread.
 */
package app.presenter3

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast
import app.api2.ContentApi
import app.api2.ContentApiImpl
import app.core.AppManager as AppContextHolder
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.ShareBean
import com.umeng.socialize.bean.SHARE_MEDIA
import app.clinic.mvp.PosterShareContract
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.navigation.AppPrefs
import app.qrcode.QrCodeUtils
import app.download.ShareController
import app.util.ToastUtils2
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PosterSharePresenterImpl (iView: PosterShareContract.PosterShareView) : BasePresenter<PosterShareContract.PosterShareView>(iView),PosterShareContract.PosterSharePresenter {
    private var posterModel: ContentApi? = null

    override fun initialize() {

    }

    override fun releaseResources() {
        posterModel = null
    }

    override fun saveToAlbum() {
        val user = AppPrefs.getCurrentUserValue();
        val clinicId = user?.clinicId
        // Without a non-blank clinic id, no QR code is generated and the view gets no callback.
        if (clinicId == null || clinicId.isBlank()) {
            return
        }

        // 异步生成二维码
        doAsync {
            // The id is read again from prefs inside the background block, so the URL uses
            // whichever user is current when the block runs, not the value checked above.
            val addPatientUrl = AppPrefs.platformAddPatient + AppPrefs.getCurrentUserValue()?.clinicId;
            var bitmap = QrCodeUtils.createQrCode(addPatientUrl, 480, 480);

            uiThread {
                // 在主线程中执行
                view?.onQrCodeGenerated(bitmap);
            }
        }
    }

    override fun shareTo(shareMedia: SHARE_MEDIA, view: View) {
        when(shareMedia){
            // MORE saves the image locally; every other platform goes to shareToPlatform.
            SHARE_MEDIA.MORE -> {
                saveShareImage(view)
            }
            else -> {
                shareToPlatform(shareMedia, view);
            }
        }
    }

    /**
     * 保存海报
     */
    private fun saveShareImage(view: View){
        // 生成Bitmap。绘制视图须在主线程中进行。
        val bitmap = captureView(view)
        doAsync {

            // 保存图片。
            val saved = saveBitmapAsync(bitmap);

            // 通知 UI 后续操作。
            uiThread {
                if(saved){
                    Toast.makeText(
                        AppContextHolder.getInstance().context,
                        "海报保存成功",
                        Toast.LENGTH_LONG
                    ).show();
                }else{
                    Toast.makeText(
                        AppContextHolder.getInstance().context,
                        "海报保存失败，请重试",
                        Toast.LENGTH_LONG
                    ).show();
                }
            }
        }
    }

    /**
     * 保存图片到本地。
     */
    private fun saveBitmapAsync(bm: Bitmap): Boolean{
        // The current time in milliseconds goes into the file name, so each save writes a new file
        // in the image directory.
        var file = File(
            AppPrefs.getImageDir(),
            "studio_poster_${System.currentTimeMillis()}.jpg"
        )
        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut)
            fOut.flush()
            fOut.close()
            var localUrl: Uri? = null;
            var values = ContentValues();
            // The file is registered in MediaStore by its absolute path. The returned URI stays
            // null when there is no context or resolver, and it is then broadcast for a media
            // scan.
            values.put(MediaStore.Images.Media.DATA, file.absolutePath);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            AppContextHolder.getInstance().context?.let {
                it.contentResolver?.let {contentResolver ->
                    localUrl = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    );
                }
            };
            val localIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            localIntent.data = localUrl;
            AppContextHolder.getInstance().context?.sendBroadcast(
                localIntent
            );

            // A FileNotFoundException or IOException skips this line and ends at return false,
            // which the caller turns into the failure toast.
            return true;
        } catch (e: FileNotFoundException) {
            e.printStackTrace();
        } catch (e: IOException) {
            e.printStackTrace();
        } finally {
            try { fOut?.close() } catch (e: IOException) { }
        }


        return false;
    }

    private fun shareToPlatform(shareMedia: SHARE_MEDIA, view: View){
        // 生成Bitmap。绘制视图须在主线程中进行。
        var bitmap = captureView(view);
        doAsync {

            //  通过 ShareBean 对象，为 ShareController 传递图片资源（位图）
            val bean = ShareBean()
            bean.bitmap = bitmap
            bean.imgType = 3
            val controller = ShareController(bean)

            uiThread {

                // 检查微信是否已安装
                if (controller.isWeChatInstalled(view.context as Activity)) {
                    ShareController(bean).share2(view.context as Activity, shareMedia);
                } else {
                    ToastUtils2.showMessage("请安装微信客户端");
                }
            }
        }

    }

    /**
     * 获取位图。此方法须在主线程中执行。
     */
    private fun captureView(view: View): Bitmap{
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out; createBitmap rejects a zero size.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap;
    }

    override fun fadeIn(view: View) {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        // Opacity goes from 0 to 1 over 500 ms, and fillAfter keeps the view opaque after the
        // animation ends.
        alphaAnimation.duration = 500
        alphaAnimation.fillAfter = true
        view.animation = alphaAnimation
        alphaAnimation.start()
    }

    override fun cancelShare() {
        if (posterModel == null) {
            posterModel = ContentApiImpl()
        }
        // The poster request is bound to the view lifecycle; success passes the poster to the
        // view, and failure passes false and null.
        posterModel?.getFeaturedPoster()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<PosterBean>(){
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(t: PosterBean?) {
                    view?.onPosterLoaded(true,t)
                }

                override fun onError(e: ApiException) {
                    view?.onPosterLoaded(false,null)
                }

            })
    }
}
