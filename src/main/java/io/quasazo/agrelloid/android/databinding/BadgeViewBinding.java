/*
 * Binds the badge view layout, a FrameLayout holding one count text. inflate creates the layout
 * and calls bind, which requires that text view below the root and throws a NullPointerException
 * naming it when it is absent.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.badge_view.
 */
@SuppressWarnings("unused")
public final class BadgeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single text view; bind fails without it.
   */
  @NonNull
  public final TextView textMenuItemCount;

  private BadgeViewBinding(@NonNull FrameLayout rootView, @NonNull TextView textMenuItemCount) {
    this.rootView = rootView;
    this.textMenuItemCount = textMenuItemCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_view, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block either constructs the binding or breaks with id still set to
    // the count text.
    missingId: {
      id = R.id.text_menu_item_count;
      TextView textMenuItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textMenuItemCount == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new BadgeViewBinding((FrameLayout) rootView, textMenuItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
