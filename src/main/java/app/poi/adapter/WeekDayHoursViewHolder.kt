/*
 * Binds one weekday and its hours to a pair of text views, switching colors and boldness between
 * highlighted and normal rows.
 */
package app.poi.adapter

import ir.obredex.R
import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearTextPairBinding
import app.theme.getThemeColor
import ir.obredex.domain.entity.poi.WeekDayHours

class WeekDayHoursViewHolder(private val viewBinding: LinearTextPairBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Theme colors are resolved once per holder instead of on every bind.
         */
        private val hoursColor = viewBinding.root.context.getThemeColor(R.attr.appTextColorPrimary)
        private val dayColor = viewBinding.root.context.getThemeColor(R.attr.appTextColorSecondary)
        private val highlightColor = viewBinding.root.context.getThemeColor(R.attr.appTextColorHighlight)

        fun bind(weekDayHours: WeekDayHours, highlighted: Boolean) {
            with(viewBinding) {
                titleText.text = weekDayHours.day
                subtitleText.text = weekDayHours.hours

                if (highlighted) {
                    // Each branch sets both colors and styles because holders are recycled between
                    // highlighted and normal rows.
                    titleText.setTextColor(highlightColor)
                    subtitleText.setTextColor(highlightColor)
                    titleText.setTypeface(titleText.typeface, Typeface.BOLD);
                    subtitleText.setTypeface(titleText.typeface, Typeface.BOLD);
                } else {
                    titleText.setTextColor(dayColor)
                    subtitleText.setTextColor(hoursColor)
                    // Typeface.create with NORMAL derives a non-bold face, undoing bold left over
                    // from a highlighted bind; the subtitle then copies the title's typeface, so
                    // the title must be set first.
                    titleText.setTypeface(Typeface.create(titleText.typeface, Typeface.NORMAL));
                    subtitleText.setTypeface(titleText.typeface, Typeface.NORMAL);
                }

            }
        }
    }
