package com.zenvafen.ui.main

import android.content.Intent

import io.reactivex.functions.Consumer

/**
 * 扫描
 */
internal class CameraPermissionConsumer(private val activity: MainActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean?) {
        // Only a granted camera opens the scanner. It sends the activity's initLocation as
        // "latLng"; request code -1 means no result comes back.
        if (granted == true) {
            val scanIntent = Intent(activity, CaptureActivity::class.java)
            scanIntent.putExtra("latLng", activity.initLocation)
            activity.startActivityForResult(scanIntent, -1, null)
        }
    }
}
