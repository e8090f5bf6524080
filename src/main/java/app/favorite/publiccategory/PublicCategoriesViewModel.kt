/*
 * Turns the state of the public place categories store into LiveData for the screen and routes
 * user actions to actors. It registers itself as a store listener in init and unregisters in
 * onCleared. onStoreChanged filters events by store id, and handleStoreChange republishes the
 * error state, title and items depending on the event type. reload pushes all three values at
 * once; it also runs the first time categoryTitle is read. Item taps, back and retry go to the
 * details, navigation and categories actors.
 */
package app.favorite.publiccategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.ReportState
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoadingErrorTypeHelper
import savedplaces.action.PublicPlaceCategoriesActor
import savedplaces.action.PublicPlaceCategoryDetailsActor
import app.navigation.AppNavigationActionCreator

class PublicCategoriesViewModel(
  private val flux: AppAccessors,
  private val publicPlaceCategoriesActor: PublicPlaceCategoriesActor,
  private val publicPlaceCategoriesStore: ReportState,
  private val appNavigationActor: AppNavigationActionCreator,
  private val publicPlaceCategoryDetailsActor: PublicPlaceCategoryDetailsActor
) : ViewModel(), StoreListener {

  private val loadingErrorLiveData: MutableLiveData<LoadingErrorTypeEntity> = MutableLiveData()
  /**
   * Runs only on the first read of categoryTitle. At that point it calls reload once, so error
   * state, title and items are filled from the current store state before titleSource is returned.
   * titleSource is already initialized by then, even though it is declared below.
   */
  private val titleLiveData by lazy {
    onStoreRefresh()
    titleSource
  }
  private val titleSource: MutableLiveData<String> = MutableLiveData()
  private val categoriesLiveData: MutableLiveData<List<PublicPlaceCategoryItem>> =
    MutableLiveData()

  /**
   * Wraps each store category in a new item; an empty store list yields an empty list, which
   * clears the adapter.
   */
  private fun buildItems(): List<PublicPlaceCategoryItem> =
    publicPlaceCategoriesStore.state.categories.map { PublicPlaceCategoryItem(it) }

  val loadingError: LiveData<LoadingErrorTypeEntity>
    get() = loadingErrorLiveData
  val categoryTitle: LiveData<String>
    get() = titleLiveData
  val categories: LiveData<List<PublicPlaceCategoryItem>>
    get() = categoriesLiveData

  init {
    flux.addListener(this)
  }

  override fun onCleared() {
    super.onCleared()
    flux.removeListener(this)
  }

  /**
   * Derived from both the store's error and its loading flag on each call, so the view shows the
   * latest combination.
   */
  private fun updateLoadingError() {
    loadingErrorLiveData.value =
      LoadingErrorTypeHelper.parse(
        publicPlaceCategoriesStore.state.pageLoadError,
        publicPlaceCategoriesStore.state.pageLoading
      )
  }

  private fun onStoreRefresh() {
    reload()
  }

  // 1: loading, 2: loaded, 3: load failed
  private fun handleStoreChange(action: Int) {
    // Type 3 refreshes the error state and items but leaves the title unchanged; any other type is
    // ignored.
    when (action) {
      1 -> updateLoadingError()
      2 -> {
        updateLoadingError()
        titleSource.value = publicPlaceCategoriesStore.state.pageTitle
        categoriesLiveData.value = buildItems()
      }
      3 -> {
        updateLoadingError()
        categoriesLiveData.value = buildItems()
      }
    }
  }

  /**
   * Writes through setValue, so it must be called on the main thread.
   */
  fun reload() {
    updateLoadingError()
    titleSource.value = publicPlaceCategoriesStore.state.pageTitle
    categoriesLiveData.value = buildItems()
  }

  fun onBackClicked() {
    appNavigationActor.navigateBack()
  }

  fun onItemClick(item: PublicPlaceCategoryItem) {
    // Only the category id is handed over, not the item.
    publicPlaceCategoryDetailsActor.openCategoryPage(item.entity.category.id)
  }

  /**
   * Resends the store's last request; the store must already hold one, because a null request
   * throws here.
   */
  fun retryLoad() {
    publicPlaceCategoriesActor.retryGetPublicPlaceCategories(
      publicPlaceCategoriesStore.state.request!!
    )
  }

  override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
    // 8400 is the public place categories store
    if (storeChangeEvent.storeId == 8400) {
      handleStoreChange(storeChangeEvent.type)
    }
  }
}
