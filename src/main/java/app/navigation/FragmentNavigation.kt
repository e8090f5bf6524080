/*
 * Adds, shows, detaches and removes fragments in the navigator's fragment manager, and every
 * function looks the fragment up by tag. showOrAddFragment creates a screen once. detachFragment,
 * or showFragment, which forwards to it, takes the screen's view away. showOrAddFragment later
 * attaches the same instance again rather than making a second one, and removeFragment drops it
 * for good. Each call opens and commits its own transaction, with enter-from-bottom and
 * exit-to-bottom animations unless animate is false.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import logging.Logger
import C8.Navigator

class FragmentNavigation {

    /**
     * The members live in the companion, so callers reach them through the class name without
     * making an instance.
     */
    companion object {

        /**
         * Does nothing when no fragment has the tag; otherwise the fragment leaves the manager
         * entirely, so a later showOrAddFragment with that tag builds a new instance.
         */
        fun removeFragment(navigator: Navigator, tag: String) {
            val activeFragment = navigator.navigatorFragmentManager.findFragmentByTag(tag)
            if (activeFragment != null) {
                val fragmentTransaction = navigator.navigatorFragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(
                    R.anim.activity_enter_from_bottom,
                    R.anim.activity_exit_to_bottom
                )
                // Plain commit() never allows state loss, so calling this after the activity has
                // saved its state throws IllegalStateException.
                fragmentTransaction.remove(activeFragment).commit()
            }
        }

        /**
         * Keeps the fragment registered under its tag while its view is torn down; a tag with no
         * fragment is a no-op.
         */
        fun detachFragment(
            navigator: Navigator,
            tag: String,
            animate: Boolean = true,
            allowStateLoss: Boolean = false
        ) {
            val fragment = navigator.navigatorFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                val transaction = navigator.navigatorFragmentManager.beginTransaction()
                if (animate)
                    transaction.setCustomAnimations(
                        R.anim.activity_enter_from_bottom,
                        R.anim.activity_exit_to_bottom
                    )
                transaction.detach(fragment)
                // commitAllowingStateLoss lets the detach go through after state has been saved,
                // but the change can be lost if the activity is recreated.
                if (allowStateLoss)
                    transaction.commitAllowingStateLoss()
                else
                    transaction.commit()
            }
        }

        /**
         * The form in which the screens' exits call detachFragment: a state that is left, or a
         * screen that another state covers, is detached (its view goes, the tag stays).
         */
        fun showFragment(
            navigator: Navigator,
            tag: String,
            animate: Boolean = true,
            allowStateLoss: Boolean = false
        ) = detachFragment(navigator, tag, animate, allowStateLoss)

        /**
         * Reuses the fragment found under tag when one exists; otherwise creates fragmentClazz
         * through its no-argument constructor and adds it to containerId under tag.
         */
        fun <T : Fragment> showOrAddFragment(
            navigator: Navigator,
            fragmentClazz: Class<T>,
            tag: String,
            bundle: Bundle? = null,
            containerId: Int = R.id.container_map_layout,
            animate: Boolean = true,
            addToBackStack: Boolean = false,
            allowStateLoss: Boolean = false
        ) {
            val activeFragment = navigator.navigatorFragmentManager.findFragmentByTag(tag)

            if (activeFragment != null) {
                // A non-null bundle replaces the existing arguments; null keeps the ones the
                // fragment already has.
                bundle?.let { activeFragment.arguments = it }
                // show fragment if not visible
                val transaction = navigator.navigatorFragmentManager.beginTransaction()
                if (animate)
                    transaction.setCustomAnimations(R.anim.activity_enter_from_bottom, R.anim.activity_exit_to_bottom)
                // a screen detached when its state was left is attached again
                if (activeFragment.isDetached)
                    transaction.attach(activeFragment)
                // show also undoes an earlier hide, so a fragment hidden elsewhere becomes visible
                // as well.
                transaction.show(activeFragment)
                if (allowStateLoss)
                    transaction.commitAllowingStateLoss()
                else
                    transaction.commit()
            } else {
                // or make the fragment and add it to fragmentManager
                try {
                    // Class.newInstance needs an accessible no-argument constructor; when it
                    // fails, one of the two exceptions below is logged and nothing is added.
                    fragmentClazz.newInstance().also {
                        bundle?.let { fragment -> it.arguments = fragment }
                        val transaction = navigator.navigatorFragmentManager.beginTransaction()
                        if (animate)
                            transaction.setCustomAnimations(
                                R.anim.activity_enter_from_bottom,
                                R.anim.activity_exit_to_bottom
                            )
                        // This tag is what later findFragmentByTag calls in this object match on.
                        transaction.add(containerId, it, tag)
                        // addToBackStack adds no entry: MainActivity's Back goes through the app state, and an
                        // entry left here would take the Back on the home map that closes the app.
                        if (allowStateLoss)
                            transaction.commitAllowingStateLoss()
                        else
                            transaction.commit()
                    }
                } catch (e: IllegalAccessException) {
                    Logger.logError(e)
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    Logger.logError(e)
                    e.printStackTrace()
                }
            }
        }
    }
}
