/*
 * Binds the fragment_display_name layout, which holds a title, a username label, a text input with
 * its surrounding input layout, and continue and skip buttons inside a scrolling root. inflate
 * creates the tree and calls bind; bind finds each of the six children in turn and only then
 * builds the binding. Both the input field and its layout are exposed, since text is read from the
 * first while the second is the Material wrapper that can show hints or errors. Any absent id
 * makes bind throw.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quasazo.agrelloid.android.R;

public final class FragmentDisplayNameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button continueButton;

  /**
   * The editable field itself, whose text holds what the user typed.
   */
  @NonNull
  public final TextInputEditText displayNameInput;

  /**
   * Material wrapper around displayNameInput, a separate view in the tree.
   */
  @NonNull
  public final TextInputLayout displayNameInputLayout;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  /**
   * Private so instances exist only after bind has found every view.
   */
  private FragmentDisplayNameBinding(@NonNull NestedScrollView rootView,
      @NonNull Button continueButton, @NonNull TextInputEditText displayNameInput,
      @NonNull TextInputLayout displayNameInputLayout, @NonNull Button skipButton,
      @NonNull TextView title, @NonNull TextView username) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.displayNameInput = displayNameInput;
    this.displayNameInputLayout = displayNameInputLayout;
    this.skipButton = skipButton;
    this.title = title;
    this.username = username;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added here,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_display_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayNameBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The input and its layout are looked up separately; a layout that drops either id fails
      // even if the other is present.
      id = R.id.display_name_input;
      TextInputEditText displayNameInput = ViewBindings.findChildViewById(rootView, id);
      if (displayNameInput == null) {
        break missingId;
      }

      id = R.id.display_name_input_layout;
      TextInputLayout displayNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayNameInputLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
      return new FragmentDisplayNameBinding((NestedScrollView) rootView, continueButton,
          displayNameInput, displayNameInputLayout, skipButton, title, username);
    }
    // Converts the id to a name like io.quasazo.agrelloid.android:id/skip_button for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
