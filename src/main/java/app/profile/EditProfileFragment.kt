/*
 * Runs the profile-editing screen: the name and bio fields, the phone row and the profile photo,
 * with edits pushed into EditProfileViewModel and its LiveData driving the views. onViewCreated
 * wires listeners first, then observers, and both reach the views through binding, which exists
 * only between onCreateView and onDestroyView. Typing streams into the view model through the two
 * watchers, while Save sends an UpdateProfileEntity built from the fields' current text. A new
 * photo goes through a camera permission check, the image picker, a square uCrop pass and then
 * uploadProfileImage, and progress, messages and the local preview come back through observed
 * LiveData.
 */
package app.profile

import android.Manifest.permission.CAMERA
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding.EditProfileBinding
import app.dialog.SheetDialog
import app.host.BaseFragment2
import imagepicker.ImagePicker
import logging.Logger
import app.main.AppUtils
import app.theme.hide
import app.theme.show
import app.theme.showSnackbar
import app.theme.showSnackbar
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import java.io.File

class EditProfileFragment : BaseFragment2() {

    /**
     * Non-null only from onCreateView to onDestroyView; getBinding throws outside that window.
     */
    private var binding: EditProfileBinding? = null

    /**
     * Built on first use with the base class's viewModelFactory and scoped to this fragment, so it
     * outlives a recreated view.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EditProfileViewModel::class.java]
    }

    /**
     * Forwards every change in the name field to the view model; a null sequence is skipped.
     */
    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { viewModel.setFullName(it.toString()) }
        }
    }
    /**
     * Same as nameWatcher, but for the bio field.
     */
    private val bioWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { viewModel.setBio(it.toString()) }
        }
    }

    /**
     * Only the positive button calls closeProfile, and the sheet is cancelable, so dismissing it
     * leaves the view model untouched.
     */
    private fun showDeleteImageDialog() {
        val sheetDialog = SheetDialog.FACTORY.createCancelable(context!!)
        sheetDialog.setTitleText(getString(R.string.delete_image))
        sheetDialog.setMessageText(getString(R.string.delete_image_description))
            .setPositiveButtonRes(R.string.delete_button) { sheet ->
                viewModel.closeProfile()
                sheet.dismiss()
            }
        sheetDialog.show()
    }

    /**
     * 4040 is the request code matched in onRequestPermissionsResult; if the camera is already
     * granted, the picker opens without a prompt.
     */
    private fun requestCameraPermission() {
        val permissions = arrayOf(CAMERA)
        if (hasPermissions(permissions))
            openImagePicker()
        else
            requestPermissions(permissions, 4040)
    }

    /**
     * isInitialUpdate is true for the loaded profile and false for editable-profile updates; on
     * false the name field keeps what the user typed, while phone, photo and bio are rebound every
     * time.
     */
    private fun bindProfile(profile: ProfileEntity, isInitialUpdate: Boolean = true) {
        val binding = getBinding()
        if (isInitialUpdate) binding.etFullName.setText(profile.fullName)
        // The phone row is hidden only for a Google account with no phone; a null isFromGoogle
        // counts as not from Google.
        if (profile.isFromGoogle == true && profile.phone == null) {
            binding.tilPhone.hide(false)
            binding.lblChangePhone.hide(false)
        } else {
            binding.tilPhone.show()
            binding.lblChangePhone.show()
            binding.etPhone.setText(profile.phone)
        }
        if (profile.imageUrl != null) {
            Picasso.get().load(profile.imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .into(binding.ivProfile)
            binding.tvDeleteImage.show()
        } else {
            // Cancels any tagged local-file load still in flight so it can't overwrite the
            // placeholder set next.
            Picasso.get().cancelTag(LOAD_PROFILE_IMAGE_TAG)
            binding.ivProfile.setImageResource(R.drawable.ic_user_placeholder)
            binding.tvDeleteImage.hide(false)
        }
        binding.etBio.setText(
            profile.bio ?: ""
        )
    }

    /**
     * Checks the current grant state, not request results; the first missing permission returns
     * false, and an empty array returns true.
     */
    private fun hasPermissions(permissions: Array<out String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context!!, it) != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }

    private fun getBinding() = binding!!

    override fun getLayoutId(): Int = R.layout.edit_profile

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Toggles only the full-name field; the Save button follows getSubmitEnabled instead.
     */
    private fun setSaveEnabled(enabled: Boolean) {
        getBinding().etFullName.isEnabled = enabled
    }

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so it stops before onDestroyView clears
        // binding and the getBinding calls inside stay valid.
        viewModel.getProfile().observe(viewLifecycleOwner, {
            bindProfile(it)
        })

        viewModel.getEditableProfile().observe(viewLifecycleOwner) {
            bindProfile(it, false)
        }

        viewModel.getLoggedIn().observe(viewLifecycleOwner, {
            getBinding().progressView.visibility = if (it) View.VISIBLE else View.GONE
            setSaveEnabled(!it)
        })

        viewModel.getMessageText().observe(viewLifecycleOwner, {
            view?.showSnackbar(it)
        })

        // This message comes with a Reload action that reruns loadProfile.
        viewModel.getHeaderText().observe(viewLifecycleOwner, {
            view?.showSnackbar(it, getString(R.string.reload)) {
                viewModel.loadProfile()
            }
        })

        viewModel.getSubmitEnabled().observe(viewLifecycleOwner) {
            getBinding().btnSave.isEnabled = it
        }

        // Resets the photo to the placeholder and cancels any local preview before showing the
        // message.
        viewModel.getSubtitleText().observe(viewLifecycleOwner) {
            Picasso.get().cancelTag(LOAD_PROFILE_IMAGE_TAG)
            getBinding().ivProfile.setImageResource(R.drawable.ic_user_placeholder)
            view?.showSnackbar(it)
        }

        viewModel.getLoading().observe(viewLifecycleOwner) {
            if (it) getBinding().frmUploadImageLoading.show() else getBinding().frmUploadImageLoading.hide(false)
        }

        // Previews the local file at the emitted path; the tag lets bindProfile and the subtitle
        // observer cancel it.
        viewModel.getImagePath().observe(viewLifecycleOwner) {
            Picasso.get()
                .load(File(it))
                .tag(LOAD_PROFILE_IMAGE_TAG)
                .into(getBinding().ivProfile)
        }
    }

    /**
     * Calls onHelpClicked before launching the picker; the chosen file comes back through
     * onActivityResult.
     */
    private fun openImagePicker() {
        viewModel.onHelpClicked()
        ImagePicker.with(this)
            .start()
    }

    private fun setupListeners() {
        getBinding().apply {
            // Animates neighbouring views when rows such as the phone field or the delete label
            // are shown or hidden.
            layoutContent.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
            layoutContent.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            layoutContent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            // Sends the fields' current text, then hides the keyboard and drops focus from the bio
            // field.
            btnSave.setOnClickListener {
                viewModel.submitProfile(
                    UpdateProfileEntity(
                        etFullName.text.toString(),
                        etBio.text.toString()
                    )
                )
                AppUtils.hideKeyboardForView(etFullName)
                etBio.clearFocus()
            }
            toolbar.setOnRightButtonClickListener {
                AppUtils.hideKeyboardForView(etFullName)
                navigateBack()
            }

            etFullName.addTextChangedListener(nameWatcher)
            etBio.addTextChangedListener(bioWatcher)
            ivProfile.setOnClickListener {
                requestCameraPermission()
            }
            tvChangeImage.setOnClickListener {
                requestCameraPermission()
            }
            tvDeleteImage.setOnClickListener {
                showDeleteImageDialog()
            }
        }
    }

    /**
     * Two results pass through here in turn: the picker callback starts uCrop on the picked file,
     * and the later REQUEST_CROP result uploads the cropped file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImagePicker.handleResult(
            context,
            requestCode,
            resultCode,
            data
        ) { paths: Array<String> ->
            val context = context
            // The context can be gone if the fragment detached while the picker was open; in that
            // case the error is logged and no crop starts.
            if (context != null) {
                // Only the first picked path is used.
                val sourceUri = Uri.fromFile(File(paths[0]))

                // The crop output is a JPEG at quality 75, capped at 1024 by 1024 pixels, with the
                // bottom controls hidden; GESTURE_SCALE fills all three gesture tabs.
                val options = UCrop.Options().apply {
                    setCompressionQuality(75)
                    setCompressionFormat(Bitmap.CompressFormat.JPEG)
                    setToolbarTitle("")
                    setAllowedGestures(GESTURE_SCALE, GESTURE_SCALE, GESTURE_SCALE)
                    withMaxResultSize(1024, 1024)
                    setHideBottomControls(true)
                }

                // Source and destination are the same URI, so the crop writes over the picked
                // file; the 1:1 ratio forces a square photo.
                UCrop.of(sourceUri, sourceUri)
                    .withAspectRatio(1f, 1f)
                    .withOptions(options)
                    .getIntent(context).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
            } else Logger.e(NullPointerException("context is null in picker result"))
        }

        // Any other result code, such as a cancelled crop, falls through with no action.
        if (requestCode == UCrop.REQUEST_CROP) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // RESULT_OK expects data whose output URI has a path; a null at any of these
                    // steps throws.
                    val resultUri = UCrop.getOutput(data!!)!!
                    viewModel.uploadProfileImage(resultUri.path!!)
                }
                UCrop.RESULT_ERROR -> {
                    val cropError = UCrop.getError(data!!)
                    if (cropError != null) {
                        Logger.e(cropError)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditProfileBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getBinding().etFullName.removeTextChangedListener(nameWatcher)
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays alive.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners go in before observers; both need binding, which onCreateView has already set.
        setupListeners()
        observeViewModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            4040 -> {
                // Re-reads the grant state instead of grantResults; the picker opens only if every
                // requested permission is now granted.
                if (hasPermissions(permissions)) {
                    openImagePicker()
                }
            }
        }
    }

    companion object {
        /**
         * Tags only the local-file preview loads; the remote URL load in bindProfile is untagged,
         * so cancelTag leaves it running.
         */
        private const val LOAD_PROFILE_IMAGE_TAG = "EditProfileFragment"

        /**
         * UCropActivity.SCALE: the served uCrop's activity is built on the pre-AndroidX support
         * library, so its constants can't be read from here.
         */
        private const val GESTURE_SCALE = 1
    }
}
