package routedetail

import androidx.fragment.app.Fragment
import app.R

/**
 * The route detail sheet that the navigator adds to bottomSheetPoiWrapper under the tag
 * "PtRouteDetailBottomSheet" when the selected transport is 6. Nothing in the app hands it
 * arguments or reads from it, so it holds only its title.
 */
class RouteDetailBottomSheet : Fragment(R.layout.bottom_sheet_route_detail)
