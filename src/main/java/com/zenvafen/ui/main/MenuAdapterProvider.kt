/*
 * Factory function object; each invoke returns a new MenuAdapter instance.
 */
package com.zenvafen.ui.main

/**
 * 初始化菜单
 */
internal object MenuAdapterProvider : () -> MenuAdapter {
    override fun invoke() = MenuAdapter()
}
