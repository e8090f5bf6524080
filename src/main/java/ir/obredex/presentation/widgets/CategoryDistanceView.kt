/*
 * Frame view that inflates a two-label layout and shows a category and a distance string. Calling
 * setDistanceAndCategory hides the whole view when both strings are blank, and otherwise shows
 * each label only when its text is present. The separator between the labels appears only when
 * both are shown.
 */
package ir.obredex.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ConstraintTextPairBinding
import app.theme.hide
import app.theme.show

class CategoryDistanceView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private var _binding: ConstraintTextPairBinding? = null
    /**
     * Throws if read before inflateBinding has run; init calls it first, so every later read is
     * set.
     */
    private val binding: ConstraintTextPairBinding
        get() = _binding!!

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        _binding = ConstraintTextPairBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDistanceAndCategory(distance: String?, category: String?) {
        if (distance.isNullOrBlank() && category.isNullOrBlank()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (category.isNullOrBlank()) {
            binding.tvCategory.hide(false)
        } else {
            binding.tvCategory.show()
            binding.tvCategory.text = category
        }

        if (distance.isNullOrBlank()) {
            binding.tvDistance.hide(false)
        } else {
            binding.tvDistance.show()
            binding.tvDistance.text = distance
        }

        // The separator only sits between two visible labels, e.g. category "Cafe" with a null
        // distance hides it.
        if (category.isNullOrBlank() || distance.isNullOrBlank()) {
            binding.viewSeparator1.hide(false)
        } else {
            binding.viewSeparator1.show()
        }
    }
}
