/*
 * Describes a node with an expanded flag, optional children and depth.
 */
package app.tree

/**
 * 可展开节点接口（ExpandableNode）
 */
interface ExpandableNode {
    var isExpanded: Boolean
    var children: List<Any>?
    var depth: Int
}
