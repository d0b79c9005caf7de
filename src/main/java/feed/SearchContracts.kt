/*
 * Pairs an empty search view extending BaseView with an empty callback interface.
 */
package feed

import base.mvp.BaseView

class SearchContracts {
    interface SearchView2 : BaseView

    interface SearchCallback
}
