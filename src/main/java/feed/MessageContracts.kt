/*
 * Pairs an empty message view extending BaseView with an empty callback interface.
 */
package feed

import base.mvp.BaseView

class MessageContracts {
    interface MessageView : BaseView

    interface MessageCallback
}
