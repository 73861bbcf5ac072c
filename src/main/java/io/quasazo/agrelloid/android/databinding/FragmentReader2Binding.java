/*
 * Builds a typed holder for R.layout.fragment_reader2. The holder exposes a camera PreviewView and
 * a TextView under a ConstraintLayout root. inflate creates the hierarchy and hands it to bind.
 * bind requires both ids, checking them in order, and throws an exception naming the first one
 * that is absent.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_reader2.
 */
@SuppressWarnings("unused")
public final class FragmentReader2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind. It must be a ConstraintLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView fragmentReader2BarcodePreviewView;

  @NonNull
  public final TextView text;

  private FragmentReader2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView fragmentReader2BarcodePreviewView, @NonNull TextView text) {
    this.rootView = rootView;
    this.fragmentReader2BarcodePreviewView = fragmentReader2BarcodePreviewView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentReader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. Adding the root to the parent is handled by the branch below.
    View root = inflater.inflate(R.layout.fragment_reader2, parent, false);
    // Setting attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReader2Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The preview view is checked first. If both views are missing, the message names
      // fragment_reader2_barcode_preview_view and text is never looked up.
      id = R.id.fragment_reader2_barcode_preview_view;
      PreviewView fragmentReader2BarcodePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReader2BarcodePreviewView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded.
      return new FragmentReader2Binding((ConstraintLayout) rootView,
          fragmentReader2BarcodePreviewView, text);
    }
    // id holds whichever lookup failed. getResourceName turns it into a readable
    // package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
