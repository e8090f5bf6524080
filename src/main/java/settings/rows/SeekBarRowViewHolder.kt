/*
 * Shows a titled seek bar row that maps the item's min-to-max range onto a zero-based bar and
 * reports the value when a touch ends.
 */
package settings.rows

import android.view.ViewGroup
import android.widget.SeekBar
import app.databinding.SeekBarBinding
import app.theme.inflateBinding
import butterknife.ButterKnife
import settings.item.SeekBarItem

class SeekBarRowViewHolder(parent: ViewGroup)
	: BaseSettingViewHolder<SeekBarItem, SeekBarBinding>(parent.inflateBinding(SeekBarBinding::inflate)),
		SeekBar.OnSeekBarChangeListener {

    init {
	    ButterKnife.bind(this, itemView)
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

	private var item: SeekBarItem? = null

	override fun bind(item: SeekBarItem) {
		this.item = item
		binding.seekBar.setOnSeekBarChangeListener(this)
		// The range is shifted by min, so min 10, max 50 and progress 30 give a bar max of 40 and
		// a bar progress of 20.
		binding.seekBar.max = item.max - item.min
        binding.seekBar.progress = item.progress - item.min
		binding.titleText.setText(item.title)
	}

	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

	}

	override fun onStartTrackingTouch(seekBar: SeekBar) {

	}

	override fun onStopTrackingTouch(seekBar: SeekBar) {
		// Adds min back, so bar progress 20 with min 10 reports 30; nothing happens before the
		// first bind.
		item?.let { it.callback.value.invoke(seekBar.progress + it.min) }
	}


}
