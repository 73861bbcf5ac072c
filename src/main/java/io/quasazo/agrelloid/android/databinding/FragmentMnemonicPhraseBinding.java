/*
 * Builds a typed holder for the views of R.layout.fragment_mnemonic_phrase. Both inflate overloads
 * end in bind. bind looks up eleven required child views in a fixed order. It then either passes
 * them all, with the root cast to FrameLayout, to the private constructor, or throws an exception
 * naming the first id it could not find. Every field is final and set once, so a binding never
 * changes after it is built.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_mnemonic_phrase.
 */
@SuppressWarnings("unused")
public final class FragmentMnemonicPhraseBinding implements ViewBinding {
  /**
   * This is the same view that bind received. It must be a FrameLayout, or the cast in bind throws
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonConfirmAndRemove;

  @NonNull
  public final MaterialCardView containerItemCard;

  @NonNull
  public final ImageView mnemonicCopyButton;

  @NonNull
  public final ImageView mnemonicHideButton;

  @NonNull
  public final ImageView mnemonicShowButton;

  @NonNull
  public final TextView textMnemonic;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View tileDivider;

  @NonNull
  public final TextView username;

  private FragmentMnemonicPhraseBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonConfirm, @NonNull Button buttonConfirmAndRemove,
      @NonNull MaterialCardView containerItemCard, @NonNull ImageView mnemonicCopyButton,
      @NonNull ImageView mnemonicHideButton, @NonNull ImageView mnemonicShowButton,
      @NonNull TextView textMnemonic, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull View tileDivider, @NonNull TextView username) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonConfirmAndRemove = buttonConfirmAndRemove;
    this.containerItemCard = containerItemCard;
    this.mnemonicCopyButton = mnemonicCopyButton;
    this.mnemonicHideButton = mnemonicHideButton;
    this.mnemonicShowButton = mnemonicShowButton;
    this.textMnemonic = textMnemonic;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tileDivider = tileDivider;
    this.username = username;
  }

  /**
   * Returns the FrameLayout given to bind. When the binding came from inflate, that is the top of
   * the freshly inflated layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout parameters
   * derived from a container.
   */
  @NonNull
  public static FragmentMnemonicPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMnemonicPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and is done by hand below, so the inflater returns the
    // layout's own root rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.fragment_mnemonic_phrase, parent, false);
    // Setting attachToParent with a null parent fails with NullPointerException at addView, so a
    // caller asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMnemonicPhraseBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_confirm;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException rather than reaching the
      // break.
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_confirm_and_remove;
      Button buttonConfirmAndRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmAndRemove == null) {
        break missingId;
      }

      id = R.id.container_item_card;
      MaterialCardView containerItemCard = ViewBindings.findChildViewById(rootView, id);
      if (containerItemCard == null) {
        break missingId;
      }

      id = R.id.mnemonic_copy_button;
      ImageView mnemonicCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicCopyButton == null) {
        break missingId;
      }

      id = R.id.mnemonic_hide_button;
      ImageView mnemonicHideButton = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicHideButton == null) {
        break missingId;
      }

      id = R.id.mnemonic_show_button;
      ImageView mnemonicShowButton = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicShowButton == null) {
        break missingId;
      }

      id = R.id.text_mnemonic;
      TextView textMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (textMnemonic == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tile_divider;
      View tileDivider = ViewBindings.findChildViewById(rootView, id);
      if (tileDivider == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeeded. Constructor arguments follow field
      // order, not lookup order, so adding a view means updating both lists.
      return new FragmentMnemonicPhraseBinding((FrameLayout) rootView, buttonConfirm,
          buttonConfirmAndRemove, containerItemCard, mnemonicCopyButton, mnemonicHideButton,
          mnemonicShowButton, textMnemonic, textView4, textView5, tileDivider, username);
    }
    // id still holds the lookup that failed. For example, if only username is absent, the ten
    // earlier checks pass, id is R.id.username at the break, and the message names that resource
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
