package C8

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * The screen that hosts the app's fragments (MainActivity): navigation actions and controllers
 * add, show and remove fragments through its fragment manager.
 */
interface Navigator {
    fun fragmentManager(): FragmentManager

    fun getContext(): Context

    val navigatorFragmentManager: FragmentManager
        get() = fragmentManager()
}
