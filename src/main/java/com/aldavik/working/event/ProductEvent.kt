package com.aldavik.working.event

/**
 * A product changed. type 0 added, 1 edited, 2 removed; data the product id; status the list
 * it belongs to (0 system products, 1 the clinic's own).
 */
class ProductEvent(val type: Int, val data: Int? = null, val status: Int) {
    val sys: Int
        get() = status
}
