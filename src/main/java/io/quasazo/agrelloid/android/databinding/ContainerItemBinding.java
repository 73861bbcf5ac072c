/*
 * Turns the container_item layout into typed references to two text views, four images and a
 * guideline. It also exposes the MaterialCardView root a second time as containerItemCard. inflate
 * builds the tree and passes it to bind. bind resolves the children by id in a fixed order and
 * either returns the binding or throws with the first missing id.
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

public final class ContainerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountItemSubtitle;

  @NonNull
  public final TextView accountItemTitle;

  /**
   * The same object as rootView; bind assigns both from the root view.
   */
  @NonNull
  public final MaterialCardView containerItemCard;

  @NonNull
  public final ImageView containerItemMenuIcon;

  @NonNull
  public final ImageView containerItemStatusIcon;

  @NonNull
  public final ImageView containerItemStatusShared;

  @NonNull
  public final ImageView contractItemIcon;

  @NonNull
  public final Guideline guideline3;

  private ContainerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accountItemSubtitle, @NonNull TextView accountItemTitle,
      @NonNull MaterialCardView containerItemCard, @NonNull ImageView containerItemMenuIcon,
      @NonNull ImageView containerItemStatusIcon, @NonNull ImageView containerItemStatusShared,
      @NonNull ImageView contractItemIcon, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.accountItemSubtitle = accountItemSubtitle;
    this.accountItemTitle = accountItemTitle;
    this.containerItemCard = containerItemCard;
    this.containerItemMenuIcon = containerItemMenuIcon;
    this.containerItemStatusIcon = containerItemStatusIcon;
    this.containerItemStatusShared = containerItemStatusShared;
    this.contractItemIcon = contractItemIcon;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attach is false, so the tree joins the parent only
    // through the addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.container_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Suppose both text views are found but container_item_menu_icon is missing. Then id is left
    // at R.id.container_item_menu_icon, the later three lookups are skipped, and the message names
    // that id.
    missingId: {
      id = R.id.account_item_subtitle;
      // findChildViewById returns null when no descendant has this id. The assignment to the
      // declared type makes a view of another class throw ClassCastException instead.
      TextView accountItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemSubtitle == null) {
        break missingId;
      }

      id = R.id.account_item_title;
      TextView accountItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemTitle == null) {
        break missingId;
      }

      // The root is cast here, after the two text lookups. A missing title or subtitle is
      // therefore reported before a wrong root type raises ClassCastException. This step leaves id
      // unchanged.
      MaterialCardView containerItemCard = (MaterialCardView) rootView;

      id = R.id.container_item_menu_icon;
      ImageView containerItemMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerItemMenuIcon == null) {
        break missingId;
      }

      id = R.id.container_item_status_icon;
      ImageView containerItemStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerItemStatusIcon == null) {
        break missingId;
      }

      id = R.id.container_item_status_shared;
      ImageView containerItemStatusShared = ViewBindings.findChildViewById(rootView, id);
      if (containerItemStatusShared == null) {
        break missingId;
      }

      id = R.id.contract_item_icon;
      ImageView contractItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractItemIcon == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // The guideline is required like the visible views, so removing it from the layout makes
      // bind throw.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      return new ContainerItemBinding((MaterialCardView) rootView, accountItemSubtitle,
          accountItemTitle, containerItemCard, containerItemMenuIcon, containerItemStatusIcon,
          containerItemStatusShared, contractItemIcon, guideline3);
    }
    // id holds the last id assigned, which is the one whose lookup returned null. getResourceName
    // renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
