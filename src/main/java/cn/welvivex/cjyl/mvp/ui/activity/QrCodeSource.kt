package cn.welvivex.cjyl.mvp.ui.activity

import android.graphics.Bitmap

import download.QrCodeEncoder
import app.util.LogUtils2

import md.ObservableEmitter
import md.ObservableOnSubscribe

class QrCodeSource(private val content: String) : ObservableOnSubscribe<Bitmap> {
    /**
     * Emits one bitmap per subscription and never calls onComplete.
     */
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        var bitmap = try {
            QrCodeEncoder.encode(content, 220)
        }catch (e:Exception){
            LogUtils2.logger.logInfo(e.message!!)
            null
        }
        emitter.onNext(bitmap!!)
    }
}
