/*
 * Builds a header strip with three texts, category, distance and ETA, and two separator views
 * between them. bind takes its texts and visibility from ShowingPoiDetails and stores the click
 * callback. Taps on the content area forward to whichever callback the latest bind supplied.
 */
package poi.details2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ThreeTextBinding
import app.poi.details.ShowingPoiDetails
import app.util.HeaderValidator

class PoiHeaderView(context: Context) : FrameLayout(context) {
    private lateinit var binding: ThreeTextBinding
    var destinationAreaClicked: (() -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        binding = ThreeTextBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The field is read at click time, so taps before the first bind do nothing and each bind
        // replaces the previous callback.
        binding.content.setOnClickListener { onDestinationClicked() }
    }

    private fun onDestinationClicked() {
        destinationAreaClicked?.invoke()
    }

    fun bind(
        showingPoiDetails: ShowingPoiDetails,
        destinationAreaClicked: () -> Unit
    ) {
        val poiEntity = showingPoiDetails.poiEntity
        val navigationDetails = showingPoiDetails.navigationDetails

        this.destinationAreaClicked = destinationAreaClicked

        // Records whether the category is shown, because the first separator depends on it further
        // down.
        var firstTextValid = false
        if (poiEntity == null) {
            binding.firstText.text = ""
            binding.firstText.visibility = View.GONE
        } else {
            firstTextValid = HeaderValidator.isValid(poiEntity.category)
            binding.firstText.visibility =
                if (firstTextValid) View.VISIBLE else View.GONE
            poiEntity.category?.let { binding.firstText.text = it }
        }

        // Distance and ETA appear only as a pair: with eta "5" and an empty distance, both texts
        // and the second separator stay hidden.
        val showNavigationDetails = navigationDetails != null &&
                navigationDetails.eta.isNotEmpty() &&
                navigationDetails.distance.isNotEmpty()

        binding.thirdText.visibility =
            if (showNavigationDetails) View.VISIBLE else View.GONE
        binding.secondText.visibility =
            if (showNavigationDetails) View.VISIBLE else View.GONE
        binding.secondView.visibility =
            if (showNavigationDetails) View.VISIBLE else View.GONE
        // The first separator appears only between two visible parts. A valid category with no
        // navigation data hides it. The non-short-circuit and gives the same result as && on these
        // booleans.
        binding.firstView.visibility =
            if (showNavigationDetails and firstTextValid) View.VISIBLE else View.GONE

        // Texts are written even when their views are hidden. Null details set a single space,
        // while empty values are copied as they are.
        if (navigationDetails != null) {
            binding.thirdText.text = navigationDetails.eta
            binding.secondText.text = navigationDetails.distance
        } else {
            binding.thirdText.text = " "
            binding.secondText.text = " "
        }
    }
}
