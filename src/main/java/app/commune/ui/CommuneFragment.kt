/*
 * Shows a chat conversation as a reversed message list, a row of suggestion chips and a text field
 * with a send button, all driven by CommuneMessageViewModel. LiveData from that view model flows
 * into the views through the observers, and clicks, chips, typed replies and scroll positions flow
 * back into it. The binding exists only from onCreateView to onDestroyView, and onViewCreated
 * wires the views before it registers observers. The conversation is started in onStart and its
 * view scope cancelled in onStop. The list observer and the adapter's insert observer both read
 * retrievedScrollPosition, where -1 means "no position to restore".
 */
package app.commune.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.chips.ChipsAdapter
import app.databinding.FragmentCommuneBinding
import app.di.injectors.PoiPhoneFeedbackViewModel
import app.host.BaseFragment2
import app.host.activityScopedViewModelProvider
import app.host.viewModelProvider
import app.main.AppUtils
import app.poi.adapter2.MessageSpacingDecoration
import app.poi.adapter2.PoiPreviewAdapter
import app.theme.getDimensionPx
import app.theme.hide
import app.theme.hideKeyboard
import app.theme.setVisible
import app.theme.show
import app.util.createViewIntent
import chips.CommuneChipsItem
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.presentation.routing.RoutingViewModel

class CommuneFragment : BaseFragment2() {

    /**
     * Nullable so it can be cleared in onDestroyView; every access through requireBinding throws
     * while it is null.
     */
    private var binding: FragmentCommuneBinding? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    /**
     * Set in setupViews and nulled in onDestroyView, so a restore runnable that was posted but
     * runs after the view is gone does nothing.
     */
    private var scrollCallback: ((Int) -> Unit)? = null
    /**
     * Captured at the end of setupViews so updateSendMessageLoading can restore typing after it
     * sets the key listener to null.
     */
    private lateinit var defaultKeyListener: KeyListener

    private val chatViewModel: CommuneMessageViewModel by lazy { viewModelProvider() }
    private val actionsViewModel: PoiPhoneFeedbackViewModel by lazy { activityScopedViewModelProvider() }
    private val routingViewModel: RoutingViewModel by lazy { activityScopedViewModelProvider() }

