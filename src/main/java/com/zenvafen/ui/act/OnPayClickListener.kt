/*
 * Callback reporting which payment method type the user picked.
 */
package com.zenvafen.ui.act

interface OnPayClickListener {

    fun onPayClick(type:Int)
}
