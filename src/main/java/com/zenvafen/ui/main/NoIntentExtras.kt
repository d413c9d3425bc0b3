/*
 * Intent configurer that adds nothing, for launches needing no extras.
 */
package com.zenvafen.ui.main

import android.content.Intent

internal object NoIntentExtras : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
