/*
 * Adds a disposable to a composite, so it can be chained after subscribe.
 */
package com.zenvafen.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable) {
    composite.add(this)
}
