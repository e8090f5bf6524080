/*
 * Collects a question about a point of interest: onViewCreated binds the view, wires the input and
 * buttons, then observes the view model's loading, error and placeholder values. Submitting hides
 * the keyboard and passes the text to the view model, which handles sending and navigation.
 * Helpers reach the view through requireBinding, so they must run between onViewCreated and
 * onDestroyView.
 */
package app.poi.question

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.host.BaseFragment2
import app.main.AppUtils
import app.databinding.ToolbarInputBinding
import app.theme.setVisible
import snackbar.AppSnackbar

class PoiQuestionFragment : app.host.BaseFragment2() {

    override fun getLayoutId(): Int = R.layout.toolbar_input

    private var binding: ToolbarInputBinding? = null
    private fun requireBinding() = binding!!

    private val viewModel: PoiQuestionViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(PoiQuestionViewModel::class.java)
    }

    private fun observeViewModel() = with(requireBinding()) {
        viewModel.loading.observe(viewLifecycleOwner) {
            progressBar.setVisible(it)
            button.setVisible(!it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            AppSnackbar.show(root, it)
        }

        // The first read here is what computes the view model's placeholder.
        viewModel.lazyPlaceholder.observe(viewLifecycleOwner) {
            inputLayout.placeholderText = it
        }
    }

    // Appends a question mark once, after the first typed character
    private var autoAppendQuestionMark = true

    private fun setupViews() = with(requireBinding()) {
        AppUtils.showKeyboardDelayed(requireContext(), etQuestion)
        toolbar.setOnRightButtonClickListener(this@PoiQuestionFragment::onBackButtonClicked)
        button.setOnClickListener(this@PoiQuestionFragment::onSubmitClicked)
        etQuestion.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Typing "W" into an empty field appends the mark to give "W؟" and puts the
                    // cursor at 1, so later typing lands before it; the nested callback from
                    // append sees length 2 and skips this, and the flag keeps it from firing
                    // again.
                    if (it.length == 1 && autoAppendQuestionMark) {
                        etQuestion.append("؟")
                        etQuestion.setSelection(1)
                        autoAppendQuestionMark = false
                    }
                }
                // Also runs in the nested call from append, so the button is enabled whenever the
                // field holds text.
                button.isEnabled = !s.isNullOrEmpty()
            }
        })
    }

    private fun onBackButtonClicked(view: View) {
        viewModel.navigateBack()
    }

    private fun onSubmitClicked(view: View) {
        AppUtils.hideKeyboardForView(requireBinding().etQuestion)
        viewModel.submitQuestion(requireBinding().etQuestion.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ToolbarInputBinding.bind(view)
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // onStop comes before onDestroyView, so the binding is still set here.
        AppUtils.hideKeyboardForView(requireBinding().etQuestion)
    }

    companion object
}
