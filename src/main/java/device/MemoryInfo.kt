/*
 * Bundles total, free and low-memory readings into one record that compares by value, and any of
 * the three may be null.
 */
package device

data class MemoryInfo(val total: Long?,
                      val free: Long?,
                      val lowMemory: Boolean?) {
}
