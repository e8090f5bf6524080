/*
 * Holds the story list, its conditions and the selected story id for navigation. State is replaced
 * immutably by copy on each event.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.NavigationStoriesData
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

class NavigationStoriesStore(dispatcher: StoreDispatcher) :
  BaseStore(dispatcher, 6200), EvriTraStore {

  override var state = NavigationStoriesData()
    private set

  override fun handleAction(action: BaladAction<*>) {
    when (action.type) {
      "ACTION_NAVIGATION_STORY_CHANGED" -> onStoryChanged(action)
      "ACTION_RESET_NAVIGATION_STORES_STATE" -> state = NavigationStoriesData()
    }
  }

  fun resetState() {
    state = state.copy(stories = null, conditions = null, id = null)
  }

  private fun onStoryChanged(action: BaladAction<*>) {
    val bannerId = action.payload as String
    state = state.copy(id = bannerId)
  }

  /**
   * This is not reached through handleAction and is called directly. The response must hold at
   * least one story, because first() throws on an empty list, and the first story becomes the
   * selected id.
   */
  fun onStoriesReceived(action: BaladAction<*>) {
    val response = action.payload as NavigationStoriesResponse
    val firstStoryId = response.stories.first().id
    state = state.copy(
      stories = response.stories,
      conditions = response.conditions,
      id = firstStoryId
    )
  }
}
