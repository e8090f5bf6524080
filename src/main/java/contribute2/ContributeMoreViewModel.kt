/*
 * Requests the contribute-more data for the keyword held in ContributionsStore and turns store
 * changes into LiveData for the fragment. The view model registers as a StoreListener on flux when
 * constructed, sends the first request, and unregisters in onCleared. onStoreChanged routes events
 * by storeId and type. Some events send the request again, some rebuild PoiListItem rows from
 * contributionsStore.contributeMore, and some publish localized error text. Public methods forward
 * UI actions to the injected actors, and several of them also log through analyticsManager.
 */
package contribute2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.component.AppAccessors
import app.contribute.PoiListItem
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.poi.image.PoiImageUploadActions
import app.profile.presenter.ProfilePresenter
import app.store2.AppConfigProvider
import app.store2.ContributionsStore
import app.store2.LocationSnapshot
import app.store2.PoiDetailsSource
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import app.contribute3.ContributeItemMapper
import action.poi.AddEditMissingPlaceActionCreator
import action.poi.PoiActor
import action.poi.RaldaTiaPresenter
import contribute.ContributionsActor

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity

class ContributeMoreViewModel(
    private val flux: AppAccessors,
    private val stringMapper: LocalizedText,
    private val contributeItemMapper: ContributeItemMapper,
    private val contributionsActor: ContributionsActor,
    private val appNavigationActor: AppNavigationActionCreator,
    private val poiActor: PoiActor,
    private val raldaTiaActor: RaldaTiaPresenter,
    private val profileActor: ProfilePresenter,
    private val uploadImageActor: PoiImageUploadActions,
    private val addEditMissingPlaceActor: AddEditMissingPlaceActionCreator,
    private val contributionsStore: ContributionsStore,
    private val poiStore: PoiDetailsSource,
    private val userAccountStore: UserAccountStore,
    private val locationStore: LocationSnapshot,
    private val analyticsManager: NavigationDataSource,
    private val appConfigStore: AppConfigProvider
) : ViewModel(), StoreListener {

    /**
     * init calls loadContributeType, which either sets this field or throws. A constructed
     * instance therefore always has it set.
     */
    private lateinit var contributeType: String
    private val profileLiveData = MutableLiveData<ProfileEntity?>()
    private val contributionsLiveData = MutableLiveData<List<PoiListItem>>()
    private val messageLiveData = SingleLiveEvent<String>()
    private val errorLiveData = SingleLiveEvent<String>()
    private val headerLiveData = MutableLiveData<Pair<String, String>>()

    /**
     * The listener is added first so that store events caused by the requests below reach this
     * instance. handleProfileEvent(0) seeds the profile from the current account.
     */
    init {
        flux.addListener(this)
        contributionsActor.consumeContributeMore(poiStore.getPoi()?.id)
        handleProfileEvent(0)
        loadContributeType()
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    fun onUploadPhoto(poiPreview: PoiEntity.Preview) {
        uploadImageActor.openAddImage(poiPreview.id)
        analyticsManager.logPhotoUploadClicked()
    }

    /**
     * This throws if contributionsStore.selectedCategory is null.
     */
    fun answerQuestion(questionId: String, answerId: String) {
        analyticsManager.logQuestionAnswered()
        poiActor.contributeAnswerQuestion(
            contributionsStore.selectedCategory!!, questionId, answerId
        )
    }

    fun ratePoi(poiPreview: PoiEntity.Preview, rating: Float) {
        analyticsManager.logCommentRatingChanged()
        // toInt truncates, so a rating of 3.7f is sent as 3.
        raldaTiaActor.goToSubmitReview(poiPreview, rating.toInt())
    }

    fun openProfile() {
        analyticsManager.logProfileOpened("ContributionsMore")
        profileActor.openOwnerProfile()
    }

    /**
     * poiPreview.location!! throws when the preview has no location. The value of
     * isNavigationActive is passed as the last argument.
     */
    fun openAddEditMissingPlace(poiPreview: PoiEntity.Preview, type: String?) {
        val addNavigationAction = appConfigStore.isNavigationActive
        addEditMissingPlaceActor.onEditLocationPicked(
            poiPreview.id,
            LatLngEntity(poiPreview.location!!.latitude(), poiPreview.location.longitude()),
            type,
            false,
            addNavigationAction
        )
        analyticsManager.logMissingPlaceClicked(type)
    }

    fun getMessageLiveData(): LiveData<String> = errorLiveData
    fun getContributionsLiveData(): LiveData<List<PoiListItem>> = contributionsLiveData
    fun getErrorLiveData(): LiveData<String> = messageLiveData
    fun getHeaderLiveData(): LiveData<Pair<String, String>> = headerLiveData
    fun getProfileLiveData(): LiveData<ProfileEntity?> = profileLiveData

    /**
     * A null keyword throws. For "poi_new" the category sent is null; for any other keyword, such
     * as "photo", selectedCategory is sent along with it.
     */
    fun loadContributeType() {
        val type = contributionsStore.keyword
        if (type != null) {
            contributeType = type
            if (type != "poi_new") contributionsActor.getContributeMore(
                contributionsStore.selectedCategory, type
            ) else contributionsActor.getContributeMore(null, type)
        } else {
            throw IllegalStateException("ContributeMore opened without type")
        }
    }

    fun navigateBack() {
        appNavigationActor.navigateBack()
    }

    fun onPoiClick(poiPreview: PoiEntity.Preview) {
        poiActor.focusPoi(poiPreview, locationStore.latLng)
    }

    fun rateWithComment(poiPreview: PoiEntity.Preview, rating: Float) {
        analyticsManager.logRatingChanged()
        raldaTiaActor.goToSubmitReview(poiPreview, rating.toInt())
    }

    /**
     * Events from any other storeId are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            1700 -> dispatchContributionsEvent(storeChangeEvent.type)
            2300 -> handleProfileEvent(storeChangeEvent.type)
            5700 -> handleSubmitEvent(storeChangeEvent.type)
        }
    }

    /**
     * Type 10 publishes the error text to messageLiveData. Type 13 rebuilds the list and then
     * publishes the text to errorLiveData. Types not listed are ignored.
     */
    private fun dispatchContributionsEvent(eventType: Int) {
        when (eventType) {
            18 -> submitContribution()
            9, 11, 12 -> loadContributeMore()
            10 -> messageLiveData.setValue(
                stringMapper.getErrorMessage(contributionsStore.error)
            )

            13 -> {
                loadContributeMore()
                errorLiveData.setValue(stringMapper.getErrorMessage(contributionsStore.error))
            }
        }
    }

    private fun handleSubmitEvent(eventType: Int) {
        when (eventType) {
            7 ->
                submitContribution()
        }
    }

    /**
     * This uses the same branching as loadContributeType, but with the stored contributeType
     * rather than a fresh read of the keyword.
     */
    private fun submitContribution() {
        if (contributeType != "poi_new") contributionsActor.getContributeMore(
            contributionsStore.selectedCategory, contributeType
        ) else contributionsActor.getContributeMore(null, contributeType)
    }

    /**
     * contributionsStore.contributeMore!! throws if the store has no data. A Header is added when
     * a question exists, or when there is no question and the recommends are non-empty. With no
     * question and empty recommends, the list is empty and the fragment locks scrolling.
     */
    private fun loadContributeMore() {
        val entity = contributionsStore.contributeMore!!
        val list = mutableListOf<PoiListItem>()
        when {
            entity.question == null -> {
                entity.contributeRecommends?.let {
                    if (it.isNotEmpty()) {
                        list.add(PoiListItem.Header)
                    }
                }
            }

            else -> {
                list.add(PoiListItem.Header)
            }
        }
        entity.question?.let {
            list.add(contributeItemMapper.questionItem(it, false))
        }
        list.addAll(contributeItemMapper.toItems(entity.contributeRecommends, false))
        contributionsLiveData.setValue(list)
        // A null title or description falls back to its string resource, each one separately.
        headerLiveData.setValue(
            (entity.title ?: stringMapper.getString(R.string.title_contribution)) to (entity.description
                ?: stringMapper.getString(R.string.description_contribution))
        )
    }

    /**
     * Only type 0 is handled. A null userAccount posts null, which makes the fragment show the
     * placeholder image.
     */
    private fun handleProfileEvent(eventType: Int) {
        when (eventType) {
            0 -> {
                userAccountStore.userAccount.also {
                    profileLiveData.setValue(it?.profile)
                }
            }
        }
    }
}
