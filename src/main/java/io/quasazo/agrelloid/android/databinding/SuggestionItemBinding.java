/*
 * Holds the views of a suggestion_item tree as final typed fields: a FrameLayout root with a card
 * container, an icon, and title and subtitle texts. inflate creates the tree and always finishes
 * in bind. bind finds each child in the order container, icon, subtitle, title, and throws on the
 * first one that is absent.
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
 * A view binding class for the layout file R.layout.suggestion_item.
 */
@SuppressWarnings("unused")
public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the card under R.id.suggestion_container; the outermost view is the FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final MaterialCardView suggestionContainer;

  @NonNull
  public final ImageView suggestionIcon;

  @NonNull
  public final TextView suggestionSubtitle;

  @NonNull
  public final TextView suggestionTitle;

  /**
   * Parameters follow bind's lookup order, with subtitle before title.
   */
  private SuggestionItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView suggestionContainer, @NonNull ImageView suggestionIcon, @NonNull TextView suggestionSubtitle, @NonNull TextView suggestionTitle) {
    this.rootView = rootView;
    this.suggestionContainer = suggestionContainer;
    this.suggestionIcon = suggestionIcon;
    this.suggestionSubtitle = suggestionSubtitle;
    this.suggestionTitle = suggestionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than parent, so
    // bind always gets the FrameLayout.
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing card ends the search immediately, and icon, subtitle and title are never looked
      // up.
      id = R.id.suggestion_container;
      MaterialCardView suggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContainer == null) {
        break missingId;
      }

      id = R.id.suggestion_icon;
      ImageView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_subtitle;
      TextView suggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSubtitle == null) {
        break missingId;
      }

      // Title is checked last, so its absence is reported only when the other three exist.
      id = R.id.suggestion_title;
      TextView suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      return new SuggestionItemBinding((FrameLayout) rootView, suggestionContainer, suggestionIcon, suggestionSubtitle, suggestionTitle);
    }
    // The name is resolved only on failure, so successful binds never call getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
