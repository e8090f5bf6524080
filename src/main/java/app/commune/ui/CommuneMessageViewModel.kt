/*
 * Backs a chat screen by turning commune store state into LiveData: the message list with date
 * headers, the suggestion chips, send progress, connection state, and one-shot events for errors,
 * links, calls and routing. The class registers itself as a store listener when it is built. Each
 * store change is routed through handleStoreEvent, which reads communeStore.state and publishes
 * only the pieces that event touches. Reading showingList for the first time calls start(), which
 * publishes a full snapshot and begins polling the connection every ten seconds. startConversation
 * must run before cancelViewScope, and connection syncs do nothing until it has run; user actions
 * are forwarded to the actors and to analytics.
 */
package app.commune.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.commune.CommuneStore
import chips.CommuneChipsItem
import app.commune.item.CommuneListItem
import app.component.AppAccessors
import app.core.AnalyticsManager
import app.core.DebugConfig
import app.core.StoreListener
import app.deeplink3.DeepLinkParser
import commune.action.CommuneActor
import deeplink.DeepLinkHandler
import app.dispatch.DispatcherProvider
import app.analytics.CommuneSource
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import action.poi.PoiActor
import app.store.TextSuggestionItem
import app.store2.LocationSnapshot
import app.store2.NavigationStatus
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.util.intervalFlow
import app.util.isAppLink
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.poi.PoiEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CommuneMessageViewModel constructor(
    private val flux: AppAccessors,
    private val communeActor: CommuneActor,
    private val communeStore: CommuneStore,
    private val stringMapper: LocalizedText,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val analyticsManager: AnalyticsManager,
    private val poiActor: PoiActor,
    private val locationStore: LocationSnapshot,
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActor: DeepLinkHandler,
    private val appBuildConfig: DebugConfig,
    private val dispatcherProvider: DispatcherProvider,
    private val connectivityStateStore: NavigationStatus,
) : ViewModel(), StoreListener {

    /**
     * Analytics source passed with sent messages, replies, phone calls and POI clicks.
     */
    private val messageSource = CommuneSource.ChatMessages
    /**
     * Holds the subscriptions created by deep-link handling until onCleared disposes them.
     */
    private val disposables = CompositeDisposable()

    private val conversationMutable = MutableLiveData<CommuneConversationEntity?>()
    val conversation: LiveData<CommuneConversationEntity?> = conversationMutable

    private val showingListMutable = MutableLiveData<CommuneMessageShowingListHolder>()
    /**
     * Because this is lazy, the first read calls start() once, so the initial snapshot and the
     * connection polling begin only when the view first observes the list. Later reads return the
     * same LiveData and do not restart anything.
     */
    val showingList: LiveData<CommuneMessageShowingListHolder> by lazy {
        start()
        showingListMutable
    }

    private val progressVisibleMutable = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean> = progressVisibleMutable
    private val connectionStateMutable = MutableLiveData<CommuneConnectionStateEntity?>()
    val connectionState: LiveData<CommuneConnectionStateEntity?> = connectionStateMutable
    private val scrollToBottomEvent = SingleLiveEvent<Boolean>()
    val scrollToBottom: LiveData<Boolean> = scrollToBottomEvent
    private val errorMessageEvent = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = errorMessageEvent
    private val routingPointEvent = SingleLiveEvent<RoutingPointEntity>()
    val routingPoint: LiveData<RoutingPointEntity> = routingPointEvent

    /**
     * The pair is (poi id, phone number).
     */
    private val phoneCallEvent = SingleLiveEvent<Pair<String, String>>()
    val phoneCall: LiveData<Pair<String, String>> = phoneCallEvent

    private val linkEvent = SingleLiveEvent<String>()
    val link: LiveData<String> = linkEvent

    private val externalLinkEvent = SingleLiveEvent<String>()
    val externalLink: LiveData<String> = externalLinkEvent

    private val inputEnabledMutable = MutableLiveData<Boolean>()
    val inputEnabled: LiveData<Boolean> = inputEnabledMutable

    /**
     * Chip items for the text suggestions; event 11 reads this with !!, so refreshMessages must
     * have set it first.
     */
    private val messageItemsMutable = MutableLiveData<List<CommuneChipsItem>>()

    val messageItems: LiveData<List<CommuneChipsItem>> = messageItemsMutable
    /**
     * Created by startConversation and cancelled by cancelViewScope; syncConnectionState checks
     * isInitialized and isActive so that it never uses a missing or dead scope.
     */
    lateinit var viewStartStopScope: CoroutineScope

    init {
        // Registration happens at construction, so store events can arrive before the view ever
        // reads showingList.
        flux.addListener(this)
    }

    fun retryConnection() {
        communeActor.consumeMessagesScroll()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only these two store ids are handled and events from any other store are ignored; the
        // event's type is passed on as an index.
        when (storeChangeEvent.storeId) {
            8200 -> {
                handleStoreEvent(storeChangeEvent.type)
            }

            2150 -> {
                postSyncConnection(storeChangeEvent.type)
            }
        }
    }

    /**
     * Post connection state synchronization when a connection index change.
     * @param connectionIndex Index emitted by store.
     */
    private fun postSyncConnection(connectionIndex: Int) {
        // Only index 2 triggers a sync. Posting to the main looper makes the sync run on the main
        // thread after the current message, whatever thread delivered the event.
        if (connectionIndex == 2) {
            Handler(Looper.getMainLooper()).post {
                syncConnectionState()
            }
        }
    }

    /**
     * Maps an event index to the state it refreshes, where 0 means a full refresh. Unlisted
     * indexes such as 7 to 9 are ignored. LiveData.value may only be set on the main thread, so
     * this must be called there.
     */
    private fun handleStoreEvent(messageIndex: Int) {
        when (messageIndex) {
            0 -> {
                with(communeStore.state) {
                    // A null conversation or connection state leaves the previously published
                    // value in place instead of clearing it.
                    currentConversationEntity?.let {
                        conversationMutable.value = it
                    }
                    currentConnectionState?.let {
                        publishConnectionState(it)
                    }
                    allMessage
                    // Only the full refresh passes the stored page scroll position; the rebuilds
                    // for events 3 and 10 use the default -1.
                    showingListMutable.value = CommuneMessageShowingListHolder(
                        buildMessageItems(),
                        latestMessagesPageScrollPosition
                    )
                    progressVisibleMutable.value = isSendingMessage

                }
            }

            1 -> {
                conversationMutable.value = communeStore.state.currentConversationEntity
            }

            2 -> {
                // Throws a NullPointerException if the store sends event 2 while its connection
                // state is null.
                val connectionState = communeStore.state.currentConnectionState!!
                publishConnectionState(connectionState)
            }

            3 -> {
                showingListMutable.value = CommuneMessageShowingListHolder(buildMessageItems())
            }

            4 -> {
                progressVisibleMutable.value = communeStore.state.isSendingMessage
            }

            // Updates the progress flag, requests one scroll to the bottom, logs a
            // connection-failed event and refreshes the input and chips without rebuilding the
            // list.
            5 -> {
                progressVisibleMutable.value = communeStore.state.isSendingMessage
                scrollToBottomEvent.value = true
                analyticsManager.trackConnectionFailed()
                refreshMessages()
            }

            6 -> {
                progressVisibleMutable.value = communeStore.state.isSendingMessage
                // The store must hold a send error whenever it emits 6 or 13, or the !! throws.
                val errorEntity = communeStore.state.sendMessageError!!
                errorMessageEvent.value = stringMapper.getErrorMessage(errorEntity)
                refreshMessages()
            }

            10 -> {
                showingListMutable.value = CommuneMessageShowingListHolder(buildMessageItems())
            }

            12 -> {
                analyticsManager.trackConnectionFailed()
                refreshMessages()
            }

            // Same as event 6 except that the progress flag is left unchanged.
            13 -> {
                val errorEntity = communeStore.state.sendMessageError!!
                errorMessageEvent.value = stringMapper.getErrorMessage(errorEntity)
                refreshMessages()
            }

            11 -> {
                // Re-highlights the chips already shown against the chip now loading; this throws
                // if the chips were never published or loadingChips is null.
                val highlightMatches = messageItemsMutable.value!!
                val suggestionText = communeStore.state.loadingChips!!
                highlightMatches(highlightMatches, suggestionText)
            }
        }
    }

    /**
     * Calls refreshMessages first as a side effect, which also updates the input flag and the
     * chips. groupBy keeps the dates in order of first appearance and keeps message order within
     * each date, and messages of the same date that are not adjacent merge into one group. Each
     * group's bubbles come before its header, so A(d1), B(d1), C(d2) becomes [A, B, header d1, C,
     * header d2].
     */
    private fun buildMessageItems(): List<CommuneListItem> {
        refreshMessages()
        val dateMap = communeStore.state.allMessage
            .groupBy { it.createdDate }

        val result = mutableListOf<CommuneListItem>()
        dateMap.forEach { (date, messages) ->
            result.addAll(messages.toBubbleItems())
            result.add(CommuneListItem.DateHeaderItem(date))
        }
        return result
    }

    /**
     * Map store messages to UI messages
     */
    private fun List<CommuneMessageEntity>.toBubbleItems(): List<CommuneListItem.CommuneMessageItem> {
        // Pre-sized to the group's length, since each message yields exactly one item.
        val result = ArrayList<CommuneListItem.CommuneMessageItem>(size)

        forEachIndexed { i, current ->

            val prev = if (i != indices.first) this[i - 1] else null
            // Neighbours are looked up within the same date group only, so the first message has
            // no previous one, the last has no next one, and grouping always breaks at a date
            // boundary.
            val next = if (i != indices.last) this[i + 1] else null
            // True only when the first PoiList option has a non-empty poi list; such a message
            // never groups with its neighbours because both flags below become false.
            val isPoiList = current.options?.firstOrNull {
                it is CommuneOptionEntity.PoiList
            }?.let { (it as CommuneOptionEntity.PoiList).pois.isNullOrEmpty() == false } == true

            // Same type means the same content class and the same sender. For own Text, own Text,
            // other Text, the flags are (false, true), (true, false) and (false, false).
            val isPrevSameType = prev?.content?.let { it::class == current.content::class } == true
                    && prev.isFromMe == current.isFromMe && !isPoiList
            val isNextSameType = next?.content?.let { it::class == current.content::class } == true
                    && next.isFromMe == current.isFromMe && !isPoiList

            // The when is used as an expression, so every content subtype must map to an item;
            // isFromMe picks the Own or Other variant.
            val item = when (current.content) {
                is CommuneMessageContentEntity.Text -> if (current.isFromMe)
                    CommuneListItem.CommuneMessageItem.OwnTextMessageItem(current, isPrevSameType, isNextSameType)
                else
                    CommuneListItem.CommuneMessageItem.OtherTextMessageItem(current, isPrevSameType, isNextSameType)

                is CommuneMessageContentEntity.NotSupported -> if (current.isFromMe)
                    CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem(current, isPrevSameType, isNextSameType)
                else
                    CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem(
                        current, isPrevSameType, isNextSameType
                    )

            }

            result += item
        }
        return result
    }

    private fun refreshMessages() {
        inputEnabledMutable.value = communeStore.state.isKeyboardDisable
        val textSuggestion = communeStore.state.allTextSuggestionEntity
        val loadingChips = communeStore.state.loadingChips
        // With no chip loading, the chips are published plain; otherwise highlightMatches marks
        // them against the loading text.
        if (loadingChips.isNullOrEmpty())
            messageItemsMutable.value = textSuggestion.toMessageItems()
        else {
            highlightMatches(textSuggestion.toMessageItems(), suggestionText = loadingChips)
        }
    }

    private fun highlightMatches(items: List<CommuneChipsItem>, suggestionText: String) {
        messageItemsMutable.value = items.map {
            // Uses exact string equality, so every chip with that text matches. With chips "Hi"
            // and "Bye" and "Hi" loading, the result is Hi(loading=true, enable=true) and
            // Bye(false, false).
            val isMatch = it.suggestionText == suggestionText
            it.copy(loading = isMatch, enable = isMatch)
        }
    }

    private fun List<TextSuggestionItem>.toMessageItems(): List<CommuneChipsItem> {
        return map { CommuneChipsItem(it) }
    }

    /**
     * Verify connection state every 10 seconds.
     */
    private fun startConnectionCheck() {
        // Runs in viewModelScope, so polling stops when the ViewModel is cleared. Each call to
        // start() launches another collector.
        viewModelScope.launch {
            intervalFlow(10000L)
                .collect {
                    syncConnectionState()
                }
        }
    }

    /**
     * Send a request via [communeActor] for connection state synchronization.
     */
    private fun syncConnectionState() {
        // Does nothing before startConversation has created the scope or after cancelViewScope has
        // cancelled it.
        if (::viewStartStopScope.isInitialized && viewStartStopScope.isActive) {
            communeActor.retrySubscribe(viewStartStopScope, communeStore.state.currentConnectionState)
        }
    }

    private fun publishConnectionState(connectionState: CommuneConnectionStateEntity) {
        // Connection state is published only when logging is enabled; otherwise connectionState
        // never receives a value.
        if (!appBuildConfig.isLoggingEnabled) {
            return
        }
        connectionStateMutable.value = connectionState
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops further store callbacks into a cleared ViewModel.
        flux.removeListener(this)
        disposables.dispose()
    }

    fun start() {
        // Index 0 is the full-refresh path of handleStoreEvent.
        handleStoreEvent(0)
        startConnectionCheck()
    }

    fun openAppNavigation() {
        appNavigationActionCreator.startNavigation()
    }

    /**
     * Sending a text message by user.
     */
    fun sendMessage(text: String) {
        // Text is dropped silently while a chip is loading. A current conversation is required, or
        // the !! throws.
        if (communeStore.state.loadingChips.isNullOrEmpty()) {
            communeActor.sendChipsMessage(text, communeStore.state.currentConversationEntity!!.id)
            analyticsManager.trackSendMessage(messageSource, text)
        }
    }

    fun onLinkClicked(link: String) {
        // App links go to the in-app link event, and everything else goes to the external link
        // event.
        if (link.isAppLink()) {
            linkEvent.value = link
        } else {
            externalLinkEvent.value = link
        }
    }

    fun submitOption(position: Int) {
        communeActor.saveMessagesScrollState(position)
    }

    fun onPoiPhoneClicked(poi: PoiEntity.Preview) {
        // The view is expected to hide the call button for POIs without a phone; a click on one
        // throws IllegalStateException.
        if (poi.phone == null) {
            throw IllegalStateException(
                "You can't click on the phoneCall if poi.phone is null," +
                        " (we hide the button if it is null)."
            )
        } else {
            analyticsManager.trackPhoneCall(messageSource.source, poi.id)
            phoneCallEvent.value = poi.id to poi.phone!!
        }
    }

    fun onPoiClicked(poi: PoiEntity.Preview) {
        analyticsManager.trackPoiClick(poi.id, messageSource.source)
        // Passes the current location snapshot, with null as the third argument.
        poiActor.showPoiOnMap(poi, locationStore.latLng, null)
    }

    fun onRoutePoiClicked(poi: PoiEntity.Preview) {
        analyticsManager.trackRoutePoi(
            clickSource = messageSource.source,
            connectionState = connectivityStateStore.connectivityState,
            isGpsEnabled = connectivityStateStore.gpsState.isLocationEnabled(),
            poiId = poi.id,
            poiName = poi.name,
            poiCategory = poi.category,
            routedFrom = null,
            routedTo = null
        )
        routingPointEvent.value = poi.toRoutingPointEntity()
    }

    fun startConversation() {
        // Builds a new scope on each call, on the default dispatcher with a SupervisorJob so that
        // one failing child does not cancel the others; pair each call with cancelViewScope.
        viewStartStopScope = CoroutineScope(dispatcherProvider.default + SupervisorJob())
        communeActor.listenToConversation(
            communeStore.state.currentConversationEntity!!,
            viewStartStopScope,
            communeStore.state.currentConnectionState
        )
    }

    fun cancelViewScope() {
        // Throws UninitializedPropertyAccessException if startConversation has never run.
        viewStartStopScope.cancel()
    }

    fun sendReply(text: String, isSuggestion: Boolean) {
        // Blank text is ignored. Unlike sendMessage, this is not blocked while a chip is loading.
        if (text.isNotBlank()) {
            communeActor.sendMessage(text, communeStore.state.currentConversationEntity!!.id)
            analyticsManager.trackSendReply(messageSource, isSuggestion)
        }
    }

    fun handleDeepLink(intent: Intent) {
        // Parses the intent with null as the second argument; the resulting subscriptions live in
        // disposables until the ViewModel is cleared.
        deepLinkActor.handleDeepLink2(deepLinkParser.parseDeepLink(intent, null), disposables)
    }

}
