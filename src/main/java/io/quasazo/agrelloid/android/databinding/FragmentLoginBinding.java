/*
 * Collects the eleven child views of a fragment_login tree into final fields beside the
 * ConstraintLayout root. They include an email field and its TextInputLayout, a marketing
 * checkbox, several buttons and a progress indicator. The inflate overloads build the tree and
 * always end in bind, which resolves the children one by one in a fixed order and stops at the
 * first absent id. Because the constructor is private, every binding a caller holds has all eleven
 * references non-null and fixed for its lifetime.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_login.
 */
@SuppressWarnings("unused")
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeMarketingCheckbox;

  @NonNull
  public final Button connectNewDeviceButton;

  @NonNull
  public final Button createButton;

  /**
   * This is the editable field found under R.id.email_edittext. emailInput below is a separate
   * view found under its own id, and bind checks the two independently.
   */
  @NonNull
  public final TextInputEditText emailEdittext;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final Button facebookSighupButton;

  @NonNull
  public final Button googleSignupButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Button recoverAccountButton;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextView textView3;

  /**
   * Arguments arrive in the same order bind looks them up, which is alphabetical by id.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeMarketingCheckbox, @NonNull Button connectNewDeviceButton, @NonNull Button createButton, @NonNull TextInputEditText emailEdittext, @NonNull TextInputLayout emailInput, @NonNull Button facebookSighupButton, @NonNull Button googleSignupButton, @NonNull CircularProgressIndicator progressBar, @NonNull Button recoverAccountButton, @NonNull TextView termsAndConditions, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.agreeMarketingCheckbox = agreeMarketingCheckbox;
    this.connectNewDeviceButton = connectNewDeviceButton;
    this.createButton = createButton;
    this.emailEdittext = emailEdittext;
    this.emailInput = emailInput;
    this.facebookSighupButton = facebookSighupButton;
    this.googleSignupButton = googleSignupButton;
    this.progressBar = progressBar;
    this.recoverAccountButton = recoverAccountButton;
    this.termsAndConditions = termsAndConditions;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater apply the root's layout attributes against that container
    // type. The false keeps the inflater from attaching, so that choice stays with attachToParent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Eleven checks run in sequence. A layout missing both create_button and progress_bar reports
    // create_button, since the block is left at the first null.
    missingId: {
      id = R.id.agree_marketing_checkbox;
      CheckBox agreeMarketingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeMarketingCheckbox == null) {
        break missingId;
      }

      id = R.id.connect_new_device_button;
      Button connectNewDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (connectNewDeviceButton == null) {
        break missingId;
      }

      id = R.id.create_button;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.email_edittext;
      TextInputEditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.facebook_sighup_button;
      Button facebookSighupButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookSighupButton == null) {
        break missingId;
      }

      id = R.id.google_signup_button;
      Button googleSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignupButton == null) {
        break missingId;
      }

      // FragmentLoadingBinding resolves this same id. Each binding searches only its own root, so
      // shared id names do not clash.
      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recover_account_button;
      Button recoverAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverAccountButton == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // All lookups succeeded. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, agreeMarketingCheckbox, connectNewDeviceButton, createButton, emailEdittext, emailInput, facebookSighupButton, googleSignupButton, progressBar, recoverAccountButton, termsAndConditions, textView3);
    }
    // id holds the failed lookup's id, which becomes a readable name such as
    // <package>:id/terms_and_conditions for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
