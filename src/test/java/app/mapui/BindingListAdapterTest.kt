/*
 * Checks that BindingListAdapter sends each item to the ModelAdapter registered for its class. The
 * view type is that binder's index, the binder creates and binds the holder, and two binders for
 * one class are refused.
 */
package app.mapui

import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingListAdapterTest {

    /**
     * Shows any item through its toString.
     */
    private class TextHolder(view: TextView) : BaseViewHolder<Any>(view) {
        override fun bind(item: Any) {
            (itemView as TextView).text = item.toString()
        }
    }

    /**
     * Each binder is keyed by its modelClass and compares items by equality.
     */
    private class Binder<M : Any>(override val modelClass: Class<M>) : ModelAdapter<M>() {
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<M> = TextHolder(TextView(parent.context))
        override fun areItemsTheSame(oldItem: M, newItem: M) = oldItem == newItem
        override fun areContentsTheSame(oldItem: M, newItem: M) = oldItem == newItem
    }

    @Test
    fun eachModelClassGetsItsBindersViewTypeAndHolder() {
        // The String binder is at index 0 and the Integer binder at index 1, so "a", 7 and "b" get
        // view types 0, 1 and 0.
        val adapter = BindingListAdapter<Any>(listOf(Binder(String::class.java), Binder(Integer::class.java)))
        adapter.submitList(listOf("a", 7, "b"))

        assertEquals(listOf(0, 1, 0), (0..2).map { adapter.getItemViewType(it) })

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // A view type of 1 picks the Integer binder's holder, which shows 7 as "7".
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        assertEquals("7", (holder.itemView as TextView).text.toString())
    }

    /**
     * Building the adapter with two binders for the same model class throws IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun twoBindersForOneModelClassAreRejected() {
        BindingListAdapter<Any>(listOf(Binder(String::class.java), Binder(String::class.java)))
    }
}
