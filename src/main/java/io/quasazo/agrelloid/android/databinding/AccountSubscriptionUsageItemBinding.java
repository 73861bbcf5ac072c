/*
 * Binds the subscription usage row, a LinearLayout holding name, used-value and limit-value texts.
 * bind looks up the limit, name and used texts in that order. The first one absent ends binding
 * with a NullPointerException naming it; otherwise the root and texts are wrapped together.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.account_subscription_usage_item.
 */
@SuppressWarnings("unused")
public final class AccountSubscriptionUsageItemBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the FrameLayout roots of the account item bindings, so bind
   * casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three text views are required; bind treats none as optional.
   */
  @NonNull
  public final TextView usageLimitValueText;

  @NonNull
  public final TextView usageNameText;

  @NonNull
  public final TextView usageUsedValueText;

  private AccountSubscriptionUsageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView usageLimitValueText, @NonNull TextView usageNameText, @NonNull TextView usageUsedValueText) {
    this.rootView = rootView;
    this.usageLimitValueText = usageLimitValueText;
    this.usageNameText = usageNameText;
    this.usageUsedValueText = usageUsedValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSubscriptionUsageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSubscriptionUsageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root holds the inflated layout root, not the parent, whether or not attaching follows.
    View root = inflater.inflate(R.layout.account_subscription_usage_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSubscriptionUsageItemBinding bind(@NonNull View rootView) {
    int id;
    // Break-on-null block: reaching its end means all three lookups succeeded.
    missingId: {
      id = R.id.usage_limit_value_text;
      TextView usageLimitValueText = ViewBindings.findChildViewById(rootView, id);
      if (usageLimitValueText == null) {
        break missingId;
      }

      id = R.id.usage_name_text;
      TextView usageNameText = ViewBindings.findChildViewById(rootView, id);
      if (usageNameText == null) {
        break missingId;
      }

      id = R.id.usage_used_value_text;
      TextView usageUsedValueText = ViewBindings.findChildViewById(rootView, id);
      if (usageUsedValueText == null) {
        break missingId;
      }

      return new AccountSubscriptionUsageItemBinding((LinearLayout) rootView, usageLimitValueText, usageNameText, usageUsedValueText);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
