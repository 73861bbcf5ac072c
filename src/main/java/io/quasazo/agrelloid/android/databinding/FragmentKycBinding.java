/*
 * Holds typed references to the views of an inflated fragment_kyc tree: a ConstraintLayout root
 * plus a button, a LinearLayout, a progress indicator and a spinner. Either inflate overload
 * builds the tree and passes it to bind, which looks up each child by id and throws if any is
 * absent, so a returned binding always has every field set.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_kyc.
 */
@SuppressWarnings("unused")
public final class FragmentKycBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout kycFragmentDebugContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final Spinner veriffPreferredDecision;

  /**
   * Private, so instances come only from bind, after all four children were found.
   */
  private FragmentKycBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton, @NonNull LinearLayout kycFragmentDebugContainer, @NonNull CircularProgressIndicator progress, @NonNull Spinner veriffPreferredDecision) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.kycFragmentDebugContainer = kycFragmentDebugContainer;
    this.progress = progress;
    this.veriffPreferredDecision = veriffPreferredDecision;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the parent only supplies layout params; attaching happens
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed, and
    // the exception names the first missing view in this order.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.kyc_fragment_debug_container;
      LinearLayout kycFragmentDebugContainer = ViewBindings.findChildViewById(rootView, id);
      if (kycFragmentDebugContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.veriff_preferred_decision;
      Spinner veriffPreferredDecision = ViewBindings.findChildViewById(rootView, id);
      if (veriffPreferredDecision == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentKycBinding((ConstraintLayout) rootView, continueButton, kycFragmentDebugContainer, progress, veriffPreferredDecision);
    }
    // getResourceName gives the package:type/entry form, so a missing spinner is reported with a
    // name ending in id/veriff_preferred_decision.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
