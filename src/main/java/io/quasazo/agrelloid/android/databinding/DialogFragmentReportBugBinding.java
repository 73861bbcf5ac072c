/*
 * Binds the bug-report dialog layout, whose root is a FrameLayout, and exposes its two buttons,
 * two text inputs and their two enclosing input layouts as public final fields. inflate builds the
 * view from R.layout.dialog_fragment_report_bug and always routes it through bind. bind resolves
 * all six children in a fixed order before the constructor is reached. Because construction is
 * private and only bind calls it, every field of an instance refers to a view that was found.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

@SuppressWarnings("all")
public final class DialogFragmentReportBugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public and final, set once by bind, and never null: bind throws before constructing when any
   * lookup fails.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final TextInputEditText editDescription;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputLayout identifierText;

  @NonNull
  public final TextInputLayout infoTextDescription;

  private DialogFragmentReportBugBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSend,
      @NonNull TextInputEditText editDescription, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputLayout identifierText, @NonNull TextInputLayout infoTextDescription) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.editDescription = editDescription;
    this.editTextEmail = editTextEmail;
    this.identifierText = identifierText;
    this.infoTextDescription = infoTextDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReportBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReportBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and then attached by addView, so it keeps
    // parent's layout parameters while the flag decides the attach step. A true flag with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_fragment_report_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReportBugBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so on a break id names the first absent view.
    // For example, if both buttons exist but edit_description is missing, the error names
    // edit_description even when later views are also missing.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.edit_description;
      TextInputEditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.identifier_text;
      TextInputLayout identifierText = ViewBindings.findChildViewById(rootView, id);
      if (identifierText == null) {
        break missingId;
      }

      id = R.id.info_text_description;
      TextInputLayout infoTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoTextDescription == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type raises ClassCastException here.
      return new DialogFragmentReportBugBinding((FrameLayout) rootView, buttonCancel, buttonSend,
          editDescription, editTextEmail, identifierText, infoTextDescription);
    }
    // Converts the numeric id into its readable resource name so the thrown message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
