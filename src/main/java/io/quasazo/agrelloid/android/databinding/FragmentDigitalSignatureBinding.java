/*
 * Binds the digital signature screen's layout to typed fields through the same path: inflate
 * builds the view tree, and bind looks up each required child by ID and either returns the
 * instance or throws, naming the first ID it could not find. Unlike the other children, the
 * signature card is wrapped in its own SignatureCardBinding, so callers reach its inner views
 * through a second binding object held in signatureCard.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.quasazo.agrelloid.android.R;

public final class FragmentDigitalSignatureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Holds a nested binding rather than a view; the card's views are reached through that binding.
   */
  @NonNull
  public final SignatureCardBinding signatureCard;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null value for every
   * field.
   */
  private FragmentDigitalSignatureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialDivider divider, @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progress, @NonNull SignatureCardBinding signatureCard,
      @NonNull TextView textView6, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.signatureCard = signatureCard;
    this.textView6 = textView6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_digital_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalSignatureBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break leaves id holding the ID that failed, and the code
    // after the block turns it into the error message.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.signature_card;
      // Looked up as a plain View because it is only handed to SignatureCardBinding.bind, which
      // resolves the card's own children.
      View signatureCard = ViewBindings.findChildViewById(rootView, id);
      if (signatureCard == null) {
        break missingId;
      }
      // This nested bind runs before textView6 and toolbar are checked, so the card is bound even
      // when a later lookup in this method then fails.
      SignatureCardBinding binding_signatureCard = SignatureCardBinding.bind(signatureCard);

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentDigitalSignatureBinding((CoordinatorLayout) rootView, divider,
          nestedScrollView, progress, binding_signatureCard, textView6, toolbar);
    }
    // Reports the missing view by resource name, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
