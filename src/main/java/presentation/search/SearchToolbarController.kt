/*
 * Binds the search toolbar view to SearchViewModel in both directions. LiveData from the view
 * model drives visibility, text, hint, right-button state, loading and the keyboard. Typing, focus
 * changes, the IME search action and voice input go back to the view model or to the host
 * activity. All wiring happens in the constructor, which ends by asking the view model to refresh.
 * The text listener is one stored lambda, so it can be detached and reattached around programmatic
 * text changes.
 */
package presentation.search

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import app.core.NavigationDataSource
import app.theme.hideKeyboard
import app.theme.setVisible
import app.theme.showKeyboard
import app.util.CrashLogger
import ir.obredex.boom.toolbar.SearchToolbar
import ir.weldazo.MainActivity
import ir.weldazo.R
import logging.Logger

class SearchToolbarController(
    private val lifecycleOwner: LifecycleOwner,
    val searchViewModel: SearchViewModel,
    private val searchToolbar: SearchToolbar,
    private val analyticsManager: NavigationDataSource,
    val activity: MainActivity
) {

    /**
     * Kept in a field so that setSearchText removes and re-adds this same instance.
     */
    private val textChangedListener = { text: String ->
        searchViewModel.searchText(text)
    }

    init {
        // Observers
        searchViewModel.showSearchToolbar.observe(lifecycleOwner) { shouldBind ->
            bindToolbarVisibility(shouldBind)
        }
        searchViewModel.searchText.observe(lifecycleOwner) { text ->
            bindSearchText(text)
        }
        searchViewModel.requestFocusEvents.observe(lifecycleOwner) {
            bindFocusRequest()
        }
        searchViewModel.showClearSearchText.observe(lifecycleOwner) { isClearText ->
            bindRightButton(isClearText)
        }
        searchViewModel.searchLoading.observe(lifecycleOwner) { isLoading ->
            restoreInputFocus(isLoading)
        }

        searchViewModel.placesUpdate.observe(lifecycleOwner) { isPlacesLoaded ->
            bindToolbarState(isPlacesLoaded)
        }

        searchViewModel.navigationProcess.observe(lifecycleOwner) {
            focusSearchInput()
        }
        searchViewModel.isVoiceSearchView.observe(lifecycleOwner) { isVoiceSearchView ->
            bindHintText(isVoiceSearchView)
        }

        searchToolbar.setOnTextChangedListener(textChangedListener)

        searchToolbar.searchInputView.setOnFocusChangeListener { view, hasFocus ->
            handleFocusChange(hasFocus, view)
        }
        searchToolbar.setOnVoiceClickListener(::onVoiceButtonClicked)
        searchToolbar.searchInputView.setOnEditorActionListener { v, actionId, _ ->
            handleEditorAction(actionId, v)
        }
        searchToolbar.onBackButtonClicked = {
            activity.onBackPressed()
        }
        searchToolbar.onHamburgerButtonClicked = {
            activity.refreshNavDrawer()
        }
        searchViewModel.refreshSearchScreen()
    }

    /**
     * Analytics is tracked even if starting recognition fails. Any exception, such as no activity
     * handling the speech intent, is logged rather than thrown. The result returns to the
     * activity's onActivityResult with request code 0.
     */
    private fun onVoiceButtonClicked() {
        analyticsManager.trackVoiceSearch()
        try {
            val voiceSearchIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR")

            ActivityCompat.startActivityForResult(
                activity,
                voiceSearchIntent,
                0,
                null
            )

        } catch (exception: Exception) {
            Logger.error(exception)
            CrashLogger.getInstance().logException(exception)
        }
    }

    /**
     * True selects right-button state 2 and hides ivSearch; false selects state 1 and shows it.
     * Its caller, bindRightButton, passes the showClearSearchText value here.
     */
    private fun updateButtonState(isVoiceSearchView: Boolean) {
        searchToolbar.setRightButtonState(if (isVoiceSearchView) {
            2
        } else {
            1
        })
        with(searchToolbar.ivSearch) {
            setVisible(!isVoiceSearchView)
        }
    }

    private fun bindToolbarVisibility(shouldBind: Boolean) {
        searchToolbar.setVisible(shouldBind)
    }

    private fun bindSearchText(text: String) {
        setSearchText(text)
    }

    private fun bindFocusRequest() {
        searchToolbar.searchInputView.requestFocus()
    }

    private fun bindRightButton(isClearText: Boolean) {
        updateButtonState(isClearText)
    }

    /**
     * Acts only when loading ends: if the input still has focus, the keyboard is hidden with
     * reset; when a load starts, nothing changes.
     */
    private fun restoreInputFocus(isLoading: Boolean) {
        if (!isLoading) {
            if (searchToolbar.searchInputView.hasFocus()) {
                searchToolbar.searchInputView.hideKeyboard(reset = true)
            }
        }
    }

    private fun bindToolbarState(isLoading: Boolean) {
        searchToolbar.setLoadingVisible(isLoading)
    }

    private fun focusSearchInput() {
        searchToolbar.searchInputView.hideKeyboard(reset = true)
    }

    private fun bindHintText(isVoiceSearchView: Boolean) {
        searchToolbar.searchInputView.setHint(if (isVoiceSearchView) R.string.search_title else R.string.allfa_search_title)
    }

    /**
     * The view model gets every focus change along with the current text. On gaining focus the
     * keyboard is shown. If the view has already lost focus again by the time this runs, a warning
     * is logged and true is passed to showKeyboard instead of false.
     */
    private fun handleFocusChange(hasFocus: Boolean, view: View) {
        val text = searchToolbar.getText()
        searchViewModel.onSearchFocusChange(hasFocus, text)

        if (hasFocus) {
            if (!view.hasFocus()) {
                Logger.warn("SearchToolbar view focus was changed during onFocusChanged")
                view.showKeyboard(true)
            } else {
                view.showKeyboard(false)
            }
        }
    }

    /**
     * Only the IME search action is consumed, and it hands the field's text to the view model;
     * other actions return false so the default handling runs.
     */
    private fun handleEditorAction(actionId: Int, view: TextView): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchViewModel.setSearchTextInProgress(view.text.toString())
            true
        } else {
            false
        }
    }

    /**
     * Returns early when the field already shows the text, so observer updates do not move the
     * cursor. The listener is removed while the text is set, so the change is not sent back to
     * searchText as if typed.
     */
    private fun setSearchText(text: String) {
        if (searchToolbar.searchInputView.text.toString() == text) {
            return
        }

        searchToolbar.clearTextChangedListener()

        searchToolbar.searchInputView.text = text
        // Move cursor to end of text
        searchToolbar.searchInputView.setSelection(text.length)

        searchToolbar.setOnTextChangedListener(textChangedListener)
    }

    /**
     * Unlike setSearchText, this requests focus first and leaves the text listener attached.
     */
    fun setSearchInputText(text: String) {
        with(searchToolbar.searchInputView) {
            requestFocus()
            setText(text)
            setSelection(text.length)
        }
    }
}
