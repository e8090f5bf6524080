/*
 * Screen that lists notifications, with a toolbar button that goes back and one that offers to
 * clear them all. The activity-scoped view model's notifications LiveData feeds the adapter and
 * switches the empty-state text. Binding and adapter exist only between onCreateView and
 * onDestroyView, and setupViews must run before observeNotifications because the observer
 * dereferences the adapter. Tapping a row either hands the notification's intent to the view model
 * or starts it as an activity.
 */
package app.ui.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.host.BaseFragment
import app.databinding.ConstraintToolbarBinding
import app.mapui.SpacingItemDecoration
import app.dialog.SheetDialog
import ir.obredex.R
import ir.obredex.domain.entity.NotificationDataEntity
import javax.inject.Inject
import app.util.BaladLogger
import app.theme.dpToPx

class NotificationsFragment : BaseFragment() {

    @Inject
    lateinit var baladLogger: BaladLogger

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so the same instance and its loaded list survive a rebuild of this
     * fragment's view; factory must be injected before first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), factory)[NotificationsViewModel::class.java]
    }

    private var adapter: NotificationsAdapter? = null

    private var binding: ConstraintToolbarBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConstraintToolbarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so no views outlive the fragment's view; any use of binding!! or adapter!! after
        // this throws.
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeNotifications()
    }

    private fun observeNotifications() {
        viewModel.notifications.observe(viewLifecycleOwner) {
            adapter!!.updateNotifications(it)
            if (it.isEmpty()) {
                binding!!.titleText.visibility = View.VISIBLE
                binding!!.toolbar.setLeftPrimaryTextVisible(false)
            } else {
                binding!!.titleText.visibility = View.GONE
                binding!!.toolbar.setLeftPrimaryTextVisible(true)
            }
        }
    }

    private fun setupViews() {
        adapter = NotificationsAdapter(::onNotificationClicked)

        binding!!.toolbar.run {
            setOnRightButtonClickListener { activity?.onBackPressed() }
            setOnLeftButtonClickListener { showClearDialog() }
        }

        binding!!.recyclerView.run {
            addItemDecoration(SpacingItemDecoration(RecyclerView.VERTICAL, dpToPx(requireContext(), 8f), 0, 0, false))
            adapter = this@NotificationsFragment.adapter
        }
    }

    private fun showClearDialog() {
        SheetDialog.FACTORY.createCancelable(requireContext())
            .setTitleResId(R.string.delete_notifications_title)
            .setMessageResId(R.string.delete_all_notifications_body)
            .setPositiveButtonRes(R.string.delete) {
                it.dismiss()
                // onScreenShown is what logs the clear to analytics and deletes all notifications.
                viewModel.onScreenShown()
            }
            .setNegativeButtonRes(R.string.cancel, { it.dismiss() })
            .setNeutralButton { it.dismiss() }
            .show()
    }

    private fun onNotificationClicked(notification: NotificationDataEntity) {
        // Without an intent there is nothing to open. In-app intents go to the deep link handler
        // through the view model, and the others start a new activity, with any failure to start
        // logged instead of thrown.
        val (openInApp, intent) = notification.onOpenNotificationInAppOrNot(requireContext())
        intent ?: return
        if (openInApp) viewModel.handleIntent(intent) else try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } catch (exc: Exception) {
            baladLogger.logException(exc)
        }
    }

    companion object
}
