package com.aldavik.course.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 专家实体
 */
@Parcelize
data class Expert(var avatarPath: String?, var name: String?, var title: String?, var introduction: String?): Parcelable
