/*
 * Binds the settings group layout, exposing its LinearLayout root and the section header text
 * view. bind finds the header beneath the root and throws if it is absent, so both inflate
 * overloads either return a holder with every field set or fail.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

public final class SettingsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionHeader;

  private SettingsGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters only. If attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.settings_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sectionHeader;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the bound view is not a LinearLayout, for
      // example if bind is called on a child of this layout.
      return new SettingsGroupBinding((LinearLayout) rootView, sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
