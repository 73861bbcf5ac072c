/*
 * Builds a typed holder for R.layout.fragment_recover_attempt. The holder exposes six required
 * views under a ConstraintLayout root, including a Material text field split into its layout
 * wrapper and inner edit text. inflate inflates without attaching, optionally adds the root to the
 * parent itself, and then calls bind. bind checks each id in a fixed order and builds the binding
 * only if none is missing. Otherwise it throws an exception naming the first missing id.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_recover_attempt.
 */
@SuppressWarnings("unused")
public final class FragmentRecoverAttemptBinding implements ViewBinding {
  /**
   * Holds the view bind received. It must be a ConstraintLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView fragmentRecoverAttemptDescription;

  @NonNull
  public final TextView fragmentRecoverAttemptTitle;

  /**
   * The TextInputLayout and the TextInputEditText are separate fields bound by separate ids. Code
   * that needs both the wrapper and the field must use these two references.
   */
  @NonNull
  public final TextInputLayout identifierEditLayout;

  @NonNull
  public final TextInputEditText identifierEditText;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * The constructor is private and called only from bind, once all six lookups have returned
   * non-null views.
   */
  private FragmentRecoverAttemptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull TextView fragmentRecoverAttemptDescription,
      @NonNull TextView fragmentRecoverAttemptTitle,
      @NonNull TextInputLayout identifierEditLayout,
      @NonNull TextInputEditText identifierEditText,
      @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fragmentRecoverAttemptDescription = fragmentRecoverAttemptDescription;
    this.fragmentRecoverAttemptTitle = fragmentRecoverAttemptTitle;
    this.identifierEditLayout = identifierEditLayout;
    this.identifierEditText = identifierEditText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root has no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentRecoverAttemptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverAttemptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching stays false so the returned view
    // is the layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_recover_attempt, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView. The root is
    // added before bind runs, so it stays in the parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverAttemptBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragment_recover_attempt_description;
      TextView fragmentRecoverAttemptDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecoverAttemptDescription == null) {
        break missingId;
      }

      id = R.id.fragment_recover_attempt_title;
      TextView fragmentRecoverAttemptTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecoverAttemptTitle == null) {
        break missingId;
      }

      id = R.id.identifier_edit_layout;
      // The wrapper is looked up before the inner edit text. If both are missing, the message
      // names identifier_edit_layout.
      TextInputLayout identifierEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifierEditLayout == null) {
        break missingId;
      }

      id = R.id.identifier_edit_text;
      TextInputEditText identifierEditText = ViewBindings.findChildViewById(rootView, id);
      if (identifierEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The lookup is confined to this binding's root. FragmentRecoverBinding also looks up
      // R.id.progress_bar, and each binding finds the view in its own inflated hierarchy.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new FragmentRecoverAttemptBinding((ConstraintLayout) rootView, continueButton,
          fragmentRecoverAttemptDescription, fragmentRecoverAttemptTitle, identifierEditLayout,
          identifierEditText, progressBar);
    }
    // id still holds the failed lookup. For example, if only progress_bar is absent, five checks
    // pass and the message names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
