/*
 * Each invocation returns the hosting activity's view model store, so view models live at activity
 * scope.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
