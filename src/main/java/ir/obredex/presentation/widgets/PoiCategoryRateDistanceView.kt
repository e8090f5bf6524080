/*
 * Row view that binds a mini POI info layout and fills the category, rate and distance labels,
 * each shown only when its string is non-blank. When all three strings are blank, the row itself
 * is hidden and the labels keep their old state. Each separator depends on the items before it:
 * the rate separator needs a category, and the distance separator needs either a rate or a
 * category.
 */
package ir.obredex.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import databinding.SettingsContract
import ir.obredex.R
import app.theme.hide
import app.theme.show

class PoiCategoryRateDistanceView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    private lateinit var binding: SettingsContract

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        // inflate attaches the layout to this view, and bind wraps the result, so binding is set
        // before any setter runs.
        binding = SettingsContract.bind(inflate(context, R.layout.view_poi_info_mini, this))
    }

    fun setDistanceRateAndCategory(distance: String?, rate: String?, category: String?) {
        if (distance.isNullOrBlank() && rate.isNullOrBlank() && category.isNullOrBlank()) {
            hide(false)
            return
        }
        show()
        val isCategoryValid = category.isNullOrBlank().not()
        if (isCategoryValid) {
            binding.tvCategory.show()
            binding.tvCategory.text = category
        } else {
            binding.tvCategory.hide(false)
        }
        val isRateValid = rate.isNullOrBlank().not()
        if (isRateValid) {
            binding.tvRate.show()
            binding.tvRate.text = rate
            binding.ivRate.show()
            // The rate separator only follows a visible category, e.g. rate "4.5" with a blank
            // category shows the rate and its icon but no separator.
            if (isCategoryValid) {
                binding.viewRateSeparator.show()
            } else {
                binding.viewRateSeparator.hide(false)
            }
        } else {
            binding.tvRate.hide(false)
            binding.ivRate.hide(false)
            binding.viewRateSeparator.hide(false)
        }
        val isDistanceValid = distance.isNullOrBlank().not()
        if (isDistanceValid) {
            binding.tvDistance.show()
            binding.tvDistance.text = distance
            // Example: distance "2 km", a blank rate and category "Cafe" still show the distance
            // separator, because the category comes before it.
            if (isRateValid || isCategoryValid) {
                binding.viewDistanceSeparator.show()
            } else {
                binding.viewDistanceSeparator.hide(false)
            }
        } else {
            binding.tvDistance.hide(false)
            binding.viewDistanceSeparator.hide(false)
        }
    }
}
