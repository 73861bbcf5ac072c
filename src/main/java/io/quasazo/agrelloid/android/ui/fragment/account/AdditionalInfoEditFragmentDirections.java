package io.quasazo.agrelloid.android.ui.fragment.account;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import io.quasazo.agrelloid.android.NavHomeDirections;
import io.quasazo.agrelloid.android.NavMainDirections;

/**
 * Every method forwards to NavHomeDirections. This class adds no action of its own.
 */
@SuppressWarnings("unused")
public class AdditionalInfoEditFragmentDirections {
  /**
   * Never instantiated; only the static methods are used.
   */
  private AdditionalInfoEditFragmentDirections() {
  }

  @NonNull
  public static NavHomeDirections.ActionViewDocument actionViewDocument(@NonNull String id) {
    return NavHomeDirections.actionViewDocument(id);
  }

  @NonNull
  public static NavHomeDirections.ActionCreatePins actionCreatePins() {
    return NavHomeDirections.actionCreatePins();
  }

  @NonNull
  public static NavDirections actionBackup() {
    return NavHomeDirections.actionBackup();
  }

  @NonNull
  public static NavDirections actionStartKyc() {
    return NavHomeDirections.actionStartKyc();
  }

  @NonNull
  public static NavHomeDirections.ActionCreateSignature actionCreateSignature(boolean pairing) {
    return NavHomeDirections.actionCreateSignature(pairing);
  }

  @NonNull
  public static NavHomeDirections.ActionCreateDocumentFromFile actionCreateDocumentFromFile(@Nullable Uri uri) {
    // uri may be null and is passed through unchanged.
    return NavHomeDirections.actionCreateDocumentFromFile(uri);
  }

  @NonNull
  public static NavHomeDirections.ActionEnterPin1 actionEnterPin1() {
    return NavHomeDirections.actionEnterPin1();
  }

  /**
   * Returns a NavMainDirections type even though it goes through NavHomeDirections, which exposes
   * actions typed by the main graph.
   */
  @NonNull
  public static NavMainDirections.ActionShowDashboard actionShowDashboard() {
    return NavHomeDirections.actionShowDashboard();
  }

  @NonNull
  public static NavDirections actionShowLocked() {
    return NavHomeDirections.actionShowLocked();
  }

  @NonNull
  public static NavDirections actionShowIntro() {
    return NavHomeDirections.actionShowIntro();
  }

  @NonNull
  public static NavDirections actionStartBoarding() {
    return NavHomeDirections.actionStartBoarding();
  }

  @NonNull
  public static NavMainDirections.ActionConfirmEmail actionConfirmEmail(@NonNull String email,
      @NonNull String token) {
    return NavHomeDirections.actionConfirmEmail(email, token);
  }

  @NonNull
  public static NavMainDirections.ActionShowErrorReportDialog actionShowErrorReportDialog() {
    return NavHomeDirections.actionShowErrorReportDialog();
  }

  @NonNull
  public static NavDirections actionShowUpdateRequired() {
    return NavHomeDirections.actionShowUpdateRequired();
  }
}
