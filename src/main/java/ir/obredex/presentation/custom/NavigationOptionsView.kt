/*
 * Horizontally scrolling bar of action buttons for a place. It holds fixed call, navigate, save,
 * share and menu buttons inflated from ButtonBarBinding, plus extra MaterialButtons that callers
 * append to the options row. Each fixed button forwards its clicks to a replaceable callback
 * property, and one setter per button shows or hides it. setSavedState mirrors the saved state
 * onto the fixed save button and onto appended buttons whose tag contains the favorite type key,
 * so it should be called again after new buttons are added.
 */
package ir.obredex.presentation.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import app.databinding.ButtonBarBinding
import app.theme.getThemeColor
import app.theme.hide
import app.theme.removeViewsWithTag
import app.theme.show
import app.util.debugLog
import com.google.android.material.button.MaterialButton
import ir.obredex.R
import ir.obredex.domain.entity.poi.Button

class NavigationOptionsView(ctx: Context, attrs: AttributeSet?) : HorizontalScrollView(ctx, attrs) {

    private var displayDynamicList = false

    /**
     * Declared before the init block so the layout is inflated and attached before
     * setupClickListeners reads the binding; Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    private val binding = ButtonBarBinding.inflate(LayoutInflater.from(ctx), this, true)

    /**
     * Each default callback only logs. The click listeners read the property at click time, so
     * assigning a new lambda later takes effect without rebinding.
     */
    var onNavigateClicked: () -> Unit = {
        debugLog("Setup navigate click listener")
    }
    var onCallClicked: () -> Unit = {
        debugLog("Setup call click listener")
    }
    var onSaveClicked: () -> Unit = {
        debugLog("Setup save click listener")
    }
    var onShareClicked: () -> Unit = {
        debugLog("Setup share click listener")
    }
    var onMenuClicked: () -> Unit = {
        debugLog("Setup menu click listener")
    }

    /**
     * Sets whether the buttons container is displayed as a dynamic list.
     * When true, hides all static navigation buttons.
     * @param value true to enable dynamic list mode, false otherwise.
     */
    fun setDisplayDynamicList(value: Boolean) {
        // Passing false only stores the flag and leaves hidden buttons hidden, so callers
        // re-enable them through the individual setters. Passing true hides all five fixed
        // buttons.
        displayDynamicList = value
        if (value) {
            setMenuBtnEnabled(false)
            setFavBtnEnabled(false)
            setNavigateBtnEnabled(false)
            setCallBtnEnabled(false)
            setShareBtnEnabled(false)
        }
    }

    init {
        setupClickListeners()
    }

    /**
     * Both theme colors are read on every call, so the tint follows the current theme. Saved gets
     * colorSecondary with the filled heart and the saved text; unsaved gets customColorPrimary
     * with the outline heart and the save text.
     */
    private fun updateButtonState(btn: MaterialButton, isActive: Boolean) {
        val activeColor = context.getThemeColor(R.attr.colorSecondary)
        val colorPrimary = context.getThemeColor(R.attr.customColorPrimary)

        if (isActive) {
            btn.iconTint = ColorStateList.valueOf(activeColor)
            btn.icon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_filled)
            btn.text = context.getString(R.string.saved)
        } else {
            btn.iconTint = ColorStateList.valueOf(colorPrimary)
            btn.icon = ContextCompat.getDrawable(context, R.drawable.ic_favorite)
            btn.text = context.getString(R.string.save)
        }
    }

    private fun setupClickListeners() {
        // Lay out the buttons right to left
        layoutDirection = View.LAYOUT_DIRECTION_RTL

        // Hide the horizontal scroll bar
        isHorizontalScrollBarEnabled = false

        // Route each button's click to its callback
        binding.btnCall.setOnClickListener { onCallClicked() }
        binding.btnNavigate.setOnClickListener { onNavigateClicked() }
        binding.btnSave.setOnClickListener { onSaveClicked() }
        binding.btnShare.setOnClickListener { onShareClicked() }
        binding.btnMenu.setOnClickListener { onMenuClicked() }
    }

    /**
     * The button is appended after the existing children of the options row; no tag or listener is
     * set here, so the caller supplies both.
     */
    fun addOptionButton(button: MaterialButton) {
        binding.llOptions.addView(button)
    }

    fun markDynamicContainer() {
        val linearLayout = binding.llOptions
        // Passes the tag dynamic_action_button to removeViewsWithTag on the options row, so
        // appended buttons must carry that tag to be cleared by this call.
        linearLayout.removeViewsWithTag("dynamic_action_button")
    }

    /**
     * true calls show and false calls hide with hideInvisible = false; the four setters below
     * follow the same pattern for their own buttons.
     */
    fun setCallBtnEnabled(value: Boolean) {
        if (value) {
            val view = binding.btnCall
            view.show()
        } else {
            val view = binding.btnCall
            view.hide(hideInvisible = false)
        }
    }

    fun setFavBtnEnabled(value: Boolean) {
        if (value) {
            val view = binding.btnSave
            view.show()
        } else {
            val view = binding.btnSave
            view.hide(hideInvisible = false)
        }
    }

    fun setMenuBtnEnabled(value: Boolean) {
        if (value) {
            val view = binding.btnMenu
            view.show()
        } else {
            val view = binding.btnMenu
            view.hide(hideInvisible = false)
        }
    }

    fun setNavigateBtnEnabled(value: Boolean) {
        if (value) {
            val view = binding.btnNavigate
            view.show()
        } else {
            val view = binding.btnNavigate
            view.hide(hideInvisible = false)
        }
    }

    fun setShareBtnEnabled(value: Boolean) {
        if (value) {
            val view = binding.btnShare
            view.show()
        } else {
            val btn = binding.btnShare
            btn.hide(hideInvisible = false)
        }
    }

    fun setSavedState(isSaved: Boolean) {
        updateButtonState(binding.btnSave, isSaved)

        // Only MaterialButton children whose tag text contains Button.Type.FAVORITE.key are
        // restyled, and other children are skipped. Buttons appended after this call keep their
        // own look until it runs again.
        for (i in 0 until binding.llOptions.childCount) {
            val btn = binding.llOptions.getChildAt(i)
            if (btn is MaterialButton) {
                if ((btn.tag?.toString() ?: "").contains(Button.Type.FAVORITE.key)) {
                    updateButtonState(btn, isSaved)
                }
            }
        }
    }
}
