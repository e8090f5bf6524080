/*
 * Shows one yes/no question with two toggle buttons, a comment box and a submit button, and sends
 * the chosen answer and comment to ContributeYesNoViewModel. The view model pushes three streams
 * back: the question, a submitting flag that shows or hides the loading frame, and error text
 * shown in a snackbar. The binding exists only between onViewCreated and onDestroyView, and every
 * handler reaches it through bindingNNL, so listeners and observers can only be attached after the
 * binding is set.
 */
package app.contribute2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import snackbar.AppSnackbar
import app.databinding.FragmentContributeYesNoBinding
import app.host.BaseFragment2
import app.main.AppUtils
import app.theme.setVisible
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity

class ContributeYesNoFragment : BaseFragment2() {

  /**
   * Built on first access with the factory from BaseFragment2, so the view model is scoped to this
   * fragment and outlives view recreation.
   */
  private val viewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(ContributeYesNoViewModel::class.java)
  }
  /**
   * Nullable because the view can be destroyed while the fragment lives on; bindingNNL throws if
   * it is read while this is null.
   */
  private var binding: FragmentContributeYesNoBinding? = null
  private val bindingNNL get() = binding!!
  private val viewModelNNL get() = viewModel

  override fun getLayoutId() = R.layout.fragment_contribute_yes_no

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Must come before setupListeners and observeViewModel, since both read the binding through
    // bindingNNL.
    binding = FragmentContributeYesNoBinding.bind(view)
    setupListeners()
    observeViewModel()
  }

  // region UI observers and functions
  private fun observeViewModel() {
    // Observing with viewLifecycleOwner stops delivery once the view lifecycle is destroyed, so
    // callbacks do not run against a cleared binding.
    viewModelNNL.question.observe(viewLifecycleOwner, ::bindQuestion)
    viewModelNNL.isSubmitting.observe(viewLifecycleOwner, ::setLoading)
    viewModelNNL.errorMessage.observe(viewLifecycleOwner, ::showMessage)
  }

  private fun bindQuestion(question: ContributeYesNoQuestionEntity) {
    val binding = bindingNNL
    // The stored answer decides the starting selection: for example, answer false leaves only the
    // no button checked.
    if (question.answer) {
      binding.yesButton.check()
      binding.noButton.uncheck()
    } else {
      binding.yesButton.uncheck()
      binding.noButton.check()
    }
    binding.questionText.text = question.question
    binding.toolbar.setTitle(question.poi.name)
  }

  private fun setLoading(isLoading: Boolean) {
    bindingNNL.frameLoading.setVisible(isLoading)
  }

  private fun showMessage(message: String) {
    AppSnackbar.show(bindingNNL.root, message)
  }

  private fun setupListeners() {
    val binding = bindingNNL
    binding.toolbar.setOnRightButtonClickListener(::onBackButtonClick)
    // These lambdas capture the binding that existed when the view was created, not a later one.
    binding.yesButton.setOnClickListener { onYesClicked(binding) }
    binding.noButton.setOnClickListener { onNoClicked(binding) }
    binding.submitButton.setOnClickListener { onSubmitClicked(binding) }
  }

  private fun onBackButtonClick(view: View) {
    viewModelNNL.navigateBack()
  }

  private fun onYesClicked(binding: FragmentContributeYesNoBinding) {
    // A click on the already checked button does nothing, so clicks only ever move the selection
    // between the two buttons and never clear it.
    if (!binding.yesButton.isChecked) {
      binding.yesButton.check()
      binding.noButton.uncheck()
    }
  }

  private fun onNoClicked(binding: FragmentContributeYesNoBinding) {
    if (!binding.noButton.isChecked) {
      binding.noButton.check()
      binding.yesButton.uncheck()
    }
  }

  /**
   * The answer is read from the button states: yes wins if it is checked, otherwise no; if neither
   * is checked the method throws instead of submitting.
   */
  private fun onSubmitClicked(binding: FragmentContributeYesNoBinding) {
    AppUtils.hideKeyboardForView(bindingNNL.commentInput)
    when {
      binding.yesButton.isChecked -> viewModelNNL.submitAnswer(
        true,
        binding.commentInput.text.toString()
      )
      binding.noButton.isChecked -> viewModelNNL.submitAnswer(
        false,
        binding.commentInput.text.toString()
      )
      else -> throw java.lang.IllegalAccessException(
        "There is no checked button in \"YesNo question\""
      )
    }
  }
  // endregion
}
