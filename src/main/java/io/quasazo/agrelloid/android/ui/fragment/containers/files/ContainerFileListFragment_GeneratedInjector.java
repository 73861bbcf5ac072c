/*
 * Declares the one call that injects a ContainerFileListFragment's dependencies.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.files;

public interface ContainerFileListFragment_GeneratedInjector {
  void injectContainerFileListFragment(ContainerFileListFragment containerFileListFragment);
}
