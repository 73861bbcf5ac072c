/*
 * Wraps a quasazo_round_progress_bar tree, a FrameLayout root holding one progress text view, so
 * callers can set that text without a lookup. inflate produces the tree, and bind verifies the
 * single child before constructing the binding.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.quasazo_round_progress_bar.
 */
@SuppressWarnings("unused")
public final class QuasazoRoundProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView progressText;

  /**
   * Only bind calls this, after progressText was found.
   */
  private QuasazoRoundProgressBarBinding(@NonNull FrameLayout rootView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuasazoRoundProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuasazoRoundProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the result is a detached FrameLayout that the caller must add to
    // a container.
    View root = inflater.inflate(R.layout.quasazo_round_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuasazoRoundProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required child, so id can only be R.id.progress_text when the block is
    // left early.
    missingId: {
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new QuasazoRoundProgressBarBinding((FrameLayout) rootView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
