/*
 * Binds the fragment_code layout, rooted at a ConstraintLayout, to nine required views: a
 * CodeInputView, continue and QR buttons, header, description and email texts, code and QR
 * layouts, and a circular progress indicator. Either inflate method builds the tree and passes its
 * root to bind. Bind checks each ID in turn and throws NullPointerException naming the first
 * absent one; otherwise it builds the binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.quasazo.agrelloid.android.R;
import io.quasazo.agrelloid.android.ui.view.CodeInputView;

public final class FragmentCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CodeInputView, so the assignment from the lookup fails with ClassCastException if the
   * layout puts another class under quasazo_code_input.
   */
  @NonNull
  public final CodeInputView quasazoCodeInput;

  @NonNull
  public final Button buttonContinue;

  /**
   * Held as a MaterialButton, while buttonContinue is a plain Button. A Button field accepts any
   * subclass, but this one needs the Material class or a subclass of it.
   */
  @NonNull
  public final MaterialButton buttonQr;

  @NonNull
  public final TextView codeDescription;

  @NonNull
  public final TextView codeHeader;

  @NonNull
  public final ConstraintLayout layoutCode;

  @NonNull
  public final ConstraintLayout layoutQr;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView textEmail;

  private FragmentCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeInputView quasazoCodeInput, @NonNull Button buttonContinue,
      @NonNull MaterialButton buttonQr, @NonNull TextView codeDescription,
      @NonNull TextView codeHeader, @NonNull ConstraintLayout layoutCode,
      @NonNull ConstraintLayout layoutQr, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView textEmail) {
    this.rootView = rootView;
    this.quasazoCodeInput = quasazoCodeInput;
    this.buttonContinue = buttonContinue;
    this.buttonQr = buttonQr;
    this.codeDescription = codeDescription;
    this.codeHeader = codeHeader;
    this.layoutCode = layoutCode;
    this.layoutQr = layoutQr;
    this.progressBar = progressBar;
    this.textEmail = textEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Parent only shapes that
    // root's LayoutParams, and addView below attaches the root when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The custom input is looked up first, so a layout missing both it and the continue button
      // reports quasazo_code_input.
      id = R.id.quasazo_code_input;
      CodeInputView quasazoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (quasazoCodeInput == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_qr;
      MaterialButton buttonQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonQr == null) {
        break missingId;
      }

      id = R.id.code_description;
      TextView codeDescription = ViewBindings.findChildViewById(rootView, id);
      if (codeDescription == null) {
        break missingId;
      }

      id = R.id.code_header;
      TextView codeHeader = ViewBindings.findChildViewById(rootView, id);
      if (codeHeader == null) {
        break missingId;
      }

      // The code and QR layouts are both required at the same time. A hidden one is still found,
      // so changing visibility needs no change here.
      id = R.id.layout_code;
      ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_qr;
      ConstraintLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      // Reached only once all nine views are found. The cast of the root to ConstraintLayout can
      // still throw ClassCastException here.
      return new FragmentCodeBinding((ConstraintLayout) rootView, quasazoCodeInput, buttonContinue,
          buttonQr, codeDescription, codeHeader, layoutCode, layoutQr, progressBar, textEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
