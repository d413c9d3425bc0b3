package com.zenvafen.bean

/**
 * 数据源
 */
data class MainMenuItems (
    var iconResource: Int,//图标
    var menuName: Int,//菜单名称
    var isShowFlag: Boolean,//是否显示
    var isShowAccount: Boolean,//是否显示账户
    var cls: Class<*> // 菜单对应的类
)
