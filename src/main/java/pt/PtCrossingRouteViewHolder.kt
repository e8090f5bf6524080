/*
 * Holds the pt_crossing_route binding so bind can reach the badge and name views.
 */
package pt

import app.databinding.PtCrossingRouteBinding
import settings.items.BindingViewHolder

class PtCrossingRouteViewHolder(val binding: PtCrossingRouteBinding): BindingViewHolder(binding)
