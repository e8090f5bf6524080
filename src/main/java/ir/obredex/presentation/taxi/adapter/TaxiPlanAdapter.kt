/*
 * Feeds lists of TaxiPlanEntity to a RecyclerView. DIFF_CALLBACK compares each new list with the
 * old one, so only rows whose shown fields changed are bound again. Each holder gets the adapter's
 * callback when it is created. Each bind fills the holder's four views from a plan and sets a
 * click listener that captures that plan. Rows are matched by name, so two plans with the same
 * name count as the same row.
 */
package ir.obredex.presentation.taxi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.taxi.TaxiPlanCallback
import com.squareup.picasso.Picasso
import ir.obredex.R
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import java.text.NumberFormat

/**
 * One row per taxi plan: icon, name, sub name and price. A tap hands the plan to [callback].
 */
class TaxiPlanAdapter(private val callback: TaxiPlanCallback) :
    ListAdapter<TaxiPlanEntity, TaxiPlanAdapter.TaxiPlanViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxiPlanViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_taxi_plan, parent, false)
        return TaxiPlanViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: TaxiPlanViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class TaxiPlanViewHolder(itemView: View, private val callback: TaxiPlanCallback) :
        RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_taxi_icon)
        private val tvName: TextView = itemView.findViewById(R.id.tv_taxi_name)
        private val tvSubName: TextView = itemView.findViewById(R.id.tv_taxi_sub_name)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_taxi_price)

        fun bind(plan: TaxiPlanEntity) {
            tvName.text = plan.name
            tvSubName.text = plan.subName
            // A null price leaves the text empty. Otherwise the price is grouped for the default
            // locale: in an English locale, 12500 becomes "12,500".
            tvPrice.text = plan.price?.let { NumberFormat.getInstance().format(it) }
            // Holders are recycled. Without an icon, any pending load from the previous plan is
            // cancelled and the image is cleared, so an old icon neither stays nor arrives late.
            if (!plan.icon.isNullOrBlank()) {
                Picasso.get().load(plan.icon).into(ivIcon)
            } else {
                Picasso.get().cancelRequest(ivIcon)
                ivIcon.setImageDrawable(null)
            }
            // The listener is set again on each bind, so a recycled row reports the plan it shows
            // now.
            itemView.setOnClickListener { callback.onTaxiPlanSelected(plan) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TaxiPlanEntity>() {
            // Identity is the name alone. A plan whose name changes is treated as removed and
            // re-added, not updated.
            override fun areItemsTheSame(oldItem: TaxiPlanEntity, newItem: TaxiPlanEntity): Boolean =
                oldItem.name == newItem.name

            // When all four shown fields match, the row is left as it is and not bound again.
            override fun areContentsTheSame(oldItem: TaxiPlanEntity, newItem: TaxiPlanEntity): Boolean =
                oldItem.name == newItem.name && oldItem.subName == newItem.subName &&
                    oldItem.price == newItem.price && oldItem.icon == newItem.icon
        }
    }
}
