/*
 * Gives direct, typed access to the close button and description text of a fragment_lock view tree
 * under a ConstraintLayout root. The inflate overloads produce the tree and always finish in bind,
 * the one place that checks that the two children exist before the private constructor runs.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_lock.
 */
@SuppressWarnings("unused")
public final class FragmentLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentLockCloseButton;

  @NonNull
  public final TextView fragmentLockTitleDescription;

  private FragmentLockBinding(@NonNull ConstraintLayout rootView, @NonNull Button fragmentLockCloseButton, @NonNull TextView fragmentLockTitleDescription) {
    this.rootView = rootView;
    this.fragmentLockCloseButton = fragmentLockCloseButton;
    this.fragmentLockTitleDescription = fragmentLockTitleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lock, parent, false);
    if (attachToParent) {
      // Done after inflation rather than by the inflater, so attaching is a plain addView at the
      // end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockBinding bind(@NonNull View rootView) {
    int id;
    // If either lookup fails, control leaves the block with id set to that lookup's id, and the
    // binding is never constructed.
    missingId: {
      id = R.id.fragment_lock_close_button;
      Button fragmentLockCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLockCloseButton == null) {
        break missingId;
      }

      id = R.id.fragment_lock_title_description;
      TextView fragmentLockTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLockTitleDescription == null) {
        break missingId;
      }

      return new FragmentLockBinding((ConstraintLayout) rootView, fragmentLockCloseButton, fragmentLockTitleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required child, e.g.
    // fragment_lock_title_description, not that an argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
