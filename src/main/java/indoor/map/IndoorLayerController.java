/*
 * Switches map style layers between indoor and outdoor display in response to view-model LiveData.
 * The constructor records each layer whose id starts with "indoor-" or "points-of-interest", along
 * with its original filter, then observes the indoor details and the selected floor. When details
 * arrive, indoor layers are shown, max zoom rises to 23 and POI layers are filtered on their
 * "indoor" property. When details clear, this is reversed and the recorded POI filters are put
 * back. A floor change narrows every indoor layer to features on that level.
 */
package indoor.map;

import app.main.AppUtils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;

import ir.obredex.domain.entity.indoor.IndoorDetailsEntity;
import ir.obredex.presentation.indoor.floorchooser.FloorChooserHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndoorLayerController {
    IndoorViewModel viewModel;
    Activity activity;
    MapboxMap map;
    FloorChooserHandler floorChooser;

    private List<Layer> indoorLayers;
    private Map<String, Expression> indoorFilters;
    private List<Layer> poiLayers;
    private Map<String, Expression> poiFilters;

    public IndoorLayerController(AppCompatActivity activity,
                                 IndoorViewModel viewModel,
                                 View view,
                                 MapboxMap map) {
        this.activity = activity;
        this.map = map;
        this.viewModel = viewModel;

        ButterKnife.bind(this, view);

        // Both layer scans below read the loaded style, so this controller must be created only
        // after the map style has been set.
        if (map.getStyle() == null) {
            throw new IllegalStateException("mapBox should be initialized here");
        }

        indoorLayers = new ArrayList<>();
        indoorFilters = new HashMap<>();
        for (Layer layer : map.getStyle().getLayers()) {
            if (layer.getId().startsWith("indoor-")) {
                indoorLayers.add(layer);
                // The original filter is kept so floor filters can be combined with it and POI
                // filters restored to it later; layers without one get no map entry.
                Expression expression = AppUtils.getLayerFilter(layer);

                if (expression != null) {
                    indoorFilters.put(layer.getId(), expression);
                }
            }
        }

        poiLayers = new ArrayList<>();
        poiFilters = new HashMap<>();
        for (Layer layer : map.getStyle().getLayers()) {
            if (layer.getId().startsWith("points-of-interest")) {
                poiLayers.add(layer);
                Expression expression = AppUtils.getLayerFilter(layer);

                if (expression != null) {
                    poiFilters.put(layer.getId(), expression);
                }
            }
        }

        // Set before the observers: one added after the activity started gets a held value at once.
        floorChooser = new FloorChooserHandler(view,
                level -> viewModel.selectFloor(level));

        // Both observers are tied to the activity lifecycle, so they stop on their own when it is
        // destroyed; no manual removal is needed.
        viewModel.getIndoorDetailsLiveData().observe(activity, this::onIndoorDetailsChanged);
        viewModel.getFloorLiveData().observe(activity, this::onFloorChanged);
    }

    private void applyFloorFilter(Integer level) {
        // The level is compared as a string, so level 2 matches features whose "level" property is
        // "2" but not the number 2.
        Expression indoorLevel = Expression.eq(Expression.get("level"), String.valueOf(level));

        for (Layer layer : indoorLayers) {
            Expression filter = indoorFilters.get(layer.getId());
            // The filter is rebuilt from the recorded original each time, e.g. all(F, level ==
            // "2"), so clauses from earlier floors never pile up.
            AppUtils.setLayerFilter(layer, filter == null ? indoorLevel : Expression.all(filter, indoorLevel));
        }
    }

    private void hideIndoorLayers() {
        for (Layer layer : indoorLayers) {
            AppUtils.setLayerVisibility(layer, false);
        }
    }

    private void hidePoiLayers() {
        // This replaces each POI layer's whole filter, so its original filter is dropped until
        // restorePoiLayers runs; features marked "hide" disappear.
        Expression typeExpression = Expression.neq(Expression.get("indoor"), "hide");
        for (Layer layer : poiLayers) {
            AppUtils.setLayerFilter(layer, typeExpression);
        }
    }

    private void onFloorChanged(Integer level) {
        floorChooser.setSelectedFloor(level);
        applyFloorFilter(level);
    }

    private void onIndoorDetailsChanged(IndoorDetailsEntity indoorDetailsEntity) {
        if (indoorDetailsEntity != null) {
            floorChooser.show();
            map.setMaxZoomPreference(23);
            floorChooser.setFloors(indoorDetailsEntity.getFloorNames());
            showIndoorLayers();
            hidePoiLayers();
        } else {
            floorChooser.hide();
            map.setMaxZoomPreference(22);
            hideIndoorLayers();
            restorePoiLayers();
        }
    }

    private void showIndoorLayers() {
        for (Layer layer : indoorLayers) {
            AppUtils.setLayerVisibility(layer, true);
        }
    }

    private void restorePoiLayers() {
        for (Layer layer : poiLayers) {
            Expression expression = poiFilters.get(layer.getId());
            if (expression != null) {
                AppUtils.setLayerFilter(layer, expression);
            } else {
                // Comparing the literal "true" with "true" holds for every feature, so layers that
                // had no original filter show everything again.
                AppUtils.setLayerFilter(layer, Expression.eq(Expression.literal("true"), "true"));
            }
        }
    }
}
