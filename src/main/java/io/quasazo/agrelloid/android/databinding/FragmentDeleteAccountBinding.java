/*
 * Binds the fragment_delete_account layout, holding its title, explanatory text, delete button and
 * circular progress indicator. inflate creates the view tree and passes the root to bind, which
 * checks the four child views in order and throws naming the first one that is absent. The
 * resulting fields are final and belong to the single view tree behind getRoot.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.quasazo.agrelloid.android.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance.
   */
  private FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteButton, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.progressBar = progressBar;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; a true attachToParent adds it by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the id of the missing view in place.
    int id;
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root means the layout root must be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, deleteButton, progressBar,
          text, title);
    }
    // The id becomes a resource name like io.quasazo.agrelloid.android:id/progressBar so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
