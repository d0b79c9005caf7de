/*
 * Declares a mutable level and a helper that assigns levels down through nested children, starting
 * from a given depth.
 */
package app.tree

/**
 * 层级节点接口（LevelNode）
 */
interface LevelNode {
    var level: Int
    companion object DepthInitializer {
        /** 递归设置节点及其子节点的层级，返回原列表 */
        fun <T : Any?> initDepths(models: List<T>, initDepth: Int = 0): List<T> {
            for (m in models) {
                if (m is LevelNode) {
                    m.level = initDepth
                }
                // Children get initDepth + 1 even when the parent is not a LevelNode, and null
                // entries are skipped.
                if (m is ExpandableNode) {
                    m.children?.let { initDepths(it, initDepth + 1) }
                }
            }
            return models
        }
    }
}
