package cn.welvivex.cjyl.event

import cn.welvivex.cjyl.entity.EnumNavType

/**
 * 首页切换底部导航事件
 */
class HomeNavEvent(val type: EnumNavType)
