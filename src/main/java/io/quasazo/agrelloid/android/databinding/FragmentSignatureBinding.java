/*
 * Wraps R.layout.fragment_signature in typed view references: three buttons, a progress indicator,
 * a title and a SignaturePad drawing view. The inflate overloads create the view tree and hand it
 * to bind, which resolves each required child by id in order and throws naming the first absent
 * one. The signature field is the root itself, so it and getRoot refer to the same
 * ConstraintLayout.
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

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.quasazo.agrelloid.android.R;

// View binding class for fragment_signature.xml.
public final class FragmentSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Button saveButton;

  /**
   * Same object as rootView; bind fills it by casting the root, not by id lookup, so it can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout signature;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView titleText;

  private FragmentSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button clearButton, @NonNull CircularProgressIndicator progressBar,
      @NonNull Button saveButton, @NonNull ConstraintLayout signature,
      @NonNull SignaturePad signaturePad, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.signature = signature;
    this.signaturePad = signaturePad;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way is detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which bind needs; parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root doubles as the signature container; this cast, like the one in the constructor
      // call, throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout signature = (ConstraintLayout) rootView;

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentSignatureBinding((ConstraintLayout) rootView, cancelButton, clearButton,
          progressBar, saveButton, signature, signaturePad, titleText);
    }
    // Reached only by a break; the full resource name, such as one ending in :id/signature_pad,
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
