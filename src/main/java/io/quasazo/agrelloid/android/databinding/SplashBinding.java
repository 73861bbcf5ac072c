/*
 * Wraps a splash tree that has no required children, so the binding holds only its FrameLayout
 * root.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.splash.
 */
@SuppressWarnings("unused")
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is what bind receives, and it must be a FrameLayout.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no ids to look up, unlike the other bindings, so the only checks are this explicit
   * null test and the cast below.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new SplashBinding((FrameLayout) rootView);
  }
}
