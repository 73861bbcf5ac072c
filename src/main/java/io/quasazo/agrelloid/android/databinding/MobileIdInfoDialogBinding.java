/*
 * Binds the mobile ID info dialog layout, giving typed access to two text input layouts and the
 * two edit texts under a ConstraintLayout root. bind looks up the four views one at a time in a
 * fixed order. The first one that is absent aborts binding with an exception naming it, so a
 * returned holder has every field set.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

public final class MobileIdInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout ikLayout;

  @NonNull
  public final TextInputEditText isikukood;

  @NonNull
  public final TextInputEditText pn;

  @NonNull
  public final TextInputLayout pnLayout;

  private MobileIdInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout ikLayout, @NonNull TextInputEditText isikukood,
      @NonNull TextInputEditText pn, @NonNull TextInputLayout pnLayout) {
    this.rootView = rootView;
    this.ikLayout = ikLayout;
    this.isikukood = isikukood;
    this.pn = pn;
    this.pnLayout = pnLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileIdInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileIdInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, parent.addView throws NullPointerException. With
    // false, the view comes back detached.
    View root = inflater.inflate(R.layout.mobile_id_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileIdInfoDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the ID of the first missing
    // view. For example, if ik_layout is found but isikukood is not, the message names isikukood
    // and pn is never searched.
    int id;
    missingId: {
      id = R.id.ik_layout;
      TextInputLayout ikLayout = ViewBindings.findChildViewById(rootView, id);
      if (ikLayout == null) {
        break missingId;
      }

      id = R.id.isikukood;
      TextInputEditText isikukood = ViewBindings.findChildViewById(rootView, id);
      if (isikukood == null) {
        break missingId;
      }

      id = R.id.pn;
      TextInputEditText pn = ViewBindings.findChildViewById(rootView, id);
      if (pn == null) {
        break missingId;
      }

      id = R.id.pn_layout;
      TextInputLayout pnLayout = ViewBindings.findChildViewById(rootView, id);
      if (pnLayout == null) {
        break missingId;
      }

      return new MobileIdInfoDialogBinding((ConstraintLayout) rootView, ikLayout, isikukood, pn,
          pnLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
