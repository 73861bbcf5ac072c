/*
 * Declares one entry point that receives a RegisterDeviceFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface RegisterDeviceFragment_GeneratedInjector {
  void injectRegisterDeviceFragment(RegisterDeviceFragment registerDeviceFragment);
}
