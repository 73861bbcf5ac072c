/*
 * Holds typed references to the views of R.layout.fragment_recover_with_mnemonic. Both inflate
 * overloads end in bind, which looks up six required child views by id in a fixed order. It either
 * builds the binding or throws on the first child that is absent. The fields are final, so a
 * binding stays tied to one view tree, and getRoot returns the ConstraintLayout that callers put
 * on screen.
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

// View binding class for fragment_recover_with_mnemonic.xml.
public final class FragmentRecoverWithMnemonicBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts it to ConstraintLayout, so a layout whose root
   * has another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView identifierText;

  @NonNull
  public final TextInputLayout infoTextPhrase;

  @NonNull
  public final TextInputEditText phraseEditText;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final TextView textViewTitleRecovery;

  private FragmentRecoverWithMnemonicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView identifierText, @NonNull TextInputLayout infoTextPhrase,
      @NonNull TextInputEditText phraseEditText, @NonNull CircularProgressIndicator progressBar,
      @NonNull Button restoreButton, @NonNull TextView textViewTitleRecovery) {
    this.rootView = rootView;
    this.identifierText = identifierText;
    this.infoTextPhrase = infoTextPhrase;
    this.phraseEditText = phraseEditText;
    this.progressBar = progressBar;
    this.restoreButton = restoreButton;
    this.textViewTitleRecovery = textViewTitleRecovery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverWithMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverWithMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still applies the parent's layout params to the root;
    // with true, inflate would return parent instead of the root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_recover_with_mnemonic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverWithMnemonicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, so if several ids are absent the exception names the first in
    // this sequence, identifier_text before info_text_phrase and so on.
    missingId: {
      id = R.id.identifier_text;
      TextView identifierText = ViewBindings.findChildViewById(rootView, id);
      if (identifierText == null) {
        break missingId;
      }

      id = R.id.info_text_phrase;
      TextInputLayout infoTextPhrase = ViewBindings.findChildViewById(rootView, id);
      if (infoTextPhrase == null) {
        break missingId;
      }

      id = R.id.phrase_edit_text;
      TextInputEditText phraseEditText = ViewBindings.findChildViewById(rootView, id);
      if (phraseEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restore_button;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.textViewTitleRecovery;
      TextView textViewTitleRecovery = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleRecovery == null) {
        break missingId;
      }

      return new FragmentRecoverWithMnemonicBinding((ConstraintLayout) rootView, identifierText,
          infoTextPhrase, phraseEditText, progressBar, restoreButton, textViewTitleRecovery);
    }
    // getResourceName turns the int id back into its full resource name; for example, a missing
    // restore_button gives a message ending in :id/restore_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
