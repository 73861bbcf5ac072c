/*
 * Binds the external signature screen: confirmation code and hint texts, a timer text and two
 * ConstraintLayout Group helpers under a ConstraintLayout root. bind finds all five by id in order
 * and fails fast with a NullPointerException naming the first one missing. inflate creates the
 * hierarchy and defers to bind. A Group sets the visibility of the views it references together.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.activity_external_signature.
 */
@SuppressWarnings("unused")
public final class ActivityExternalSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmationCode;

  @NonNull
  public final TextView confirmationCodeHint;

  /**
   * As a Group, this is a helper without drawing of its own; setting its visibility applies to
   * each view it references.
   */
  @NonNull
  public final Group confirmedGroup;

  /**
   * The same kind of helper as confirmedGroup; bind finds both like ordinary views.
   */
  @NonNull
  public final Group waitingForCertificateGroup;

  @NonNull
  public final TextView timer;

  /**
   * Every argument has already passed its null check in bind.
   */
  private ActivityExternalSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmationCode, @NonNull TextView confirmationCodeHint, @NonNull Group confirmedGroup, @NonNull Group waitingForCertificateGroup, @NonNull TextView timer) {
    this.rootView = rootView;
    this.confirmationCode = confirmationCode;
    this.confirmationCodeHint = confirmationCodeHint;
    this.confirmedGroup = confirmedGroup;
    this.waitingForCertificateGroup = waitingForCertificateGroup;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_external_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmation_code;
      TextView confirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCode == null) {
        break missingId;
      }

      id = R.id.confirmation_code_hint;
      TextView confirmationCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeHint == null) {
        break missingId;
      }

      id = R.id.confirmed_group;
      // A Group is looked up the same way as a plain view; one with this id must exist in the
      // layout or bind fails.
      Group confirmedGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmedGroup == null) {
        break missingId;
      }

      id = R.id.waiting_for_certificate_group;
      Group waitingForCertificateGroup = ViewBindings.findChildViewById(rootView, id);
      if (waitingForCertificateGroup == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the return type of getRoot.
      return new ActivityExternalSignatureBinding((ConstraintLayout) rootView, confirmationCode, confirmationCodeHint, confirmedGroup, waitingForCertificateGroup, timer);
    }
    // The resource name lookup happens only here, after a break, to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
