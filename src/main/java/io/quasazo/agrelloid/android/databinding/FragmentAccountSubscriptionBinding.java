/*
 * Binds the fragment_account_subscription layout, rooted at a CoordinatorLayout, to typed
 * references for seventeen child views: a banner card and image, the current plan's texts,
 * separate Android and iOS manage layouts, an upgrade block, a RecyclerView inside a
 * SwipeRefreshLayout, a divider and a terms text. Callers either inflate the layout with one of
 * the two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every view and fails on the first one that is absent. The resulting object holds only
 * final references to one inflated tree, so a newly inflated tree needs a new bind.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quasazo.agrelloid.android.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls. The
 * fields can be marked NonNull because bind throws before construction if any lookup returns null.
 */
public final class FragmentAccountSubscriptionBinding implements ViewBinding {
  /**
   * The layout's outermost view, handed back by getRoot as its concrete type rather than as a
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView fragmentAccountSubscriptionTitle;

  /**
   * Both the Android and the iOS manage layouts are required by bind. A view set to GONE still
   * counts as present, so hiding either one keeps binding working, while deleting it from the
   * layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout manageAndroidLayout;

  @NonNull
  public final Button manageButton;

  @NonNull
  public final ConstraintLayout manageIosLayout;

  @NonNull
  public final TextView planDescriptionText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * Declared as a plain View, so the layout may put any view class under tile_divider1 without the
   * assignment in bind failing.
   */
  @NonNull
  public final View tileDivider1;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  @NonNull
  public final TextView upgradePlanDescription;

  @NonNull
  public final TextView upgradePlanPrice;

  @NonNull
  public final TextView upgradePlanTitle;

  private FragmentAccountSubscriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView bannerCard, @NonNull ImageView bannerImage,
      @NonNull TextView fragmentAccountSubscriptionTitle,
      @NonNull ConstraintLayout manageAndroidLayout, @NonNull Button manageButton,
      @NonNull ConstraintLayout manageIosLayout, @NonNull TextView planDescriptionText,
      @NonNull TextView planNameText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView termsAndConditions,
      @NonNull View tileDivider1, @NonNull Button upgradeButton,
      @NonNull ConstraintLayout upgradeLayout, @NonNull TextView upgradePlanDescription,
      @NonNull TextView upgradePlanPrice, @NonNull TextView upgradePlanTitle) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerImage = bannerImage;
    this.fragmentAccountSubscriptionTitle = fragmentAccountSubscriptionTitle;
    this.manageAndroidLayout = manageAndroidLayout;
    this.manageButton = manageButton;
    this.manageIosLayout = manageIosLayout;
    this.planDescriptionText = planDescriptionText;
    this.planNameText = planNameText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.termsAndConditions = termsAndConditions;
    this.tileDivider1 = tileDivider1;
    this.upgradeButton = upgradeButton;
    this.upgradeLayout = upgradeLayout;
    this.upgradePlanDescription = upgradePlanDescription;
    this.upgradePlanPrice = upgradePlanPrice;
    this.upgradePlanTitle = upgradePlanTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is returned detached, and its XML layout_* attributes get
    // no LayoutParams generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // parent, which is what bind needs. Parent still shapes the root's LayoutParams. When
    // attachment is asked for, it is done by hand below, and parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the resource ID of the lookup in progress. When a lookup returns null and breaks out
    // of the labeled block, the code after the block reads this to know which view was missing.
    int id;
    missingId: {
      id = R.id.bannerCard;
      // Lookups run in declaration order and stop at the first null. If both plan_name_text and
      // upgradeButton were absent, only plan_name_text would be reported, because it is checked
      // first.
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.fragment_account_subscription_title;
      TextView fragmentAccountSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.manage_android_layout;
      ConstraintLayout manageAndroidLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAndroidLayout == null) {
        break missingId;
      }

      id = R.id.manageButton;
      Button manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.manage_ios_layout;
      ConstraintLayout manageIosLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageIosLayout == null) {
        break missingId;
      }

      id = R.id.plan_description_text;
      TextView planDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (planDescriptionText == null) {
        break missingId;
      }

      id = R.id.plan_name_text;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.tile_divider1;
      View tileDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tileDivider1 == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.upgrade_layout;
      ConstraintLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_plan_description;
      TextView upgradePlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlanDescription == null) {
        break missingId;
      }

      id = R.id.upgrade_plan_price;
      TextView upgradePlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlanPrice == null) {
        break missingId;
      }

      id = R.id.upgrade_plan_title;
      TextView upgradePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlanTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast to CoordinatorLayout
      // here, so a root of another class throws ClassCastException only after every child was
      // found.
      return new FragmentAccountSubscriptionBinding((CoordinatorLayout) rootView, bannerCard,
          bannerImage, fragmentAccountSubscriptionTitle, manageAndroidLayout, manageButton,
          manageIosLayout, planDescriptionText, planNameText, recyclerView, swipeRefreshLayout,
          termsAndConditions, tileDivider1, upgradeButton, upgradeLayout, upgradePlanDescription,
          upgradePlanPrice, upgradePlanTitle);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message. The failure is thrown as NullPointerException, so any caller that wants to catch it
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
