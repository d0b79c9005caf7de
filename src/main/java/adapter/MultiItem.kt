package adapter

/**
 * 多类型列表的条目：由条目自己给出它的 view type
 */
interface MultiItem {
    fun getItemViewType(): Int
}
