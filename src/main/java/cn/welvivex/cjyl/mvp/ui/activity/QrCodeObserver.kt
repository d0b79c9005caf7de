/*
 * Subscribes to the QR bitmap stream started by createQrCode. All four callbacks have empty
 * bodies, so neither the bitmap nor an error is acted on.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.graphics.Bitmap

import io.reactivex.Observer

import io.reactivex.disposables.Disposable

class QrCodeObserver : Observer<Bitmap> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(b: Bitmap) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
