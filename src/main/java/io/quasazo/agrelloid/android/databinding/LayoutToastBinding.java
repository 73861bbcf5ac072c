/*
 * Inflates the toast layout and holds typed references to its RelativeLayout root and its single
 * text view, so callers can set the message without looking views up by ID. Both inflate overloads
 * end in bind, which does the lookup and builds the holder only when the text view is present.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView toasterText;

  /**
   * Private, so instances come only from bind, after the text view has been found.
   */
  private LayoutToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView toasterText) {
    this.rootView = rootView;
    this.toasterText = toasterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because the false flag leaves attaching to
    // the next step. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toaster_text;
      TextView toasterText = ViewBindings.findChildViewById(rootView, id);
      if (toasterText == null) {
        break missingId;
      }

      return new LayoutToastBinding((RelativeLayout) rootView, toasterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
