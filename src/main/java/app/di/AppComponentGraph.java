package app.di;

import ir.obredex.RaahApp;

/**
 * The application's dependency graph as the application sees it: it fills the application's
 * {@code @Inject} fields, among them the injector that activities, fragments, services and
 * receivers are injected through.
 */
public interface AppComponentGraph {

    void inject(RaahApp app);
}
