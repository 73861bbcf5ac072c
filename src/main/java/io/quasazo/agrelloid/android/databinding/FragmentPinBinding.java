/*
 * Builds a typed holder for the twenty required views of R.layout.fragment_pin, including the ten
 * pad buttons pinPad0 through pinPad9. inflate always inflates without attaching, optionally adds
 * the root to the parent itself, and then delegates to bind. bind checks each id in turn inside a
 * labeled block. On the first null it breaks out and throws an exception naming that id. Only when
 * all views are found does it call the private constructor, with the root cast to FrameLayout.
 * getRoot then returns the same root object, and every field stays fixed for the life of the
 * binding.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quasazo.agrelloid.android.R;
import io.quasazo.agrelloid.android.ui.view.QuasazoRoundProgressBar;

/**
 * A view binding class for the layout file R.layout.fragment_pin.
 */
@SuppressWarnings("unused")
public final class FragmentPinBinding implements ViewBinding {
  /**
   * Holds the view bind was given. bind casts it to FrameLayout, so a layout whose top element is
   * of another type cannot be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * This field is typed as the app's own QuasazoRoundProgressBar. The layout element at
   * fragment_pin_counter must therefore be that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final QuasazoRoundProgressBar fragmentPinCounter;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView pinConfirmationCode;

  @NonNull
  public final LinearLayout pinIndicatorRoot;

  @NonNull
  public final Button pinPad0;

  @NonNull
  public final Button pinPad1;

  @NonNull
  public final Button pinPad2;

  @NonNull
  public final Button pinPad3;

  @NonNull
  public final Button pinPad4;

  @NonNull
  public final Button pinPad5;

  @NonNull
  public final Button pinPad6;

  @NonNull
  public final Button pinPad7;

  @NonNull
  public final Button pinPad8;

  @NonNull
  public final Button pinPad9;

  /**
   * Declared only as TextView, so the element at pin_pad_cancel may be a plain TextView or any
   * subclass of it, such as Button. Code using this field can rely only on TextView methods.
   */
  @NonNull
  public final TextView pinPadCancel;

  /**
   * Unlike the digit pads, this field is a MaterialButton, so the layout must declare that class
   * or a subclass at pin_pad_del.
   */
  @NonNull
  public final MaterialButton pinPadDel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private and only bind calls it, after all twenty lookups have returned
   * non-null views. Arguments map one-to-one onto fields in declaration order.
   */
  private FragmentPinBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout4,
      @NonNull QuasazoRoundProgressBar fragmentPinCounter, @NonNull Guideline guideline6,
      @NonNull TextView messageText, @NonNull TextView pinConfirmationCode,
      @NonNull LinearLayout pinIndicatorRoot, @NonNull Button pinPad0, @NonNull Button pinPad1,
      @NonNull Button pinPad2, @NonNull Button pinPad3, @NonNull Button pinPad4,
      @NonNull Button pinPad5, @NonNull Button pinPad6, @NonNull Button pinPad7,
      @NonNull Button pinPad8, @NonNull Button pinPad9, @NonNull TextView pinPadCancel,
      @NonNull MaterialButton pinPadDel, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.fragmentPinCounter = fragmentPinCounter;
    this.guideline6 = guideline6;
    this.messageText = messageText;
    this.pinConfirmationCode = pinConfirmationCode;
    this.pinIndicatorRoot = pinIndicatorRoot;
    this.pinPad0 = pinPad0;
    this.pinPad1 = pinPad1;
    this.pinPad2 = pinPad2;
    this.pinPad3 = pinPad3;
    this.pinPad4 = pinPad4;
    this.pinPad5 = pinPad5;
    this.pinPad6 = pinPad6;
    this.pinPad7 = pinPad7;
    this.pinPad8 = pinPad8;
    this.pinPad9 = pinPad9;
    this.pinPadCancel = pinPadCancel;
    this.pinPadDel = pinPadDel;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the FrameLayout that bind received. For bindings built through inflate, that is the
   * layout's own top view, not the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root carries no layout parameters taken
   * from a container.
   */
  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can generate layout parameters for the root.
    // Attaching stays false so the return value is the inflated root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    // Setting attachToParent with a null parent throws NullPointerException at addView. Attaching
    // happens before bind, so the root is already in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.constraintLayout4;
      // The generic lookup result is cast to the variable's type on assignment. A wrongly typed
      // view with this id throws ClassCastException instead of producing the missing-view message.
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.fragment_pin_counter;
      QuasazoRoundProgressBar fragmentPinCounter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPinCounter == null) {
        break missingId;
      }

      id = R.id.guideline6;
      // A Guideline is a View subclass like the others, so it is looked up and required in the
      // same way.
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pin_confirmation_code;
      TextView pinConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationCode == null) {
        break missingId;
      }

      id = R.id.pin_indicator_root;
      LinearLayout pinIndicatorRoot = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorRoot == null) {
        break missingId;
      }

      // The ten pad lookups run from 0 to 9. For example, if pin_pad_0 through pin_pad_5 exist but
      // pin_pad_6 does not, six checks pass, id is R.id.pin_pad_6 at the break, and pin_pad_7 and
      // later ids are never looked up.
      id = R.id.pin_pad_0;
      Button pinPad0 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad0 == null) {
        break missingId;
      }

      id = R.id.pin_pad_1;
      Button pinPad1 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad1 == null) {
        break missingId;
      }

      id = R.id.pin_pad_2;
      Button pinPad2 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad2 == null) {
        break missingId;
      }

      id = R.id.pin_pad_3;
      Button pinPad3 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad3 == null) {
        break missingId;
      }

      id = R.id.pin_pad_4;
      Button pinPad4 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad4 == null) {
        break missingId;
      }

      id = R.id.pin_pad_5;
      Button pinPad5 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad5 == null) {
        break missingId;
      }

      id = R.id.pin_pad_6;
      Button pinPad6 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad6 == null) {
        break missingId;
      }

      id = R.id.pin_pad_7;
      Button pinPad7 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad7 == null) {
        break missingId;
      }

      id = R.id.pin_pad_8;
      Button pinPad8 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad8 == null) {
        break missingId;
      }

      id = R.id.pin_pad_9;
      Button pinPad9 = ViewBindings.findChildViewById(rootView, id);
      if (pinPad9 == null) {
        break missingId;
      }

      id = R.id.pin_pad_cancel;
      TextView pinPadCancel = ViewBindings.findChildViewById(rootView, id);
      if (pinPadCancel == null) {
        break missingId;
      }

      id = R.id.pin_pad_del;
      MaterialButton pinPadDel = ViewBindings.findChildViewById(rootView, id);
      if (pinPadDel == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only when every check passed. Every value handed over is non-null, and the
      // root must be a FrameLayout for the cast to succeed.
      return new FragmentPinBinding((FrameLayout) rootView, constraintLayout4, fragmentPinCounter,
          guideline6, messageText, pinConfirmationCode, pinIndicatorRoot, pinPad0, pinPad1, pinPad2,
          pinPad3, pinPad4, pinPad5, pinPad6, pinPad7, pinPad8, pinPad9, pinPadCancel, pinPadDel,
          subtitleText, titleText);
    }
    // Uses the id left by the failed lookup and turns it into its package:type/entry name. The
    // error therefore points at the one missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
