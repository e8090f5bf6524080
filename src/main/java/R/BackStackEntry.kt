package R

import android.os.Bundle

/**
 * Only entryId is fixed at construction. route and arguments default to null and can be
 * reassigned.
 */
class BackStackEntry(val entryId: Int, var route: Destination? = null, var arguments: Bundle? = null)
