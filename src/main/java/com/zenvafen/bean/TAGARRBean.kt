/*
 * Tag data with a type, name and colour, read by Gson from upper-case JSON keys and passable
 * between Android components through Parcelize.
 */
package com.zenvafen.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TAGARRBean(
        @SerializedName("TAG_TYPE")
        var tag_type : Int=0,
        @SerializedName("TAG_NAME")
        var tag_name : String?="",
        @SerializedName("TAG_COLOR")
        var tag_color : String?="#fc656d"
) : Parcelable
