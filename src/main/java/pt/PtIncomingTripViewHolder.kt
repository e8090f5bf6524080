/*
 * Exposes the incoming-trip binding, including its nested lineInfo views, to bind.
 */
package pt

import app.databinding.PtIncomingTripBinding
import settings.items.BindingViewHolder

class PtIncomingTripViewHolder(val binding: PtIncomingTripBinding): BindingViewHolder(binding)
