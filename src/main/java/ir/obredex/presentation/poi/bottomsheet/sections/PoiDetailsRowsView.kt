/*
 * Wraps a RecyclerView inflated from RecyclerListBinding and fills it through a private
 * PoiFieldsAdapter. Only the XML constructor exists, so the view is meant to be inflated from a
 * layout. The constructor inflates, creates the adapter and then configures the list with a linear
 * layout manager, a drawable divider and a fixed size.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerListBinding
import app.decoration.DrawableDivider
import poi.details2.PoiFieldsAdapter
import ir.obredex.R

class PoiDetailsRowsView : FrameLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Both vals must be assigned before initRecyclerView, which reads adapter.
        binding =
            RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = PoiFieldsAdapter()
        initRecyclerView()
    }

    private val binding: RecyclerListBinding
    private val adapter: PoiFieldsAdapter

    private fun initRecyclerView() {
        binding.apply {
            itemList.apply {
                // The qualifier is needed because inside apply, adapter alone would name the
                // RecyclerView's own adapter property.
                adapter = this@PoiDetailsRowsView.adapter
                // Tells the RecyclerView that adapter changes do not change its own size, so item
                // updates do not force it to lay out again.
                setHasFixedSize(true)
                // This can be null if the drawable is missing, and it is passed to DrawableDivider
                // as it is.
                val divider = ContextCompat.getDrawable(
                    context,
                    R.drawable.horizental_divider
                )
                addItemDecoration(
                    DrawableDivider(
                        context,
                        divider,
                        0f,
                        52f
                    )
                )
                layoutManager = LinearLayoutManager(context)
                visibility = VISIBLE
            }
        }
    }

}
