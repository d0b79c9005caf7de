/*
 * One page of message rows with their total and a more-pages flag.
 */
package com.aldavik.working.entity.res

import com.aldavik.working.entity.MyMsgBean

class MyMsgListRes {
    var total: Int? = null
        private set
    var isHaveMore: Boolean = false
        private set
    var rows: List<MyMsgBean>? = null
        private set
}
