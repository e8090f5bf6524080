/*
 * Returns a new PlainHeaders on every get() call. Because the factory has no dependencies, one
 * shared instance serves every create() call.
 */
package app.di2;

import dagger.internal.Factory;

public final class ParserFactory implements Factory<PlainHeaders> {
  @Override
  public PlainHeaders get() {
    return newParser();
  }

  public static ParserFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PlainHeaders newParser() {
    return new PlainHeaders();
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first read, so the shared factory
   * is built lazily and only once.
   */
  private static final class SingletonHolder {
    private static final ParserFactory INSTANCE = new ParserFactory();
  }
}
