/*
 * A compile-time constant that is inlined at each use. Its viewport caps the scale at 1.0 and sets
 * user-scalable=no, so pages cannot be zoomed.
 */
package com.aldavik.course.entity

/**
 * 富文本页面头：适配屏幕宽度，图片不超过屏宽。加在课程、专家介绍的 HTML 前面再交给 WebView。
 */
const val htmlHead: String = "<head>" +
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
        "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;padding:0;word-wrap:break-word;}</style>" +
        "</head>"

fun getHtmlHead(): String = htmlHead
