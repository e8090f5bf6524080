/*
 * Declares the injector for MyMessagingService plus an empty nested factory interface for creating
 * it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ir.obredex.infrastructure.notification.MyMessagingService;

public interface MyMessagingServiceSubcomponent extends AndroidInjector<MyMessagingService> {
  interface Builder extends AndroidInjector.Factory<MyMessagingService> {
  }
}
