/*
 * Injects a GoogleSignInFragment with seven dependencies: the inherited ReportService,
 * UserService, QuasazoIdService, BoardingService, EventBus, a FirebaseAuth kept in mAuth and a
 * GoogleSignInClient kept in mGoogleSignInClient. The constructor and create only store the
 * providers, so nothing is built until injectMembers. That method calls each get once, in
 * declaration order, and writes the value into the matching field. The inherited field goes
 * through BaseFragment_MembersInjector, while the other six use static setters named after the
 * fields, hence injectMAuth and injectMGoogleSignInClient.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.QuasazoIdService;
import io.quasazo.agrelloid.android.api.v2.UserService;
import io.quasazo.agrelloid.android.service.BoardingService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GoogleSignInFragment_MembersInjector implements MembersInjector<GoogleSignInFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<QuasazoIdService> quasazoIdServiceProvider;

  private final Provider<BoardingService> boardingServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Named after the fragment's mAuth field rather than its type, as are the setter and the create
   * parameter.
   */
  private final Provider<FirebaseAuth> mAuthProvider;

  private final Provider<GoogleSignInClient> mGoogleSignInClientProvider;

  public GoogleSignInFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<FirebaseAuth> mAuthProvider,
      Provider<GoogleSignInClient> mGoogleSignInClientProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.quasazoIdServiceProvider = quasazoIdServiceProvider;
    this.boardingServiceProvider = boardingServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.mAuthProvider = mAuthProvider;
    this.mGoogleSignInClientProvider = mGoogleSignInClientProvider;
  }

  public static MembersInjector<GoogleSignInFragment> create(
      Provider<ReportService> reportServiceProvider, Provider<UserService> userServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<FirebaseAuth> mAuthProvider,
      Provider<GoogleSignInClient> mGoogleSignInClientProvider) {
    // Seven Provider arguments, passed in the constructor's order; each has its own type argument,
    // so a mismatch is a compile error.
    return new GoogleSignInFragment_MembersInjector(reportServiceProvider, userServiceProvider, quasazoIdServiceProvider, boardingServiceProvider, eventBusProvider, mAuthProvider, mGoogleSignInClientProvider);
  }

  @Override
  public void injectMembers(GoogleSignInFragment instance) {
    // Base field first, via the shared static setter; a failing get stops the sequence and leaves
    // later fields as they were.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectQuasazoIdService(instance, quasazoIdServiceProvider.get());
    injectBoardingService(instance, boardingServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectMAuth(instance, mAuthProvider.get());
    // Each injection asks the provider again, so two fragments share a GoogleSignInClient only if
    // the binding returns the same object.
    injectMGoogleSignInClient(instance, mGoogleSignInClientProvider.get());
  }

  public static void injectUserService(GoogleSignInFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectQuasazoIdService(GoogleSignInFragment instance,
      QuasazoIdService quasazoIdService) {
    instance.quasazoIdService = quasazoIdService;
  }

  public static void injectBoardingService(GoogleSignInFragment instance,
      BoardingService boardingService) {
    instance.boardingService = boardingService;
  }

  public static void injectEventBus(GoogleSignInFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMAuth(GoogleSignInFragment instance, FirebaseAuth mAuth) {
    instance.mAuth = mAuth;
  }

  public static void injectMGoogleSignInClient(GoogleSignInFragment instance,
      GoogleSignInClient mGoogleSignInClient) {
    // Plain assignment; the client is stored as given, null included.
    instance.mGoogleSignInClient = mGoogleSignInClient;
  }
}
