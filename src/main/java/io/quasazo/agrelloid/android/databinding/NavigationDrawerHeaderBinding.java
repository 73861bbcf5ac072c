/*
 * Inflates the navigation drawer header and binds its logo image and divider under a
 * ConstraintLayout root. inflate hands the root to bind, which finds logo first and then the
 * divider. It throws on the first one missing, so the holder built by the private constructor
 * always has both references.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import io.quasazo.agrelloid.android.R;

public final class NavigationDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialDivider materialDivider;

  private NavigationDrawerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull MaterialDivider materialDivider) {
    this.rootView = rootView;
    this.logo = logo;
    this.materialDivider = materialDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view is returned unattached and parent may be null. With
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.navigation_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This lookup is reached only once logo has been found, so a missing divider is reported by
      // its own ID rather than the logo's.
      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      return new NavigationDrawerHeaderBinding((ConstraintLayout) rootView, logo, materialDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
