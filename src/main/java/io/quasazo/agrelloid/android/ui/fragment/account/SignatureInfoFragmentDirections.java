/*
 * Supplies navigation directions for the signature-info screen by forwarding each call to the
 * shared home graph's companion, filling arguments it does not take with null or a fixed enum
 * value. It holds no state and cannot be instantiated, so callers use the static methods and pass
 * the returned NavDirections to a navigation controller.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import android.net.Uri;

import androidx.navigation.NavDirections;

import io.quasazo.agrelloid.android.NavHomeDirections;
import io.quasazo.agrelloid.android.ui.fragment.CodeType;
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource;
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction;

public class SignatureInfoFragmentDirections {
  /**
   * A private constructor keeps the class usable only through its static methods.
   */
  private SignatureInfoFragmentDirections() {
  }

  public static NavDirections actionViewDocument(String doc) {
    // The two trailing arguments are always passed as null, so only the document is set.
    return NavHomeDirections.Companion.actionViewDocument(doc, null, null);
  }

  public static NavDirections actionCreatePins() {
    // The pin action is fixed to SECURE_KEYS with a null second argument, so callers cannot choose
    // it here.
    return NavHomeDirections.Companion.actionCreatePins(PinAction.SECURE_KEYS, null);
  }

  public static NavDirections actionBackup() {
    return NavHomeDirections.Companion.actionBackup();
  }

  public static NavDirections actionStartKyc() {
    return NavHomeDirections.Companion.actionStartKyc();
  }

  public static NavDirections actionCreateSignature(boolean verify) {
    return NavHomeDirections.Companion.actionCreateSignature(verify);
  }

  public static NavDirections actionCreateDocumentFromFile(
      Uri file) {
    return NavHomeDirections.Companion.actionCreateDocumentFromFile(file, null, null);
  }

  public static NavDirections actionEnterPin1() {
    // Same pattern as actionCreatePins, but fixed to ENTER_PIN1.
    return NavHomeDirections.Companion.actionEnterPin1(PinAction.ENTER_PIN1, null);
  }

  /**
   * Declared with NavDirections because NavHomeDirections returns that type, so the two
   * signatures must stay in step.
   */
  public static NavDirections actionShowDashboard() {
    // The dashboard always opens with HomeSource.DEFAULT as its source.
    return NavHomeDirections.Companion.actionShowDashboard(HomeSource.DEFAULT);
  }

  public static NavDirections actionShowLocked() {
    return NavHomeDirections.Companion.actionShowLocked();
  }

  public static NavDirections actionShowIntro() {
    return NavHomeDirections.Companion.actionShowIntro();
  }

  public static NavDirections actionStartBoarding() {
    return NavHomeDirections.Companion.actionStartBoarding();
  }

  public static NavDirections actionConfirmEmail(String email, String code) {
    // The third argument is null and the code type is fixed to CONFIRM_CODE.
    return NavHomeDirections.Companion.actionConfirmEmail(email, code, null, CodeType.CONFIRM_CODE);
  }

  public static NavDirections actionShowErrorReportDialog() {
    // All five arguments are null, so the dialog opens with none of them preset.
    return NavHomeDirections.Companion.actionShowErrorReportDialog(null, null, null, null, null);
  }

  public static NavDirections actionShowUpdateRequired() {
    return NavHomeDirections.Companion.actionShowUpdateRequired();
  }
}
