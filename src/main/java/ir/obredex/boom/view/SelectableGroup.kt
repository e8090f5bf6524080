/*
 * Builds a vertical list of radio-style or checkbox-style rows from a list of choices, with a 1 dp
 * divider between neighbouring rows. setModeAndItems must come first: it fixes the mode, which
 * decides which row class is made and how checks are handled, and reading the mode while it is
 * still unset throws. Each row reports check changes back through onItemChecked with its index.
 * That method replaces the row's entry in the backing list and, in single-choice mode, unchecks
 * any other checked row before notifying the listener.
 */
package ir.obredex.boom.view

import android.view.ViewGroup
import resources.R

import filter.FilterChoiceInfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.children

import app.theme.dpToPx

class SelectableGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val itemList = ArrayList<FilterChoiceInfo>()
    // 0: single choice, 1: multiple choice, -1: not set yet
    private var mode: Int = -1
    private var selectedChangeListener: ((List<FilterChoiceInfo>) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    private val currentMode: Int
        get() {
            if (mode == -1) throw IllegalStateException("the mode of SelectableGroup is not defined")
            return mode
        }

    /**
     * In single-choice mode, checking row A while row B is checked calls setChecked(false) on B.
     * CompoundButton fires B's listener at once, so this method runs again for B, updates B's
     * entry and, because checked is false, notifies nobody. The outer call then notifies once,
     * with both entries already updated. Unchecking a row in this mode notifies nobody.
     */
    private fun onItemChecked(
        index: Int,
        item: FilterChoiceInfo,
        cb: CompoundButton,
        checked: Boolean
    ) {
        itemList[index] = itemList[index].copy(isChecked = checked)
        if (currentMode == 0 && checked) {
            val checkedItem =
                children.filter { it.tag != item.id }
                    .find { (it as? BaseItemView)?.isChecked() == true }
            (checkedItem as? BaseItemView)?.setChecked(false)
            selectedChangeListener?.invoke(itemList)
        } else if (currentMode == 1) {
            selectedChangeListener?.invoke(itemList)
        }
    }

    private fun getCompoundButton(): BaseItemView {
        return when (currentMode) {
            0 -> RadioItemView(context)
            1 -> CheckItemView(context)
            else -> throw IllegalStateException("the mode of SelectableGroup is not defined")
        }
    }

    private fun getDividerView(): View {
        return View(context).apply {
            // Full width and 1 dp tall, stopping 52 dp short of the right
            // edge.
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(1f).toInt())
                .apply { rightMargin = context.dpToPx(52f).toInt() }
            setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        }
    }

    private fun setItems(
        items: List<FilterChoiceInfo>
    ) {
        removeAllViews()
        itemList.clear()
        itemList.addAll(items)
        itemList.forEachIndexed { index, item ->
            val cb = getCompoundButton()
            cb.bind(item)
            // The index captured here ties a row's check events to its slot in itemList.
            cb.setOnCheckedChangeListener { cbView, isChecked ->
                onItemChecked(index, item, cbView, isChecked)
            }
            addView(cb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Dividers go only between rows: three items give five children, in the order row,
            // divider, row, divider, row.
            if (index < itemList.size - 1) {
                addView(getDividerView())
            }
        }
    }

    fun setModeAndItems(
        mode: Int,
        list: List<FilterChoiceInfo>
    ) {
        this.mode = mode
        setItems(list)
    }

    val items: List<FilterChoiceInfo>
        get() = itemList

    fun setOnSelectedChangeListener(onSelectedChangeListener: (List<FilterChoiceInfo>) -> Unit) {
        selectedChangeListener = onSelectedChangeListener
    }

    abstract class BaseItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        LinearLayout(context, attrs, defStyleAttr) {
        @LayoutRes
        abstract fun getLayoutRes(): Int

        private var compoundButton: CompoundButton? = null
        private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

        private fun onRootClick() {
            compoundButton?.let {
                it.isChecked = !it.isChecked
            }
        }

        private fun onCompoundChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            checkedChangeListener?.onCheckedChanged(
                compoundButton,
                isChecked
            )
        }

        /**
         * Inflates the subclass layout into this view, then sets the initial checked state before
         * attaching the button listener, so the starting state does not reach onItemChecked.
         * Clicking anywhere on the row toggles the button.
         */
        fun bind(itemInfo: FilterChoiceInfo) {
            inflate(context, getLayoutRes(), this)
            findViewById<TextView>(R.id.title).text = itemInfo.title
            tag = itemInfo.id
            compoundButton = findViewById(R.id.checkbox)
            compoundButton?.isChecked = itemInfo.isChecked
            setOnClickListener { onRootClick() }
            compoundButton?.setOnCheckedChangeListener(::onCompoundChanged)
        }

        fun isChecked(): Boolean = compoundButton?.isChecked ?: false

        fun setChecked(checked: Boolean) {
            compoundButton?.isChecked = checked
        }

        fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
            checkedChangeListener = listener
        }
    }

    class RadioItemView(
        context: Context
    ) : BaseItemView(context) {
        override fun getLayoutRes(): Int {
            return R.layout.radioItem
        }
    }

    class CheckItemView(
        context: Context
    ) : BaseItemView(context) {
        override fun getLayoutRes(): Int {
            return R.layout.checkItem
        }
    }
}
