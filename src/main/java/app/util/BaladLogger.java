package app.util;

/**
 * The app's reporter under the name that its callers use; it shares the sink and the settings of
 * {@link AppLogger}, so reports through either name end up in the same place.
 */
public class BaladLogger extends AppLogger {
}
