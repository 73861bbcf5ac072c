/*
 * Gives typed access to the views of a space_member_item tree: a FrameLayout root with a card,
 * initials, a menu icon, and name, role and username texts. The static inflate methods create the
 * tree and pass it to bind. bind resolves the six children by id in that order and constructs the
 * binding only when none is missing; otherwise it throws a NullPointerException naming the first
 * absent id.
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
 * A view binding class for the layout file R.layout.space_member_item.
 */
@SuppressWarnings("unused")
public final class SpaceMemberItemBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way to reach it, typed as FrameLayout rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView spaceMemberCard;

  @NonNull
  public final TextView spaceMemberInitials;

  @NonNull
  public final ImageView spaceMemberMenuIcon;

  @NonNull
  public final TextView spaceMemberName;

  @NonNull
  public final TextView spaceMemberRole;

  @NonNull
  public final TextView spaceMemberUsername;

  private SpaceMemberItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView spaceMemberCard, @NonNull TextView spaceMemberInitials, @NonNull ImageView spaceMemberMenuIcon, @NonNull TextView spaceMemberName, @NonNull TextView spaceMemberRole, @NonNull TextView spaceMemberUsername) {
    this.rootView = rootView;
    this.spaceMemberCard = spaceMemberCard;
    this.spaceMemberInitials = spaceMemberInitials;
    this.spaceMemberMenuIcon = spaceMemberMenuIcon;
    this.spaceMemberName = spaceMemberName;
    this.spaceMemberRole = spaceMemberRole;
    this.spaceMemberUsername = spaceMemberUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.space_member_item, parent, false);
    // parent is dereferenced here, so callers passing true must also pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // The block's label has the same name as the String declared after it. Labels and local
    // variables live in separate namespaces, so both compile.
    missingId: {
      id = R.id.space_member_card;
      MaterialCardView spaceMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberCard == null) {
        break missingId;
      }

      id = R.id.space_member_initials;
      TextView spaceMemberInitials = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberInitials == null) {
        break missingId;
      }

      id = R.id.space_member_menu_icon;
      ImageView spaceMemberMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberMenuIcon == null) {
        break missingId;
      }

      id = R.id.space_member_name;
      TextView spaceMemberName = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberName == null) {
        break missingId;
      }

      id = R.id.space_member_role;
      TextView spaceMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberRole == null) {
        break missingId;
      }

      // This is the last check; control reaches the constructor only when username is found as
      // well.
      id = R.id.space_member_username;
      TextView spaceMemberUsername = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberUsername == null) {
        break missingId;
      }

      return new SpaceMemberItemBinding((FrameLayout) rootView, spaceMemberCard, spaceMemberInitials, spaceMemberMenuIcon, spaceMemberName, spaceMemberRole, spaceMemberUsername);
    }
    // A missing space_member_role, for example, yields a message ending in :id/space_member_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
