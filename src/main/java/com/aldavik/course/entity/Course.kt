/*
 * Holds one course record, or a subject that carries a list of recommended courses, and derives
 * display values, the paywall decision and share data from its fields. writeToParcel and the
 * companion CREATOR's createFromParcel form one binary layout: every value is written and read in
 * the same fixed order. Nullable values are preceded by a presence flag. Nested Expert and Course
 * values are embedded inline in that stream. Any field added, removed or reordered must be changed
 * in both methods at the same position.
 */
package com.aldavik.course.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.aldavik.common.entity.ShareBean
import app.navigation.AppPrefs
import app.navigation.H5Router as SessionInfo
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Yes/no states are Ints that the code compares against 1, so any other value counts as no. The
 * nullable Ints keep "not set" apart from zero, and the parcel code preserves that distinction.
 */
data class Course(
        var id: String? = null,
        var name: String? = null,
        var courseType: Int? = null,
        var filePath: String? = null,
        var fileLength: Int = 0,
        var isSubject: Int? = null,
        var isOnline: Int? = null,
        var subjectId: String? = null,
        var subjectName: String? = null,
        var sort: Int = 0,
        var readCount: Int = 0,
        var recordCount: Int = 0,
        var learnCount: Int = 0,
        var isStudyed: Int = 0,
        var praiseCount: Int = 0,
        var isPraise: Int = 0,
        var favoriteCount: Int = 0,
        var shareCount: Int = 0,
        var createTime: Long = 0,
        var remark: String? = null,
        var thumbnail: String? = null,
        var isVipFree: Int? = null,
        var isBuyed: Int = 0,
        var expertVo: Expert? = null,
        var courseChannelId: Int? = null,
        var expertId: Int? = null,
        var isFavorite: Int = 0,
        var jinbiPrice: Int = 0,
        var period: Int? = null,
        var picPropaganda: String? = null,
        var price: BigDecimal = BigDecimal("0"),
        var sellCount: Int = 0,
        var subjectIntroduction: String? = null,
        var effectiveStartTime: Long = 0,
        var subjectRecommendCourseList: ArrayList<Course>? = null
) : CourseExpand(), Parcelable {


    /**
     * Formats epoch milliseconds through the shared date-only pattern in the device's default time
     * zone, so with a UTC zone 86_400_000 gives "1970-01-02".
     */
    fun getTime(time: Long = createTime, format: SimpleDateFormat = mFormat): String? {
        return format.format(Date(time))
    }

    /**
     * Only types 1 and 2 have names; null or any other value yields an empty string rather than
     * null.
     */
    fun getCourseTypeName(): String? {
        return when (courseType) {
            1 -> "视频"
            2 -> "音频"
            else -> ""
        }
    }

    fun getDisplayName(): String? {
        return name
    }

    fun getItemCoverUrl(): String? {
        return thumbnail
    }

    // Payment is needed unless the course is bought, free for the current VIP member, or costs nothing.
    fun needPay(): Boolean {
        // compareTo ignores scale, so a price of BigDecimal("0.00") counts as zero here where
        // equals would not. Example: isBuyed 0, isVipFree 1 and VIP status 1 give false through
        // the second clause.
        return isBuyed != 1 && !(isVipFree == 1 && AppPrefs.getVipStatus() == 1) && !(jinbiPrice == 0 && price.compareTo(BigDecimal.ZERO) == 0)
    }

    /**
     * Builds a fresh ShareBean on every read, so changes made to one returned instance are not
     * kept on the course.
     */
    val shareBean: ShareBean
        get() {
            val shareBean = ShareBean()
            shareBean.shareTitle = getDisplayName()
            shareBean.shareContent = "还有更多精彩课程等您来学习"
            // TextUtils.isEmpty is true for both null and "", so the fixed fallback text stays in
            // either case.
            if (!TextUtils.isEmpty(remark)) {
                shareBean.shareContent = remark
            }
            shareBean.shareImgUrl = thumbnail
            // Subjects link to the Online page and every other course to the Audio page. For
            // example, id "42" on a subject gives baseUrl followed by "index.html#/Online?id=42".
            if (isSubject == 1) {
                shareBean.shareUrl = "${SessionInfo.baseUrl}index.html#/Online?id=$id"
            } else {
                shareBean.shareUrl = "${SessionInfo.baseUrl}index.html#/Audio?id=$id"
            }
            return shareBean
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order below is the exact read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(name)
            // Nullable Int pattern: null writes a single 0, while a value writes 1 and then the
            // value. For example, courseType 2 puts 1, 2 into the stream.
            if (courseType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(courseType!!)
            }
            writeString(filePath)
            writeInt(fileLength)
            if (isSubject == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isSubject!!)
            }
            if (isOnline == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isOnline!!)
            }
            writeString(subjectId)
            writeString(subjectName)
            writeInt(sort)
            writeInt(readCount)
            writeInt(recordCount)
            writeInt(learnCount)
            writeInt(isStudyed)
            writeInt(praiseCount)
            writeInt(isPraise)
            writeInt(favoriteCount)
            writeInt(shareCount)
            writeLong(createTime)
            writeString(remark)
            writeString(thumbnail)
            if (isVipFree == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isVipFree!!)
            }
            writeInt(isBuyed)
            if (expertVo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The expert's fields go inline without a class marker, so the reader must call
                // Expert's own creator at this same point.
                expertVo!!.writeToParcel(out, flags)
            }
            if (courseChannelId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(courseChannelId!!)
            }
            if (expertId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(expertId!!)
            }
            writeInt(isFavorite)
            writeInt(jinbiPrice)
            if (period == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(period!!)
            }
            writeString(picPropaganda)
            // The price travels through Java serialization rather than as a primitive, and the
            // reader casts it back to BigDecimal.
            writeSerializable(price)
            writeInt(sellCount)
            writeString(subjectIntroduction)
            writeLong(effectiveStartTime)
            if (subjectRecommendCourseList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The list is written as a count followed by each course's full layout,
                // recursively, so nested subject lists nest in the stream too.
                writeInt(subjectRecommendCourseList!!.size)
                for (i in subjectRecommendCourseList!!) {
                    i.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        /** Default format of getTime(): the date only. */
        private val mFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        /**
         * Kotlin evaluates these named arguments in the order written, and each read consumes the
         * next value. The argument order therefore has to track writeToParcel line for line.
         */
        override fun createFromParcel(parcel: Parcel): Course {
            return Course(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    courseType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    filePath = parcel.readString(),
                    fileLength = parcel.readInt(),
                    isSubject = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isOnline = if (parcel.readInt() == 0) null else parcel.readInt(),
                    subjectId = parcel.readString(),
                    subjectName = parcel.readString(),
                    sort = parcel.readInt(),
                    readCount = parcel.readInt(),
                    recordCount = parcel.readInt(),
                    learnCount = parcel.readInt(),
                    isStudyed = parcel.readInt(),
                    praiseCount = parcel.readInt(),
                    isPraise = parcel.readInt(),
                    favoriteCount = parcel.readInt(),
                    shareCount = parcel.readInt(),
                    createTime = parcel.readLong(),
                    remark = parcel.readString(),
                    thumbnail = parcel.readString(),
                    isVipFree = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isBuyed = parcel.readInt(),
                    expertVo = if (parcel.readInt() == 0) null else parcelableCreator<Expert>().createFromParcel(parcel),
                    courseChannelId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    expertId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isFavorite = parcel.readInt(),
                    jinbiPrice = parcel.readInt(),
                    period = if (parcel.readInt() == 0) null else parcel.readInt(),
                    picPropaganda = parcel.readString(),
                    price = parcel.readSerializable() as BigDecimal,
                    sellCount = parcel.readInt(),
                    subjectIntroduction = parcel.readString(),
                    effectiveStartTime = parcel.readLong(),
                    subjectRecommendCourseList = if (parcel.readInt() == 0) null else {
                        // The count read here sizes the list and bounds the loop, so an empty list
                        // reads back as empty rather than null.
                        val subjectRecommendCourseListSize = parcel.readInt()
                        ArrayList<Course>(subjectRecommendCourseListSize).apply {
                            for (i in 0 until subjectRecommendCourseListSize) {
                                // This recurses into the companion's own createFromParcel,
                                // mirroring the recursive write of each recommended course.
                                add(createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<Course?> {
            // Returns an array filled with nulls, sized as the platform requests, for reading
            // Course arrays.
            return Array(size) { null }
        }
    }
}
