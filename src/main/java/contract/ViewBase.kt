/*
 * Declares an empty view interface that only extends base.mvp.BaseView.
 */
package contract

import base.mvp.BaseView

interface ViewBase : BaseView
