/*
 * Each invocation returns the hosting activity's default view model factory; requireActivity
 * throws if the fragment is not attached.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
