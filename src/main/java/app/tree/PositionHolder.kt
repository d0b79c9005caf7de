/*
 * Declares a single mutable position value for models that implement it.
 */
package app.tree

/**
 * 位置持有者接口（PositionHolder）
 */
interface PositionHolder {
    var position: Int
}
