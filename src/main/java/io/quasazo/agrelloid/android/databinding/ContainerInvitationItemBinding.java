/*
 * Turns the container_invitation_item layout into typed references to four text views, two images
 * and a guideline under a MaterialCardView root. inflate builds the tree and passes it to bind.
 * bind casts the root first, then resolves the seven children by id in a fixed order. It returns a
 * binding only if all seven exist; otherwise it throws with the first missing id.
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

public final class ContainerInvitationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the one root view. Changes
   * made through either field affect the same card.
   */
  @NonNull
  public final MaterialCardView containerInvitationCard;

  @NonNull
  public final TextView containerInvitationEmail;

  @NonNull
  public final TextView containerInvitationInitials;

  @NonNull
  public final TextView containerInvitationInvitedBy;

  @NonNull
  public final ImageView containerInvitationMenuIcon;

  @NonNull
  public final TextView containerInvitationRole;

  @NonNull
  public final ImageView fragmentAccountIcon;

  /**
   * The Guideline is looked up like the other views, so the layout must keep it or bind throws.
   */
  @NonNull
  public final Guideline guideline2;

  private ContainerInvitationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView containerInvitationCard,
      @NonNull TextView containerInvitationEmail,
      @NonNull TextView containerInvitationInitials,
      @NonNull TextView containerInvitationInvitedBy,
      @NonNull ImageView containerInvitationMenuIcon,
      @NonNull TextView containerInvitationRole, @NonNull ImageView fragmentAccountIcon,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.containerInvitationCard = containerInvitationCard;
    this.containerInvitationEmail = containerInvitationEmail;
    this.containerInvitationInitials = containerInvitationInitials;
    this.containerInvitationInvitedBy = containerInvitationInvitedBy;
    this.containerInvitationMenuIcon = containerInvitationMenuIcon;
    this.containerInvitationRole = containerInvitationRole;
    this.fragmentAccountIcon = fragmentAccountIcon;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is false, so adding happens only when
    // attachToParent is true. In that case a null parent throws at addView.
    View root = inflater.inflate(R.layout.container_invitation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerInvitationItemBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException even when every child exists.
    MaterialCardView containerInvitationCard = (MaterialCardView) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // Suppose email and initials are found but container_invitation_invited_by is not. Then id is
    // left at R.id.container_invitation_invited_by and the remaining four lookups never run.
    missingId: {
      id = R.id.container_invitation_email;
      // findChildViewById returns null when no descendant has this id. The assignment to TextView
      // means a view of another class throws ClassCastException rather than reaching the null
      // check.
      TextView containerInvitationEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerInvitationEmail == null) {
        break missingId;
      }

      id = R.id.container_invitation_initials;
      TextView containerInvitationInitials = ViewBindings.findChildViewById(rootView, id);
      if (containerInvitationInitials == null) {
        break missingId;
      }

      id = R.id.container_invitation_invited_by;
      TextView containerInvitationInvitedBy = ViewBindings.findChildViewById(rootView, id);
      if (containerInvitationInvitedBy == null) {
        break missingId;
      }

      id = R.id.container_invitation_menu_icon;
      ImageView containerInvitationMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerInvitationMenuIcon == null) {
        break missingId;
      }

      id = R.id.container_invitation_role;
      TextView containerInvitationRole = ViewBindings.findChildViewById(rootView, id);
      if (containerInvitationRole == null) {
        break missingId;
      }

      id = R.id.fragment_account_icon;
      ImageView fragmentAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountIcon == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object already held in
      // containerInvitationCard.
      return new ContainerInvitationItemBinding((MaterialCardView) rootView, containerInvitationCard,
          containerInvitationEmail, containerInvitationInitials, containerInvitationInvitedBy,
          containerInvitationMenuIcon, containerInvitationRole, fragmentAccountIcon, guideline2);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
