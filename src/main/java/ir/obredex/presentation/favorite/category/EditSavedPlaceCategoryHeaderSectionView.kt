/*
 * Edits a saved-place category header: a title field, a description field and a two-option choice
 * between public and private. Each edit replaces showingItem with a data-class copy holding the
 * new value and hands the whole item to onSomethingChanged. bindItem must be called, and
 * onSomethingChanged assigned, before any typing or clicks.
 */
package ir.obredex.presentation.favorite.category

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.databinding.RadioOptionsFormBinding
import app.favorites.SavedPlaceCategoryHeaderSectionItem as SavedPlaceCategoryHeaderItem
import app.theme.setVisible

class EditSavedPlaceCategoryHeaderSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: RadioOptionsFormBinding

    /**
     * Readable from outside but replaced only here, by a copy on each change, never mutated in
     * place.
     */
    lateinit var showingItem: SavedPlaceCategoryHeaderItem
        private set

    /**
     * Must be assigned before bindItem, because the setText calls there fire the text watchers,
     * which call it; an unassigned value throws UninitializedPropertyAccessException.
     */
    lateinit var onSomethingChanged: (SavedPlaceCategoryHeaderItem) -> Unit

    init {
        initBinding(attrs)
    }

    private fun initBinding(attrs: AttributeSet?) {
        binding = RadioOptionsFormBinding.inflate(LayoutInflater.from(context), this, true)
        binding.optionSecond.setOnClickListener {
            onPositiveClicked(it)
        }
        binding.optionFirst.setOnClickListener {
            onNegativeClicked(it)
        }
        binding.etListTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Also fires for the programmatic setText in bindItem, so binding an item reports it
            // once for each field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showingItem = showingItem.copy(name = s.toString())
                onSomethingChanged(showingItem)
            }
        })
        binding.etListDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showingItem = showingItem.copy(description = s.toString())
                onSomethingChanged(showingItem)
            }
        })
    }

    /**
     * The second option stands for public and the first for private.
     */
    private fun onPositiveClicked(view: View) {
        setCheckedState(true)
        showingItem = showingItem.copy(isPublic = true)
        onSomethingChanged(showingItem)
    }

    private fun onNegativeClicked(view: View) {
        setCheckedState(false)
        showingItem = showingItem.copy(isPublic = false)
        onSomethingChanged(showingItem)
    }

    private fun setOverlayVisible(visible: Boolean) {
        binding.disabledOverlayView.setVisible(!visible)
    }

    private fun setCheckedState(checkSecond: Boolean) {
        binding.optionSecond.checked = checkSecond
        binding.optionFirst.checked = !checkSecond
    }

    fun bindItem(item: SavedPlaceCategoryHeaderItem) {
        // Assigned first so the watchers triggered by the two setText calls below copy from the
        // new item rather than a stale or uninitialized one.
        this.showingItem = item
        binding.etListTitle.setText(item.name)
        binding.etListDescription.setText(item.description)
        setCheckedState(item.isPublic)
        // With this call the disabled overlay ends up visible only when the item is not editable.
        setOverlayVisible(item.isEditable)
    }
}
