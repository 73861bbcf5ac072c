/*
 * Supplies the activity's default ViewModel factory on every invocation, failing through
 * requireActivity if no activity is attached yet.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda6(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
