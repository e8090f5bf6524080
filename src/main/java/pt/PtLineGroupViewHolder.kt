/*
 * Exposes the line-group binding; both PtLineGroupItem and PtSelectableCrossingRouteItem bind
 * through it.
 */
package pt

import app.databinding.PtLineGroupBinding
import settings.items.BindingViewHolder

class PtLineGroupViewHolder(val binding: PtLineGroupBinding): BindingViewHolder(binding)
