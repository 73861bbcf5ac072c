/*
 * Binds the subscription variant of the account item: a card with a title and two subtitles under
 * a FrameLayout root. Views are found in the order card, subtitle, subtitle2, title. The first one
 * missing aborts binding with a NullPointerException naming its resource, so a caller gets either
 * a full binding or none.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.account_item_subscription.
 */
@SuppressWarnings("unused")
public final class AccountItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView accountItemCard;

  @NonNull
  public final TextView accountItemSubtitle;

  /**
   * A second subtitle text, separate from accountItemSubtitle; both must exist in the layout or
   * binding fails.
   */
  @NonNull
  public final TextView accountItemSubtitle2;

  @NonNull
  public final TextView accountItemTitle;

  /**
   * Only reached through bind, with every argument already checked for null.
   */
  private AccountItemSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView accountItemCard, @NonNull TextView accountItemSubtitle, @NonNull TextView accountItemSubtitle2, @NonNull TextView accountItemTitle) {
    this.rootView = rootView;
    this.accountItemCard = accountItemCard;
    this.accountItemSubtitle = accountItemSubtitle;
    this.accountItemSubtitle2 = accountItemSubtitle2;
    this.accountItemTitle = accountItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if any, still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.account_item_subscription, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the id first; if the lookup returns null, the break leaves that id for
      // the error message below.
      id = R.id.account_item_card;
      MaterialCardView accountItemCard = ViewBindings.findChildViewById(rootView, id);
      if (accountItemCard == null) {
        break missingId;
      }

      id = R.id.account_item_subtitle;
      TextView accountItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemSubtitle == null) {
        break missingId;
      }

      id = R.id.account_item_subtitle2;
      TextView accountItemSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (accountItemSubtitle2 == null) {
        break missingId;
      }

      id = R.id.account_item_title;
      TextView accountItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemTitle == null) {
        break missingId;
      }

      return new AccountItemSubscriptionBinding((FrameLayout) rootView, accountItemCard, accountItemSubtitle, accountItemSubtitle2, accountItemTitle);
    }
    // The id is resolved to a resource name only on failure, so a successful bind never calls
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