    /**
     * Lazy, so the first read needs an attached context; it happens in updateSendButton during
     * setupViews.
     */
    private val enabledColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.color_price_violet,
        )
    }
    private val disabledColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.gunsmoke,
        )
    }

    private val chatAdapter = PoiPreviewAdapter()

    private val chipsAdapter = ChipsAdapter()

    companion object {}

    override fun getLayoutId() = R.layout.fragment_commune

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommuneBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is nulled, because requireBinding throws once binding is null.
        requireBinding().rvMessages.removeOnScrollListener(scrollListener)
        scrollCallback = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with cancelViewScope in onStop, so each return to the started state asks the view
        // model to start the conversation again.
        chatViewModel.startConversation()
    }

    override fun onStop() {
        super.onStop()
        chatViewModel.cancelViewScope()
        requireBinding().etMessage.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come first: observers can fire at once and reach
        // updateSendMessageLoading, which reads the lateinit defaultKeyListener.
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        chatViewModel.conversation.observe(viewLifecycleOwner) {
            it?.let(::updateConversation)
        }
        chatViewModel.showingList.observe(viewLifecycleOwner) {
            // The callback runs once the adapter has taken the new items; post defers the scroll
            // until after layout. For example, a retrievedScrollPosition of 12 scrolls to item 12,
            // while -1 leaves the auto-scroll in the insert observer in charge.
            chatAdapter.submitItems(it.showingItems) {
                // Restore the retrieved scroll position after the list has been laid out
                binding?.rvMessages?.post {
                    if (it.retrievedScrollPosition != -1) {
                        scrollCallback?.invoke(it.retrievedScrollPosition)
                    }
                }
            }
        }
        chatViewModel.progressVisible.observe(viewLifecycleOwner) {
            updateSendMessageLoading(it)
        }
        chatViewModel.connectionState.observe(viewLifecycleOwner) {
            it?.let(::updateConnectionStateInTestMode)
        }
        chatViewModel.scrollToBottom.observe(viewLifecycleOwner) {
            // Despite the event name, this observer only clears the input text.
            requireBinding().etMessage.setText("")
        }
        chatViewModel.messageItems.observe(viewLifecycleOwner) {
            showChips(it)
        }
        chatViewModel.inputEnabled.observe(viewLifecycleOwner) {
            setInputVisible(it)
        }
        chatViewModel.errorMessage.observe(viewLifecycleOwner) {
            showSnackBarAboveInputMessageLayout(it)
        }
        chatViewModel.routingPoint.observe(viewLifecycleOwner) {
            routingViewModel.navigateTo(it, false)
        }
        chatViewModel.phoneCall.observe(viewLifecycleOwner, actionsViewModel::onPhoneClicked)
        chatViewModel.link.observe(viewLifecycleOwner) {
            onOpenBaladLink(it)
        }
        chatViewModel.externalLink.observe(viewLifecycleOwner) {
            onOpenWebLink(it)
        }
    }

    private fun onOpenBaladLink(link: String) {
        // When createViewIntent yields null, the link is dropped silently.
        requireContext().createViewIntent(link)?.let {
            chatViewModel.handleDeepLink(it)
        }
    }
    private fun onOpenWebLink(link: String) {
        AppUtils.startShareChooser(requireContext(), link)
    }

    private fun setupViews() {
        requireBinding().let {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only reports once scrolling settles, passing the position from
                    // findLastVisibleItemPosition, which is RecyclerView.NO_POSITION (-1) when no
                    // item is visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Notify action
                        chatViewModel.submitOption(layoutManager.findLastVisibleItemPosition())
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Default is 0, no scroll.
                    val offset = recyclerView.computeVerticalScrollOffset()
                    // An offset of 0 means the list sits at its starting edge, so the stroke is
                    // hidden; any scroll away from that edge shows it.
                    requireBinding().toolbarStroke.setVisible(offset != 0)
                }
            }
            // Restores a saved position and then asks the view model to retry the connection; it
            // is invoked only from the post in the showingList observer.
            scrollCallback = { scrollPosition ->
                it.rvMessages.scrollToPosition(scrollPosition)
                chatViewModel.retryConnection()
            }
            it.rvMessages.addOnScrollListener(scrollListener)
            chatAdapter.onPoiClick = { item -> chatViewModel.onPoiClicked(item) }
            chatAdapter.onPoiCallClick = { item -> chatViewModel.onPoiPhoneClicked(item) }
            chatAdapter.onPoiNavigateClick = { item ->
                chatViewModel.onRoutePoiClicked(item)
            }
            chatAdapter.onLinkClick = { link ->
                chatViewModel.onLinkClicked(link)
            }

            chatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // Auto scroll to bottom.
                    val shouldAutoScroll =
                        (chatViewModel.showingList.value?.retrievedScrollPosition ?: -1) == -1
                    if (shouldAutoScroll) {
                        // With reverseLayout set below, position 0 is laid out at the bottom edge.
                        it.rvMessages.scrollToPosition(0)
                    }
                }
            })
            it.rvMessages.adapter = chatAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
            layoutManager.stackFromEnd = false // Default is false.
            it.rvMessages.layoutManager = layoutManager
            val itemSpacingInPx =
                requireContext().getDimensionPx(R.dimen.default_margin)
            val buttonSpacingInPx =
                requireContext().getDimensionPx(R.dimen.default_margin_half)
            it.rvMessages.addItemDecoration(
                MessageSpacingDecoration(
                    itemSpacingInPx,
                    buttonSpacingInPx,
                ),
            )

            it.rvChips.adapter = chipsAdapter
            it.rvChips.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
            chipsAdapter.onChipsClick = { chipsItem ->
                chatViewModel.sendMessage(chipsItem)
            }

            it.etMessage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Nothing needed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSendButton()
                }

                override fun afterTextChanged(s: Editable?) {
                    // Nothing needed
                }
            })

            it.etMessage.setOnEditorActionListener { _, actionId, _ ->
                handleImeAction(actionId)
            }

            // Sets the button state for the initial text before the user types anything.
            updateSendButton()

            it.ivSend.setOnClickListener {
                sendMessage(false)
            }

            it.ivNavigation.setOnClickListener {
                chatViewModel.openAppNavigation()
            }

            defaultKeyListener = it.etMessage.keyListener
        }
    }

    /**
     * Returns true only for the send action, which consumes it; any other IME action is left to
     * the default handling.
     */
    private fun handleImeAction(actionId: Int) = if (actionId == EditorInfo.IME_ACTION_SEND) {
        sendMessage(true)
        true
    } else {
        false
    }

    private fun sendMessage(fromKeyboard: Boolean) {
        // Leading and trailing whitespace is trimmed; the flag tells the view model whether the
        // keyboard's send key or the button triggered the send.
        val etMessage = requireBinding().etMessage.text.toString().trim()
        chatViewModel.sendReply(etMessage, fromKeyboard)
    }

    private fun showChips(items: List<CommuneChipsItem>?) {
        // Null and empty lists both hide the chip row; otherwise the adapter's items are replaced
        // with the new list.
        if (!items.isNullOrEmpty()) {
            requireBinding().rvChips.show()
            chipsAdapter.replaceItems(items)
        } else {
            requireBinding().rvChips.hide(false)
        }
    }

    private fun showSnackBarAboveInputMessageLayout(errorMessage: String) {
        routingViewModel.showMessageWithView(
            errorMessage,
            requireBinding().inputMessageLayout,
        )
    }

    private fun updateConnectionStateInTestMode(state: CommuneConnectionStateEntity) {
        // The label is made visible for every state, but only Connected, Disconnected and
        // Connecting change its text and colour. Any other state keeps the previous text.
        requireBinding().tvDebugConnectionState.show()
        if (state is CommuneConnectionStateEntity.Connected) {
            requireBinding().let {
                // Shows the state's Kotlin class simple name, for example "Connected", in green.
                it.tvDebugConnectionState.text = state::class.simpleName
                it.tvDebugConnectionState.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_green,
                    ),
                )
            }
        } else if (state is CommuneConnectionStateEntity.Disconnected) {
            requireBinding().let {
                it.tvDebugConnectionState.text = state::class.simpleName
                it.tvDebugConnectionState.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red,
                    ),
                )
            }
        } else if (state is CommuneConnectionStateEntity.Connecting) {
            requireBinding().let {
                it.tvDebugConnectionState.text = state::class.simpleName
                it.tvDebugConnectionState.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_price_violet,
                    ),
                )
            }
        }
    }

    private fun updateConversation(it: CommuneConversationEntity) {
        requireBinding().tvConversationName.text = it.name
    }

    private fun updateSendButton() {
        requireBinding().let {
            // isBlank treats whitespace-only text as empty, so "  " disables the button and tints
            // it grey, while "hi" enables it and tints it violet.
            it.ivSend.isEnabled = !it.etMessage.text.isBlank()
            val colorSend = if (it.etMessage.text.isBlank()) {
                disabledColor
            } else {
                enabledColor
            }
            it.ivSend.setColorFilter(colorSend, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun updateSendMessageLoading(enabled: Boolean) {
        requireBinding().let {
            // A false value means no progress is showing: typing is restored, the progress bar is
            // swapped back for the send button, and the button state is recomputed from the
            // current text.
            if (!enabled) {
                it.etMessage.keyListener = defaultKeyListener
                it.ivSend.show()
                it.pbSendMessageLoading.hide(false)
                // The send button is enabled only when the message is not blank, see: updateSendButton()
                updateSendButton()
            } else {
                // A null key listener stops the field from accepting typed input while a send is
                // in progress.
                it.etMessage.keyListener = null
                it.ivSend.hide(false)
                it.pbSendMessageLoading.show()
            }
        }
    }

    private fun setInputVisible(shouldShow: Boolean) {
        // The visibility is inverted: true hides the field, send button and spacer and also
        // dismisses the keyboard, while false shows them.
        requireBinding().etMessage.setVisible(shouldShow.not())
        requireBinding().ivSend.setVisible(shouldShow.not())
        requireBinding().space.setVisible(shouldShow.not())
        if (shouldShow) {
            AppUtils.hideKeyboardForView(requireBinding().etMessage)
        }
    }

    private fun requireBinding(): FragmentCommuneBinding {
        // Throws NullPointerException if called before onCreateView or after onDestroyView.
        return binding!!
    }
}
