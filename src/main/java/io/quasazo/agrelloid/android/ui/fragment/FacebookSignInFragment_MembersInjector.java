/*
 * Supplies a FacebookSignInFragment with six collaborators: the inherited ReportService, a
 * UserService, a QuasazoIdService, a BoardingService, an EventBus and a FirebaseAuth. Construction
 * only stores the six providers. injectMembers resolves them one at a time in that order and
 * assigns each result to a non-private field of the fragment. The inherited field is set through
 * BaseFragment_MembersInjector so that logic stays in one place, and each remaining field has its
 * own static setter that accepts a ready object.
 */
package io.quasazo.agrelloid.android.ui.fragment;

import com.google.firebase.auth.FirebaseAuth;

import dagger.MembersInjector;

import io.quasazo.agrelloid.android.api.v2.QuasazoIdService;
import io.quasazo.agrelloid.android.api.v2.UserService;
import io.quasazo.agrelloid.android.service.BoardingService;
import io.quasazo.agrelloid.android.service.ReportService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FacebookSignInFragment_MembersInjector implements MembersInjector<FacebookSignInFragment> {
  private final Provider<ReportService> reportServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<QuasazoIdService> quasazoIdServiceProvider;

  private final Provider<BoardingService> boardingServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public FacebookSignInFragment_MembersInjector(Provider<ReportService> reportServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.quasazoIdServiceProvider = quasazoIdServiceProvider;
    this.boardingServiceProvider = boardingServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  public static MembersInjector<FacebookSignInFragment> create(
      Provider<ReportService> reportServiceProvider, Provider<UserService> userServiceProvider,
      Provider<QuasazoIdService> quasazoIdServiceProvider,
      Provider<BoardingService> boardingServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    // Argument order must match the constructor's parameters; all are Provider types with distinct
    // type arguments, so a swap fails to compile.
    return new FacebookSignInFragment_MembersInjector(

      reportServiceProvider, userServiceProvider, quasazoIdServiceProvider, boardingServiceProvider, eventBusProvider, firebaseAuthProvider);
  }

  @Override
  public void injectMembers(FacebookSignInFragment instance) {
    // Injection order is fixed here; if one get throws, the fields listed earlier are already set
    // and the later ones keep their previous values.
    BaseFragment_MembersInjector.injectReportService(instance, reportServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectQuasazoIdService(instance, quasazoIdServiceProvider.get());
    injectBoardingService(instance, boardingServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // Whether two fragments share one FirebaseAuth depends on the binding behind the provider, not
    // on this class, which calls get anew for each fragment.
    injectFirebaseAuth(instance, firebaseAuthProvider.get());
  }

  public static void injectUserService(FacebookSignInFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectQuasazoIdService(FacebookSignInFragment instance,
      QuasazoIdService quasazoIdService) {
    instance.quasazoIdService = quasazoIdService;
  }

  public static void injectBoardingService(FacebookSignInFragment instance,
      BoardingService boardingService) {
    instance.boardingService = boardingService;
  }

  public static void injectEventBus(FacebookSignInFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFirebaseAuth(FacebookSignInFragment instance,
      FirebaseAuth firebaseAuth) {
    instance.firebaseAuth = firebaseAuth;
  }
}
