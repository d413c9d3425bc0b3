/*
 * Ignores the emitted Long and shows the ad popup on every emission.
 */
package com.zenvafen.ui.main

import com.zenvafen.widget.AdInfoPopup

import io.reactivex.functions.Consumer

/**
 * 开通会员处理相关
 */
internal class ShowAdPopupConsumer(private val adInfoPopup: AdInfoPopup) : Consumer<Long> {
    override fun accept(t: Long?) {
        adInfoPopup.showPopupWindow()
    }
}
