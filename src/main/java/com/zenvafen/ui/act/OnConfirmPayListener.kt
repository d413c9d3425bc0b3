/*
 * Callback fired when the user confirms the recharge offer.
 */
package com.zenvafen.ui.act

interface OnConfirmPayListener {

    fun onConfirmPayClick()
}
