/*
 * Binds the account screen layout, whose root is a FrameLayout, to eleven view fields: a banner,
 * name and initials texts, an icon, a status container with two chips, a list inside a
 * swipe-to-refresh layout and a username text. inflate builds the view from
 * R.layout.fragment_account and hands it to bind. bind checks the children one by one and either
 * builds the binding with all of them or throws for the first one absent. One field,
 * fragmentAccountContent, is not a looked-up child but the root itself, so that field and getRoot
 * return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import io.quasazo.agrelloid.android.R;

@SuppressWarnings("all")
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Held for getRoot, and it is the same instance stored in fragmentAccountContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView displayNameText;

  /**
   * Same object as rootView rather than a separate child, because bind assigns the cast root to
   * it.
   */
  @NonNull
  public final FrameLayout fragmentAccountContent;

  @NonNull
  public final ImageView fragmentAccountIcon;

  @NonNull
  public final FrameLayout fragmentAccountStatusContainer;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * statusBasicChip and statusVerifiedChip are both required; bind accepts the layout only if it
   * contains each of them.
   */
  @NonNull
  public final Chip statusBasicChip;

  @NonNull
  public final Chip statusVerifiedChip;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView usernameText;

  private FragmentAccountBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
      @NonNull TextView displayNameText, @NonNull FrameLayout fragmentAccountContent,
      @NonNull ImageView fragmentAccountIcon,
      @NonNull FrameLayout fragmentAccountStatusContainer, @NonNull TextView initialsText,
      @NonNull RecyclerView recyclerView, @NonNull Chip statusBasicChip,
      @NonNull Chip statusVerifiedChip, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.displayNameText = displayNameText;
    this.fragmentAccountContent = fragmentAccountContent;
    this.fragmentAccountIcon = fragmentAccountIcon;
    this.fragmentAccountStatusContainer = fragmentAccountStatusContainer;
    this.initialsText = initialsText;
    this.recyclerView = recyclerView;
    this.statusBasicChip = statusBasicChip;
    this.statusVerifiedChip = statusVerifiedChip;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. Attaching happens in the addView step when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block is left at the first null lookup, so id holds that view's id. Once one view is
    // missing, the views after it are not checked.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.display_name_text;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      // No lookup and no change to id: the root view doubles as the content container. This step
      // cannot fail except through ClassCastException when the root is not a FrameLayout.
      FrameLayout fragmentAccountContent = (FrameLayout) rootView;

      id = R.id.fragment_account_icon;
      ImageView fragmentAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountIcon == null) {
        break missingId;
      }

      id = R.id.fragment_account_status_container;
      FrameLayout fragmentAccountStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountStatusContainer == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      // Example: with every view before it present but recycler_view missing, the break leaves id
      // equal to R.id.recycler_view and the message ends with id/recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_basic_chip;
      Chip statusBasicChip = ViewBindings.findChildViewById(rootView, id);
      if (statusBasicChip == null) {
        break missingId;
      }

      id = R.id.status_verified_chip;
      Chip statusVerifiedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusVerifiedChip == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts give the same FrameLayout.
      return new FragmentAccountBinding((FrameLayout) rootView, bannerImage, displayNameText,
          fragmentAccountContent, fragmentAccountIcon, fragmentAccountStatusContainer, initialsText,
          recyclerView, statusBasicChip, statusVerifiedChip, swipeRefreshLayout, usernameText);
    }
    // Builds the exception text from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
