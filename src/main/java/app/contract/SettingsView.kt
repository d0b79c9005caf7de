/*
 * Declares the callbacks a screen implements to show, append, read back and dismiss editable
 * name-value entries.
 */
package app.contract

import java.util.ArrayList

// 设置界面，展示并编辑键值对条目
interface SettingsView {
    fun reset()

    /**
     * 刷新界面，将当前最新的键值对都显示到界面上
     */
    fun refresh()

    /**
     * 获取当前输入框的键值对数据
     */
    fun getEntries(): ArrayList<Pair<String, String>>

    /**
     * 在界面上追加新的输入行
     */
    fun addEntry(name: String, value: String)

    fun dismiss()
}
