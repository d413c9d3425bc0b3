/*
 * Adds newsId as an Int extra; non-numeric ids throw NumberFormatException.
 */
package com.zenvafen.ui.main

import android.content.Intent

internal class NewsIdExtra(private val newsId: String) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("newsId", newsId.toInt())
    }
}
