/*
 * Holds one selectable, priced item and flattens it into an Android Parcel so it can be passed
 * between components. writeToParcel and the CREATOR's createFromParcel must handle the same four
 * fields in the same order, or values land in the wrong fields.
 */
package cn.welvivex.device.check.model

import android.os.Parcelable

data class SelectProjectModel(
    val itemId: Int = 0,
    val itemName: String = "",
    val price: Int = 0,
    var isSelect: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectProjectModel> = object : Parcelable.Creator<SelectProjectModel> {
            override fun createFromParcel(parcel: android.os.Parcel): SelectProjectModel = SelectProjectModel(
                itemId = parcel.readInt(),
                itemName = parcel.readString()!!,
                price = parcel.readInt(),
                isSelect = parcel.readInt() != 0,
            )
            override fun newArray(size: Int): Array<SelectProjectModel?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeString(itemName)
        dest.writeInt(price)
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (isSelect) 1 else 0)
    }
}
