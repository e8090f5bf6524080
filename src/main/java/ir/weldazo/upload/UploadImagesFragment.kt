/*
 * Runs an image-upload screen. It binds the layout, wires the adapter and button callbacks to
 * UploadImagesViewModel, and renders that view model's LiveData for images, loading, errors and
 * login requests. Camera permission is checked on first creation and whenever the add button is
 * pressed. Once it is granted, a multi-select image picker opens, and the picked paths come back
 * through onActivityResult as files passed to the view model. The binding exists only between
 * onViewCreated and onDestroyView, so getBinding must be called only in that window.
 */
package ir.weldazo.upload

import app.di3.ImageAdapter
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import databinding.NavigationMusicStore
import app.theme.hasPermissions
import app.theme.hide
import app.theme.show
import app.host.BaseFragment2
import app.host.getViewModelFactory
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.poi.BaladImage
import ir.weldazo.MainActivity
import ir.weldazo.R
import login.LoginFragment
import imagepicker.ImagePicker
import snackbar.AppSnackbar
import java.io.File

class UploadImagesFragment : BaseFragment2() {

    /**
     * Non-null only between onViewCreated and onDestroyView; clearing it stops the fragment
     * holding a destroyed view hierarchy.
     */
    private var binding: NavigationMusicStore? = null

    private val imageAdapter = ImageAdapter()

    /**
     * The first access is in observeViewModel during onViewCreated, so the provider lookup happens
     * once the fragment is attached.
     */
    private val viewModel: UploadImagesViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory()).get(UploadImagesViewModel::class.java)
    }

    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

    override fun getLayoutId(): Int = R.layout.fragment_upload_images

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NavigationMusicStore.bind(view)
        setupViews()
        observeViewModel()
        // Only on first creation; after recreation the picker is not reopened automatically, and
        // the add button must be used.
        if (savedInstanceState == null) {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        // If the permission is already granted, the picker opens at once; otherwise the answer
        // arrives in onRequestPermissionsResult under the same request code.
        if (requireContext().hasPermissions(requiredPermissions)) {
            openImagePicker()
        } else {
            requestPermissions(requiredPermissions, PERMISSIONS_REQUEST_LOCATION)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws if called while the binding is null, that is, outside the view lifecycle.
     */
    @JvmName("requireBinding")
    private fun getBinding() = binding!!

    private fun observeViewModel() {
        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView, before the
            // binding is cleared.
            getErrorLiveData().observe(viewLifecycleOwner, this@UploadImagesFragment::showError)
            getImagesLiveData().observe(viewLifecycleOwner, this@UploadImagesFragment::showImages)
            getLoadingLiveData().observe(viewLifecycleOwner, this@UploadImagesFragment::showLoading)
            getLoginRequiredLiveData().observe(viewLifecycleOwner, this@UploadImagesFragment::onLoginPointChanged)
        }
    }

    private fun showError(errorMessage: String) {
        AppSnackbar.show(getBinding().clRoot, errorMessage, 0)
    }

    private fun showImages(images: List<BaladImage>) {
        // The adapter is updated even for an empty list, so removed images do not stay on screen.
        if (images.isNotEmpty()) {
            getBinding().rvImages.show()
        } else {
            getBinding().rvImages.hide(false)
        }
        imageAdapter.setImages(images)
    }

    /**
     * Swapping the submit button for the progress bar keeps submit from being pressed again while
     * work is running.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            getBinding().btnSubmit.hide(false)
            getBinding().pbLoading.show()
        } else {
            getBinding().pbLoading.hide(false)
            getBinding().btnSubmit.show()
        }
    }

    private fun setupViews() {
        imageAdapter.setOnDeleteListener {
            viewModel.deleteImage(it.id)
        }

        // A retry passes the stored path straight back to the upload action, without going through
        // compression again.
        imageAdapter.setOnRetryListener {
            viewModel.uploadImagePath(it.path)
        }

        with(getBinding()) {
            rvImages.adapter = imageAdapter
            toolbar.setOnRightButtonClickListener {
                viewModel.navigateBack()
            }
            btnAddImage.setOnClickListener {
                requestCameraPermission()
            }
            btnSubmit.setOnClickListener {
                viewModel.submitImages()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)

        // The context check skips the result if the fragment is detached; the application context
        // is passed because compression runs on a background thread.
        ImagePicker.ImageResultHandler.handleActivityResult(context, requestCode, resultCode, resultIntent) { imagesPaths ->
            context?.let {
                val imagesPathFIle = imagesPaths.map { path ->
                    File(path)
                }

                viewModel.uploadImages(imagesPathFIle, it.applicationContext)
            }
        }
    }

    private fun openImagePicker() {
        ImagePicker.with(this)
            .multiSelect(true)
            .start()
    }

    /**
     * The code comes from the view model, for example 1002 from submitImages, and selects the
     * login dialog's entry point.
     */
    private fun onLoginPointChanged(@LoginPoint loginPoint: Int) {
        val loginFragment = LoginFragment.newInstance(loginPoint)
        loginFragment.show((context as MainActivity).supportFragmentManager, "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code reopens the picker; a denial leaves the screen as it is.
        when (requestCode) {
            PERMISSIONS_REQUEST_LOCATION -> {
                if (requireContext().hasPermissions(requiredPermissions)) {
                    openImagePicker()
                }
            }
        }
    }

    companion object {
        private const val PERMISSIONS_REQUEST_LOCATION = 9821
    }
}
