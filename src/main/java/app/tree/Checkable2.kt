/*
 * Declares a mutable checked flag for models that can be selected.
 */
package app.tree

/**
 * 可选择的“模型”接口（Checkable2）
 *
 * 具备选中状态属性。
 */
interface Checkable2 {
    var isChecked: Boolean
}
