/*
 * RecyclerView holder whose item view is the root of the given view binding.
 */
package io.quasazo.agrelloid.android.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBinderHolder<T : ViewBinding>(val binder: T) : RecyclerView.ViewHolder(binder.root)
