/*
 * Hosts a vertical RecyclerView backed by a single ItemAdapter that is created with the view.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.databinding.RecyclerViewBinding
import ir.obredex.domain.entity.poi.PoiRecommendEntity

class PoiRecommendView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val adapter: ItemAdapter = ItemAdapter()

    init {
        setupRecycler()
    }

    lateinit var onPoiClickListener: (PoiRecommendEntity) -> Unit

    private fun setupRecycler() {
        // Inflates with attach set to true, so the list becomes a child of this FrameLayout. This
        // runs from init, so adapter must be declared above the init block to be set by then.
        RecyclerViewBinding.inflate(LayoutInflater.from(context),this, true).apply {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
        }
    }
}
