package app.tree

/**
 * 索引接口（ItemIndex）
 * 用于在模型中保存索引值
 */
interface ItemIndex {
    /**
     * Stored on the model itself, so it must change when order changes.
     */
    var index: Int
}
