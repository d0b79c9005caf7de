package cn.welvivex.cjyl.event

/**
 * 登录成功事件通知
 */
class WxLoginEvent
