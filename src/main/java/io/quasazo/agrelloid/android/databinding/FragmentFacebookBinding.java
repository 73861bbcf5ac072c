/*
 * Binds the fragment_facebook layout: a toolbar, the Facebook SDK LoginButton and a circular
 * progress indicator under a CoordinatorLayout root. inflate builds the view tree and passes its
 * root to bind, which resolves the three children in order and throws naming the first one not
 * found. The fields let the screen attach login callbacks to the button and toggle the progress
 * indicator.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.quasazo.agrelloid.android.R;

public final class FragmentFacebookBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so instances only come from bind once all three views are confirmed present.
   */
  private FragmentFacebookBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoginButton facebookLoginButton, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment is done by the inflater; a true attachToParent adds the root manually and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a break reports exactly that view.
    int id;
    missingId: {
      id = R.id.facebook_login_button;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a non-CoordinatorLayout root throws
      // ClassCastException.
      return new FragmentFacebookBinding((CoordinatorLayout) rootView, facebookLoginButton, progress,
          toolbar);
    }
    // Yields a name such as io.quasazo.agrelloid.android:id/toolbar for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
