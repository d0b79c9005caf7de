package app.tree

/**
 * 稳定 ID 接口（StableId）
 */
interface StableId {
    /** 返回项的稳定 id */
    val itemId: Long
}
