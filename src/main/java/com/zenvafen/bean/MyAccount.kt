/*
 * Holds four mutable integer money amounts for an account as a data class.
 */
package com.zenvafen.bean

data class MyAccount(
    var TOTAL_MONEY: Int,
    var MONEY: Int,
    var GIVE_MONEY: Int,
    var FROZEN_MONEY: Int
)
