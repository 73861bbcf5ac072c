/*
 * Inflates or wraps the account identity item layout and exposes its constraint container and two
 * text views as fields. Both inflate overloads end in bind, which looks up every required child by
 * id and throws as soon as one is absent, so a binding never holds a null view.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.account_identity_item.
 */
@SuppressWarnings("unused")
public final class AccountIdentityItemBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to FrameLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout accountIdentityItem;

  @NonNull
  public final TextView accountIdentityItemText;

  @NonNull
  public final TextView accountIdentityItemTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private AccountIdentityItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout accountIdentityItem, @NonNull TextView accountIdentityItemText, @NonNull TextView accountIdentityItemTitle) {
    this.rootView = rootView;
    this.accountIdentityItem = accountIdentityItem;
    this.accountIdentityItemText = accountIdentityItemText;
    this.accountIdentityItemTitle = accountIdentityItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountIdentityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout parameters to the root, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountIdentityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not the parent; the parent,
    // if any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.account_identity_item, parent, false);
    // Attaching is done by hand afterwards, which needs a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountIdentityItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id that
    // was not found.
    missingId: {
      id = R.id.account_identity_item;
      ConstraintLayout accountIdentityItem = ViewBindings.findChildViewById(rootView, id);
      if (accountIdentityItem == null) {
        break missingId;
      }

      id = R.id.account_identity_item_text;
      TextView accountIdentityItemText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdentityItemText == null) {
        break missingId;
      }

      id = R.id.account_identity_item_title;
      TextView accountIdentityItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountIdentityItemTitle == null) {
        break missingId;
      }

      return new AccountIdentityItemBinding((FrameLayout) rootView, accountIdentityItem, accountIdentityItemText, accountIdentityItemTitle);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
