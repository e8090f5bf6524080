/*
 * Holds an optional Locale; the shared DEFAULT instance starts with none set.
 */
package i18n;

import java.util.Locale;

public class LocaleHolder {
  public static final LocaleHolder DEFAULT = new LocaleHolder();

  protected Locale locale;

  public Locale getLocale() {
    return locale;
  }
}
