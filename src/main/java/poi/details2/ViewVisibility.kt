package poi.details2

import android.view.View

/**
 * True shows the view, false makes it GONE.
 */
internal var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
