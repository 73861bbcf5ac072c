/*
 * Declares the method a Dagger component implements to inject a ContainerPartyListFragment.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties;

public interface ContainerPartyListFragment_GeneratedInjector {
  void injectContainerPartyListFragment(
      ContainerPartyListFragment containerPartyListFragment);
}
