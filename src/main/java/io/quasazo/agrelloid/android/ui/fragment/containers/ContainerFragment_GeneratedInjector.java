/*
 * Declares the one call that injects a ContainerFragment's dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers;

public interface ContainerFragment_GeneratedInjector {
  void injectContainerFragment(ContainerFragment containerFragment);
}
