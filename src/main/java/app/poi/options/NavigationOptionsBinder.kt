/*
 * Connects a NavigationOptionsView and BottomOptionsViewModel in both directions. Clicks on the
 * fixed buttons go to the view model, and its optionsState, buttons and savedState LiveData are
 * observed with the activity as lifecycle owner to redraw the view. Dynamic POI buttons are built
 * with ButtonFactory. Each action type is mapped to a click listener that forwards to one
 * view-model action, so all navigation, call and share handling happens in the view model's
 * observers. Each instance adds its own click handlers and observers.
 */
package app.poi.options

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.mapui.parseLatLngEntity
import app.theme.parseColorOrNull
import app.theme.setVisible
import ir.obredex.R
import ir.obredex.domain.entity.DynamicActionType
import ir.obredex.domain.entity.DynamicOpenPageType
import ir.obredex.domain.entity.poi.Button
import ir.obredex.presentation.custom.NavigationOptionsView

class NavigationOptionsBinder(
    private val activity: AppCompatActivity,
    private val navigationOptionsView: NavigationOptionsView,
    private val bottomOptionsViewModel: BottomOptionsViewModel,
) {

    init {
        navigationOptionsView.apply {
            // Fixed buttons pass null payloads, unlike dynamic buttons, so observers of these
            // events must handle null.
            onCallClicked = { bottomOptionsViewModel.setCallPhone(null) }
            onNavigateClicked = { bottomOptionsViewModel.setNavigateLocation(null) }
            onSaveClicked = bottomOptionsViewModel::onNavigationOptionsSaveClicked
            onShareClicked = { bottomOptionsViewModel.setShareText(null) }
            onMenuClicked = bottomOptionsViewModel::onNavigationOptionsMenuClicked
        }

        // The observers stop with the activity's lifecycle, so the binder never needs explicit
        // removal.
        bottomOptionsViewModel.optionsState.observe(activity) { renderOptionsState(it) }
        bottomOptionsViewModel.buttons.observe(activity) { renderButtons(it) }
        bottomOptionsViewModel.savedState.observe(activity) { renderSavedState(it) }
    }

    // region render

    private fun renderOptionsState(state: OptionsState) {
        navigationOptionsView.setVisible(state.isOptionsVisible)

        navigationOptionsView.setDisplayDynamicList(state.hasDynamicButtons)

        // When dynamic buttons exist, the fixed buttons' enabled flags are left as they were last
        // set.
        if (!state.hasDynamicButtons) {
            navigationOptionsView.setCallBtnEnabled(state.isCallEnabled)
            navigationOptionsView.setShareBtnEnabled(state.isShareEnabled)
            navigationOptionsView.setFavBtnEnabled(state.isFavoriteEnabled)
            navigationOptionsView.setNavigateBtnEnabled(state.isNavigateEnabled)
            navigationOptionsView.setMenuBtnEnabled(state.hasMenu)
        }
    }

    private fun renderButtons(buttons: List<Button>?) {
        // markDynamicContainer is called on both paths; with a null or empty list nothing is added
        // and no scroll is posted.
        if (buttons.isNullOrEmpty()) {
            navigationOptionsView.markDynamicContainer()
            return
        }

        navigationOptionsView.markDynamicContainer()

        // Types other than FAVORITE and DEFAULT are skipped: return@forEach moves on to the next
        // button without adding anything.
        buttons.forEach { button ->
            val materialButton = when (button.type) {
                // FAVORITE ignores the server-sent title and colors and always uses the fixed save
                // text, gray text and favorite icon.
                Button.Type.FAVORITE -> {
                    ButtonFactory.createButton(
                        rootView = navigationOptionsView,
                        context = navigationOptionsView.context,
                        text = navigationOptionsView.context.getString(R.string.save_btn_text),
                        textColor = ContextCompat.getColor(navigationOptionsView.context, R.color.gray_primary),
                        backgroundColor = null, // Will use default
                        borderColor = null, // Will use default
                        iconColor = null,
                        iconRes = R.drawable.ic_fav_button,
                    ).also {
                        it.setOnClickListener { saveToFavorites(it) }
                    }
                }
                Button.Type.DEFAULT -> {
                    ButtonFactory.createButton(
                        rootView = navigationOptionsView,
                        context = navigationOptionsView.context,
                        text = button.title.orEmpty(),
                        textColor = button.textColor.parseColorOrNull(),
                        backgroundColor = button.backgroundColor.parseColorOrNull(),
                        borderColor = button.borderColor.parseColorOrNull(),
                        iconColor = button.iconColor.parseColorOrNull(),
                        iconUrl = button.icon,
                    ).also { mb ->
                        button.action?.type?.let {
                            // A DEFAULT button whose action or action type is null gets no click
                            // listener at all.
                            mb.setOnClickListener(
                                createClickListener(
                                    buttonTitle = button.title.orEmpty(),
                                    actionType = it,
                                    actionText = button.action?.data,
                                ),
                            )
                        }
                    }
                }
                else -> return@forEach
            }
            // Appends the type key to any existing tag: the factory's "dynamic_action_button"
            // becomes "dynamic_action_button:" followed by the key, and with no tag the key is
            // used alone.
            materialButton.tag = (materialButton.tag?.toString()?.let { "$it:" } ?: "") + button.type.key

            // After the loop, the scroll to the right end is posted, so it runs once the added
            // buttons have been laid out.
            navigationOptionsView.addOptionButton(materialButton)
        }

        // Scroll to the end after dynamic buttons are added
        navigationOptionsView.post { navigationOptionsView.fullScroll(View.FOCUS_RIGHT) }
    }

    private fun renderSavedState(isSaved: Boolean) {
        navigationOptionsView.setSavedState(isSaved)
    }

    private fun createClickListener(
        buttonTitle: String,
        actionType: DynamicActionType,
        actionText: String?,
    ): View.OnClickListener {
        return when (actionType) {
            // Each listener captures the action text when the buttons are rendered; any action
            // type not listed here gets a listener that does nothing.
            DynamicActionType.DIRECTIONS_TO -> View.OnClickListener { openDirections(actionText) }
            DynamicActionType.OPEN_BROWSER -> View.OnClickListener { openBrowser(buttonTitle, actionType, actionText) }
            DynamicActionType.OPEN_WEB_VIEW -> View.OnClickListener { openWebView(buttonTitle, actionType, actionText) }
            DynamicActionType.CALL -> View.OnClickListener { callPhone(actionText) }
            DynamicActionType.SHARE -> View.OnClickListener { shareText(actionText) }
            DynamicActionType.OPEN_PAGE -> View.OnClickListener { openProductMenu(actionText) }
            else -> View.OnClickListener { doNothing() }
        }
    }

    // endregion

    // region actions from user

    private fun saveToFavorites(@Suppress("UNUSED_PARAMETER") ignored: View) {
        bottomOptionsViewModel.onNavigationOptionsSaveClicked()
    }

    private fun callPhone(phone: String?) {
        bottomOptionsViewModel.setCallPhone(phone)
    }

    /**
     * Browser and web-view actions both go through requestShare and differ only in the isWebView
     * flag.
     */
    private fun openBrowser(buttonTitle: String, actionType: DynamicActionType, url: String?) {
        bottomOptionsViewModel.requestShare(buttonTitle, actionType, url, isWebView = false)
    }

    private fun openWebView(buttonTitle: String, actionType: DynamicActionType, url: String?) {
        bottomOptionsViewModel.requestShare(buttonTitle, actionType, url, isWebView = true)
    }

    private fun openDirections(destination: String?) {
        // Null action text sends a null location, the same as the fixed navigate button.
        bottomOptionsViewModel.setNavigateLocation(destination?.parseLatLngEntity())
    }

    private fun openProductMenu(actionText: String?) {
        // Only the exact PRODUCT_MENU key opens the menu; blank text or any other page type is
        // ignored.
        if (actionText.isNullOrBlank() || actionText != DynamicOpenPageType.PRODUCT_MENU.key) return
        bottomOptionsViewModel.onNavigationOptionsMenuClicked()
    }

    private fun shareText(text: String?) {
        bottomOptionsViewModel.setShareText(text)
    }

    private fun doNothing() {}

    // endregion
}
