/*
 * When subscribed, produces a 220 by 220 QR code bitmap for the given content and emits it through
 * onNext. On failure, it logs the message and emits the exception instead.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.graphics.Bitmap

import app.qrcode.QrCodeUtils
import app.util.LogUtils2

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QrCodeSource(private val content: String) : ObservableOnSubscribe<Bitmap> {
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        var bitmap = try {
            QrCodeUtils.createQrCode(content, 220, 220)
        }catch (e:Exception){
            LogUtils2.logger.logInfo(e.message ?: e.toString())
            emitter.onError(e)
            // Returning here keeps onNext from running after the error has been emitted.
            return
        }
        emitter.onNext(bitmap!!)
    }
}
