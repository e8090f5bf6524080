package permission

/**
 * Decides when a permission may be asked, depending on whether a rationale should be shown.
 */
sealed class PermissionPolicy {

    // Ask the permission only when a rationale should be shown.
    internal object RationaleRequiredPolicy : PermissionPolicy()

    // Ask the permission only when no rationale should be shown.
    internal object RationaleNotRequiredPolicy : PermissionPolicy()
}
