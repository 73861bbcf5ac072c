/*
 * Binds the fragment_app_update layout, rooted at a FrameLayout, to four required child views: a
 * market button, an image, and header and description texts. Both inflate methods end in bind,
 * which looks up each view in turn and throws on the first missing one, naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

public final class FragmentAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button goToMarketButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView updateDescription;

  @NonNull
  public final TextView updateHeader;

  private FragmentAppUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button goToMarketButton,
      @NonNull ImageView imageView, @NonNull TextView updateDescription,
      @NonNull TextView updateHeader) {
    this.rootView = rootView;
    this.goToMarketButton = goToMarketButton;
    this.imageView = imageView;
    this.updateDescription = updateDescription;
    this.updateHeader = updateHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root rather than parent is what bind receives, and attaching
    // is done with addView instead. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpdateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception after the labeled block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.go_to_market_button;
      Button goToMarketButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMarketButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.update_description;
      TextView updateDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateDescription == null) {
        break missingId;
      }

      id = R.id.update_header;
      TextView updateHeader = ViewBindings.findChildViewById(rootView, id);
      if (updateHeader == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout runs only after all four children were found. Any
      // other root class throws ClassCastException here.
      return new FragmentAppUpdateBinding((FrameLayout) rootView, goToMarketButton, imageView,
          updateDescription, updateHeader);
    }
    // If only update_header is absent, the first three lookups pass and id is left at
    // update_header, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
