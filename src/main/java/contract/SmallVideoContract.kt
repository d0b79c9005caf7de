package contract

import app.clinic.mvp.PlaceholderContract

/**
 * 小视频播放页：没有请求，只需要占位 Presenter 所要求的 View
 */
object SmallVideoContract {
    interface View : PlaceholderContract.PlaceholderView
}
