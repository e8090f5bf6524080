/*
 * Shows one place question with its paged answers, sending list and button clicks to
 * PoiQuestionAnswerViewModel and drawing what its LiveData streams emit. onViewCreated binds the
 * layout, then setupRecyclerView wires clicks to view-model calls, then observeViewModel
 * subscribes each stream with viewLifecycleOwner so the observers stop with the view. The binding
 * lives only between onViewCreated and onDestroyView, while answerAdapter and viewModel live as
 * long as the fragment. Login prompts, snackbars and the state view react to view-model events
 * rather than being driven from here.
 */
package app.poi.questionanswer

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.R
import app.databinding.PoiQuestionAnswerBinding
import app.decoration.DrawableDivider
import app.host.BaseFragment2
import app.mapui.addPaginationListener
import snackbar.AppSnackbar
import app.theme.hide
import app.theme.loadImage
import app.theme.replaceItemDecoration
import app.theme.setVisible
import app.theme.show
import ir.obredex.domain.entity.LoginPoint
import ir.weldazo.MainActivity
import login.LoginFragment
import poi.questions.PoiAnswersAdapter

class PoiQuestionFragment : BaseFragment2() {
    companion object

    /**
     * Held only while the view exists; requireBinding throws if called before onViewCreated or
     * after onDestroyView.
     */
    private var binding: PoiQuestionAnswerBinding? = null
    private fun requireBinding() = binding!!
    /**
     * Created on first access from the inherited viewModelFactory and scoped to this fragment, so
     * it outlives any one view.
     */
    private val viewModel: PoiQuestionAnswerViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[PoiQuestionAnswerViewModel::class.java]
    }

    /**
     * Built once per fragment and attached again to each new RecyclerView, so its items persist
     * across view recreation.
     */
    private val answerAdapter = PoiAnswersAdapter(showFlag = true)

    override fun getLayoutId(): Int
        = R.layout.poi_question_answer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PoiQuestionAnswerBinding.bind(view)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The fragment must be hosted by MainActivity, because the cast throws otherwise; the dialog
     * is shown with an empty tag.
     */
    private fun showLoginDialog(@LoginPoint loginPoint: Int) {
        val dialog = LoginFragment.newInstance(loginPoint)
        dialog.show((context as MainActivity).supportFragmentManager, "")
    }

    private fun setupRecyclerView() {
        requireBinding().apply {
            with(requireContext()) {
                val drawable = R.drawable.divider_8dp
                rvAnswers.replaceItemDecoration(
                    DrawableDivider(
                        context = this,
                        drawable = ContextCompat.getDrawable(this, drawable),
                        startSize = 16f,
                        endSize = 16f
                    )
                )
            }
            answerAdapter.setOnFlagClicked { viewModel.onAnswerClick(it) }
            answerAdapter.setOnProfileClicked { viewModel.onProfileClick(it) }
            rvAnswers.adapter = answerAdapter
            // Scrolling asks the view model for the next page through the pagination listener,
            // which gets 4 as its argument; the load-more error retry makes the same call.
            rvAnswers.addPaginationListener(4) { viewModel.loadNextPage() }
        // Retry on the state view refetches the whole question, not just the next page.
        requireBinding().stateView.onRetryClickListener = { viewModel.fetchQuestionDetails() }


        sendButton.setOnClickListener {
            viewModel.onAddAnswerClick()
        }

        toolbar.setOnRightButtonClickListener {
                viewModel.onBackClick()
            }

        // The name and the avatar both open the question author's profile.
        userName.setOnClickListener {
            viewModel.onQuestionProfileClick()
        }

        ivUserImage.setOnClickListener {
            viewModel.onQuestionProfileClick()
        }

        voteButton.setOnClickListener {
            viewModel.voteQuestion()
        }

        }
    }

    private fun observeViewModel() {
        viewModel.getAnswers().observe(viewLifecycleOwner) {
            requireBinding().apply {
                // An empty list hides both the answers list and its divider group, each with
                // hide(false).
                if (it.isEmpty()) {
                    groupAnswerDivider.hide(false)
                    rvAnswers.hide(false)
                } else {
                    // The adapter update is posted to the view's message queue instead of running
                    // inside the observer callback.
                    rvAnswers.post {
                        answerAdapter.updateItems(it)
                    }
                    groupAnswerDivider.show()
                    rvAnswers.show()
                }
            }
        }

        viewModel.getQuestion().observe(viewLifecycleOwner) {
            requireBinding().apply {
                questionText.text = it.text
                questionDate.text = it.dateTime
                answersCount.text = getString(R.string.poi_question_answers_count, it.totalAnswers)
                userName.text = it.profile?.fullName ?: getString(R.string.anonymous)
                // A null profile makes imageUrl null, so isNullOrEmpty sends both a null and an
                // empty URL to the placeholder.
                it.profile?.imageUrl.let { image ->
                    if (image.isNullOrEmpty()) {
                        ivUserImage.setImageResource(R.drawable.profile_image_place_holder)
                    } else {
                        ivUserImage.loadImage(image)
                    }
                }
                groupQuestion.show()
            }
        }

        viewModel.getPreview().observe(viewLifecycleOwner) {
            requireBinding().apply {
                toolbar.setSubTitle(it?.name)
            }
        }

        viewModel.getToastMessage().observe(viewLifecycleOwner) {
            AppSnackbar.show(requireBinding().root, it)
            // A toast sets state 1, which replaces whatever the loading stream last set until it
            // emits again.
            requireBinding().stateView.setState(1)
        }

        viewModel.getLoadingState().observe(viewLifecycleOwner) {
            // While loading is true the state is 0; otherwise it is 2.
            if (it) requireBinding().stateView.setState(0)
            else
                requireBinding().stateView.setState(2)
        }

        viewModel.getPaginationLoading().observe(viewLifecycleOwner){
            requireBinding().pbPagination.setVisible(it)
        }

        viewModel.getErrorMessage().observe(viewLifecycleOwner) {
            AppSnackbar.show(requireBinding().root, it)
        }

        viewModel.getLoadMoreErrorMessage().observe(viewLifecycleOwner) {errorMessage->
            AppSnackbar.show(requireBinding().root,errorMessage,getString(R.string.retry),actionListener = {
                viewModel.loadNextPage()
            })
        }

        // Each emitted LoginPoint opens the login dialog for that entry point.
        viewModel.getResultCodeEvent().observe(viewLifecycleOwner) {
            showLoginDialog(it)
        }

    }


}
