/*
 * Pairs an empty feed view extending BaseView with an empty callback interface.
 */
package feed

import base.mvp.BaseView

class FeedContracts {
    interface FeedView : BaseView

    interface FeedCallback
}
