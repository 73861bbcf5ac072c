/*
 * Binds the fragment_congr layout, rooted at a ConstraintLayout, to three texts, an image and an
 * OK button, all of them required. Both inflate methods pass the inflated root to bind. Bind fails
 * with NullPointerException naming the first view it cannot find; otherwise it returns a binding
 * whose getRoot gives back that same root.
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

public final class FragmentCongrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView congrDescription;

  @NonNull
  public final TextView congrSubTitle;

  @NonNull
  public final TextView congrTitle;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button okButton;

  private FragmentCongrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView congrDescription, @NonNull TextView congrSubTitle,
      @NonNull TextView congrTitle, @NonNull ImageView imageView2, @NonNull Button okButton) {
    this.rootView = rootView;
    this.congrDescription = congrDescription;
    this.congrSubTitle = congrSubTitle;
    this.congrTitle = congrTitle;
    this.imageView2 = imageView2;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongrBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, so the caller attaches it or uses the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent. With
    // attachToParent true, the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_congr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongrBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.congr_description;
      TextView congrDescription = ViewBindings.findChildViewById(rootView, id);
      if (congrDescription == null) {
        break missingId;
      }

      // The IDs mix spelling styles, congrSubTitle next to congr_title. Each R.id constant must
      // match the layout's spelling exactly, or the reference does not compile.
      id = R.id.congrSubTitle;
      TextView congrSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (congrSubTitle == null) {
        break missingId;
      }

      id = R.id.congr_title;
      TextView congrTitle = ViewBindings.findChildViewById(rootView, id);
      if (congrTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new FragmentCongrBinding((ConstraintLayout) rootView, congrDescription, congrSubTitle,
          congrTitle, imageView2, okButton);
    }
    // With congr_description and ok_button both absent, the first lookup already breaks out, so
    // the message names only congr_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
