/*
 * Pairs an empty profile view extending BaseView with an empty callback interface.
 */
package feed

import base.mvp.BaseView

class ProfileContracts {
    interface ProfileView : BaseView

    interface ProfileCallback
}
