/*
 * Shows one question as text above a row of answer buttons, one per choice, and reports a tapped
 * choice through onSubmitAnswer as the question id and the choice id. bindQuestion rebuilds the
 * buttons on every call, and setState swaps the question block with the loading view. Until a
 * caller sets onSubmitAnswer, taps only reach a logging listener.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.databinding.FlexLoadingBinding
import app.main.AppUtils
import app.theme.hide
import app.theme.show
import app.util.debugLog
import ir.obredex.R
import ir.obredex.domain.entity.DynamicQuestionEntity

class PoiDynamicQuestionView : LinearLayout {
    private val binding: FlexLoadingBinding
    var onSubmitAnswer : (questionId: String, answerId: String) -> Unit = DefaultAnswerListener()

    constructor(context: Context) : super(context) {
        binding = FlexLoadingBinding.inflate(LayoutInflater.from(context), this)
        setVerticalOrientation()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FlexLoadingBinding.inflate(LayoutInflater.from(context), this)
        setVerticalOrientation()
    }

  private fun setVerticalOrientation() {
    orientation = LinearLayout.VERTICAL
  }

  companion object {
        /**
         * These sizes are in dp and are turned into pixels by AppUtils.dpToPx when the buttons are
         * built.
         */
        private const val BUTTON_HEIGHT = 36f
        private const val BUTTON_HORIZONTAL_MARGIN = 4f
    }

  private fun onAnswerClicked(entity: DynamicQuestionEntity, view: View) {
        // The choice id comes back from the button tag set in bindQuestion, so every button must
        // keep that tag.
        onSubmitAnswer(entity.id, view.tag.toString())
    }


    private inner class DefaultAnswerListener : (String, String) -> Unit {
        override fun invoke(p1: String, p2: String) { this@PoiDynamicQuestionView.debugLog("Implement this method") }
    }

    fun bindQuestion(it: DynamicQuestionEntity?) {
        if (it == null) {
            hide(false)
        } else {
            binding.textView.text = it.message
            // One LayoutParams instance is shared by all buttons of the question, so each gets the
            // same height and side margins.
            val params: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(context, BUTTON_HEIGHT))
            params.setMargins(AppUtils.dpToPx(context, BUTTON_HORIZONTAL_MARGIN), 0, AppUtils.dpToPx(context, BUTTON_HORIZONTAL_MARGIN), 0)
            // Clearing first keeps the choices of an earlier question from piling up when the view
            // is bound again.
            binding.flexLayout.removeAllViews()
            it.choices.forEach { choice ->
                val button: Button = LayoutInflater.from(context).inflate(R.layout.flex_button, binding.flexLayout, false) as Button
                button.layoutParams = params
                button.text = choice.message
                button.setOnClickListener { view: View ->
                    onAnswerClicked(it, view)
                }
                button.tag = choice.id
                binding.flexLayout.addView(button)

            }
            show()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts the loading view in state 3, the same value that setState(2) restores.
        binding.loadingErrorView.setState(3)
    }

    // State 1 hides the question while the loading view shows, state 2 shows it again
    fun setState(state: Int) {
        when (state) {
            1 -> {
                binding.llDynamicQuestion.hide()
                binding.loadingErrorView.setState(0)
            }
            2 -> {
                binding.loadingErrorView.setState(3)
                binding.llDynamicQuestion.show()
            }
        }
    }
}
