/*
 * Declares the method a Dagger component implements to inject a HomeFragment.
 */
package io.quasazo.agrelloid.android.ui.fragment.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
