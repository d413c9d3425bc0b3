package com.zenvafen.ui.main

import android.content.Intent

/**
 * Leaves the intent unchanged, so no extras are added.
 */
internal object InitEventAndData5Lambda1 : (Intent) -> Unit {
      override fun invoke(intent: Intent) {

      }
}
