/*
 * Turns the code_input layout into typed view references. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up the container and the edit text by id and returns
 * a binding only when both exist; otherwise it throws with the name of the first id it could not
 * find.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

public final class CodeInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout codeContainerView;

  @NonNull
  public final EditText editText;

  private CodeInputBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout codeContainerView,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.codeContainerView = codeContainerView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root gets layout params
    // from the parent without being added to it. Adding then happens only when attachToParent asks
    // for it. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.code_container_view;
      LinearLayout codeContainerView = ViewBindings.findChildViewById(rootView, id);
      if (codeContainerView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // after both children were found.
      return new CodeInputBinding((FrameLayout) rootView, codeContainerView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
