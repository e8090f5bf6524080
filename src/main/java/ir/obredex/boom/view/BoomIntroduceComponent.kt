/*
 * Constraint layout that inflates an image, title and description block into itself and fills it
 * once from XML attributes. The image is loaded through Picasso from a resource id, while the
 * title and description are copied straight into their text views.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.R
import com.squareup.picasso.Picasso
import ir.obredex.boom.databinding.BoomIntroduceComponentBinding

class BoomIntroduceComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private lateinit var binding: BoomIntroduceComponentBinding

    init {
        // The binding is inflated before attributes are read, because applyAttributes writes into
        // its views.
        binding = BoomIntroduceComponentBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs, R.styleable.BoomIntroduceComponent
        ).also { a ->
            a.getResourceId(R.styleable.BoomIntroduceComponent_boomIntroduceImage, -1).takeIf { it != -1 }?.let {
                Picasso.get().load(it).into(binding.ivImage)
            }
            binding.tvTitle.text = a.getString(R.styleable.BoomIntroduceComponent_boomIntroduceTitle)
            binding.tvDescription.text = a.getString(R.styleable.BoomIntroduceComponent_boomIntroduceDescription)
            a.recycle()
        }
    }
}
