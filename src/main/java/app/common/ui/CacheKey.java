/*
 * Key object holding a name, a NavigationWarningType status, an enabled flag and a version; equals
 * and hashCode both depend on status alone.
 */
package app.common.ui;

import app.store2.NavigationWarningType;

public class CacheKey {
  private final String name;
  private final NavigationWarningType status;
  private final boolean enabled;
  private final Integer version;

  public CacheKey(
      String name, NavigationWarningType status, boolean enabled, Integer cacheVersion) {
    this.name = name;
    this.status = status;
    this.enabled = enabled;
    this.version = cacheVersion;
  }

  public Integer getVersion() {
    return version;
  }

  public NavigationWarningType getStatus() {
    return status;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    CacheKey cacheKey = (CacheKey) object;
    // Only status decides equality: ("a", X, true, 1) equals ("b", X, false, 2), and two keys with
    // null status compare equal.
    if (status != cacheKey.status) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null status hashes to 0, which matches equals treating two null statuses as equal.
    return status != null ? status.hashCode() : 0;
  }
}
