package com.zenvafen.ui.main

import android.content.Intent

/**
 * Leaves the intent unchanged, so no extras are added.
 */
internal object OnClick2 : (Intent) -> Unit {
      override fun invoke(intent: Intent) {
      }
}
