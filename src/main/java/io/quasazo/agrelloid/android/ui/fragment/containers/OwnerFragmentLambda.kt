/*
 * Returns the wrapped fragment itself, usable as a lazy ViewModelStoreOwner producer.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.fragment.app.Fragment

class OwnerFragmentLambda(private val fragment: Fragment) : Function0<Fragment> {
  override operator fun invoke(): Fragment = fragment
}
