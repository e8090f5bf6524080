/*
 * Formats localized messages from a ResourceBundle chosen by locale. format() calls
 * resolveBundle() first, which loads the bundle lazily and picks the locale from requestedLocale,
 * then the LocaleHolder, then the JVM default. On later calls it reloads when the holder or
 * default locale in use is not the one in activeLocale. The resolved activeLocale is also the
 * MessageFormat locale.
 */
package i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class LocalizedBundle {
  protected Locale requestedLocale;
  protected Locale activeLocale;

  /**
   * Defaults to the shared holder, whose locale starts unset.
   */
  protected LocaleHolder localeHolder = LocaleHolder.DEFAULT;

  protected ResourceBundle bundle;

  protected String baseName;

  /**
   * When null, bundles load with the two-argument getBundle instead of this loader.
   */
  protected ClassLoader classLoader;

  public LocalizedBundle(String baseName, ClassLoader classLoader) {
    this.baseName = baseName;
    this.classLoader = classLoader;
  }

  public String format(String key, Object[] args) {
    resolveBundle();

    // getString throws MissingResourceException for an unknown key.
    String message = bundle.getString(key);
    MessageFormat formatter = new MessageFormat(message, activeLocale);

    // For example, a message "{0} files" with args {3} formats as "3 files".
    return formatter.format(args);
  }

  public ResourceBundle resolveBundle() {
    // Never resolved yet
    if (bundle == null) {
      // No locale has been explicitly requested
      if (requestedLocale == null) {
        // This local shadows the field, so the field requestedLocale stays null.
        Locale requestedLocale = localeHolder.getLocale();

        // No locale has been set using the locale holder
        if (requestedLocale == null) {
          this.activeLocale = Locale.getDefault();
        } else {
          this.activeLocale = requestedLocale;
        }
      } else {
        // Use the locale that was explicitly requested
        this.activeLocale = requestedLocale;
      }

      if (classLoader == null) {
        this.bundle = ResourceBundle.getBundle(this.baseName, activeLocale);
      } else {
        this.bundle = ResourceBundle.getBundle(this.baseName, activeLocale, classLoader);
      }
    } else if (requestedLocale == null) {
      Locale requestedLocale = localeHolder.getLocale();

      if (requestedLocale == null) {
        // Reload when the default locale differs from the one last used
        if (activeLocale != Locale.getDefault()) {
          this.activeLocale = Locale.getDefault();

          if (classLoader == null) {
            this.bundle = ResourceBundle.getBundle(this.baseName, Locale.getDefault());
          } else {
            this.bundle =
                ResourceBundle.getBundle(this.baseName, Locale.getDefault(), classLoader);
          }
        }
      } else if (activeLocale != requestedLocale) {
        // The holder's locale has changed
        this.activeLocale = requestedLocale;

        if (classLoader == null) {
          this.bundle = ResourceBundle.getBundle(this.baseName, activeLocale);
        } else {
          this.bundle = ResourceBundle.getBundle(this.baseName, activeLocale, classLoader);
        }
      }
    }

    // Returns the cached bundle when no reload was needed.
    return bundle;
  }
}
