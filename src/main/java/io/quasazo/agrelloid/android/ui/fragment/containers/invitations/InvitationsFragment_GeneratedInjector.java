/*
 * Declares the method a Dagger component implements to inject an InvitationsFragment.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.invitations;

public interface InvitationsFragment_GeneratedInjector {
  void injectInvitationsFragment(InvitationsFragment invitationsFragment);
}
