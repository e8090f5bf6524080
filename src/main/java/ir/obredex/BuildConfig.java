package ir.obredex;

/**
 * Build constants, written by hand in place of the file a Gradle build generates. The release
 * build's values: logging and debug paths stay off.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.obredex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7060;
  public static final String VERSION_NAME = "4.78.1";
}
