/*
 * Binds item_pin_cell, keeping its root as a plain View with no child lookups, so bind accepts any
 * view type; inflate creates it and getRoot hands it back.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quasazo.agrelloid.android.R;

// View binding class for item_pin_cell.xml.
public final class ItemPinCellBinding implements ViewBinding {
  /**
   * Declared as View, so callers need their own cast for type-specific methods.
   */
  @NonNull
  private final View rootView;

  private ItemPinCellBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_pin_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinCellBinding bind(@NonNull View rootView) {
    // Annotations are not checked at runtime, and View needs no cast, so without this check a null
    // would silently become the binding's root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPinCellBinding(rootView);
  }
}
