/*
 * Lists opening hours per weekday and marks the row at position 0 as highlighted; setItems copies
 * the given list and redraws all rows.
 */
package app.poi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearTextPairBinding
import ir.obredex.domain.entity.poi.WeekDayHours

class WeekDayHoursAdapter : RecyclerView.Adapter<WeekDayHoursViewHolder>() {
        /**
         * Owned copy, changed only through setItems.
         */
        private val items = ArrayList<WeekDayHours>()

        override fun onBindViewHolder(holder: WeekDayHoursViewHolder, position: Int) {
            // Only the first row is highlighted, whatever day it holds.
            holder.bind(items[position], position == 0)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDayHoursViewHolder {
            val binding = LinearTextPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return WeekDayHoursViewHolder(binding)
        }

        fun setItems(newItems: List<WeekDayHours>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size
    }
