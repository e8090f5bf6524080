/*
 * Renders the review form for a point of interest (a rating bar, a comment field and an image
 * strip), sends user input to RaldaTiaViewModel and draws that model's LiveData back onto the
 * views. Views are bound in onCreateView, get their listeners and observers in onViewCreated, and
 * are released in onDestroyView. Observers use viewLifecycleOwner, so they stop when the view goes
 * away. Adding an image first checks the camera permission, then opens ImagePicker. The files it
 * returns come back through onActivityResult and go to the view model for compression and upload.
 * A submit while logged out makes the view model emit a login request, which opens LoginFragment.
 */
package raldatia

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.R
import app.host.BaseFragment2
import databinding.FragmentPoiReviewBinding
import app.databinding.RatingBinding
import app.theme.hide
import app.theme.show
import app.di3.ImageAdapter
import imagepicker.ImagePicker
import ir.obredex.domain.entity.LoginPoint
import ir.weldazo.MainActivity
import java.io.File
import login.LoginFragment
import snackbar.AppSnackbar
import app.main.AppUtils

class RaldaTiaFragment : BaseFragment2() {

    private var _binding: FragmentPoiReviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set
     * between those calls.
     */
    private val binding get() = _binding!!

    private var _ratingBinding: RatingBinding? = null
    private val ratingBinding get() = _ratingBinding!!

    /**
     * Lazy, so viewModelFactory is read only on first access. Because the provider is scoped to
     * this fragment, the same view model survives view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RaldaTiaViewModel::class.java)
    }

    /**
     * Belongs to the fragment rather than the view, so it outlives view recreation and is attached
     * to rvImages again in setupListeners.
     */
    private val imagesAdapter = ImageAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_poi_review
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPoiReviewBinding.inflate(inflater, container, false)
        // The rating views are bound from the same inflated root, so they must be part of
        // fragment_poi_review; both bindings live and are cleared together.
        _ratingBinding = RatingBinding.bind(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both bindings keeps the fragment from holding on to destroyed views.
        _binding = null
        _ratingBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners attaches the adapter to rvImages before the observers push the first
        // image list into it.
        setupListeners()
        observeViewModel()
    }

    private fun showLoginDialog(@LoginPoint point: Int) {
        val dialog = LoginFragment.newInstance(point)
        // Requires the host activity to be MainActivity; the cast throws otherwise.
        dialog.show((context as MainActivity).supportFragmentManager, "")
    }

    private fun observeViewModel(): Unit = with(viewModel) {
        // While a submit or upload runs, the button is swapped for the progress bar, so no second
        // submit can start.
        submitting.observe(viewLifecycleOwner, { submitting ->
            if (submitting) {
                binding.btnSubmitComment.hide(false)
                binding.pbLoading.show()
            } else {
                binding.pbLoading.hide(false)
                binding.btnSubmitComment.show()
            }
        })
        commentHint.observe(viewLifecycleOwner, { hint ->
            binding.tilComment.hint = ""
            binding.etComment.hint = hint
        })
        errorMessage.observe(viewLifecycleOwner, { error ->
            AppSnackbar.show(binding.llRoot, error, 0)
        })
        rate.observe(viewLifecycleOwner, {
            ratingBinding.ratingBar.rating = it
        })
        comment.observe(viewLifecycleOwner, {
            binding.etComment.setText(it)
            // Moves the cursor to the end of the restored comment; if the text is null the
            // position falls back to 0.
            binding.etComment.setSelection(binding.etComment.text?.length ?: 0)
        })
        title.observe(viewLifecycleOwner, {
            binding.toolbar.setTitle(it)
        })
        images.observe(viewLifecycleOwner, {
            // The image strip is shown only when the list has entries.
            if (it.isNotEmpty()) {
                binding.rvImages.show()
            } else {
                binding.rvImages.hide(false)
            }
            imagesAdapter.setImages(it)
        })
        loginRequest.observe(viewLifecycleOwner, { point ->
            showLoginDialog(point)
        })
    }

    private fun setupListeners() {
        // Delete goes by image id; refresh passes the image path to the view model's addImage,
        // which retries that upload.
        imagesAdapter.onDeleteClicked = { viewModel.deleteImage(it.id) }
        imagesAdapter.onRefreshClicked = { viewModel.addImage(it.path) }
        binding.rvImages.adapter = imagesAdapter
        binding.toolbar.setOnRightButtonClickListener {
            AppUtils.hideKeyboardForView(binding.etComment)
            activity?.onBackPressed()
        }
        binding.toolbar.left
        // The rating and text are read at click time; the view model rejects a null or zero
        // rating.
        binding.btnSubmitComment.setOnClickListener {
            AppUtils.hideKeyboardForView(binding.etComment)
            viewModel.submitReview(
                ratingBinding.ratingBar.rating,
                binding.etComment.text.toString()
            )
        }
        binding.btnAddImage.setOnClickListener {
            AppUtils.hideKeyboardForView(binding.etComment)
            requestImagePermission()
        }
        // On focus, the floating label shows write_your_comment and the inner hint shows the view
        // model's hint, or desc_writing_comment if it has none. On blur, the inner hint goes back
        // to write_your_comment.
        binding.etComment.setOnFocusChangeListener { view, hasFocus ->
            binding.tilComment.isHintEnabled = hasFocus
            if (hasFocus) {
                binding.etComment.hint = viewModel.commentHint.value
                    ?: getString(app.R.string.desc_writing_comment)
                binding.tilComment.hint = getString(app.R.string.write_your_comment)
                AppUtils.forceToggleKeyboard(this.context, binding.etComment)
            } else {
                binding.etComment.hint = getString(app.R.string.write_your_comment)
            }
        }
    }

    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    private fun requestImagePermission() {
        if (hasPermissions(requiredPermissions)) {
            openImagePicker()
        } else {
            // The same request code 4320 is checked in onRequestPermissionsResult.
            requestPermissions(requiredPermissions, 4320)
        }
    }

    private fun openImagePicker() {
        ImagePicker.with(this).camera(true).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The picker hands back paths, which become File objects. If the fragment is detached,
        // context is null and the files are dropped. The application context is passed so that the
        // background compression does not hold the fragment's context.
        ImagePicker.handleActivityResult(context, requestCode, resultCode, intent) { files ->
            context?.let { c ->
                viewModel.uploadImages(files.map { File(it) }, c.applicationContext)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker reopens only for this request code and only once the permission is actually
        // granted; a denial does nothing.
        if (requestCode == 4320 && hasPermissions(requiredPermissions)) {
            openImagePicker()
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    companion object

}
