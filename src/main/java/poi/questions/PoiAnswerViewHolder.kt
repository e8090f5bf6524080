/*
 * Shows one answer row and routes its clicks to callbacks given at construction. The listeners are
 * set once in init and read selectedItem only when clicked, so bindItem must run before any click,
 * and a rebind changes which answer they report.
 */
package poi.questions

import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemPoiAnswerBinding
import app.theme.loadImage
import app.theme.setVisible
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiAnswerViewHolder(
    private val binding: ItemPoiAnswerBinding,
    private val showFlag: Boolean,
    private val onFlagClicked: (PoiAnswerEntity) -> Unit,
    private val onItemClicked: (PoiAnswerEntity) -> Unit,
    private val onProfileClicked: ((ProfileSummaryEntity) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Assigned by bindItem; reading it before the first bind throws
   * UninitializedPropertyAccessException.
   */
  lateinit var selectedItem: PoiAnswerEntity

  init {
    binding.ivAnswerFlag.setVisible(showFlag)
    binding.ivAnswerFlag.setOnClickListener { onFlagClicked(selectedItem) }
    binding.root.setOnClickListener { onItemClicked(selectedItem) }
    // An answer without a profile ignores clicks on the name and the photo.
    binding.tvFullName.setOnClickListener { selectedItem.profile?.let { onProfileClicked(it) } }
    binding.ivUserImage.setOnClickListener { selectedItem.profile?.let { onProfileClicked(it) } }
  }

  fun bindItem(item: PoiAnswerEntity) {
    selectedItem = item
    val fullName = item.profile?.fullName
        ?: itemView.context.getString(R.string.label_user_profile_no_full_name)
    binding.tvFullName.text = fullName
    val imageUrl = item.profile?.imageUrl
    // The placeholder icon is used when the profile is missing or its image URL is null or empty,
    // so a recycled row does not keep the previous author's photo.
    if (item.profile != null && !imageUrl.isNullOrEmpty()) {
      binding.ivUserImage.loadImage(imageUrl)
    } else {
      binding.ivUserImage.setImageResource(R.drawable.ic_no_user_icon)
    }
    binding.tvAnswerText.text = item.text
    binding.tvDateTime.text = item.dateTime
  }
}
