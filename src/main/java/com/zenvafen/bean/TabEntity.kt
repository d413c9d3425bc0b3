/*
 * Adapts a title and two icon values, selected and unselected, to the tab layout's CustomTabEntity
 * interface, so that each tab shows what these fields hold.
 */
package com.zenvafen.bean

import com.flyco.tablayout.listener.CustomTabEntity

data class TabEntity(
    var title: String,
    var selectedIcon: Int,
    var unSelectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title;
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon;
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon;
    }
}
