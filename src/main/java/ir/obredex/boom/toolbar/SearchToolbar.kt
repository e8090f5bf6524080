/*
 * Search bar card whose text field drives the rest of the toolbar. Every text edit passes through
 * SearchTextWatcher to dispatchTextChanged, which first recomputes the inner button and then calls
 * the optional text listener. The inner button shows a clear icon while there is text, a voice
 * icon when the field is empty and a voice callback is registered, and is hidden otherwise.
 * Tapping it clears the text or invokes the voice callback, depending on the current text. The
 * right button switches between hamburger and back through an integer state, and the same state
 * picks which callback its tap runs.
 */
package ir.obredex.boom.toolbar

import ir.obredex.R
import app.theme.setVisible
import app.theme.showKeyboard
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import ir.obredex.boom.view.SearchInputView

class SearchToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
  /**
   * Called by the right button according to rightButtonState; while null, a tap in that state does
   * nothing.
   */
  var onBackButtonClicked: (() -> Unit)? = null
  var onHamburgerButtonClicked: (() -> Unit)? = null
  /**
   * Whether it is set, not a flag, decides between the voice icon and no inner button on an empty
   * field.
   */
  private var onVoiceClick: (() -> Unit)? = null
  private var onTextChanged: ((String) -> Unit)? = null

  // 1 shows the hamburger icon, 2 the back arrow
  private var rightButtonState = 1
  /**
   * Mirrors the last state passed to setInnerButtonStateState.
   */
  private var innerButtonState = SearchToolbarInnerButtonState.VOICE

  private val textWatcher: TextWatcher = SearchTextWatcher()

  private val rightButton: MaterialButton
  private val voiceButton: MaterialButton

  val searchInputView: SearchInputView
  private val loadingProgressBar: ProgressBar
  val ivSearch: ImageView

  companion object {}

  enum class SearchToolbarInnerButtonState {
    VOICE, CLOSE, GONE
  }

  init {
    // Inflates directly into this card, so the findViewById lookups below resolve the layout's
    // children; they must run before any listener or setter touches those fields.
    View.inflate(context, R.layout.view_search_toolbar, this)

    rightButton = findViewById(R.id.right_button)
    voiceButton = findViewById(R.id.voice_button)
    searchInputView = findViewById(R.id.search_text)
    loadingProgressBar = findViewById(R.id.pb_toolbar_loading)
    ivSearch = findViewById(R.id.iv_search)

    ivSearch.setOnClickListener { onSearchIconClick(it) }
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar, 0, 0)
    // The hint is applied only when the attribute is present, and the array is recycled right
    // after this single read.
    typedArray.getString(R.styleable.SearchToolbar_hint)?.let { searchInputView.hint = it }
    typedArray.recycle()

    // Below API 21, the card's elevation, maximum elevation, corner radius and corner-overlap
    // padding are all turned off.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      cardElevation = 0f
      maxCardElevation = 0f
      radius = 0f
      preventCornerOverlap = false
    }
    voiceButton.setOnClickListener { onVoiceOrClearClick(it) }
    rightButton.setOnClickListener { onRightButtonClick(it) }
    searchInputView.addTextChangedListener(textWatcher)
  }

  private fun onSearchIconClick(view: View) {
    // Forwards the tap to the input view's own click listener; callOnClick does nothing when none
    // is set.
    searchInputView.callOnClick()
  }

  private fun onVoiceOrClearClick(view: View) {
    // Decides by the current text rather than by innerButtonState: with text, clearText runs; with
    // an empty field, the voice callback runs if one is set.
    if (!searchInputView.text.isNullOrEmpty()) {
      clearText()
    } else {
      onVoiceClick?.invoke()
    }
  }

  private fun onRightButtonClick(view: View) {
    // States other than 1 and 2 throw, here and in updateRightButtonIcon.
    when (rightButtonState) {
      1 -> onHamburgerButtonClicked?.invoke()
      2 -> onBackButtonClicked?.invoke()
      else -> throw IllegalStateException("Invalid right button state")
    }
  }

  private fun setInnerButtonStateState(state: SearchToolbarInnerButtonState) {
    when (state) {
      SearchToolbarInnerButtonState.VOICE -> voiceButton.setIconResource(R.drawable.ic_voice)
      SearchToolbarInnerButtonState.CLOSE -> voiceButton.setIconResource(R.drawable.ic_close)
      SearchToolbarInnerButtonState.GONE -> {}
    }
    // GONE leaves the icon unchanged and only hides the button, while VOICE and CLOSE show it.
    voiceButton.isVisible = state != SearchToolbarInnerButtonState.GONE
    innerButtonState = state
  }

  private fun updateRightButtonIcon() {
    rightButton.setIconResource(
      when (rightButtonState) {
        1 -> R.drawable.ic_hamburger

        2 -> R.drawable.ic_arrow_back

        else -> throw IllegalStateException("Invalid right button state")
      }
    )
  }

  private fun updateInnerButtonState() {
    // Text wins over voice: typing "ab" gives CLOSE even with a voice callback. After clearing,
    // the field is empty and the result is VOICE if setOnVoiceClickListener was called, else GONE.
    setInnerButtonStateState(
      if (getText().isNotEmpty()) {
        SearchToolbarInnerButtonState.CLOSE
      } else if (onVoiceClick != null) {
        SearchToolbarInnerButtonState.VOICE
      } else {
        SearchToolbarInnerButtonState.GONE
      }
    )
  }

  private fun dispatchTextChanged(s: String) {
    // The button is updated before the listener runs, so the listener sees the toolbar already
    // matching the new text; this update still happens after clearTextChangedListener.
    updateInnerButtonState()
    onTextChanged?.invoke(s)
  }

  fun setOnVoiceClickListener(onVoiceClick: () -> Unit) {
    this.onVoiceClick = onVoiceClick
    updateInnerButtonState()
  }

  fun clearText() {
    searchInputView.showKeyboard(true)

    // setText triggers the watcher, so the text listener receives an empty string and the inner
    // button updates.
    searchInputView.setText("")
  }

  fun getText() = searchInputView.text.toString()

  fun setRightButtonState(state: Int) {
    // The state is stored before the icon update, so a value such as 3 is kept even though
    // updateRightButtonIcon then throws.
    rightButtonState = state
    updateRightButtonIcon()
  }

  fun setOnTextChangedListener(onTextChanged: (String) -> Unit) {
    this.onTextChanged = onTextChanged
  }

  fun setLoadingVisible(isVisible: Boolean) {
    loadingProgressBar.setVisible(isVisible)
  }

  fun clearTextChangedListener() {
    onTextChanged = null
  }

  private inner class SearchTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only afterTextChanged acts, giving one dispatch per edit with the full current text.
     */
    override fun afterTextChanged(s: Editable?) {
      dispatchTextChanged(s.toString())
    }
  }
}
