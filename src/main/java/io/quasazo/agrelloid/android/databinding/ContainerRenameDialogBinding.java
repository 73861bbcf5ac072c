/*
 * Wraps the inflated rename-dialog layout and keeps direct references to its text field and the
 * input layout around it. Callers get an instance from inflate, which inflates
 * R.layout.container_rename_dialog and passes the result to bind, or from bind on a view they
 * already have. bind resolves both child views once, so the public fields need no later lookup,
 * and it fails at once if either view is absent.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

@SuppressWarnings("all")
public final class ContainerRenameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText containerRenameDialogName;

  @NonNull
  public final TextInputLayout containerRenameDialogNameLayout;

  private ContainerRenameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText containerRenameDialogName,
      @NonNull TextInputLayout containerRenameDialogNameLayout) {
    this.rootView = rootView;
    this.containerRenameDialogName = containerRenameDialogName;
    this.containerRenameDialogNameLayout = containerRenameDialogNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout parameters and the
    // attaching is done by addView below. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.container_rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerRenameDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order. The first null leaves the block with id still naming that
    // view, so the message below reports only that first missing one.
    missingId: {
      id = R.id.container_rename_dialog_name;
      TextInputEditText containerRenameDialogName = ViewBindings.findChildViewById(rootView, id);
      if (containerRenameDialogName == null) {
        break missingId;
      }

      id = R.id.container_rename_dialog_name_layout;
      TextInputLayout containerRenameDialogNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerRenameDialogNameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ContainerRenameDialogBinding((ConstraintLayout) rootView, containerRenameDialogName,
          containerRenameDialogNameLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, the name ends in id/container_rename_dialog_name when the edit text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
