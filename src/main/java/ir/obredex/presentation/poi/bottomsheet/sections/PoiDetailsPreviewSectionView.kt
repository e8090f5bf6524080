/*
 * Preview section of the place details. It combines an image strip, a trait list, a week-day hours
 * list, two buttons and three action views. Setup runs once from init and binds the adapters and
 * layout managers. It routes every click to nullable callback properties, so an unset callback
 * just ignores the click.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import databinding.PoiDetailsPreviewBinding
import app.poi.adapter.ImageAdapter
import app.poi.adapter.PoiTraitAdapter
import app.poi.adapter.WeekDayHoursAdapter

import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiDetailsPreviewSectionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Receives the index of the tapped image from displayAdapter.
     */
    var onIndexSelected: ((Int) -> Unit)? = null
    var onFirstClicked: (() -> Unit)? = null
    var onSecondClicked: (() -> Unit)? = null
    var onFieldAction: ((PoiFieldEntity) -> Unit)? = null

    private val displayAdapter = ImageAdapter(context.resources.displayMetrics)
    private val tagAdapter = WeekDayHoursAdapter()
    private val listAdapter = PoiTraitAdapter()
    /**
     * Declared before init, so binding is ready when bindViews runs.
     */
    private val binding = PoiDetailsPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bindViews()
    }

    private fun bindViews() {
        setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.run {
            displayRecyclerView.adapter = displayAdapter
            // Horizontal image strip using RtlLinearLayoutManager, not reversed.
            displayRecyclerView.layoutManager = RtlLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // All three lists have nested scrolling turned off, so they do not take part in nested
            // scrolling with an enclosing scrolling parent.
            displayRecyclerView.isNestedScrollingEnabled = false
            tagRecyclerView.adapter = listAdapter
            tagRecyclerView.layoutManager = LinearLayoutManager(context)
            tagRecyclerView.isNestedScrollingEnabled = false
            // listRecyclerView gets tagAdapter, and tagRecyclerView above gets listAdapter, as
            // named here.
            listRecyclerView.adapter = tagAdapter
            // Horizontal with reverseLayout set to true, so items are laid out from the end side.
            listRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            listRecyclerView.isNestedScrollingEnabled = false
            firstButton.setOnClickListener { onFirstClicked?.invoke() }
            // All three action views forward their field to the same onFieldAction callback.
            firstAction.onActionClickListener = { onFieldAction?.invoke(it) }
            secondAction.onActionClickListener = { onFieldAction?.invoke(it) }
            thirdAction.onActionClickListener = { onFieldAction?.invoke(it) }
            secondButton.setOnClickListener {
                onSecondClicked?.invoke()
            }

            displayAdapter.onImageClickedListener = {
                onIndexSelected?.invoke(it)
            }
        }
    }
}
