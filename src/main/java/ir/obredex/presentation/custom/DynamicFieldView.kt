/*
 * A frame that inflates a dynamic field layout and reports clicks on it together with its field
 * entity.
 */
package ir.obredex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.DynamicFieldBinding
import ir.obredex.domain.entity.poi.PoiFieldEntity

class DynamicFieldView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var poiField: PoiFieldEntity? = null

    var onActionClickListener: (PoiFieldEntity) -> Unit = {}

    init {
        // Clicks are forwarded only when a field is held and its action is non-null; otherwise a
        // click does nothing.
        setOnClickListener {
            poiField?.takeIf { it.action != null }?.let { onActionClickListener(it) }
        }
    }

    private val binding = DynamicFieldBinding.inflate(LayoutInflater.from(context), this, true)

}
