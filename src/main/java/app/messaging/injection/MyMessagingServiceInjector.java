/*
 * Sets dependencies on an existing MyMessagingService object field by field, with one static
 * method per field. Each method only assigns its argument to one field of the given instance. None
 * of them checks for null, returns a value or requires a call order, and calling one twice
 * replaces the earlier value. The target fields are declared in another package, so they must be
 * public for these assignments to compile.
 */
package app.messaging.injection;

import config.AppConfigActor;

import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import app.analytics.DeviceInfo;
import app.analytics.MetrixTracker;

import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;

import app.notifications.actions.NotificationActionCreator;

import ir.obredex.infrastructure.notification.MyMessagingService;

public final class MyMessagingServiceInjector {
  public static void injectNotificationHandler(MyMessagingService instance,
                                               AppConfigActor notificationHandler) {
    instance.appConfigActor = notificationHandler;
  }

  public static void injectFirebaseMessaging(MyMessagingService instance,
                                             FirebaseMessaging firebaseMessaging) {
    // Two methods take a FirebaseMessaging. This one fills authenticatedFirebaseMessaging and
    // injectFirebaseInstance fills firebaseMessaging, so both must be called to set both fields,
    // possibly with the same object.
    instance.authenticatedFirebaseMessaging = firebaseMessaging;
  }

  public static void injectTokenStore(MyMessagingService instance,
                                      DeviceInfo tokenStore) {
    instance.deviceInfo = tokenStore;
  }

  public static void injectAccountManager(MyMessagingService instance,
                                          DispatcherProvider accountManager) {
    instance.dispatcher = accountManager;
  }

  public static void injectFirebaseInstance(MyMessagingService instance,
                                            FirebaseMessaging firebaseInstance) {
    instance.firebaseMessaging = firebaseInstance;
  }

  public static void injectSessionStore(MyMessagingService instance,
                                        MetrixTracker metrixManager) {
    instance.metrixManager = metrixManager;
  }

  public static void injectAnalytics(MyMessagingService instance,
                                     NotificationActionCreator analytics) {
    instance.notificationActor = analytics;
  }

  public static void injectPicassoLoader(MyMessagingService instance,
                                         Picasso picassoLoader) {
    instance.picasso = picassoLoader;
  }

  public static void injectLocationStore(
      MyMessagingService instance, ScopeProvider locationStore) {
    instance.scope = locationStore;
  }
}
