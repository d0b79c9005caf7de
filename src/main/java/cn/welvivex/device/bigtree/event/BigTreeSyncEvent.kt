package cn.welvivex.device.bigtree.event

/**
 * 大树设备检测数据同步结果：sync 为 true 表示该检测单的数据已上传。
 */
data class BigTreeSyncEvent(val inspectNo: String, val sync: Boolean)
