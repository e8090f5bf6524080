/*
 * Shows a rating summary: the rate, a formatted count, an optional description, an optional action
 * row and an optional icon loaded through GlideLoader. Each optional part is shown or hidden by
 * whether its value is present, so bind can be called again with new data.
 */
package app.rating

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.image.ImageSource
import app.image.ImageTarget
import app.theme.hide
import app.theme.show
import image.glide.GlideLoader
import image.glide.ImageRequest
import resources.R
import databinding.RatingSummaryBinding

class RatingSummaryView(context: Context) : FrameLayout(context) {
    private val binding = RatingSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        rate: String,
        rateCount: String,
        actionText: String?,
        description: String?,
        iconUrl: String?,
        onClickOpenAllReviews: () -> Unit
    ) {
        binding.tvRate.text = rate
        binding.tvRateCount.text = context.getString(R.string.ratingCountFormat, rateCount)
        // A null or blank description hides the view with true passed to hide, while the action
        // row below passes false.
        if (description.isNullOrBlank()) {
            hide(binding.tvDescription, true)
        } else {
            binding.tvDescription.text = description
            show(binding.tvDescription)
        }
        if (actionText.isNullOrBlank()) {
            hide(binding.llAction, false)
        } else {
            binding.tvAction.text = actionText
            show(binding.llAction)
            binding.llAction.setOnClickListener {
                onClickOpenAllReviews.invoke()
            }
        }
        // Only a null url hides the icon; an empty string is still handed to GlideLoader.
        iconUrl?.let {
            show(binding.ivIcon)
            val imageReq = ImageRequest.ImageRequestBuilder().setImageSource(
                ImageSource.UrlSource(iconUrl)

            )
                .setLoadInto(ImageTarget.ViewTarget(binding.ivIcon))
                .build()
            GlideLoader.load(context, imageReq)
        } ?: hide(binding.ivIcon)

    }
}
