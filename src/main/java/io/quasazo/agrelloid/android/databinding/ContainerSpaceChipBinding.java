/*
 * Wraps a layout whose root is itself a Chip, so the binding holds no child references and getRoot
 * returns that chip. inflate inflates R.layout.container_space_chip and hands the view to bind,
 * which only checks and casts it.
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

@SuppressWarnings("all")
public final class ContainerSpaceChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ContainerSpaceChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerSpaceChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerSpaceChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_space_chip, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerSpaceChipBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only case rejected here, and the
    // message is the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a Chip.
    return new ContainerSpaceChipBinding((Chip) rootView);
  }
}
