/*
 * Coordinates compressing, uploading and submitting images for the upload screen. In init it
 * registers itself as a store listener and loads the current image list from the upload store.
 * After that, store change events drive the image, loading and error LiveData. uploadImages
 * compresses the picked files on the computation scheduler, then hands their paths to
 * PoiImageUploadActions together with the shared disposables. submitImages requires at least one
 * uploaded image and a logged-in user, and an account-store event can call it again after login.
 * onCleared resets pending images, clears the disposables and unregisters the listener.
 */
package ir.weldazo.upload

import app.navigation.AppNavigationActionCreator
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.NavigationDataSource
import app.core.StoreListener
import app.component.AppAccessors
import ir.weldazo.upload.ImageCompressor
import ir.obredex.domain.entity.poi.BaladImage
import ir.weldazo.R
import app.mapui.LocalizedText
import app.poi.image.PoiImageUploadActions
import app.store2.StoreChangeEvent
import app.store2.SuggestionStateProvider
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import app.util.BaladLogger
import java.io.File

class UploadImagesViewModel(
    private val flux: AppAccessors,
    private val uploadImageActor: PoiImageUploadActions,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val uploadImageStore: SuggestionStateProvider,
    private val analyticsManager: NavigationDataSource,
    private val stringMapper: LocalizedText,
    private val userAccountStore: UserAccountStore,
) : ViewModel(), StoreListener {

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val errorLiveData = SingleLiveEvent<String>()
    private val imagesLiveData = MutableLiveData<List<BaladImage>>(mutableListOf())
    private val loginRequiredLiveData = SingleLiveEvent<Int>()
    /**
     * Also passed into the upload action calls, so clearing it in onCleared covers work started
     * there too.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()

    fun getErrorLiveData(): LiveData<String> = errorLiveData

    fun getImagesLiveData(): LiveData<out List<BaladImage>> = imagesLiveData

    fun getLoginRequiredLiveData(): LiveData<Int> = loginRequiredLiveData

    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData

    private fun loadStoreImages() {
        imagesLiveData.value = uploadImageStore.state.addImageEntities
    }

    override fun onCleared() {
        uploadImageActor.resetImagesToUpload()
        disposables.clear()
        flux.removeListener(this)
        super.onCleared()
    }

    fun uploadImages(imageFiles: List<File>, appContext: Context) {
        loadingLiveData.value = true
        disposables.add(
            io.reactivex.Observable.fromIterable(imageFiles)
                .flatMap { file: File ->
                    io.reactivex.Observable.fromCallable {
                        // Each file is compressed to a maximum size of 2048 at quality 75, inside
                        // fromCallable so the work runs on the subscribing scheduler.
                        var compressedFile =
                            ImageCompressor(appContext).setMaxSize(2048).setQuality(75)
                                .compress(file)
                        // The original is deleted only when the compressor produced a different
                        // file, so a file returned unchanged is kept.
                        if (file.absolutePath != compressedFile.absolutePath) {
                            file.delete()
                        }
                        compressedFile
                    }
                }
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    uploadImageActor.uploadImages(it.map { it.path },
                        uploadImageStore.state.addImageInfo,
                        disposables)
                    // Loading ends once uploads are handed off; later upload progress comes back
                    // as store change events.
                    loadingLiveData.value = false
                }, {
                    BaladLogger.getInstance().logException(it)
                    loadingLiveData.value = false
                    errorLiveData.value = stringMapper.getString(R.string.error_occurs)
                })
        )
    }

    fun navigateBack() {
        appNavigationActionCreator.navigateBack()
    }

    fun deleteImage(deletableId: String) {
        uploadImageActor.deleteImageToUpload(deletableId)
    }

    fun uploadImagePath(path: String) {
        uploadImageActor.retryUploadImage(path, uploadImageStore.state.addImageInfo, disposables)
    }

    fun submitImages() {
        // With no uploaded image entities, an error message is shown and nothing is submitted.
        if (uploadImageStore.state.getImageEntityIds().isEmpty()) {
            errorLiveData.value = stringMapper.getString(R.string.must_upload_need_image)
            return
        }
        if (!userAccountStore.isLoggedIn) {
            // The fragment opens login with this code, and handleAccountCheck compares
            // loginRequestCode against the same value.
            loginRequiredLiveData.value = 1002
            return
        }
        analyticsManager.logSubmitUploadImages()
        // Loading stays on until the upload store reports change type 2 or 3.
        loadingLiveData.value = true
        uploadImageActor.submitUploadedImages(uploadImageStore.state.getImageEntityIds(),
            uploadImageStore.state.addImageInfo)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // user account store
            2300 -> handleAccountCheck(storeChangeEvent.type)
            // upload image store
            4850 -> onUploadStatusChanged(storeChangeEvent.type)
        }
    }

    private fun onUploadStatusChanged(changeType: Int) {

        when (changeType) {
            // Type 1 refreshes the list from the store; types 2 and 3 end loading, and type 3 also
            // shows the store's error.
            1 -> {
                imagesLiveData.value = uploadImageStore.state.addImageEntities
            }
            2 -> {
                loadingLiveData.value = false
            }
            3 -> {
                loadingLiveData.value = false
                errorLiveData.value =
                    stringMapper.getErrorMessage(uploadImageStore.state.error)
            }
        }
    }

    private fun handleAccountCheck(changeType: Int) {
        // resume submitting once the login started from this screen is done
        if (changeType == 8 && userAccountStore.loginRequestCode == 1002) {
            submitImages()
        }

    }

    /**
     * The init block comes after the property declarations, so the LiveData fields already exist
     * when loadStoreImages writes to them.
     */
    init {
        flux.addListener(this)
        loadStoreImages()
    }
}
