/*
 * Wraps the footer binding; the footer item never reads its views, so the binding is not exposed
 * as a property.
 */
package pt

import app.databinding.PtFooterBinding
import settings.items.BindingViewHolder

class PtFooterViewHolder(binding: PtFooterBinding) : BindingViewHolder(binding)
