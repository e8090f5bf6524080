/*
 * Shows a question to the user, collects a typed answer and hands it to
 * PoiQuestionAnswerViewModel, then renders the view model's loading, question and error LiveData.
 * onViewCreated binds the view first, then installs listeners, then subscribes to the view model;
 * that order matters because both later steps read the binding. The binding lives only between
 * onViewCreated and onDestroyView, so every requireBinding call must fall inside that window.
 * Submitting hides the keyboard and passes the raw EditText text to the view model. The right
 * toolbar button asks the view model to navigate back.
 */
package app.poi.questionanswer2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.ToolbarInputFormBinding
import app.host.BaseFragment2
import app.main.AppUtils
import app.theme.setVisible
import snackbar.AppSnackbar

class PoiQuestionAnswerFragment : BaseFragment2() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view hierarchy.
     */
    private var binding: ToolbarInputFormBinding? = null
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory).get(PoiQuestionAnswerViewModel::class.java)
    }

    /**
     * Throws a NullPointerException if called before onViewCreated or after onDestroyView.
     */
    private fun requireBinding(): ToolbarInputFormBinding {
        return binding!!
    }

    override fun getLayoutId() = R.layout.fragment_poi_question_answer

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // The fragment lifecycle runs onStop before onDestroyView, so the binding is still set
        // here.
        AppUtils.hideKeyboardForView(requireBinding().etAnswer)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupListeners and observeViewModel, which both call requireBinding.
        binding = ToolbarInputFormBinding.bind(view)

        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // matching the binding's lifetime.
        viewModel.loading.observe(
            viewLifecycleOwner,
        ) {
            // The progress bar and the submit button swap: true shows pbLoading and hides
            // btnSubmit, and false does the reverse.
            requireBinding().pbLoading.setVisible(it)
            requireBinding().btnSubmit.setVisible(!it)
        }

        viewModel.question.observe(
            viewLifecycleOwner,
        ) {
            requireBinding().textView.text = it.text
        }

        viewModel.error.observe(
            viewLifecycleOwner,
        ) {
            AppSnackbar.show(requireBinding().root, it)
        }
    }

    private fun setupListeners() {
        requireBinding().apply {
            toolbar.setOnRightButtonClickListener(::onRightButtonClicked)
            // Passes the binding captured by apply, so onSubmitClicked reads the same binding
            // instance.
            btnSubmit.setOnClickListener { onSubmitClicked(this, it) }
            etAnswer.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Enabled only for non-empty text; a single space counts as non-empty, and
                        // a null sequence disables the button.
                        btnSubmit.isEnabled = s?.toString()?.isNotEmpty() ?: false
                    }
                },
            )
        }
    }

    private fun onRightButtonClicked(view: View) {
        viewModel.onBackClicked()
    }

    private fun onSubmitClicked(
        binding: ToolbarInputFormBinding,
        view: View,
    ) {
        AppUtils.hideKeyboardForView(binding.etAnswer)
        viewModel.submitAnswer(binding.etAnswer.text.toString())
    }

    companion object
}
