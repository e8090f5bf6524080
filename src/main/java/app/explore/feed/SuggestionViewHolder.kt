/*
 * Shows a feed notice and, when the notice carries a suggestion, a one-field form for it. The
 * views are found once per holder, and bind records the notice in item before it fills the texts
 * and shows or hides the image and the form. The submit listener is wired once in init and reads
 * item at click time, so a recycled holder submits for the notice it shows now.
 */
package app.explore.feed

import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.theme.loadImage
import explore.feed.NoticeItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity

/**
 * Binds a NoticeItem: its header, description and image, and, when the notice carries a
 * suggestion, a text field limited to the suggestion's length whose text is submitted with it.
 */
class SuggestionViewHolder(
    vg: ViewGroup,
    onSuggestionSubmit: (String, ExploreFeedSuggestionEntity) -> Unit
) : FeedViewHolder<NoticeItem>(vg, R.layout.item_explore_suggestion) {

    private val image: ImageView = itemView.findViewById(R.id.iv_suggestion_image)
    private val header: TextView = itemView.findViewById(R.id.tv_suggestion_header)
    private val description: TextView = itemView.findViewById(R.id.tv_suggestion_description)
    private val input: EditText = itemView.findViewById(R.id.et_suggestion)
    private val submit: Button = itemView.findViewById(R.id.btn_suggestion_submit)

    /**
     * Set by every bind; the click listener reads it, so bind has to run before the button can be
     * pressed.
     */
    lateinit var item: NoticeItem

    init {
        submit.setOnClickListener {
            val suggestion = item.suggestion ?: return@setOnClickListener
            val text = input.text.toString().trim()
            // Blank input is ignored and left in the field; "  hi " is sent as "hi" and then the
            // field is cleared.
            if (text.isNotEmpty()) {
                onSuggestionSubmit(text, suggestion)
                input.text.clear()
            }
        }
    }

    override fun bind(item: NoticeItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        this.item = item
        header.text = item.header
        description.text = item.description
        image.visibility = if (item.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.image?.takeIf { it.isNotEmpty() }?.let { image.loadImage(it, crossFade = true) }
        val suggestion = item.suggestion
        val formVisibility = if (suggestion == null) View.GONE else View.VISIBLE
        input.visibility = formVisibility
        submit.visibility = formVisibility
        if (suggestion != null) {
            input.hint = suggestion.hint
            // The length filter replaces any earlier filters; a limit of 50 stops input at 50
            // characters.
            input.filters = arrayOf(InputFilter.LengthFilter(suggestion.charactersLimit))
        }
    }
}
