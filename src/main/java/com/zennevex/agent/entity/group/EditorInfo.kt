/*
 * Parcelable settings for a text editor: a title resource id, an input length and optional
 * starting text. writeToParcel and the Parcel constructor must use the same field order, two ints
 * and then the nullable string, or values shift into the wrong fields.
 */
package com.zennevex.agent.entity.group

import android.os.Parcel
import android.os.Parcelable

data class EditorInfo(
        val titleRes: Int,//标题
        val inputLength: Int,//输入长度
        val oldText: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(titleRes)
        writeInt(inputLength)
        writeString(oldText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorInfo> = object : Parcelable.Creator<EditorInfo> {
            override fun createFromParcel(source: Parcel): EditorInfo = EditorInfo(source)
            // Slots start out null and are filled later.
            override fun newArray(size: Int): Array<EditorInfo?> = arrayOfNulls(size)
        }
    }

}
