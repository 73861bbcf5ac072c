/*
 * Gives the hosting activity's ViewModelStore each time it is invoked; requireActivity throws when
 * unattached.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda5(private val fragment: Fragment) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
