/*
 * Binds the fragment_authentication layout to typed references for its cancel and confirm buttons,
 * its control code and message texts, a round progress counter, an image and one more text. Each
 * inflate path ends in bind. Bind looks views up in declaration order, keeps the current ID in id,
 * and leaves the labeled block on the first null so that the thrown exception names that view. The
 * private constructor is reached only after every lookup has succeeded, so no field is ever null.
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
import io.quasazo.agrelloid.android.ui.view.QuasazoRoundProgressBar;

/**
 * Binding for fragment_authentication, rooted at a ConstraintLayout. All seven child views are
 * required. The counter field has the type QuasazoRoundProgressBar, so the layout view with that
 * ID must be of that class.
 */
public final class FragmentAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentAuthenticationBtnCancel;

  @NonNull
  public final Button fragmentAuthenticationBtnConfirm;

  @NonNull
  public final TextView fragmentAuthenticationControlCode;

  /**
   * The view under this ID must be a QuasazoRoundProgressBar or a subclass of it. A different
   * progress view there fails binding even though its ID is present.
   */
  @NonNull
  public final QuasazoRoundProgressBar fragmentAuthenticationCounter;

  @NonNull
  public final TextView fragmentAuthenticationMessage;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView7;

  private FragmentAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentAuthenticationBtnCancel,
      @NonNull Button fragmentAuthenticationBtnConfirm,
      @NonNull TextView fragmentAuthenticationControlCode,
      @NonNull QuasazoRoundProgressBar fragmentAuthenticationCounter,
      @NonNull TextView fragmentAuthenticationMessage, @NonNull ImageView imageView3,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.fragmentAuthenticationBtnCancel = fragmentAuthenticationBtnCancel;
    this.fragmentAuthenticationBtnConfirm = fragmentAuthenticationBtnConfirm;
    this.fragmentAuthenticationControlCode = fragmentAuthenticationControlCode;
    this.fragmentAuthenticationCounter = fragmentAuthenticationCounter;
    this.fragmentAuthenticationMessage = fragmentAuthenticationMessage;
    this.imageView3 = imageView3;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and carries no LayoutParams derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, because with false the inflater returns the
    // layout root that bind needs, whereas true would return parent. Attaching is then done with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. It is the only state carried out of the labeled block to the
    // error path.
    int id;
    missingId: {
      // The two buttons are checked first, so if a button and the message text are both missing,
      // the error names the button.
      id = R.id.fragment_authentication_btn_cancel;
      Button fragmentAuthenticationBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthenticationBtnCancel == null) {
        break missingId;
      }

      id = R.id.fragment_authentication_btn_confirm;
      Button fragmentAuthenticationBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthenticationBtnConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_authentication_control_code;
      TextView fragmentAuthenticationControlCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthenticationControlCode == null) {
        break missingId;
      }

      id = R.id.fragment_authentication_counter;
      // The generic lookup is cast to QuasazoRoundProgressBar on assignment. A view of another
      // class under this ID throws ClassCastException instead of reaching the null check.
      QuasazoRoundProgressBar fragmentAuthenticationCounter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthenticationCounter == null) {
        break missingId;
      }

      id = R.id.fragment_authentication_message;
      TextView fragmentAuthenticationMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthenticationMessage == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found.
      return new FragmentAuthenticationBinding((ConstraintLayout) rootView,
          fragmentAuthenticationBtnCancel, fragmentAuthenticationBtnConfirm,
          fragmentAuthenticationControlCode, fragmentAuthenticationCounter,
          fragmentAuthenticationMessage, imageView3, textView7);
    }
    // The name comes from the ID resource, so the message shows the layout's ID entry, such as
    // textView7, rather than a Java field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
