/*
 * Holds one node's data, filled by Gson from JSON whose keys are the upper-case names in each
 * @SerializedName. The class is Parcelable, so a whole node can travel between Android components
 * in a Bundle. Coordinates and most prices are kept as strings, while distance and price are
 * floats.
 */
package com.zenvafen.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NodeInfo(
        @SerializedName(value = "DISTANCE")
        var distance:Float =0f,
        @SerializedName(value = "NODE_NAME")
        var node_name:String = "",
        @SerializedName(value = "LNG")
        var lng:String= "0",
        @SerializedName(value = "PRICE")
        var price :Float =0f,
        @SerializedName(value = "FAST_FREE")
        var fast_free:Int=0,
        @SerializedName(value = "DISCOUNT_PRICE")
        var discount_price:String ="0.00",
        @SerializedName(value = "NODE_TYPE")
        var node_type:Int=0,
        @SerializedName(value = "NODE_ID")
        var node_id:Int=0,
        @SerializedName(value = "VIP")
        var vip :Int=0,
        @SerializedName(value = "SLOW_FREE")
        var slow_free:Int=0,
        @SerializedName(value = "LAT")
        var lat :String="0",
        @SerializedName(value = "NOW_TIME")
        var now_time:String? =null,
        @SerializedName(value = "TITLE")
        var title :String? = null,
        @SerializedName(value = "DISCOUNT")
        var discount:String? = "1",
        @SerializedName(value = "PARKING_INFO")
        var parking_info:String?=null,
        @SerializedName(value = "ELEC_PRICE")
        var elec_price :String? = null,
        @SerializedName(value = "SERVICE_PRICE")
        var service_price:String?=null,
        @SerializedName(value = "TAG_ARR")
        var tag_arr :List<TAGARRBean>? =null,
        var isFav :Int = 0,
        @SerializedName(value = "ADDR")
        var address:String=""
):Parcelable
