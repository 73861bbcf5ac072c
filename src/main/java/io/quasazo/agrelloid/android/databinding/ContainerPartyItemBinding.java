/*
 * Turns the container_party_item layout into typed references to ten children under a
 * MaterialCardView root, with the root also exposed as containerPartyCard. inflate builds the tree
 * and hands it to bind. bind casts the root first, then looks up the icons, names, status views,
 * account views and guideline by id in a fixed order. It returns a binding only when every lookup
 * succeeds; otherwise it throws with the name of the first missing id.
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

public final class ContainerPartyItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final MaterialCardView containerPartyCard;

  @NonNull
  public final ImageView containerPartyItemOwnerIcon;

  @NonNull
  public final ImageView containerPartyMenuIcon;

  @NonNull
  public final TextView containerPartyName;

  @NonNull
  public final ImageView containerPartyStatusPending;

  @NonNull
  public final ImageView containerPartyStatusSigned;

  @NonNull
  public final TextView containerPartyUsername;

  @NonNull
  public final TextView containerSmallStatus;

  @NonNull
  public final ImageView fragmentAccountIcon;

  @NonNull
  public final TextView fragmentAccountInitials;

  @NonNull
  public final Guideline guideline2;

  /**
   * Only bind calls this private constructor, so every stored view has been found before an
   * instance exists.
   */
  private ContainerPartyItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView containerPartyCard,
      @NonNull ImageView containerPartyItemOwnerIcon, @NonNull ImageView containerPartyMenuIcon,
      @NonNull TextView containerPartyName, @NonNull ImageView containerPartyStatusPending,
      @NonNull ImageView containerPartyStatusSigned, @NonNull TextView containerPartyUsername,
      @NonNull TextView containerSmallStatus, @NonNull ImageView fragmentAccountIcon,
      @NonNull TextView fragmentAccountInitials, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.containerPartyCard = containerPartyCard;
    this.containerPartyItemOwnerIcon = containerPartyItemOwnerIcon;
    this.containerPartyMenuIcon = containerPartyMenuIcon;
    this.containerPartyName = containerPartyName;
    this.containerPartyStatusPending = containerPartyStatusPending;
    this.containerPartyStatusSigned = containerPartyStatusSigned;
    this.containerPartyUsername = containerPartyUsername;
    this.containerSmallStatus = containerSmallStatus;
    this.fragmentAccountIcon = fragmentAccountIcon;
    this.fragmentAccountInitials = fragmentAccountInitials;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPartyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPartyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attach stays false. The manual add runs
    // only for attachToParent, and a null parent there throws at addView.
    View root = inflater.inflate(R.layout.container_party_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPartyItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException even if all ten children exist.
    MaterialCardView containerPartyCard = (MaterialCardView) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // The order of the assignments to id decides which id is reported. If the owner icon and menu
    // icon are found but container_party_name is not, id stays at R.id.container_party_name and
    // the seven remaining lookups are skipped.
    missingId: {
      id = R.id.container_party_item_owner_icon;
      // findChildViewById yields null when no descendant has this id. Assigning to ImageView means
      // a view of another class throws ClassCastException instead of reaching the check.
      ImageView containerPartyItemOwnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerPartyItemOwnerIcon == null) {
        break missingId;
      }

      id = R.id.container_party_menu_icon;
      ImageView containerPartyMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerPartyMenuIcon == null) {
        break missingId;
      }

      id = R.id.container_party_name;
      TextView containerPartyName = ViewBindings.findChildViewById(rootView, id);
      if (containerPartyName == null) {
        break missingId;
      }

      id = R.id.container_party_status_pending;
      ImageView containerPartyStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (containerPartyStatusPending == null) {
        break missingId;
      }

      id = R.id.container_party_status_signed;
      ImageView containerPartyStatusSigned = ViewBindings.findChildViewById(rootView, id);
      if (containerPartyStatusSigned == null) {
        break missingId;
      }

      id = R.id.container_party_username;
      TextView containerPartyUsername = ViewBindings.findChildViewById(rootView, id);
      if (containerPartyUsername == null) {
        break missingId;
      }

      id = R.id.container_small_status;
      TextView containerSmallStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerSmallStatus == null) {
        break missingId;
      }

      id = R.id.fragment_account_icon;
      ImageView fragmentAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountIcon == null) {
        break missingId;
      }

      id = R.id.fragment_account_initials;
      TextView fragmentAccountInitials = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountInitials == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // The guideline is required like every other child, so the layout must keep it or bind
      // throws.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The second cast of rootView produces the same object already held in containerPartyCard.
      return new ContainerPartyItemBinding((MaterialCardView) rootView, containerPartyCard,
          containerPartyItemOwnerIcon, containerPartyMenuIcon, containerPartyName,
          containerPartyStatusPending, containerPartyStatusSigned, containerPartyUsername,
          containerSmallStatus, fragmentAccountIcon, fragmentAccountInitials, guideline2);
    }
    // getResourceName turns the missing id into a package:id/entry name, so the message identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
