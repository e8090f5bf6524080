/*
 * Checks two ways a public saved-place list is shown. A PublicCategoryAdapter row binds the list
 * name, the author name and the author subtitle, and a tap passes the very item submitted to the
 * callback. A PublicCategoryItem holder binds the name, and a tap passes on its category entity.
 * Both tests create and bind holders by hand, with a FrameLayout as parent.
 */
package app.favorite.publiccategory

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import app.savedplaces.ui.PublicCategoryItem
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryPublicInfoEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublicCategoryAdapterTest {

    @Test
    fun aPublicListShowsItsNameAndPublisherAndReportsTheTappedList() {
        val context = RuntimeEnvironment.getApplication()
        // The library's content provider hands Picasso its context in the app; here it is set.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
        val list = PublicPlaceCategoryItem(
            PublicSavedPlaceCategoryEntity(
                SavedPlaceCategoryEntity("c1", false, true, "Cafes", null, null, null, "Quiet ones", true),
                emptyList(),
                SavedPlaceCategoryPublicInfoEntity(ProfileSummaryEntity("u1", "Reza", "https://img.example/u1.jpg"), "2 days ago"),
                false
            )
        )
        val tapped = mutableListOf<PublicPlaceCategoryItem>()
        // The adapter's only constructor argument is the tap callback.
        val adapter = PublicCategoryAdapter { tapped += it }
        adapter.submitItems(listOf(list))

        // View type 0 is passed straight to onCreateViewHolder.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val root = holder.itemView

        assertEquals("Cafes", root.findViewById<TextView>(app.R.id.tv_name).text)
        assertEquals("Reza", root.findViewById<TextView>(app.R.id.author_name).text)
        assertEquals("2 days ago", root.findViewById<TextView>(app.R.id.author_subtitle).text)
        // The click is on the row's root view.
        root.performClick()
        // assertSame checks identity: the callback got the object that was submitted.
        assertSame(list, tapped.single())
    }

    @Test
    fun aPublicCategoryRowShowsItsListAndReportsTheTap() {
        val category = PublicSavedPlaceCategoryEntity(
            SavedPlaceCategoryEntity("c1", false, true, "Cafes", null, null, null, null, true),
            emptyList(), SavedPlaceCategoryPublicInfoEntity(ProfileSummaryEntity("u1", "Reza", null), "2 days ago"), false
        )
        val tapped = mutableListOf<PublicSavedPlaceCategoryEntity?>()
        val item = PublicCategoryItem(category) { tapped += it }
        // createViewHolderFactory returns a function from parent to holder, called here directly.
        val holder = item.createViewHolderFactory()(FrameLayout(RuntimeEnvironment.getApplication()))
        holder.bind(item)

        assertEquals("Cafes", holder.itemView.findViewById<TextView>(app.R.id.tv_name).text)
        holder.itemView.performClick()
        assertSame(category, tapped.single())
    }
}
