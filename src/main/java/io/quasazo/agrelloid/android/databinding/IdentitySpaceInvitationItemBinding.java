/*
 * Binds one invitation card layout, whose root is a MaterialCardView containing a guideline, two
 * image views and four text views. inflate produces the card from
 * R.layout.identity_space_invitation_item, and bind resolves each required child by id, in order,
 * throwing on the first absent one. The card field and getRoot refer to the same root object. With
 * a parent and attachToParent false, the card gets the parent's layout params but stays detached.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quasazo.agrelloid.android.R;

// View binding class for identity_space_invitation_item.xml.
public final class IdentitySpaceInvitationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper, but bind still requires it, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * The root view itself under a second name; bind takes it by cast, so it is never looked up and
   * never reported missing.
   */
  @NonNull
  public final MaterialCardView identitySpaceInvitationCard;

  @NonNull
  public final TextView identitySpaceInvitationCreatedDateText;

  @NonNull
  public final ImageView identitySpaceInvitationIcon;

  @NonNull
  public final TextView identitySpaceInvitationInvitedAsText;

  @NonNull
  public final TextView identitySpaceInvitationInvitedByText;

  @NonNull
  public final ImageView identitySpaceInvitationMenuIcon;

  @NonNull
  public final TextView identitySpaceInvitationName;

  private IdentitySpaceInvitationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guideline2, @NonNull MaterialCardView identitySpaceInvitationCard,
      @NonNull TextView identitySpaceInvitationCreatedDateText,
      @NonNull ImageView identitySpaceInvitationIcon,
      @NonNull TextView identitySpaceInvitationInvitedAsText,
      @NonNull TextView identitySpaceInvitationInvitedByText,
      @NonNull ImageView identitySpaceInvitationMenuIcon,
      @NonNull TextView identitySpaceInvitationName) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.identitySpaceInvitationCard = identitySpaceInvitationCard;
    this.identitySpaceInvitationCreatedDateText = identitySpaceInvitationCreatedDateText;
    this.identitySpaceInvitationIcon = identitySpaceInvitationIcon;
    this.identitySpaceInvitationInvitedAsText = identitySpaceInvitationInvitedAsText;
    this.identitySpaceInvitationInvitedByText = identitySpaceInvitationInvitedByText;
    this.identitySpaceInvitationMenuIcon = identitySpaceInvitationMenuIcon;
    this.identitySpaceInvitationName = identitySpaceInvitationName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentitySpaceInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentitySpaceInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the card itself, which bind casts to
    // MaterialCardView.
    View root = inflater.inflate(R.layout.identity_space_invitation_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentitySpaceInvitationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order of checks: guideline2, created date, icon, invited-as, invited-by, menu icon, name;
    // the first absent one in this order is named.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for by id, so a root of another type throws
      // ClassCastException here, before the later lookups run.
      MaterialCardView identitySpaceInvitationCard = (MaterialCardView) rootView;

      id = R.id.identity_space_invitation_created_date_text;
      TextView identitySpaceInvitationCreatedDateText = ViewBindings.findChildViewById(rootView, id);
      if (identitySpaceInvitationCreatedDateText == null) {
        break missingId;
      }

      id = R.id.identity_space_invitation_icon;
      ImageView identitySpaceInvitationIcon = ViewBindings.findChildViewById(rootView, id);
      if (identitySpaceInvitationIcon == null) {
        break missingId;
      }

      id = R.id.identity_space_invitation_invited_as_text;
      TextView identitySpaceInvitationInvitedAsText = ViewBindings.findChildViewById(rootView, id);
      if (identitySpaceInvitationInvitedAsText == null) {
        break missingId;
      }

      id = R.id.identity_space_invitation_invited_by_text;
      TextView identitySpaceInvitationInvitedByText = ViewBindings.findChildViewById(rootView, id);
      if (identitySpaceInvitationInvitedByText == null) {
        break missingId;
      }

      id = R.id.identity_space_invitation_menu_icon;
      ImageView identitySpaceInvitationMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (identitySpaceInvitationMenuIcon == null) {
        break missingId;
      }

      id = R.id.identity_space_invitation_name;
      TextView identitySpaceInvitationName = ViewBindings.findChildViewById(rootView, id);
      if (identitySpaceInvitationName == null) {
        break missingId;
      }

      return new IdentitySpaceInvitationItemBinding((MaterialCardView) rootView, guideline2,
          identitySpaceInvitationCard, identitySpaceInvitationCreatedDateText,
          identitySpaceInvitationIcon, identitySpaceInvitationInvitedAsText,
          identitySpaceInvitationInvitedByText, identitySpaceInvitationMenuIcon,
          identitySpaceInvitationName);
    }
    // id keeps the last value assigned before the break; for example, a missing menu icon yields a
    // message naming identity_space_invitation_menu_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
