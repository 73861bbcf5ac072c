/*
 * Binds item_code, a ConstraintLayout holding a single TextView, tvCode. inflate builds the view,
 * and bind checks that this one child exists, casts the root and throws with the child's resource
 * name if tvCode is absent.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

// View binding class for item_code.xml.
public final class ItemCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCode;

  private ItemCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item root, not parent.
    View root = inflater.inflate(R.layout.item_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new ItemCodeBinding((ConstraintLayout) rootView, tvCode);
    }
    // Only one lookup comes before this, so the message can only name tvCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
