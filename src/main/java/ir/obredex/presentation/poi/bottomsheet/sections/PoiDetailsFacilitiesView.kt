/*
 * Bottom-sheet section listing a place's summary facilities in a horizontal list. Setup in init
 * attaches the adapter, layout manager and show-more click. bindPoi then shows or hides the whole
 * view and fills the texts and items from the entity's summaryFacilities.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerFrameBinding
import app.poi.adapter.FacilityAdapter
import app.theme.hide
import app.theme.setVisible
import app.theme.show

import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.domain.entity.poi.PoiEntity

class PoiDetailsFacilitiesView : FrameLayout {
    private val binding = RecyclerFrameBinding.inflate(LayoutInflater.from(context), this, true)
    private val facilitiesAdapter = FacilityAdapter()
    /**
     * Must be assigned before the show-more button is tapped. The click handler calls it
     * unconditionally.
     */
    lateinit var onShowMoreClicked: () -> Unit

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        setupRecycler()
    }

    private fun setupRecycler() {
        // Fills the parent's width and wraps its content height.
        setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.recyclerView.adapter = facilitiesAdapter
        // Sets the direction on RtlLinearLayoutManager after construction, not through the
        // constructor.
        binding.recyclerView.layoutManager = RtlLinearLayoutManager(context).apply {
            setOrientation(RecyclerView.HORIZONTAL)
        }
        binding.showMore.setOnClickListener {
            onShowMoreClicked()
        }
    }

    fun bindPoi(poiEntity: PoiEntity) {
        // Hidden for non-Details entities and when there are no summary facilities, so both cases
        // return with no texts or items bound.
        if (poiEntity !is PoiEntity.Details || poiEntity.summaryFacilities == null) {
            hide(false)
            return
        }
        show()
        poiEntity.summaryFacilities?.let { summaryFacilities ->
            binding.secondText.text = summaryFacilities.title
            // The show-more button appears only when hasMore is true.
            binding.showMore.setVisible(summaryFacilities.hasMore)
            binding.firstText.text = summaryFacilities.showMoreText
            facilitiesAdapter.setItems(summaryFacilities.items)
        }
    }
}
