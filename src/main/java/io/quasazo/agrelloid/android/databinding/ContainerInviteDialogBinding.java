/*
 * Turns the container_invite_dialog layout into references to an email input layout, its edit text
 * and a spinner under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind
 * looks up the three children by id and returns a binding only if all exist; otherwise it throws
 * with the name of the first missing id.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

public final class ContainerInviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout emailAddressInputLayout;

  @NonNull
  public final TextInputEditText emailAddressInputText;

  @NonNull
  public final Spinner inviteSpinner;

  private ContainerInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout emailAddressInputLayout,
      @NonNull TextInputEditText emailAddressInputText, @NonNull Spinner inviteSpinner) {
    this.rootView = rootView;
    this.emailAddressInputLayout = emailAddressInputLayout;
    this.emailAddressInputText = emailAddressInputText;
    this.inviteSpinner = inviteSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives matching layout params, while attach stays false.
    // The add below runs only for attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.container_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerInviteDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in this order: input layout, edit text, spinner. For example, with only the
    // spinner absent, id ends at R.id.invite_spinner and the message names invite_spinner.
    missingId: {
      id = R.id.email_address_input_layout;
      TextInputLayout emailAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressInputLayout == null) {
        break missingId;
      }

      id = R.id.email_address_input_text;
      TextInputEditText emailAddressInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressInputText == null) {
        break missingId;
      }

      id = R.id.invite_spinner;
      Spinner inviteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (inviteSpinner == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three children are found, so a wrong root
      // type surfaces as ClassCastException only in that case.
      return new ContainerInviteDialogBinding((ConstraintLayout) rootView, emailAddressInputLayout,
          emailAddressInputText, inviteSpinner);
    }
    // getResourceName maps the failing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
