/*
 * Runs a bottom-sheet login dialog that moves between a loading state, a phone-number step and a
 * verification-code step. It forwards user input to LoginViewModel and redraws the sheet from the
 * LiveData that the view model publishes. The current step is kept in the step field: showStep
 * writes it, and the submit button, the SMS receiver and the invalid-code observer read it to
 * decide what to do. SMS Retriever starts each time a view is created, and its receiver is
 * unregistered when the view is destroyed. A Google sign-in client exists from attach to detach,
 * and its activity result is handed to the view model.
 */
package login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import databinding.FragmentLoginBinding
import app.host.BaseBottomSheetDialogFragment
import app.main.AppUtils
import app.theme.getThemeColor
import app.theme.hide
import app.theme.show
import app.ui.toast.ToastUtils.showStyledToast
import app.util.HeaderValidator
import app.util.debugLog
import logging.Logger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.obredex.R
import ir.obredex.domain.entity.LoginPoint
import java.util.concurrent.TimeoutException

class LoginFragment : BaseBottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below depends on
     * that window.
     */
    private var _binding: FragmentLoginBinding? = null

    private lateinit var loginViewModel: LoginViewModel

    /**
     * Must be assigned before onCreate runs, because onCreate builds the view model from it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Starts as STEP_DIAL, so a submit tap before any showStep call is treated as a phone number.
     */
    private var step = STEP_DIAL

    private var smsRetrieverClient: SmsRetrieverClient? = null
    /**
     * Created lazily on the first registerSmsReceiver call and reused afterwards, so the same
     * instance is registered in each onCreateView and unregistered in each onDestroyView.
     */
    private var smsReceiver: BroadcastReceiver? = null

    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Shared by onCancel and onDismiss so that contributions are requested at most once;
     * onCreateView resets it for each new view.
     */
    private var contributionsRequested = false
    /**
     * Filled by the loginPointError and loginPointHint observers, and only written to the sheet
     * the next time the dial step is shown.
     */
    private var title: String? = null
    private var header: String? = null

    companion object {
        // Steps: loading, phone number entry, verification code entry
        private const val STEP_INITIAL = 0
        private const val STEP_DIAL = 1
        private const val STEP_CODE = 2

        /**
         * Matched in onActivityResult to pick out the Google sign-in result.
         */
        private const val RC_SIGN_IN = 5001
        private const val LOGIN_POINT_KEY = "loginPointKey"
        /**
         * Used when newInstance gets null; for example, newInstance() stores 1000 under
         * LOGIN_POINT_KEY.
         */
        private const val DEFAULT_LOGIN_POINT = 1000

        fun newInstance(@LoginPoint loginPoint: Int? = null) =
            LoginFragment().apply {
                arguments = Bundle().apply {
                    putInt(LOGIN_POINT_KEY, loginPoint ?: DEFAULT_LOGIN_POINT)
                }
            }
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, for example
     * from a late observer or a click.
     */
    private val binding
        get() = _binding!!

    private fun clearSignInClient() {
        googleSignInClient = null
    }

    /**
     * Called from onAttach; startGoogleSignIn later dereferences this client with !!, so sign-in
     * only works while the fragment is attached.
     */
    private fun initGoogleSignIn(context: Context) {
        googleSignInClient = GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID")
                .requestEmail()
                .build()
        )
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and never reaches a
     * cleared binding.
     */
    private fun observeViewModel() {
        loginViewModel.loginPointError.observe(viewLifecycleOwner, Observer { title = it })

        loginViewModel.loginPointHint.observe(viewLifecycleOwner, Observer {
            header = it
        })

        loginViewModel.isLoggedIn.observe(viewLifecycleOwner, Observer {
            if (it) {
                showStep(STEP_INITIAL)
            }
        })

        // Any emission switches to the code step, whatever value it carries.
        loginViewModel.isCountdownRunning.observe(viewLifecycleOwner, Observer {
            showStep(STEP_CODE)
        })

        loginViewModel.showLoginDialogEvent.observe(viewLifecycleOwner, Observer {
            showStep(STEP_DIAL)
        })

        // Only recolors the mobile field while on the dial step: true gives a blue stroke and
        // false gives grey; on other steps the value is ignored.
        loginViewModel.invalidCodeVisible.observe(viewLifecycleOwner, Observer {
            if (step == STEP_DIAL) {
                if (it) {
                    binding.tilMobile.setBoxStrokeColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.blue_A700
                        )
                    )
                } else {
                    binding.tilMobile.setBoxStrokeColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.grey_400
                        )
                    )
                }
            }
        })

        loginViewModel.countdownText.observe(viewLifecycleOwner, Observer {
            binding.btnResend.text = getString(R.string.resend_timer, it)
        })

        loginViewModel.isCountdownFinished.observe(viewLifecycleOwner, Observer {
            setResendEnabled(it)
        })

        // Shows the error, resets the stroke to the theme's divider color and returns to phone
        // entry.
        loginViewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            showStyledToast(requireContext(), it, true)
            binding.tilMobile.setBoxStrokeColor(
                getThemeColor(
                    context!!,
                    R.attr.divider
                )
            )
            showStep(STEP_DIAL)
        })

        loginViewModel.phoneError.observe(viewLifecycleOwner, Observer {
            showStyledToast(requireContext(), it, true)
            showStep(STEP_DIAL)
        })

        loginViewModel.primaryMessage.observe(viewLifecycleOwner, Observer {
            showStyledToast(requireContext(), it, true)
            showStep(STEP_CODE)
        })

        loginViewModel.registrationRequiredEvent.observe(viewLifecycleOwner, Observer {
            dismiss()
        })

        // Toasts and dismisses only while the fragment is added and the activity is not finishing,
        // because requireContext would throw otherwise.
        loginViewModel.secondaryMessage.observe(viewLifecycleOwner, Observer { message ->
            if (isAdded && activity?.isFinishing == false) {
                showStyledToast(requireContext(), message)
                dismiss()
            }
        })
    }

    private fun initSmsRetriever(context: Context) {
        smsRetrieverClient = SmsRetriever.getClient(context)
        registerSmsReceiver()
    }

    private fun setupViews() {
        with(binding) {
            // Submit depends on the current step; in STEP_INITIAL the when matches nothing, so a
            // tap does nothing.
            btnSubmit.setOnClickListener {
                when (step) {
                    STEP_DIAL -> loginViewModel.onPhoneEntered(etMobile.text.toString())
                    STEP_CODE -> loginViewModel.onPhoneSubmitted(etPinEntry.text.toString())
                }
            }
            btnGoogleSignIn.setOnClickListener {
                startGoogleSignIn()
            }
            etMobile.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Passes the full text of the mobile field on every keystroke;
                    // showStep(STEP_DIAL) repeats this call so the view model gets the current
                    // text on returning.
                    loginViewModel.onCodeChanged(s.toString())
                }
            })
            btnChangeMobile.setOnClickListener {
                loginViewModel.onSignInClicked()
            }
            btnClose.setOnClickListener {
                dismiss()
            }
            tvTermsAndCondition.setOnClickListener {
                AppUtils.openTerms(activity)
            }
            // Recolors the terms phrase in blue inside the label's existing text.
            val termsAndConditions = context!!.getString(R.string.terms_and_conditions)
            tvTermsAndCondition.apply {
                text = HeaderValidator.highlightText(
                    text.toString(),
                    termsAndConditions,
                    ContextCompat.getColor(this@LoginFragment.context!!, R.color.blue_A700)
                )
            }
        }
    }

    /**
     * Stores the step before changing views, so later submit taps, SMS broadcasts and observers
     * see the new value. The sheet is cancelable only on the dial step.
     */
    private fun showStep(step: Int) {
        this.step = step
        when (step) {
            STEP_INITIAL -> {
                binding.run {
                    isCancelable = false
                    loadingView.setState(0)
                    loadingFrame.show()
                }
            }
            STEP_DIAL -> {
                binding.run {
                    isCancelable = true
                    loadingFrame.hide(false)
                    btnSubmit.text = getString(R.string.send_code)
                    btnChangeMobile.hide(false)
                    googleGroup.show()
                    btnResend.hide(false)
                    loginViewModel.onCodeChanged(etMobile.text.toString())

                    tilMobile.show()
                    tilMobile.requestFocus()
                    etPinEntry.hide(false)

                    // Falls back to the default title when no loginPointError value has arrived.
                    tvTitle.text = title ?: getString(R.string.login_add)

                    // The header appears only when a hint exists; with a null header, tvHeader is
                    // left as it was.
                    header?.let { headerText ->
                        tvHeader.text = headerText
                        tvHeader.show()
                    }

                    tvTermsAndCondition.show()
                    // Clears any previous code so it cannot be submitted again after a return to
                    // phone entry.
                    etPinEntry.setText("")
                }
            }
            STEP_CODE -> {
                binding.run {
                    isCancelable = false
                    loadingFrame.hide(false)
                    tilMobile.hide(false)
                    etPinEntry.show()
                    etPinEntry.requestFocus()
                    btnSubmit.text = getString(R.string.verify)
                    btnChangeMobile.show()
                    btnResend.show()
                    googleGroup.hide(false)

                    // Puts the current phone number from the view model into the title.
                    tvTitle.text = getString(
                            R.string.login_verify, loginViewModel.phoneNumber.value
                        )
                    tvTermsAndCondition.hide(false)
                }
            }
        }
    }

    /**
     * When enabled, the button turns blue, reads "resend code" and calls onResendClicked. When
     * disabled, it turns grey and its listener is removed, while its text stays as the
     * countdownText observer set it.
     */
    private fun setResendEnabled(enabled: Boolean) {
        val textOnColor = ContextCompat.getColor(activity!!, R.color.blue_A700)
        val textOffColor = ContextCompat.getColor(activity!!, R.color.grey_600)
        if (enabled) {
            binding.btnResend.run {
                setTextColor(textOnColor)
                text = getString(R.string.resend_code)
                setOnClickListener {
                    loginViewModel.onResendClicked()
                }
            }
        } else {
            binding.btnResend.run {
                setTextColor(textOffColor)
                setOnClickListener(null)
            }
        }
    }

    private fun registerSmsReceiver() {
        if (smsReceiver == null) {
            smsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
                        // These casts throw if the broadcast has no extras or no status, which the
                        // SMS_RETRIEVED_ACTION broadcast is expected to include.
                        val bundle = intent.extras as Bundle
                        val status = bundle[SmsRetriever.EXTRA_STATUS] as Status
                        when (status.statusCode) {
                            // A retrieved SMS is forwarded only during the code step; messages
                            // that arrive on other steps are dropped.
                            CommonStatusCodes.SUCCESS -> if (step == STEP_CODE) {
                                val smsMessage = bundle[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                                loginViewModel.onSmsReceived(smsMessage)
                            }
                            // A timeout is only logged and the user can still type the code by
                            // hand.
                            CommonStatusCodes.TIMEOUT -> Logger.logError(
                                TimeoutException("Sms auto retriever timeout")
                            )
                        }
                    }
                }
            }
        }

        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to broadcasters that hold it,
        // even though the receiver is exported.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Starts listening for one matching SMS; a failure is logged only, and manual code entry
        // stays available.
        smsRetrieverClient!!.startSmsRetriever().addOnFailureListener {
            it.debugLog()
            Logger.logError(it)
        }
    }

    private fun startGoogleSignIn() {
        // Needs a client from onAttach. Signing out first clears the cached account before the
        // sign-in intent launches.
        googleSignInClient!!.signOut()
        val signInIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            // The task is passed through whatever the resultCode; a cancelled or failed sign-in
            // arrives as a failed task for the view model to handle.
            loginViewModel.onSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initGoogleSignIn(context)
    }

    /**
     * Closing by cancel or by dismiss requests contributions once, unless registration is required.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!contributionsRequested && !loginViewModel.isRegistrationRequired()) {
            contributionsRequested = true
            loginViewModel.requestContributions()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog)
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation but
        // not the fragment.
        loginViewModel = ViewModelProviders.of(this, factory)
            .get(LoginViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contributionsRequested = false
        // Paired with the unregister in onDestroyView, so each created view has exactly one
        // registration.
        initSmsRetriever(requireContext())
        // The root returned is rootLayout from the binding, inflated without attaching it to the
        // container.
        _binding = FragmentLoginBinding.inflate(LayoutInflater.from(activity), container, false)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        // Unregisters while the context is still available and before the binding is cleared.
        smsReceiver?.let { requireContext().unregisterReceiver(it) }
        smsRetrieverClient = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        // Drops the client so that no sign-in can start after detach.
        clearSignInClient()
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Uses the same guard as onCancel, so when both callbacks fire only the first one makes
        // the request.
        if (!contributionsRequested && !loginViewModel.isRegistrationRequired()) {
            contributionsRequested = true
            loginViewModel.requestContributions()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refocuses the phone field on return only during the dial step; the code step focuses the
        // PIN field in showStep.
        if (step == STEP_DIAL) {
            binding.etMobile.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Passes null when there are no arguments; newInstance always stores a value, so arguments
        // are present when it is used.
        loginViewModel.setLoginPoint(
            arguments?.getInt(LOGIN_POINT_KEY)
        )
        observeViewModel()
        // When the dialog is shown, the sheet expands fully instead of peeking; the cast and the
        // !! assume the dialog is a BottomSheetDialog with the standard sheet view.
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
