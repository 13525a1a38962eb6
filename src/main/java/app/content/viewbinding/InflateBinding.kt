package app.content.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup

/** Inflates a layout as the only content of [container] and returns its binding. */
fun <B> inflateBinding(container: ViewGroup, factory: (LayoutInflater, ViewGroup, Boolean) -> B): B =
    FlowBindings.inflate(container, factory)

/** Inflates a layout as the only content of this container and returns its binding. */
@JvmName("inflateBindingInto")
fun <B> ViewGroup.inflateBinding(factory: (LayoutInflater, ViewGroup?, Boolean) -> B): B? =
    FlowBindings.inflate(this, factory)
