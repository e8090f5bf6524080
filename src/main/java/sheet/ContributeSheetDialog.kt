package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.obredex.R
import ir.obredex.domain.entity.LoginPoint
import login.LoginFragment

/**
 * Shown after a contribution by a logged-out user: tells why logging in keeps the contribution and
 * opens the login sheet for the given login point.
 */
class ContributeSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = "${getString(R.string.login_reason_comment_first)}\n${getString(R.string.login_reason_comment_second)}"
            })
            addView(Button(context).apply {
                id = R.id.btn_submit
                text = getString(R.string.contribute_sheet_login)
                setOnClickListener { openLogin() }
            })
        }
    }

    private fun openLogin() {
        LoginFragment.newInstance(requireArguments().getInt(LOGIN_POINT_KEY)).show(parentFragmentManager, "")
        dismiss()
    }

    companion object {
        private const val LOGIN_POINT_KEY = "login_point"

        fun newInstance(@LoginPoint loginPoint: Int) = ContributeSheetDialog().apply {
            arguments = Bundle().apply { putInt(LOGIN_POINT_KEY, loginPoint) }
        }
    }
}
