/*
 * Checks that a notice row in ExploreFeedAdapter shows the suggestion text as the input hint.
 * Tapping submit must pass the typed text, cut to the suggestion's character limit and then
 * trimmed, to onSuggestionSubmit together with the suggestion entity.
 */
package app.explore.feed

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.R
import app.util.AppLogger
import explore.feed.NoticeItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExploreFeedAdapterTest {

    @Test
    fun aNoticeRowSubmitsTheTypedSuggestionWithItsTopic() {
        val context = RuntimeEnvironment.getApplication()
        // The app theme is set on the context before a row is inflated from it.
        context.setTheme(R.style.AppTheme)
        // The second argument, 10, works as the character limit. "  A bakery on the corner  "
        // keeps its first ten characters, "  A bakery", which trim to "A bakery".
        val suggestion = ExploreFeedSuggestionEntity("Which place is missing?", 10, "missing-places")
        val submitted = mutableListOf<Pair<String, ExploreFeedSuggestionEntity>>()
        val adapter = ExploreFeedAdapter(AppLogger.instance)
        adapter.onSuggestionSubmit = { text, entity -> submitted += text to entity }
        adapter.submitList(listOf(NoticeItem(ExploreFeedHolderEntity.Notice("Tell us", "A place nearby", null, suggestion))))

        // The holder is created and bound by hand, with a plain FrameLayout as parent and no
        // RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val input = holder.itemView.findViewById<EditText>(R.id.et_suggestion)
        assertEquals("Which place is missing?", input.hint.toString())
        input.setText("  A bakery on the corner  ")
        holder.itemView.findViewById<Button>(R.id.btn_suggestion_submit).performClick()

        // The field keeps at most the suggestion's character limit; the text is sent trimmed.
        assertEquals(listOf("A bakery" to suggestion), submitted)
    }
}
