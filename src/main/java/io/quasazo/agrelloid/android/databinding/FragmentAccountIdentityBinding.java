/*
 * Binds the account identity screen layout, rooted in a CoordinatorLayout, to fourteen child
 * views. They are cards, a signature button and image, status chips in a container, a list under a
 * swipe-to-refresh layout, a divider, a verify action button and texts for a title and a
 * confirmation question. inflate builds the view from R.layout.fragment_account_identity and
 * always goes through bind. bind looks up each child in declaration order and either passes all of
 * them to the private constructor or throws for the first one missing. The fields are therefore
 * filled once, together, and an instance never holds a partial set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.quasazo.agrelloid.android.R;

/**
 * The binding class for the respective layout XML file.
 */
@SuppressWarnings("all")
public final class FragmentAccountIdentityBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind, which getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final Button createSignatureButton;

  @NonNull
  public final TextView digitalIdentityTitle;

  @NonNull
  public final FrameLayout fragmentAccountIdentityStatusContainer;

  /**
   * Typed only as View, so bind accepts a view of any class with this id; callers who need a
   * specific subtype must cast it themselves.
   */
  @NonNull
  public final View fragmentVisualSignatureConfirmationImageContainer;

  @NonNull
  public final TextView fragmentVisualSignatureConfirmationQuestionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Chip statusBasicChip;

  @NonNull
  public final Chip statusVerifiedChip;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Also a plain View: the lookup only requires that some view with the id tile_divider exists.
   */
  @NonNull
  public final View tileDivider;

  @NonNull
  public final ExtendedFloatingActionButton verifyFab;

  @NonNull
  public final MaterialCardView visualSignatureCard;

  @NonNull
  public final ImageView visualSignatureImage;

  private FragmentAccountIdentityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView bannerCard, @NonNull Button createSignatureButton,
      @NonNull TextView digitalIdentityTitle,
      @NonNull FrameLayout fragmentAccountIdentityStatusContainer,
      @NonNull View fragmentVisualSignatureConfirmationImageContainer,
      @NonNull TextView fragmentVisualSignatureConfirmationQuestionText,
      @NonNull RecyclerView recyclerView, @NonNull Chip statusBasicChip,
      @NonNull Chip statusVerifiedChip, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull View tileDivider, @NonNull ExtendedFloatingActionButton verifyFab,
      @NonNull MaterialCardView visualSignatureCard, @NonNull ImageView visualSignatureImage) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.createSignatureButton = createSignatureButton;
    this.digitalIdentityTitle = digitalIdentityTitle;
    this.fragmentAccountIdentityStatusContainer = fragmentAccountIdentityStatusContainer;
    this.fragmentVisualSignatureConfirmationImageContainer = fragmentVisualSignatureConfirmationImageContainer;
    this.fragmentVisualSignatureConfirmationQuestionText = fragmentVisualSignatureConfirmationQuestionText;
    this.recyclerView = recyclerView;
    this.statusBasicChip = statusBasicChip;
    this.statusVerifiedChip = statusVerifiedChip;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tileDivider = tileDivider;
    this.verifyFab = verifyFab;
    this.visualSignatureCard = visualSignatureCard;
    this.visualSignatureImage = visualSignatureImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters apply. The addView step
    // attaches the root when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountIdentityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fourteen lookups run in a fixed order, and each one first updates id, so a break reports
    // just the earliest missing view. If verify_fab and visual_signature_image were both absent,
    // the message would name verify_fab because it is checked first.
    missingId: {
      // bannerCard and digitalIdentityTitle use camel-case ids while the rest use underscore ids,
      // and each lookup must match the id exactly as it is declared in R.id.
      id = R.id.bannerCard;
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.create_signature_button;
      Button createSignatureButton = ViewBindings.findChildViewById(rootView, id);
      if (createSignatureButton == null) {
        break missingId;
      }

      id = R.id.digitalIdentityTitle;
      TextView digitalIdentityTitle = ViewBindings.findChildViewById(rootView, id);
      if (digitalIdentityTitle == null) {
        break missingId;
      }

      id = R.id.fragment_account_identity_status_container;
      FrameLayout fragmentAccountIdentityStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountIdentityStatusContainer == null) {
        break missingId;
      }

      id = R.id.fragment_visual_signature_confirmation_image_container;
      View fragmentVisualSignatureConfirmationImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVisualSignatureConfirmationImageContainer == null) {
        break missingId;
      }

      id = R.id.fragment_visual_signature_confirmation_question_text;
      TextView fragmentVisualSignatureConfirmationQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVisualSignatureConfirmationQuestionText == null) {
        break missingId;
      }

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

      id = R.id.tile_divider;
      View tileDivider = ViewBindings.findChildViewById(rootView, id);
      if (tileDivider == null) {
        break missingId;
      }

      // verifyFab must be an ExtendedFloatingActionButton; a view of another class with this id
      // fails with ClassCastException when it is assigned.
      id = R.id.verify_fab;
      ExtendedFloatingActionButton verifyFab = ViewBindings.findChildViewById(rootView, id);
      if (verifyFab == null) {
        break missingId;
      }

      id = R.id.visual_signature_card;
      MaterialCardView visualSignatureCard = ViewBindings.findChildViewById(rootView, id);
      if (visualSignatureCard == null) {
        break missingId;
      }

      id = R.id.visual_signature_image;
      ImageView visualSignatureImage = ViewBindings.findChildViewById(rootView, id);
      if (visualSignatureImage == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with another root type throws
      // ClassCastException here, after all children were found.
      return new FragmentAccountIdentityBinding((CoordinatorLayout) rootView, bannerCard,
          createSignatureButton, digitalIdentityTitle, fragmentAccountIdentityStatusContainer,
          fragmentVisualSignatureConfirmationImageContainer,
          fragmentVisualSignatureConfirmationQuestionText, recyclerView, statusBasicChip,
          statusVerifiedChip, swipeRefreshLayout, tileDivider, verifyFab, visualSignatureCard,
          visualSignatureImage);
    }
    // getResourceName gives the readable package:id/entry form of the missing id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
