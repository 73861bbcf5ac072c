/*
 * Wraps the container_badge_signed layout, whose root is a single Chip with no child lookups.
 * inflate builds that view, and bind only checks and casts it.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import io.quasazo.agrelloid.android.R;

public final class ContainerBadgeSignedBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ContainerBadgeSignedBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBadgeSignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBadgeSignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the Chip parent-based layout params.
    // The manual add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.container_badge_signed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBadgeSignedBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    return new ContainerBadgeSignedBinding((Chip) rootView);
  }
}
