/*
 * Yields the host activity's ViewModelStore on each call; requireActivity throws if the fragment
 * is detached.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda1(private val fragment: Fragment) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
