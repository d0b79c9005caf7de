package com.aldavik.common.entity

/**
 * 推送的文章：articleType 1 资讯 2 项目文章 3 手册 4 文章；authFlag 1 需要认证
 */
class PushNewsBean {
    var id: String = ""
    var itemId: String = ""
    var title: String = ""
    var articleType: Int = 0
    var authFlag: Int = 0
}
