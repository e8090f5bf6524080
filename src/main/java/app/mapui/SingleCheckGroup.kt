/*
 * Makes a set of compound buttons behave like a radio group by giving them one shared listener
 * that remembers the checked button.
 */
package app.mapui

import android.widget.CompoundButton

class SingleCheckGroup {

    companion object {

        /**
         * Replaces any existing checked-change listener on each button. A button already checked
         * before this call is unknown to the listener until it is toggled.
         */
        fun checkExclusively(vararg buttons: CompoundButton) {
            val listener = ExclusiveCheckListener()
            buttons.forEach {
                it.setOnCheckedChangeListener(listener)
            }
        }

        private class ExclusiveCheckListener : CompoundButton.OnCheckedChangeListener {
            private var checkedButton: CompoundButton? = null

            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                if (isChecked) {
                    // Unchecking the previous button calls back here with isChecked false, which
                    // is ignored. The identity check avoids unchecking the button that was just
                    // checked.
                    checkedButton?.takeIf { it !== buttonView }?.isChecked = false
                    checkedButton = buttonView
                }
            }
        }
    }
}
