package com.aldavik.base.entity

// 用于接收data为null的返回数据
class EmptyDataRes
