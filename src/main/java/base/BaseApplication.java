package base;

import android.app.Application;

/**
 * Base of the app's {@link Application}. The subclass builds the dependency graph and runs the
 * start-up steps in its onCreate.
 */
public abstract class BaseApplication extends Application {
}
