/*
 * Returns the activity-owned ViewModelStore on every invocation, failing via requireActivity when
 * the fragment has no activity.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda3(private val fragment: Fragment) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
