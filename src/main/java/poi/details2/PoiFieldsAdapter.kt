/*
 * Lists fields by indexing a private list by position, and inflates one PoiFieldBinding for each
 * new holder. The click callback in onRowClickListener is handed to each holder when it is
 * created.
 */
package poi.details2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PoiFieldBinding
import app.util.debugLog
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiFieldsAdapter : RecyclerView.Adapter<PoiFieldViewHolder>() {
    private val items: MutableList<PoiFieldEntity> = mutableListOf()
    private var onRowClickListener: (PoiFieldEntity) -> Unit = DefaultFieldClickListener


    /**
     * The fallback callback only logs the clicked row through debugLog, so tapping an action row
     * records the row and does nothing else.
     */
    private object DefaultFieldClickListener : ((PoiFieldEntity) -> Unit) {
        override fun invoke(row: PoiFieldEntity) {
            logNotImplemented(row)
        }

        fun logNotImplemented(row: PoiFieldEntity) {
            debugLog("Please Implement onPoiDetailsRowItemClickListener($row)")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiFieldViewHolder {
        val binding = PoiFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps the listener value current at creation, so holders created earlier keep
        // the callback they were given.
        return PoiFieldViewHolder(binding, onRowClickListener)
    }

    override fun onBindViewHolder(holder: PoiFieldViewHolder, position: Int) {
        // The position indexes items directly, so getItemCount must stay equal to the list size.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

}
