package source;

/**
 * Where something is read from, such as a file.
 */
public class Source<T> {
  private final T source;

  public Source(T source) {
    this.source = source;
  }

  public T get() {
    return source;
  }
}
