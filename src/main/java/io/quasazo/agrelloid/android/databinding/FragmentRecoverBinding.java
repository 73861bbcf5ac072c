/*
 * Builds a typed holder for R.layout.fragment_recover. The holder exposes seven required views:
 * four TextViews, a CircularProgressIndicator and two Buttons, under a ConstraintLayout root. Both
 * inflate overloads inflate without attaching and end in bind. bind checks the ids in a fixed
 * order and either passes all views to the private constructor or throws an exception naming the
 * first missing id.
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

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_recover.
 */
@SuppressWarnings("unused")
public final class FragmentRecoverBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. It must be a ConstraintLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentRecoverMnemonicDescription;

  @NonNull
  public final TextView fragmentRecoverResetDescription;

  @NonNull
  public final TextView fragmentRecoverTitle;

  @NonNull
  public final TextView identifierText;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Button restoreWithMnemonicButton;

  @NonNull
  public final Button restoreWithResetButton;

  /**
   * The constructor is private and only bind calls it, after every lookup has produced a non-null
   * view.
   */
  private FragmentRecoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentRecoverMnemonicDescription,
      @NonNull TextView fragmentRecoverResetDescription, @NonNull TextView fragmentRecoverTitle,
      @NonNull TextView identifierText, @NonNull CircularProgressIndicator progressBar,
      @NonNull Button restoreWithMnemonicButton, @NonNull Button restoreWithResetButton) {
    this.rootView = rootView;
    this.fragmentRecoverMnemonicDescription = fragmentRecoverMnemonicDescription;
    this.fragmentRecoverResetDescription = fragmentRecoverResetDescription;
    this.fragmentRecoverTitle = fragmentRecoverTitle;
    this.identifierText = identifierText;
    this.progressBar = progressBar;
    this.restoreWithMnemonicButton = restoreWithMnemonicButton;
    this.restoreWithResetButton = restoreWithResetButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no container-derived layout
   * parameters.
   */
  @NonNull
  public static FragmentRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout's own root rather than the
    // parent, so bind always works on the fragment_recover hierarchy.
    View root = inflater.inflate(R.layout.fragment_recover, parent, false);
    // attachToParent must come with a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the listed order and stop at the first null. Views after that point are
      // never looked up.
      id = R.id.fragment_recover_mnemonic_description;
      TextView fragmentRecoverMnemonicDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecoverMnemonicDescription == null) {
        break missingId;
      }

      id = R.id.fragment_recover_reset_description;
      TextView fragmentRecoverResetDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecoverResetDescription == null) {
        break missingId;
      }

      id = R.id.fragment_recover_title;
      TextView fragmentRecoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecoverTitle == null) {
        break missingId;
      }

      id = R.id.identifier_text;
      TextView identifierText = ViewBindings.findChildViewById(rootView, id);
      if (identifierText == null) {
        break missingId;
      }

      // The search is limited to this binding's root, so the same progress_bar id used by
      // FragmentRecoverAttemptBinding resolves to a different view there.
      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restore_with_mnemonic_button;
      Button restoreWithMnemonicButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreWithMnemonicButton == null) {
        break missingId;
      }

      id = R.id.restore_with_reset_button;
      Button restoreWithResetButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreWithResetButton == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded. Arguments follow field order.
      return new FragmentRecoverBinding((ConstraintLayout) rootView,
          fragmentRecoverMnemonicDescription, fragmentRecoverResetDescription,
          fragmentRecoverTitle, identifierText, progressBar, restoreWithMnemonicButton,
          restoreWithResetButton);
    }
    // id still holds the lookup that failed. For example, if only restore_with_reset_button is
    // absent, six checks pass and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
