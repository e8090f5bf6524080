package R;

public final class ClassLoaderLookup {
  public static ClassRef loadClassCompat(ClassRef.Resolver resolver, String className, String member) {
    // For example, "java.util.Foo" becomes "j$.util.Foo" because substring(4) keeps the dot.
    if (className == null || !className.startsWith("java")) {
      return resolver.resolve(className, member);
    }
    // Try the desugared "j$" variant first, falling back to the original name when it is missing
    try {
      return resolver.resolve("j$" + className.substring(4), member);
    } catch (RuntimeException e) {
      // Other failures propagate unchanged.
      if (e.getCause() instanceof ClassNotFoundException) {
        return resolver.resolve(className, member);
      }
      throw e;
    }
  }
}
