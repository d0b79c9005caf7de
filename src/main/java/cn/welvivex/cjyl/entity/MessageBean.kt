/*
 * Message entity that can travel in a Parcel and picks a list icon from its bizType. writeToParcel
 * and CREATOR.createFromParcel must handle the same six fields in the same order. bizType is
 * carried as a presence flag followed by its value.
 */
package cn.welvivex.cjyl.entity

import android.os.Parcel
import android.os.Parcelable
import cn.welvivex.cjyl.R

/**
 * @Description 项目消息实体
 */
data class MessageBean(
    /**
     * 消息业务id
     */
    var bizId: String?,
    /**
     * 业务模块类型
     */
    var bizType: Int?,
    /**
     * 模块描述
     */
    var typeName: String?,
    /**
     * 消息创建时间
     */
    var createTime: String?,
    /**
     * 标题
     */
    var title: String?,
    /**
     * 消息内容
     */
    var content: String?
) : Parcelable {

    // 按业务模块类型选择消息图标
    val icon: Int
        get() = when {
            // Types 3 to 5 share the project icon, and types 8 and 9 share the college icon; null
            // and unlisted types such as 1 fall through to the same icon as 6.
            bizType == 2 -> R.mipmap.icon_msg_focus
            bizType == 3 -> R.mipmap.icon_msg_project
            bizType == 4 -> R.mipmap.icon_msg_project
            bizType == 5 -> R.mipmap.icon_msg_project
            bizType == 6 -> R.mipmap.mine_order_ic
            bizType == 7 -> R.mipmap.icon_msg_post
            bizType == 8 -> R.mipmap.icon_msg_college
            bizType == 9 -> R.mipmap.icon_msg_college
            else -> R.mipmap.mine_order_ic
        }

    companion object CREATOR : Parcelable.Creator<MessageBean> {
        override fun createFromParcel(parcel: Parcel): MessageBean {
            // Reads fields in write order; a bizType flag of 0 gives null with no second read,
            // while flag 1 is followed by the value, so flag 1 then 7 yields 7.
            return MessageBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bizId)
        // 先写入是否为空的标记，再写入值
        val bizType = this.bizType
        // For null only flag 0 is written, so the reader must not consume a value in that case.
        if (bizType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bizType)
        }
        parcel.writeString(typeName)
        parcel.writeString(createTime)
        parcel.writeString(title)
        parcel.writeString(content)
    }
}

/**
 * These are the same numbers the icon getter compares bizType against.
 */
const val  FOCUS = 2    // 关注被点赞消息
const val  PROJECT_PRODUCT = 3  // 项目服务产品
const val  PROJECT_COURSE = 4  // 项目服务课程
const val  PROJECT_ARTICLE = 5  // 项目服务文章
const val  SCIENCE = 6  // 科学资源页
const val  POSTERS = 7  // 专为海报
const val  COURSE_MING = 8  // 课程名医
const val  COURSE_BUSI = 9  // 课程商学
