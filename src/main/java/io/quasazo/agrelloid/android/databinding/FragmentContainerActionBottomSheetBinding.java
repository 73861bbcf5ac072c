/*
 * Holds typed references to the views of the fragment_container_action_bottom_sheet layout: three
 * ConstraintLayout buttons, three image views and four text views under a ConstraintLayout root.
 * Both inflate overloads end in bind, and bind can also take a root that was inflated elsewhere.
 * bind finds every child by ID and stops at the first one that is absent, so a binding only exists
 * when all ten views were found. The instance never changes after construction and exposes the
 * views through public final fields plus getRoot.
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

/**
 * Binding-klasse for container-handlingsark.
 * Leverer refs til upload-, add viewer- og request signature-handlinger samt header/ikon.
 */
public final class FragmentContainerActionBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot; its type is
   * fixed by the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addViewerButton;

  @NonNull
  public final ImageView adduserBtn;

  @NonNull
  public final ImageView fragmentContainerActionBottomSheet;

  @NonNull
  public final ImageView fragmentContainerRequestSignatureIcon;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final ConstraintLayout requestSignatureButton;

  @NonNull
  public final TextView requestSignatureText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout uploadButton;

  @NonNull
  public final TextView uploadText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each field is assigned exactly once here.
   */
  private FragmentContainerActionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addViewerButton, @NonNull ImageView adduserBtn,
      @NonNull ImageView fragmentContainerActionBottomSheet,
      @NonNull ImageView fragmentContainerRequestSignatureIcon, @NonNull TextView inviteText,
      @NonNull ConstraintLayout requestSignatureButton, @NonNull TextView requestSignatureText,
      @NonNull TextView titleText, @NonNull ConstraintLayout uploadButton,
      @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.addViewerButton = addViewerButton;
    this.adduserBtn = adduserBtn;
    this.fragmentContainerActionBottomSheet = fragmentContainerActionBottomSheet;
    this.fragmentContainerRequestSignatureIcon = fragmentContainerRequestSignatureIcon;
    this.inviteText = inviteText;
    this.requestSignatureButton = requestSignatureButton;
    this.requestSignatureText = requestSignatureText;
    this.titleText = titleText;
    this.uploadButton = uploadButton;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot into a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentContainerActionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentContainerActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent is still passed so the inflater can build the root's layout params
    // from it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_container_action_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both branches, whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up each required child inside rootView in field order and builds the binding; the first
   * ID that cannot be found aborts the whole call with a NullPointerException.
   */
  @NonNull
  public static FragmentContainerActionBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below; id
    // always holds the ID tried last, which on an early exit is exactly the missing one.
    missingId: {
      id = R.id.add_viewer_button;
      ConstraintLayout addViewerButton = ViewBindings.findChildViewById(rootView, id);
      if (addViewerButton == null) {
        break missingId;
      }

      id = R.id.adduser_btn;
      ImageView adduserBtn = ViewBindings.findChildViewById(rootView, id);
      if (adduserBtn == null) {
        break missingId;
      }

      id = R.id.fragment_container_action_bottom_sheet;
      ImageView fragmentContainerActionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerActionBottomSheet == null) {
        break missingId;
      }

      id = R.id.fragment_container_request_signature_icon;
      ImageView fragmentContainerRequestSignatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerRequestSignatureIcon == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.request_signature_button;
      ConstraintLayout requestSignatureButton = ViewBindings.findChildViewById(rootView, id);
      if (requestSignatureButton == null) {
        break missingId;
      }

      id = R.id.request_signature_text;
      TextView requestSignatureText = ViewBindings.findChildViewById(rootView, id);
      if (requestSignatureText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upload_button;
      ConstraintLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_text;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentContainerActionBottomSheetBinding((ConstraintLayout) rootView,
          addViewerButton, adduserBtn, fragmentContainerActionBottomSheet,
          fragmentContainerRequestSignatureIcon, inviteText, requestSignatureButton,
          requestSignatureText, titleText, uploadButton, uploadText);
    }
    // Turns the numeric ID into its resource name for the message. For example, if invite_text is
    // absent after the first four views were found, id equals R.id.invite_text and the message
    // ends with the package-qualified name ending in id/invite_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
