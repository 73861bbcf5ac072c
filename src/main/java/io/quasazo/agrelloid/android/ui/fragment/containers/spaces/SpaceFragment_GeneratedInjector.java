/*
 * Declares the method a Dagger component implements to inject a SpaceFragment.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces;

public interface SpaceFragment_GeneratedInjector {
  void injectSpaceFragment(SpaceFragment spaceFragment);
}
