/*
 * Declares a single mutable level value for models that implement it.
 */
package app.tree

/**
 * 层级持有者接口（LevelHolder）
 */
interface LevelHolder {
    var level: Int

}
