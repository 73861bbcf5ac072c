/*
 * Binds the fragment_feedback layout inside a scrolling root: title, caption, footer, a text input
 * with its wrapper, a submit button, five rating images and the row that holds them. inflate
 * builds the view tree and calls bind, which looks up all twelve children in a fixed order and
 * builds the binding only if none is missing. The five rating images are separate fields rather
 * than a collection, so code that treats them as a scale must list all five itself. A missing id
 * makes bind throw with that id's resource name.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final TextView feedbackCaption;

  @NonNull
  public final TextView feedbackFooter;

  @NonNull
  public final TextInputEditText feedbackInput;

  @NonNull
  public final TextInputLayout feedbackInputLayout;

  /**
   * First of five rating images, feedbackRate1 to feedbackRate5, each bound from its own id,
   * feedback_rate_1 to feedback_rate_5.
   */
  @NonNull
  public final ImageView feedbackRate1;

  @NonNull
  public final ImageView feedbackRate2;

  @NonNull
  public final ImageView feedbackRate3;

  @NonNull
  public final ImageView feedbackRate4;

  @NonNull
  public final ImageView feedbackRate5;

  /**
   * The row holding the rating images; it is looked up on its own, apart from the images inside
   * it.
   */
  @NonNull
  public final LinearLayout feedbackRates;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * Private so that only bind, after every lookup has passed, creates an instance.
   */
  private FragmentFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull Button feedbackButton, @NonNull TextView feedbackCaption,
      @NonNull TextView feedbackFooter, @NonNull TextInputEditText feedbackInput,
      @NonNull TextInputLayout feedbackInputLayout, @NonNull ImageView feedbackRate1,
      @NonNull ImageView feedbackRate2, @NonNull ImageView feedbackRate3,
      @NonNull ImageView feedbackRate4, @NonNull ImageView feedbackRate5,
      @NonNull LinearLayout feedbackRates, @NonNull TextView feedbackTitle) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.feedbackCaption = feedbackCaption;
    this.feedbackFooter = feedbackFooter;
    this.feedbackInput = feedbackInput;
    this.feedbackInputLayout = feedbackInputLayout;
    this.feedbackRate1 = feedbackRate1;
    this.feedbackRate2 = feedbackRate2;
    this.feedbackRate3 = feedbackRate3;
    this.feedbackRate4 = feedbackRate4;
    this.feedbackRate5 = feedbackRate5;
    this.feedbackRates = feedbackRates;
    this.feedbackTitle = feedbackTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent set to true adds the root by hand and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the id of the first missing view.
    int id;
    missingId: {
      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_caption;
      TextView feedbackCaption = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCaption == null) {
        break missingId;
      }

      id = R.id.feedback_footer;
      TextView feedbackFooter = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFooter == null) {
        break missingId;
      }

      id = R.id.feedback_input;
      TextInputEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feedback_input_layout;
      TextInputLayout feedbackInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputLayout == null) {
        break missingId;
      }

      // The rating images are resolved from rootView directly, not from feedbackRates, so the
      // search covers the whole tree under the root.
      id = R.id.feedback_rate_1;
      ImageView feedbackRate1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRate1 == null) {
        break missingId;
      }

      id = R.id.feedback_rate_2;
      ImageView feedbackRate2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRate2 == null) {
        break missingId;
      }

      id = R.id.feedback_rate_3;
      ImageView feedbackRate3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRate3 == null) {
        break missingId;
      }

      id = R.id.feedback_rate_4;
      ImageView feedbackRate4 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRate4 == null) {
        break missingId;
      }

      id = R.id.feedback_rate_5;
      ImageView feedbackRate5 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRate5 == null) {
        break missingId;
      }

      // The container is checked after the five images, so if the row and its images are all
      // missing the error names feedback_rate_1, not feedback_rates.
      id = R.id.feedback_rates;
      LinearLayout feedbackRates = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRates == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; a different root type throws ClassCastException
      // here.
      return new FragmentFeedbackBinding((NestedScrollView) rootView, feedbackButton,
          feedbackCaption, feedbackFooter, feedbackInput, feedbackInputLayout, feedbackRate1,
          feedbackRate2, feedbackRate3, feedbackRate4, feedbackRate5, feedbackRates, feedbackTitle);
    }
    // Produces a name like io.quasazo.agrelloid.android:id/feedback_rate_3 so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
