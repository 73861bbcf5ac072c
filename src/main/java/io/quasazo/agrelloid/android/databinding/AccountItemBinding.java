/*
 * Binds the account item layout: a card, an icon and title and subtitle texts under a FrameLayout
 * root. inflate creates the view and delegates to bind. bind finds the four children in a fixed
 * order and stops at the first missing one, naming it in a NullPointerException.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding class for the layout file R.layout.account_item.
 */
@SuppressWarnings("unused")
public final class AccountItemBinding implements ViewBinding {
  /**
   * The inflated view itself, not one of its children; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView accountItemCard;

  @NonNull
  public final ImageView accountItemIcon;

  @NonNull
  public final TextView accountItemSubtitle;

  @NonNull
  public final TextView accountItemTitle;

  /**
   * All four views are non-null here, because bind reaches the constructor only after every lookup
   * succeeded.
   */
  private AccountItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView accountItemCard, @NonNull ImageView accountItemIcon, @NonNull TextView accountItemSubtitle, @NonNull TextView accountItemTitle) {
    this.rootView = rootView;
    this.accountItemCard = accountItemCard;
    this.accountItemIcon = accountItemIcon;
    this.accountItemSubtitle = accountItemSubtitle;
    this.accountItemTitle = accountItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so no container
    // supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; attaching waits until after
    // inflation.
    View root = inflater.inflate(R.layout.account_item, parent, false);
    if (attachToParent) {
      // Adding after inflation means the root, not the parent, is what bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks to the throw below, with
    // id still set to the one that failed.
    missingId: {
      id = R.id.account_item_card;
      // findChildViewById searches only beneath rootView, so the root's own id never counts as a
      // match.
      MaterialCardView accountItemCard = ViewBindings.findChildViewById(rootView, id);
      if (accountItemCard == null) {
        break missingId;
      }

      id = R.id.account_item_icon;
      ImageView accountItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountItemIcon == null) {
        break missingId;
      }

      id = R.id.account_item_subtitle;
      TextView accountItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemSubtitle == null) {
        break missingId;
      }

      id = R.id.account_item_title;
      TextView accountItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout, matching the field type.
      return new AccountItemBinding((FrameLayout) rootView, accountItemCard, accountItemIcon, accountItemSubtitle, accountItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
