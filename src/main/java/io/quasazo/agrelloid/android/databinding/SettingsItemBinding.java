/*
 * Holds references for one settings row: its LinearLayout root and the status text view inside it.
 * inflate inflates the row layout and passes the root to bind. bind looks up status_text and
 * throws NullPointerException naming it if it is missing.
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

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  private SettingsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when status_text was found. The root cast requires a LinearLayout.
      return new SettingsItemBinding((LinearLayout) rootView, statusText);
    }
    // Reached only through the break, with id still naming status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
