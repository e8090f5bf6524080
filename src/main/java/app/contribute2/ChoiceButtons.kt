package app.contribute2

import android.widget.CompoundButton

/** Checks the yes/no choice button. */
fun CompoundButton.check() {
  isChecked = true
}

/** Clears the yes/no choice button. */
fun CompoundButton.uncheck() {
  isChecked = false
}
