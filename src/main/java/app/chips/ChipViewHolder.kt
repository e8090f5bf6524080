/*
 * Shows one chip. bind stores the item, then sets the text, the progress visibility, the button's
 * alpha and whether it is enabled. The click listener is attached once in init and reads the most
 * recently bound item, so bind must run before any click.
 */
package app.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChipBinding
import app.theme.setVisible
import chips.CommuneChipsItem

class ChipViewHolder(vg: ViewGroup, onChipsClick: (String) -> Unit) :
    RecyclerView.ViewHolder(
        ChipBinding.inflate(LayoutInflater.from(vg.context), vg, false).root
    ) {
    private val binding = ChipBinding.bind(itemView)
    private lateinit var chips: CommuneChipsItem

    init {
        binding.chipButton.setOnClickListener { onChipsClick(chips.suggestionText) }
    }

    fun bind(chips: CommuneChipsItem) {
        this.chips = chips
        binding.chipText.text = chips.suggestionText
        binding.progressBar.setVisible(chips.loading)
        binding.chipButton.alpha = if (chips.enable) 1f else 0.5f
        // The alpha depends only on enable, but a loading chip also refuses clicks.
        binding.chipButton.isEnabled = chips.enable && !chips.loading
    }
}
