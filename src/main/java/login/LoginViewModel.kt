/*
 * Drives a phone-number login screen with SMS code verification and Google sign-in, and publishes
 * results to the view through LiveData and one-shot events. User actions are validated here and
 * then hand phone numbers, codes or Google ID tokens to UserLoginActor. Replies come back as store
 * change events with storeId 2300, and onStateChanged maps their type to messages, a registration
 * flag or a resend countdown. The countdown runs on a java.util.Timer thread and shares
 * countdownSeconds and countdownTimer with the main thread under this view model's monitor. The
 * chosen login point is kept for later send and sign-in calls and also picks the reason and hint
 * texts.
 */
package login

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.host.BaseViewModel2
import app.mapui.LocalizedText
import app.profile.presenter.UserLoginActor
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import app.util.Validators
import app.util.logMessage
import contribute.ContributionsActor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import ir.obredex.R
import logging.Logger
import ir.obredex.domain.entity.LoginPoint
import java.util.Timer
import java.util.TimerTask

/**
 * Registered as a store listener in init and removed in onCleared, so store events reach
 * onStoreChanged only while the view model is alive.
 */
class LoginViewModel(
    stringMapper: LocalizedText,
    private val analyticsManager: NavigationDataSource,
    private val flux: AppAccessors,
    private val contributionsActor: ContributionsActor,
    private val userLoginActor: UserLoginActor,
    private val userAccountStore: UserAccountStore
) : BaseViewModel2(stringMapper), StoreListener {

    /**
     * Holds the subscriptions started by sendCode and verifyCode, and is disposed once in
     * onCleared.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val _registrationRequiredEvent = SingleLiveEvent<Boolean>()
    val registrationRequiredEvent: LiveData<Boolean> get() = _registrationRequiredEvent

    private val _isLoggedIn = MutableLiveData<Boolean>()
    val isLoggedIn: LiveData<Boolean> get() = _isLoggedIn
    private val _showLoginDialogEvent = SingleLiveEvent<Boolean>()
    val showLoginDialogEvent: LiveData<Boolean> get() = _showLoginDialogEvent

    private val _isCountdownRunning = SingleLiveEvent<Boolean>()
    val isCountdownRunning: LiveData<Boolean> get() = _isCountdownRunning

    /**
     * Set by sendVerificationCode and read by verifyCode, so a code is checked against the last
     * number a code was sent to.
     */
    private var trimmedPhone: String? = null

    private val _phoneNumber = MutableLiveData<String>()
    val phoneNumber: LiveData<String> get() = _phoneNumber

    /**
     * Set to true by store event type 3 and never reset in this class.
     */
    private var registrationRequired = false

    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _phoneError = SingleLiveEvent<String>()
    val phoneError: LiveData<String> get() = _phoneError

    private val _primaryMessage = SingleLiveEvent<String>()
    val primaryMessage: LiveData<String> get() = _primaryMessage

    private val _secondaryMessage = SingleLiveEvent<String>()
    val secondaryMessage: LiveData<String> get() = _secondaryMessage

    private val _countdownText = MutableLiveData<String>()
    val countdownText: LiveData<String> get() = _countdownText

    private val _isCountdownFinished = MutableLiveData<Boolean>()
    val isCountdownFinished: LiveData<Boolean> get() = _isCountdownFinished

    private val _invalidCodeVisible = MutableLiveData<Boolean>()
    val invalidCodeVisible: LiveData<Boolean> get() = _invalidCodeVisible

    /**
     * Stays null until setLoginPoint is called; sending a code and Google sign-in then pass 1000
     * instead.
     */
    private var loginPoint: Int? = null

    /**
     * The timer and the remaining seconds are guarded by this object's monitor, because the timer
     * thread decrements and clears them.
     */
    private var countdownTimer: Timer? = null
    private var countdownSeconds = 0

    private val _loginPointError = MutableLiveData<String>()
    val loginPointError: LiveData<String> get() = _loginPointError

    private val _loginPointHint = MutableLiveData<String>()
    val loginPointHint: LiveData<String> get() = _loginPointHint

    init {
        // Publishes the current login state at once; state 0 matches no branch, so only isLoggedIn
        // is set.
        onStateChanged(0)
        flux.addListener(this)
        _showLoginDialogEvent.value = true
        userLoginActor.loadLoginPoint()
        analyticsManager.logLoginScreenShown()
    }

    /**
     * Both the main thread and the timer thread call this, so it is synchronized; a null timer
     * makes it a no-op, so repeated calls do nothing more.
     */
    @Synchronized
    private fun cancelTimer() {
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
        }
    }

    /**
     * Maps a store event type to screen state: 1 starts the resend countdown, 3 sets
     * registrationRequired, and 2, 4, 5, 7 and 9 publish a message taken from the store; any other
     * type only refreshes isLoggedIn.
     */
    private fun onStateChanged(state: Int) {
        _isLoggedIn.value = userAccountStore.isLoggedIn
        when (state) {
            1 -> {
                analyticsManager.logCodeSent()
                // The running countdown is stopped and the counter reloaded under one lock, so a
                // tick from the old timer cannot decrement the new value.
                synchronized(this) {
                    cancelTimer()
                    countdownSeconds = userAccountStore.resendTime
                }
                _isCountdownRunning.value = true
                _isCountdownFinished.value = false
                cancelTimer()
                // Counts down once per second until the code may be resent
                val timer = Timer()
                val timerTask: TimerTask = object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer thread, which is why results go through postValue. For
                        // resendTime 60, the first tick is immediate and posts "59"; the 60th
                        // tick reaches 0 and marks the countdown finished.
                        synchronized(this@LoginViewModel) {
                            // A task whose timer was replaced or dropped leaves the counter alone.
                            if (countdownTimer !== timer) return
                            countdownSeconds--
                            if (countdownSeconds == 0) {
                                cancelTimer()
                                _isCountdownFinished.postValue(true)
                            } else {
                                _countdownText.postValue(countdownSeconds.toString())
                            }
                        }
                    }
                }
                // The timer is stored before scheduling, because run returns at once unless
                // countdownTimer is this same timer.
                synchronized(this) {
                    countdownTimer = timer
                }
                // With delay 0 and period 1000, the first tick runs immediately and later ticks
                // follow about one second apart.
                countdownTimer!!.schedule(timerTask, 0, 1000)
            }
            2 -> _errorMessage.value = userAccountStore.authFieldError
            3 -> {
                registrationRequired = true
                _secondaryMessage.value = stringMapper.getString(R.string.login_registration_required)
            }
            // Type 4 shows the store's login field error, while type 7 sends the store's general
            // error to primaryMessage rather than to errorMessage.
            4 -> _primaryMessage.value =
                userAccountStore.loginFieldError
            5 -> _errorMessage.value =
                stringMapper.getErrorMessage(userAccountStore.error)
            7 -> _primaryMessage.value =
                stringMapper.getErrorMessage(userAccountStore.error)
            9 -> _errorMessage.value =
                stringMapper.getErrorMessage(userAccountStore.error)
        }
    }

    /**
     * Accepts only a non-null string of exactly four characters, without checking what they are:
     * "12ab" passes, while "" and "123" fail.
     */
    private fun isValidCode(code: String?): Boolean {
        code?.let {
            if (it.isNotEmpty()) {
                if (it.length == 4) {
                    return true
                }
            }
        }
        return false
    }

    private fun sendVerificationCode(phone: String) {
        // Strips every character at or below a space from both ends, so " 123 " becomes "123". The
        // result is also written to phoneNumber, which a resend reuses.
        trimmedPhone = phone.trim { it <= ' ' }
        _phoneNumber.value = trimmedPhone
        userLoginActor.sendCode(trimmedPhone!!, loginPoint ?: 1000, disposables)
    }

    /**
     * Uses the phone number from the last send, or an empty string if no code has been sent yet.
     */
    private fun verifyCode(code: String) {
        userLoginActor.verifyCode(trimmedPhone.orEmpty(), code, disposables)
    }

    /**
     * Disposes pending requests, stops the countdown and unregisters from store events, so later
     * store changes no longer reach this instance.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        cancelTimer()
        flux.removeListener(this)
    }

    fun requestContributions() {
        contributionsActor.consumeOwnerMetadata()
    }

    fun isRegistrationRequired() = registrationRequired

    /**
     * While a countdown is running the login dialog is shown again; otherwise the
     * registration-required event fires.
     */
    fun onContinueClicked() {
        // Only state 1 sets this flag; before that it is null and counts as not running.
        if (_isCountdownRunning.value == true)
            _showLoginDialogEvent.value = true
        else
            _registrationRequiredEvent.value = true
    }

    /**
     * Receives a verification code, typed in or taken from an SMS. A four-character code is
     * verified; anything else posts the prompt text to primaryMessage.
     */
    fun onPhoneSubmitted(code: String?) {
        if (isValidCode(code)) {
            verifyCode(code!!)
        } else {
            _primaryMessage.value =
                stringMapper.getString(R.string.login_primary_message)
        }
    }

    fun onSignInClicked() {
        analyticsManager.logSignInClicked()
        onContinueClicked()
    }

    /**
     * getResult throws ApiException when sign-in failed. A null account or ID token ends the call
     * without any message, and a token is sent with a new CompositeDisposable rather than
     * disposables.
     */
    fun onSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            analyticsManager.logSignInResult()
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            val idToken: String? = account?.idToken
            idToken?.let {
                userLoginActor.signInWithGoogle(
                    it,
                    loginPoint ?: 1000,
                    CompositeDisposable()
                )
            }
        } catch (e: ApiException) {
            // A cancellation by the user shows nothing; any other status code is logged and shows
            // the generic sign-in failure text.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                return
            }
            ("signInResult:failed code=" + e.statusCode).logMessage()
            _errorMessage.value =
                stringMapper.getString(R.string.google_sign_in_failed)
            Logger.e(e)
        }
    }

    /**
     * Publishes whether Validators.isMobileNumber accepts the entered text.
     */
    fun onCodeChanged(code: String?) {
        val isValid: Boolean = Validators.isMobileNumber(code)
        this._invalidCodeVisible.value = isValid
    }

    fun onResendClicked() {
        analyticsManager.logResendClicked()
        // Resends to the last trimmed number; if none is set, an empty string goes on to
        // sendVerificationCode.
        sendVerificationCode(_phoneNumber.value ?: "")
    }

    fun onSmsReceived(message: String) {
        val word = "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f: "
        // The four-digit code follows the prefix
        val index = message.indexOf(word)
        // A message without the prefix is ignored; otherwise the four characters right after the
        // prefix are submitted as the code.
        if (index > -1) {
            onPhoneSubmitted(message.subSequence(index + word.length, index + word.length + 4).toString())
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store id are ignored; for store 2300, the event type selects the
        // branch in onStateChanged.
        if (storeChangeEvent.storeId == 2300) {
            onStateChanged(storeChangeEvent.type)
        }
    }

    fun onPhoneEntered(phone: String?) {
        // Null or empty input and an invalid number set phoneError with different texts; only a
        // number that passes Validators.isMobileNumber sends a code.
        if (phone.isNullOrEmpty()) {
            _phoneError.value = stringMapper.getString(R.string.phone_number_empty)
        } else {
            if (Validators.isMobileNumber(phone)) {
                sendVerificationCode(phone)
            } else {
                _phoneError.value = stringMapper.getString(R.string.phone_number_invalid)
            }
        }
    }

    fun setLoginPoint(@LoginPoint loginPoint: Int?) {
        // The raw value is kept for send and sign-in calls even when it matches no reason text.
        this.loginPoint = loginPoint
        // Several login points share one reason text, and 1016 joins two strings with a newline;
        // null or an unlisted value clears the text to null.
        _loginPointError.value =
            when (loginPoint) {
                1001 ->
                    stringMapper.getString(R.string.login_reason_default)
                1003, 1009, 1004 ->
                    stringMapper.getString(R.string.login_reason_favorite)
                1011, 1002 ->
                    stringMapper.getString(R.string.login_reason_review)
                1018 ->
                    stringMapper.getString(R.string.login_reason_share)
                1019 ->
                    stringMapper.getString(R.string.login_reason_sync)
                1005, 1022 ->
                    stringMapper.getString(R.string.login_reason_question)
                1006, 1023 ->
                    stringMapper.getString(R.string.login_reason_photo)
                1007 ->
                    stringMapper.getString(R.string.login_reason_edit)
                1010, 1021 ->
                    stringMapper.getString(R.string.login_reason_contribute)
                1012, 1013 ->
                    stringMapper.getString(R.string.login_reason_report)
                1014 ->
                    stringMapper.getString(R.string.login_reason_missing_place)
                1016 ->
                    "${stringMapper.getString(R.string.login_reason_comment_first)}\n${stringMapper.getString(R.string.login_reason_comment_second)}"
                1025 ->
                    stringMapper.getString(R.string.login_reason_support)

                else -> null
            }

        // Only 1018 and 1019 have a hint; any other value, including null, clears it.
        _loginPointHint.value =
            when (loginPoint) {
                1018 -> stringMapper.getString(R.string.login_hint_saved_places)
                1019 -> stringMapper.getString(R.string.login_hint_live_location)
                else -> null
            }
    }
}
