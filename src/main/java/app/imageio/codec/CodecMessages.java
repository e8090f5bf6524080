package app.imageio.codec;

import i18n.LocalizedBundle;

import java.util.MissingResourceException;

/**
 * Looks up localized codec messages.
 */
public final class CodecMessages {
    
    /** Not instantiable. */
    private CodecMessages() {
    }
    
    /** Bundle of codec messages */
    private static final LocalizedBundle bundle = new LocalizedBundle(
            "org.apache.xmlgraphics.image.codec.Messages", CodecMessages.class.getClassLoader());
    
    /** Returns the message for the key, or the key itself when it is missing. */
    public static String getMessage(String key) {
        // A missing key returns the key text instead of throwing, so a lookup never fails for a
        // missing key.
        try {
            return bundle.format(key, null);
        } catch (MissingResourceException mre) {
            return key;
        }
    }
}
