package com.aldavik.course.entity

//教授讲堂
const val FAMOUS = 3
//有声书
const val AUDIO = 4
