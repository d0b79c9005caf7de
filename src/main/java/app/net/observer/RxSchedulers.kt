/*
 * Provides a transformer that subscribes upstream on the RxJava IO scheduler and delivers
 * emissions on the Android main thread.
 */
package app.net.observer

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxSchedulers {

    companion object {
        // 在 IO 线程订阅，在主线程接收结果
        fun <T> io_main(): ObservableTransformer<T, T> {
            // Used through compose(), so one call applies both scheduler switches.
            return ObservableTransformer { i ->
                i.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }
}
