/*
 * Binds the fragment_container_parties layout: three RecyclerViews, one each for invitations,
 * signers and viewers, each paired with a title TextView, under a ConstraintLayout root. The
 * inflate overloads delegate to bind, which finds the six children in a fixed order and throws on
 * the first absent one. The RecyclerViews are returned as found, with no adapter or layout manager
 * set here, so the owner must configure all three.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

// Binding av parter i containeren (signer/invitasjoner/viewers)
public final class FragmentContainerPartiesBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot; bind casts the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView invitationsRecyclerView;

  @NonNull
  public final TextView invitationsTitleText;

  @NonNull
  public final RecyclerView signersRecyclerView;

  @NonNull
  public final TextView signersTitleText;

  @NonNull
  public final RecyclerView viewersRecyclerView;

  @NonNull
  public final TextView viewersTitleText;

  /**
   * Private, reached only from bind after all six views were found, so none of the fields can hold
   * null.
   */
  private FragmentContainerPartiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView invitationsRecyclerView, @NonNull TextView invitationsTitleText,
      @NonNull RecyclerView signersRecyclerView, @NonNull TextView signersTitleText,
      @NonNull RecyclerView viewersRecyclerView, @NonNull TextView viewersTitleText) {
    this.rootView = rootView;
    this.invitationsRecyclerView = invitationsRecyclerView;
    this.invitationsTitleText = invitationsTitleText;
    this.signersRecyclerView = signersRecyclerView;
    this.signersTitleText = signersTitleText;
    this.viewersRecyclerView = viewersRecyclerView;
    this.viewersTitleText = viewersTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; adding getRoot to a hierarchy is left to the caller.
   */
  @NonNull
  public static FragmentContainerPartiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerPartiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root; the parent, when
    // given, only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_container_parties, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each of the six IDs and returns the binding only if every
   * one is found.
   */
  @NonNull
  public static FragmentContainerPartiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block early skips construction; because id is assigned before each lookup, it
    // identifies the view that was not found.
    missingId: {
      id = R.id.invitations_recycler_view;
      RecyclerView invitationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invitationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.invitations_title_text;
      TextView invitationsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (invitationsTitleText == null) {
        break missingId;
      }

      id = R.id.signers_recycler_view;
      RecyclerView signersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signersRecyclerView == null) {
        break missingId;
      }

      id = R.id.signers_title_text;
      TextView signersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (signersTitleText == null) {
        break missingId;
      }

      // The viewers pair is checked last. A layout that has the invitation and signer views but
      // lacks the viewer list still fails here, after four successful lookups.
      id = R.id.viewers_recycler_view;
      RecyclerView viewersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewersRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewers_title_text;
      TextView viewersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (viewersTitleText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentContainerPartiesBinding((ConstraintLayout) rootView,
          invitationsRecyclerView, invitationsTitleText, signersRecyclerView, signersTitleText,
          viewersRecyclerView, viewersTitleText);
    }
    // getResourceName gives the package-qualified name, for example one ending in
    // id/viewers_title_text when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
