/*
 * Connects the feedback view model to the activity. All observers are registered in init with the
 * activity as lifecycle owner, so constructing the object is enough to wire them. A phone value
 * dials that number, a true open flag shows a new feedback sheet, and a true thanks flag shows a
 * snackbar; false values do nothing.
 */
package app.di.injectors

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.main.AppUtils
import snackbar.AppSnackbar

class PoiPhoneFeedbackView(
    private val rootView: CoordinatorLayout,
    private val activity: AppCompatActivity,
    private val poiPhoneViewModel: PoiPhoneFeedbackViewModel,
) {

    init {
        observeViewModel()
    }

    private fun showToast(phoneNumber: String) {
        AppUtils.dialPhone(activity, phoneNumber)
    }

    private fun observeViewModel() {
        poiPhoneViewModel.phone.observe(activity) {
            showToast(it)
        }
        poiPhoneViewModel.bottomSheetOpen.observe(activity) { isShowBottomSheet ->
            if (isShowBottomSheet) {
                // A fresh sheet is created each time, and the sheet then sets the flag back to
                // false.
                PoiPhoneFeedbackBottomSheet().show(
                    activity.supportFragmentManager,
                    "PoiPhoneFeedbackBottomSheet"
                )
            }
        }
        poiPhoneViewModel.thanksVisible.observe(activity) {
            showThanksMessage(it)
        }
    }

    private fun showThanksMessage(visible: Boolean) {
        if (visible) {
            AppSnackbar.show(rootView, activity.getString(R.string.phone_feedback_message))
        }
    }
}
