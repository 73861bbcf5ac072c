/*
 * Wraps the views of the additional-info edit screen in typed final fields, so callers don't
 * repeat view lookups. Callers either go through one of the two inflate methods, which both end in
 * bind, or pass an already inflated view straight to bind. bind resolves each required child once,
 * in a fixed order, and either returns a fully filled instance or throws, so no instance ever
 * holds a null field. getRoot hands back the CoordinatorLayout at the top of the tree.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is assigned
 * exactly once there.
 */
public final class FragmentAdditionalInfoEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText companyInput;

  @NonNull
  public final TextInputLayout companyInputLayout;

  @NonNull
  public final TextInputEditText otherInput;

  @NonNull
  public final TextInputLayout otherInputLayout;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextInputEditText roleInput;

  @NonNull
  public final TextInputLayout roleInputLayout;

  @NonNull
  public final ExtendedFloatingActionButton saveButton;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAdditionalInfoEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText companyInput, @NonNull TextInputLayout companyInputLayout,
      @NonNull TextInputEditText otherInput, @NonNull TextInputLayout otherInputLayout,
      @NonNull CircularProgressIndicator progress, @NonNull TextInputEditText roleInput,
      @NonNull TextInputLayout roleInputLayout, @NonNull ExtendedFloatingActionButton saveButton,
      @NonNull TextInputEditText titleInput, @NonNull TextInputLayout titleInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.companyInput = companyInput;
    this.companyInputLayout = companyInputLayout;
    this.otherInput = otherInput;
    this.otherInputLayout = otherInputLayout;
    this.progress = progress;
    this.roleInput = roleInput;
    this.roleInputLayout = roleInputLayout;
    this.saveButton = saveButton;
    this.titleInput = titleInput;
    this.titleInputLayout = titleInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root view gets no parent-derived layout params and is left detached.
   */
  @NonNull
  public static FragmentAdditionalInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the parent only supplies
    // layout params; the view is then added by hand, and bind works on the inflated root rather
    // than on the parent.
    View root = inflater.inflate(R.layout.fragment_additional_info_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalInfoEditBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    // Each step assigns id before searching, and the first null result breaks out; if several
    // views are missing, only the first in this order is reported, for example company_input ahead
    // of toolbar.
    missingId: {
      id = R.id.company_input;
      TextInputEditText companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.company_input_layout;
      TextInputLayout companyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyInputLayout == null) {
        break missingId;
      }

      id = R.id.other_input;
      TextInputEditText otherInput = ViewBindings.findChildViewById(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = R.id.other_input_layout;
      TextInputLayout otherInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherInputLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.role_input;
      TextInputEditText roleInput = ViewBindings.findChildViewById(rootView, id);
      if (roleInput == null) {
        break missingId;
      }

      id = R.id.role_input_layout;
      TextInputLayout roleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleInputLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ExtendedFloatingActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout fails here
      // with a ClassCastException even when every child was found.
      return new FragmentAdditionalInfoEditBinding((CoordinatorLayout) rootView, companyInput,
          companyInputLayout, otherInput, otherInputLayout, progress, roleInput, roleInputLayout,
          saveButton, titleInput, titleInputLayout, toolbar);
    }
    // Turns the integer ID into its resource name, of the form package:id/entry, so the message
    // names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
