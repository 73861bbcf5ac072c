/*
 * Holds the views of one space_invitation_item tree under a FrameLayout root: a card and, by their
 * ids, initials, invited-by text, a menu icon, a name and a role. inflate builds the tree,
 * optionally appending it to a parent, and bind finds the six children in a fixed order, throwing
 * on the first one that is absent. Each binding refers to exactly one inflated tree.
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
 * A view binding class for the layout file R.layout.space_invitation_item.
 */
@SuppressWarnings("unused")
public final class SpaceInvitationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.space_invitation_card among the root's descendants. The card is not the root
   * itself, which stays the FrameLayout.
   */
  @NonNull
  public final MaterialCardView spaceInvitationCard;

  @NonNull
  public final TextView spaceInvitationInitials;

  @NonNull
  public final TextView spaceInvitationInvitedByText;

  @NonNull
  public final ImageView spaceInvitationMenuIcon;

  @NonNull
  public final TextView spaceInvitationName;

  @NonNull
  public final TextView spaceInvitationRole;

  /**
   * Takes the six children plus the root, in the order bind resolved them.
   */
  private SpaceInvitationItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView spaceInvitationCard, @NonNull TextView spaceInvitationInitials, @NonNull TextView spaceInvitationInvitedByText, @NonNull ImageView spaceInvitationMenuIcon, @NonNull TextView spaceInvitationName, @NonNull TextView spaceInvitationRole) {
    this.rootView = rootView;
    this.spaceInvitationCard = spaceInvitationCard;
    this.spaceInvitationInitials = spaceInvitationInitials;
    this.spaceInvitationInvitedByText = spaceInvitationInvitedByText;
    this.spaceInvitationMenuIcon = spaceInvitationMenuIcon;
    this.spaceInvitationName = spaceInvitationName;
    this.spaceInvitationRole = spaceInvitationRole;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When rows are inflated for a container, passing that container here gives correct layout
    // params even when attachToParent is false.
    View root = inflater.inflate(R.layout.space_invitation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceInvitationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup. If the card is missing, nothing else is searched and the message
      // names space_invitation_card.
      id = R.id.space_invitation_card;
      MaterialCardView spaceInvitationCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceInvitationCard == null) {
        break missingId;
      }

      id = R.id.space_invitation_initials;
      TextView spaceInvitationInitials = ViewBindings.findChildViewById(rootView, id);
      if (spaceInvitationInitials == null) {
        break missingId;
      }

      id = R.id.space_invitation_invited_by_text;
      TextView spaceInvitationInvitedByText = ViewBindings.findChildViewById(rootView, id);
      if (spaceInvitationInvitedByText == null) {
        break missingId;
      }

      // The menu icon must be an ImageView. Because findChildViewById returns a generic type, a
      // view of another type under this id fails with ClassCastException at this assignment rather
      // than returning null.
      id = R.id.space_invitation_menu_icon;
      ImageView spaceInvitationMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceInvitationMenuIcon == null) {
        break missingId;
      }

      id = R.id.space_invitation_name;
      TextView spaceInvitationName = ViewBindings.findChildViewById(rootView, id);
      if (spaceInvitationName == null) {
        break missingId;
      }

      id = R.id.space_invitation_role;
      TextView spaceInvitationRole = ViewBindings.findChildViewById(rootView, id);
      if (spaceInvitationRole == null) {
        break missingId;
      }

      return new SpaceInvitationItemBinding((FrameLayout) rootView, spaceInvitationCard, spaceInvitationInitials, spaceInvitationInvitedByText, spaceInvitationMenuIcon, spaceInvitationName, spaceInvitationRole);
    }
    // Reached only by a break, when some child was null; id names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
