package io.quasazo.agrelloid.android.ui.fragment.account;

import android.net.Uri;

import androidx.navigation.NavDirections;

import io.quasazo.agrelloid.android.NavHomeDirections;
import io.quasazo.agrelloid.android.NavMainDirections;

/**
 * Every action delegates to NavHomeDirections, so this fragment reuses the graph's shared actions
 * instead of defining its own.
 */
public class SignatureInfoFragmentDirections {
  /**
   * Holds only static factories and is never instantiated.
   */
  private SignatureInfoFragmentDirections() {
  }

  public static NavHomeDirections.ActionViewDocument actionViewDocument(String doc) {
    return NavHomeDirections.actionViewDocument(doc);
  }

  public static NavHomeDirections.ActionCreatePins actionCreatePins() {
    return NavHomeDirections.actionCreatePins();
  }

  public static NavDirections actionBackup() {
    return NavHomeDirections.actionBackup();
  }

  public static NavDirections actionStartKyc() {
    return NavHomeDirections.actionStartKyc();
  }

  public static NavHomeDirections.ActionCreateSignature actionCreateSignature(boolean verify) {
    return NavHomeDirections.actionCreateSignature(verify);
  }

  public static NavHomeDirections.ActionCreateDocumentFromFile actionCreateDocumentFromFile(
      Uri file) {
    return NavHomeDirections.actionCreateDocumentFromFile(file);
  }

  public static NavHomeDirections.ActionEnterPin1 actionEnterPin1() {
    return NavHomeDirections.actionEnterPin1();
  }

  /**
   * Declared with a NavMainDirections type because NavHomeDirections returns that type, so the two
   * signatures must stay in step.
   */
  public static NavMainDirections.ActionShowDashboard actionShowDashboard() {
    return NavHomeDirections.actionShowDashboard();
  }

  public static NavDirections actionShowLocked() {
    return NavHomeDirections.actionShowLocked();
  }

  public static NavDirections actionShowIntro() {
    return NavHomeDirections.actionShowIntro();
  }

  public static NavDirections actionStartBoarding() {
    return NavHomeDirections.actionStartBoarding();
  }

  public static NavMainDirections.ActionConfirmEmail actionConfirmEmail(String email, String code) {
    return NavHomeDirections.actionConfirmEmail(email, code);
  }

  public static NavMainDirections.ActionShowErrorReportDialog actionShowErrorReportDialog() {
    return NavHomeDirections.actionShowErrorReportDialog();
  }

  public static NavDirections actionShowUpdateRequired() {
    return NavHomeDirections.actionShowUpdateRequired();
  }
}
