/*
 * Gives the additional-info edit screen its navigation actions by delegating each one to the main
 * graph's shared NavHomeDirections. Every method forwards only the values the caller can set and
 * fills the rest with fixed defaults: nulls, a PinAction, a CodeType or HomeSource.DEFAULT. The
 * class holds no state and cannot be instantiated, so it acts purely as a static entry point.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import io.quasazo.agrelloid.android.NavHomeDirections;
import io.quasazo.agrelloid.android.ui.fragment.CodeType;
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource;
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction;

@SuppressWarnings("unused")
public class AdditionalInfoEditFragmentDirections {
  private AdditionalInfoEditFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionViewDocument(@NonNull String id) {
    return NavHomeDirections.Companion.actionViewDocument(id, null, null);
  }

  @NonNull
  public static NavDirections actionCreatePins() {
    return NavHomeDirections.Companion.actionCreatePins(PinAction.SECURE_KEYS, null);
  }

  @NonNull
  public static NavDirections actionBackup() {
    return NavHomeDirections.Companion.actionBackup();
  }

  @NonNull
  public static NavDirections actionStartKyc() {
    return NavHomeDirections.Companion.actionStartKyc();
  }

  @NonNull
  public static NavDirections actionCreateSignature(boolean pairing) {
    return NavHomeDirections.Companion.actionCreateSignature(pairing);
  }

  @NonNull
  public static NavDirections actionCreateDocumentFromFile(@Nullable Uri uri) {
    return NavHomeDirections.Companion.actionCreateDocumentFromFile(uri, null, null);
  }

  @NonNull
  public static NavDirections actionEnterPin1() {
    return NavHomeDirections.Companion.actionEnterPin1(PinAction.ENTER_PIN1, null);
  }

  /**
   * The main graph's action, reached through NavHomeDirections.
   */
  @NonNull
  public static NavDirections actionShowDashboard() {
    return NavHomeDirections.Companion.actionShowDashboard(HomeSource.DEFAULT);
  }

  @NonNull
  public static NavDirections actionShowLocked() {
    return NavHomeDirections.Companion.actionShowLocked();
  }

  @NonNull
  public static NavDirections actionShowIntro() {
    return NavHomeDirections.Companion.actionShowIntro();
  }

  @NonNull
  public static NavDirections actionStartBoarding() {
    return NavHomeDirections.Companion.actionStartBoarding();
  }

  @NonNull
  public static NavDirections actionConfirmEmail(@NonNull String email,
      @NonNull String token) {
    return NavHomeDirections.Companion.actionConfirmEmail(email, token, null, CodeType.CONFIRM_CODE);
  }

  @NonNull
  public static NavDirections actionShowErrorReportDialog() {
    return NavHomeDirections.Companion.actionShowErrorReportDialog(null, null, null, null, null);
  }

  @NonNull
  public static NavDirections actionShowUpdateRequired() {
    return NavHomeDirections.Companion.actionShowUpdateRequired();
  }
}
