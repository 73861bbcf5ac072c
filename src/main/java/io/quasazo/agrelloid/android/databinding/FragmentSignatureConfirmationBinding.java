/*
 * Binds R.layout.fragment_signature_confirmation: a ConstraintLayout root with an image view
 * inside a container, two buttons and two text views. inflate builds the tree and passes it to
 * bind. bind finds all six children by id in declaration order and returns a binding only if every
 * one exists, otherwise throwing with the first missing id. The fields are final, so one binding
 * stays tied to one view tree.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

// View binding class for fragment_signature_confirmation.xml.
public final class FragmentSignatureConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView digitalIdentityTitle;

  @NonNull
  public final TextView fragmentVisualSignatureConfirmationQuestionText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView signatureImage;

  /**
   * Typed as plain View, so any view class carrying signature_image_container satisfies bind, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View signatureImageContainer;

  @NonNull
  public final Button skipButton;

  private FragmentSignatureConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView digitalIdentityTitle,
      @NonNull TextView fragmentVisualSignatureConfirmationQuestionText,
      @NonNull Button saveButton, @NonNull ImageView signatureImage,
      @NonNull View signatureImageContainer, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.digitalIdentityTitle = digitalIdentityTitle;
    this.fragmentVisualSignatureConfirmationQuestionText = fragmentVisualSignatureConfirmationQuestionText;
    this.saveButton = saveButton;
    this.signatureImage = signatureImage;
    this.signatureImageContainer = signatureImageContainer;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself while still
    // applying parent-specific layout params; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_signature_confirmation, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records the id before the lookup, so at a break id still holds the view that
    // failed; for example, if signature_image is absent after save_button passed, the error names
    // signature_image.
    missingId: {
      id = R.id.digitalIdentityTitle;
      TextView digitalIdentityTitle = ViewBindings.findChildViewById(rootView, id);
      if (digitalIdentityTitle == null) {
        break missingId;
      }

      id = R.id.fragment_visual_signature_confirmation_question_text;
      TextView fragmentVisualSignatureConfirmationQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVisualSignatureConfirmationQuestionText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.signature_image;
      ImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }

      id = R.id.signature_image_container;
      View signatureImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (signatureImageContainer == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new FragmentSignatureConfirmationBinding((ConstraintLayout) rootView,
          digitalIdentityTitle, fragmentVisualSignatureConfirmationQuestionText, saveButton,
          signatureImage, signatureImageContainer, skipButton);
    }
    // Converts the numeric id to its resource name for the message; getResourceName throws its own
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
