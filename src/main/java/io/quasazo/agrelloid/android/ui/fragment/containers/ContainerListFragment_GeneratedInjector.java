/*
 * Declares the one call that injects a ContainerListFragment's dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers;

public interface ContainerListFragment_GeneratedInjector {
  void injectContainerListFragment(ContainerListFragment containerListFragment);
}
