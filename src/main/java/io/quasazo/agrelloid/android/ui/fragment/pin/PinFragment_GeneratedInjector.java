/*
 * Declares the method a Dagger component implements to inject a PinFragment.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin;

public interface PinFragment_GeneratedInjector {
  void injectPinFragment(PinFragment pinFragment);
}
