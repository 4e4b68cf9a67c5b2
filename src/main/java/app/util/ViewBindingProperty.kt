package app.util

import kotlin.properties.ReadOnlyProperty

/** A read-only property delegate that hands out a binding of type T (`val x by ...`). */
interface ViewBindingProperty<T> : ReadOnlyProperty<Any?, T>
