package helpers;

/**
 * A screen that picks its own status bar colour.
 */
public interface StatusBarColorProvider {
    int getStatusBarColor();
}
