/*
 * Shows one of several screens chosen through showState: an internet error, a server error, a
 * loading spinner, or nothing. The layout is inflated and the child views are looked up in init,
 * which then starts the view in the Gone state. The retry button forwards to onRetryClick, and the
 * settings button starts the system settings screen.
 */
package ir.obredex.boom.view.error

import resources.R

import app.theme.hide
import app.theme.show

import app.loading.LoadingState

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class BoomLoadingErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var noInternetMessage: String
    private lateinit var serverErrorMessage: String

    private lateinit var tvMessage: TextView
    private lateinit var btnInternetSettings: Button
    private lateinit var btnRetry: Button
    private lateinit var ivErrorImage: ImageView
    private lateinit var pbLoading: ProgressBar

    var onRetryClick: (() -> Unit)? = null

    /**
     * The property's setter and this function would otherwise have the same JVM signature, so the
     * JVM name is changed to keep them apart; Java callers see setOnRetryClickListener.
     */
    @JvmName("setOnRetryClickListener")
    fun setOnRetryClick(listener: () -> Unit) {
        onRetryClick = listener
    }

    init {
        initViews()
    }

    /**
     * Inflation has to come first, because findViewById can only find the children after the
     * layout is attached to this view.
     */
    private fun initViews() {
        View.inflate(
            context,
            R.layout.view_boom_loading_error, this
        )
        noInternetMessage =
            context.getString(R.string.no_internet_error)
        serverErrorMessage =
            context.getString(R.string.server_error_message)
        tvMessage =
            findViewById(R.id.tv_text)
        btnInternetSettings =
            findViewById(R.id.btnInternetSettings)
        btnInternetSettings.setOnClickListener {
            openInternetSettings()
        }
        btnRetry =
            findViewById(R.id.btnTryAgain)
        ivErrorImage =
            findViewById(R.id.ivErrorBanner)
        pbLoading =
            findViewById(R.id.pb_loading)
        btnRetry.setOnClickListener {
            onRetryClicked()
        }
        // Must run last, since showState touches lateinit fields that would throw if they were
        // still unset.
        showState(LoadingState.Gone)
    }

    private fun onRetryClicked() {
        onRetryClick?.invoke()
    }

    private fun openInternetSettings() {
        // If no activity handles the settings intent, the exception is printed and the tap has no
        // other effect.
        val intent = Intent(Settings.ACTION_SETTINGS)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The message argument is used only by ServerError, where it replaces the default text; for
     * example, showState(ServerError) with no message shows server_error_message.
     */
    fun showState(loadingErrorViewType: LoadingState, message: String? = null) {
        when (loadingErrorViewType) {
            LoadingState.InternetError -> {
                show()
                tvMessage.show()
                tvMessage.text =
                    noInternetMessage
                btnInternetSettings.show()
                btnRetry.show()
                ivErrorImage.show()
                ivErrorImage.setImageResource(
                    R.drawable.img_no_internet
                )
                pbLoading.hide(false)
            }
            LoadingState.ServerError -> {
                show()
                tvMessage.show()
                tvMessage.text =
                    message ?: serverErrorMessage
                btnInternetSettings.show()
                btnInternetSettings.hide(false)
                btnRetry.show()
                ivErrorImage.show()
                ivErrorImage.setImageResource(
                    R.drawable.img_server_error
                )
                pbLoading.hide(false)
            }
            // Hides the message, both buttons and the image, so only the progress bar is left
            // visible.
            LoadingState.Loading -> {
                show()
                tvMessage.hide(true)
                btnInternetSettings.hide(true)
                btnRetry.hide()
                ivErrorImage.hide(true)
                pbLoading.show()
            }
            // Only the view itself is hidden; its children keep whatever visibility the previous
            // state gave them.
            LoadingState.Gone -> this.hide(false)
        }
    }
}
