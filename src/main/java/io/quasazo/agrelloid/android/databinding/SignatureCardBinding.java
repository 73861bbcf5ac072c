/*
 * Binds the signature card layout: a MaterialCardView root holding text views for signer details,
 * constraint groups, a guideline, a divider, an inner ConstraintLayout and a signature image. Both
 * inflate overloads inflate the card and pass its root to bind. bind looks up nineteen children by
 * ID in a fixed order, then builds the holder through the private constructor. Any missing child
 * ends binding with an exception naming the first absent ID, so a returned holder never has a null
 * field.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

import io.quasazo.agrelloid.android.R;

public final class SignatureCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView by;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView date;

  /**
   * A ConstraintLayout Group applies visibility to the views it references rather than containing
   * them, and the same holds for nameGroup and titleGroup.
   */
  @NonNull
  public final Group dateGroup;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final MaterialDivider divider;

  /**
   * A Guideline positions other views in the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView name;

  @NonNull
  public final Group nameGroup;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView role;

  @NonNull
  public final ConstraintLayout signatureContainer;

  @NonNull
  public final TextView signatureEmpty;

  @NonNull
  public final TextView signaturePendingStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView titleLabel;

  /**
   * This is not a child lookup: it holds the same object as rootView, so changing it changes the
   * whole card.
   */
  @NonNull
  public final MaterialCardView visualSignatureCard;

  @NonNull
  public final ImageView visualSignatureImage;

  /**
   * Parameter order must match the argument list in bind exactly, since most parameters share the
   * TextView type and a swap would still compile.
   */
  private SignatureCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView by,
      @NonNull TextView company, @NonNull TextView date, @NonNull Group dateGroup,
      @NonNull TextView dateLabel, @NonNull MaterialDivider divider, @NonNull Guideline guideline7,
      @NonNull TextView name, @NonNull Group nameGroup, @NonNull TextView nameLabel,
      @NonNull TextView other, @NonNull TextView role, @NonNull ConstraintLayout signatureContainer,
      @NonNull TextView signatureEmpty, @NonNull TextView signaturePendingStatus,
      @NonNull TextView title, @NonNull Group titleGroup, @NonNull TextView titleLabel,
      @NonNull MaterialCardView visualSignatureCard, @NonNull ImageView visualSignatureImage) {
    this.rootView = rootView;
    this.by = by;
    this.company = company;
    this.date = date;
    this.dateGroup = dateGroup;
    this.dateLabel = dateLabel;
    this.divider = divider;
    this.guideline7 = guideline7;
    this.name = name;
    this.nameGroup = nameGroup;
    this.nameLabel = nameLabel;
    this.other = other;
    this.role = role;
    this.signatureContainer = signatureContainer;
    this.signatureEmpty = signatureEmpty;
    this.signaturePendingStatus = signaturePendingStatus;
    this.title = title;
    this.titleGroup = titleGroup;
    this.titleLabel = titleLabel;
    this.visualSignatureCard = visualSignatureCard;
    this.visualSignatureImage = visualSignatureImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.signature_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the first absent view. If
    // date_group is missing, for instance, the message names date_group, and date_label and later
    // views are never searched.
    int id;
    missingId: {
      id = R.id.by;
      TextView by = ViewBindings.findChildViewById(rootView, id);
      if (by == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_group;
      Group dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // Looked up as a MaterialDivider, so a view with this ID of an unrelated type fails with
      // ClassCastException at this assignment before reaching the null check.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_group;
      Group nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      // This nested ConstraintLayout is distinct from the card root. Views inside it are still
      // found, because each lookup searches the subtrees of every child of rootView.
      id = R.id.signature_container;
      ConstraintLayout signatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (signatureContainer == null) {
        break missingId;
      }

      id = R.id.signature_empty;
      TextView signatureEmpty = ViewBindings.findChildViewById(rootView, id);
      if (signatureEmpty == null) {
        break missingId;
      }

      id = R.id.signature_pending_status;
      TextView signaturePendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (signaturePendingStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_group;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The card itself is the root view
      MaterialCardView visualSignatureCard = (MaterialCardView) rootView;

      // Looked up last, after the card root has been taken as visualSignatureCard. Unlike that
      // field, it must exist as a descendant.
      id = R.id.visual_signature_image;
      ImageView visualSignatureImage = ViewBindings.findChildViewById(rootView, id);
      if (visualSignatureImage == null) {
        break missingId;
      }

      // The card root is passed twice, as rootView and as visualSignatureCard, matching the
      // constructor's first and second-to-last parameters.
      return new SignatureCardBinding((MaterialCardView) rootView, by, company, date, dateGroup,
          dateLabel, divider, guideline7, name, nameGroup, nameLabel, other, role, signatureContainer,
          signatureEmpty, signaturePendingStatus, title, titleGroup, titleLabel, visualSignatureCard,
          visualSignatureImage);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message points at
    // the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
