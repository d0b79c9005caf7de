package app.engine

import android.content.Context

/**
 * H5 / JS 桥接引擎：持有创建它的 Application context（由 PrivacyInitializer 按需创建一次）
 */
class BridgeEngine(val context: Context?)
