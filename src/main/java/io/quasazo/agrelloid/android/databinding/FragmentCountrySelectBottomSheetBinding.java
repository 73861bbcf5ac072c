/*
 * Binds the fragment_country_select_bottom_sheet layout: a title plus three country choices, each
 * made of a clickable container, an icon and a label. inflate builds the view tree and hands its
 * root to bind, and bind resolves all ten child views before constructing the binding. The root is
 * kept for getRoot, and the public fields let the bottom sheet wire click handlers and text onto
 * each choice. A layout missing any of these ids makes bind throw instead of returning a partly
 * filled binding.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

public final class FragmentCountrySelectBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the Estonia choice; the icon and text fields below sit with it in the layout.
   */
  @NonNull
  public final ConstraintLayout estoniaButton;

  @NonNull
  public final ImageView estoniaIcon;

  @NonNull
  public final TextView estoniaText;

  @NonNull
  public final ConstraintLayout latviaButton;

  @NonNull
  public final ImageView latviaIcon;

  @NonNull
  public final TextView latviaText;

  @NonNull
  public final ConstraintLayout lithuaniaButton;

  @NonNull
  public final ImageView lithuaniaIcon;

  @NonNull
  public final TextView lithuaniaText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * exists.
   */
  private FragmentCountrySelectBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout estoniaButton, @NonNull ImageView estoniaIcon,
      @NonNull TextView estoniaText, @NonNull ConstraintLayout latviaButton,
      @NonNull ImageView latviaIcon, @NonNull TextView latviaText,
      @NonNull ConstraintLayout lithuaniaButton, @NonNull ImageView lithuaniaIcon,
      @NonNull TextView lithuaniaText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.estoniaButton = estoniaButton;
    this.estoniaIcon = estoniaIcon;
    this.estoniaText = estoniaText;
    this.latviaButton = latviaButton;
    this.latviaIcon = latviaIcon;
    this.latviaText = latviaText;
    this.lithuaniaButton = lithuaniaButton;
    this.lithuaniaIcon = lithuaniaIcon;
    this.lithuaniaText = lithuaniaText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the root is added to parent by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_country_select_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySelectBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that on a break it names the first missing view in lookup
    // order.
    int id;
    missingId: {
      // Lookups run in a fixed order, Estonia, then Latvia, then Lithuania, then the title; if
      // several views are absent only the first is reported.
      id = R.id.estonia_button;
      ConstraintLayout estoniaButton = ViewBindings.findChildViewById(rootView, id);
      if (estoniaButton == null) {
        break missingId;
      }

      id = R.id.estonia_icon;
      ImageView estoniaIcon = ViewBindings.findChildViewById(rootView, id);
      if (estoniaIcon == null) {
        break missingId;
      }

      id = R.id.estonia_text;
      TextView estoniaText = ViewBindings.findChildViewById(rootView, id);
      if (estoniaText == null) {
        break missingId;
      }

      id = R.id.latvia_button;
      ConstraintLayout latviaButton = ViewBindings.findChildViewById(rootView, id);
      if (latviaButton == null) {
        break missingId;
      }

      id = R.id.latvia_icon;
      ImageView latviaIcon = ViewBindings.findChildViewById(rootView, id);
      if (latviaIcon == null) {
        break missingId;
      }

      id = R.id.latvia_text;
      TextView latviaText = ViewBindings.findChildViewById(rootView, id);
      if (latviaText == null) {
        break missingId;
      }

      id = R.id.lithuania_button;
      ConstraintLayout lithuaniaButton = ViewBindings.findChildViewById(rootView, id);
      if (lithuaniaButton == null) {
        break missingId;
      }

      id = R.id.lithuania_icon;
      ImageView lithuaniaIcon = ViewBindings.findChildViewById(rootView, id);
      if (lithuaniaIcon == null) {
        break missingId;
      }

      id = R.id.lithuania_text;
      TextView lithuaniaText = ViewBindings.findChildViewById(rootView, id);
      if (lithuaniaText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentCountrySelectBottomSheetBinding((ConstraintLayout) rootView, estoniaButton,
          estoniaIcon, estoniaText, latviaButton, latviaIcon, latviaText, lithuaniaButton,
          lithuaniaIcon, lithuaniaText, titleText);
    }
    // Resolves the numeric id to its resource name, such as
    // io.quasazo.agrelloid.android:id/latvia_icon, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
