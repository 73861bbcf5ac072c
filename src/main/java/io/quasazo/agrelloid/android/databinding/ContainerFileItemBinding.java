/*
 * Turns the container_file_item layout into seven typed child references under a ConstraintLayout
 * root. inflate creates the tree, adds it to the parent only on request, and hands it to bind.
 * bind resolves the children by id in a fixed order and either builds the binding or throws with
 * the first id it could not find. The references are final, set once in the constructor, and read
 * directly by callers.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.quasazo.agrelloid.android.R;

public final class ContainerFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView containerFileCard;

  @NonNull
  public final ImageView containerFileItemType;

  @NonNull
  public final ImageView containerFileMenuImageView;

  @NonNull
  public final TextView containerFileNameTextView;

  @NonNull
  public final ImageView containerFileStatusSigned;

  @NonNull
  public final LinearProgressIndicator downloadProgress;

  @NonNull
  public final TextView suggestionSubtitle;

  /**
   * Only bind calls this private constructor, so each instance holds views that bind has already
   * found.
   */
  private ContainerFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView containerFileCard, @NonNull ImageView containerFileItemType,
      @NonNull ImageView containerFileMenuImageView, @NonNull TextView containerFileNameTextView,
      @NonNull ImageView containerFileStatusSigned,
      @NonNull LinearProgressIndicator downloadProgress, @NonNull TextView suggestionSubtitle) {
    this.rootView = rootView;
    this.containerFileCard = containerFileCard;
    this.containerFileItemType = containerFileItemType;
    this.containerFileMenuImageView = containerFileMenuImageView;
    this.containerFileNameTextView = containerFileNameTextView;
    this.containerFileStatusSigned = containerFileStatusSigned;
    this.downloadProgress = downloadProgress;
    this.suggestionSubtitle = suggestionSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attach is false, so adding stays under
    // attachToParent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.container_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerFileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the order of the assignments to id. If container_file_card is present but
    // container_file_item_type is absent, the break leaves id as R.id.container_file_item_type and
    // the five later lookups are skipped.
    missingId: {
      id = R.id.container_file_card;
      // findChildViewById searches below the root and yields null when no view has this id. The
      // result is assigned to the declared type, so a view of another class throws
      // ClassCastException instead.
      MaterialCardView containerFileCard = ViewBindings.findChildViewById(rootView, id);
      if (containerFileCard == null) {
        break missingId;
      }

      id = R.id.container_file_item_type;
      ImageView containerFileItemType = ViewBindings.findChildViewById(rootView, id);
      if (containerFileItemType == null) {
        break missingId;
      }

      id = R.id.container_file_menu_image_view;
      ImageView containerFileMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (containerFileMenuImageView == null) {
        break missingId;
      }

      id = R.id.container_file_name_text_view;
      TextView containerFileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerFileNameTextView == null) {
        break missingId;
      }

      id = R.id.container_file_status_signed;
      ImageView containerFileStatusSigned = ViewBindings.findChildViewById(rootView, id);
      if (containerFileStatusSigned == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      LinearProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.suggestionSubtitle;
      TextView suggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSubtitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a missing child
      // is reported before a wrong root type.
      return new ContainerFileItemBinding((ConstraintLayout) rootView, containerFileCard,
          containerFileItemType, containerFileMenuImageView, containerFileNameTextView,
          containerFileStatusSigned, downloadProgress, suggestionSubtitle);
    }
    // getResourceName gives a name of the form package:id/entry, so the message shows the missing
    // view's resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
