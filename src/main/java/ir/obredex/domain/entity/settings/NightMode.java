/*
 * Constants for the three night-mode values; source retention means the annotation is dropped at
 * compile time and only the string constants remain usable.
 */
package ir.obredex.domain.entity.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NightMode {
    String AUTO = "auto";
    String DAY = "day";
    String NIGHT = "night";
}
