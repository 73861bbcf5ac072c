/*
 * Binds the fragment_container_signing_method_bottom_sheet layout: a title and three rows under a
 * ConstraintLayout root, each row a ConstraintLayout with an icon and a label. Both inflate
 * overloads funnel into bind, which looks up the ten children row by row and throws a
 * NullPointerException naming the first missing ID. The binding holds no listeners or state, so
 * any click handling must be set by the caller on the public fields.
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

// Binding for signeringsmetode-bottomsheeten (Quasazo/ MobileID/ SmartID)
public final class FragmentContainerSigningMethodBottomSheetBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of three rows with the same button, icon and text structure; the next two rows repeat
   * this triple in the same order, and bind looks them up in that order.
   */
  @NonNull
  public final ConstraintLayout quasazoButton;

  @NonNull
  public final ImageView quasazoIcon;

  @NonNull
  public final TextView quasazoText;

  @NonNull
  public final ConstraintLayout mobileIdButton;

  @NonNull
  public final ImageView mobileIdIcon;

  @NonNull
  public final TextView mobileIdText;

  @NonNull
  public final ConstraintLayout smartIdButton;

  @NonNull
  public final ImageView smartIdIcon;

  @NonNull
  public final TextView smartIdText;

  /**
   * The only view in this layout that is not part of a row; it is looked up last.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind can create an instance, and only after all ten views were found.
   */
  private FragmentContainerSigningMethodBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout quasazoButton, @NonNull ImageView quasazoIcon,
      @NonNull TextView quasazoText, @NonNull ConstraintLayout mobileIdButton,
      @NonNull ImageView mobileIdIcon, @NonNull TextView mobileIdText,
      @NonNull ConstraintLayout smartIdButton, @NonNull ImageView smartIdIcon,
      @NonNull TextView smartIdText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.quasazoButton = quasazoButton;
    this.quasazoIcon = quasazoIcon;
    this.quasazoText = quasazoText;
    this.mobileIdButton = mobileIdButton;
    this.mobileIdIcon = mobileIdIcon;
    this.mobileIdText = mobileIdText;
    this.smartIdButton = smartIdButton;
    this.smartIdIcon = smartIdIcon;
    this.smartIdText = smartIdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentContainerSigningMethodBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because addView is called on it
   * without a check.
   */
  @NonNull
  public static FragmentContainerSigningMethodBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the layout's root as the return value, so bind sees the
    // ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_container_signing_method_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by ID inside rootView and builds the binding, or throws on the first
   * absent view.
   */
  @NonNull
  public static FragmentContainerSigningMethodBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed null check exits this block to the shared error path; id holds the ID being
    // searched at that moment.
    missingId: {
      id = R.id.quasazo_button;
      ConstraintLayout quasazoButton = ViewBindings.findChildViewById(rootView, id);
      if (quasazoButton == null) {
        break missingId;
      }

      id = R.id.quasazo_icon;
      ImageView quasazoIcon = ViewBindings.findChildViewById(rootView, id);
      if (quasazoIcon == null) {
        break missingId;
      }

      id = R.id.quasazo_text;
      TextView quasazoText = ViewBindings.findChildViewById(rootView, id);
      if (quasazoText == null) {
        break missingId;
      }

      id = R.id.mobile_id_button;
      ConstraintLayout mobileIdButton = ViewBindings.findChildViewById(rootView, id);
      if (mobileIdButton == null) {
        break missingId;
      }

      id = R.id.mobile_id_icon;
      ImageView mobileIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileIdIcon == null) {
        break missingId;
      }

      id = R.id.mobile_id_text;
      TextView mobileIdText = ViewBindings.findChildViewById(rootView, id);
      if (mobileIdText == null) {
        break missingId;
      }

      id = R.id.smart_id_button;
      ConstraintLayout smartIdButton = ViewBindings.findChildViewById(rootView, id);
      if (smartIdButton == null) {
        break missingId;
      }

      id = R.id.smart_id_icon;
      ImageView smartIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartIdIcon == null) {
        break missingId;
      }

      id = R.id.smart_id_text;
      TextView smartIdText = ViewBindings.findChildViewById(rootView, id);
      if (smartIdText == null) {
        break missingId;
      }

      // title_text is also used by other layouts in this package, but the lookup is scoped to this
      // root, so it finds this sheet's title.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentContainerSigningMethodBottomSheetBinding((ConstraintLayout) rootView,
          quasazoButton, quasazoIcon, quasazoText, mobileIdButton, mobileIdIcon, mobileIdText,
          smartIdButton, smartIdIcon, smartIdText, titleText);
    }
    // If, for example, the first row is complete but the second row's button is missing, id equals
    // R.id.mobile_id_button and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
