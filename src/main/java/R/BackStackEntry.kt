/*
 * Pairs a fixed integer id with optional, reassignable NavOptions and a Bundle of arguments.
 */
package R

import android.os.Bundle
import androidx.navigation.NavOptions

class BackStackEntry(val entryId: Int, var route: NavOptions? = null, var arguments: Bundle? = null)
