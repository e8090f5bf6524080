/*
 * Computes a car route on the device from a GraphHopper graph stored on disk and reports it as a
 * Mapbox DirectionsResponse. run() calls computeRoute(), which loads the graph through
 * loadGraph(), finds the route through the Bridge, serializes the route map to JSON with Gson and
 * parses that JSON into a DirectionsResponse. The outcome, success or exception, is posted to the
 * given Handler's thread and delivered to the RouteListener there. The handler and the listener
 * are held weakly, so the task never keeps them alive and drops the result when either has been
 * collected.
 */
package offline.routing;

import android.os.Handler;

import com.google.gson.Gson;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.http.Bridge;
import com.graphhopper.http.GHRouteRequestData;
import com.graphhopper.util.CmdArgs;
import com.graphhopper.util.StopWatch;
import com.mapbox.api.directions.v5.models.DirectionsResponse;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GraphHopperRouteTask implements Runnable {

    private WeakReference<Handler> handlerRef;
    private WeakReference<RouteListener> listenerRef;
    private GHRouteRequestData requestData;
    private String graphLocation;

    public GraphHopperRouteTask(GHRouteRequestData requestData, Handler handler, RouteListener listener, String graphLocation) {
        this.requestData = requestData;
        handlerRef = new WeakReference<>(handler);
        listenerRef = new WeakReference<>(listener);
        this.graphLocation = graphLocation;
    }

    private GraphHopper loadGraph() {
        // A null location fails here with an IllegalStateException, which computeRoute rethrows
        // and run reports through onError.
        if (graphLocation == null)
            throw new IllegalStateException("data not found");

        // The graph is loaded fresh on every call, so each route computation pays the load time
        // logged below.
        StopWatch sw = new StopWatch().start();
        GraphHopper hopper = new GraphHopper().forMobile();
        CmdArgs args = new CmdArgs();
        args.put("graph.flag_encoders", "car|speed_bits=8|speed_factor=1|turn_costs=true");
        args.put("graph.location", graphLocation);
        args.put("prepare.ch.weightings", "no");
        args.put("prepare.lm.weightings", "fastest");
        args.put("graph.dataaccess", "MMAP");
        hopper.init(args);
        hopper.load(graphLocation);
        Logger.log("GH load took: " + sw.stop().getSeconds());
        return hopper;
    }

    public DirectionsResponse computeRoute() {
        Bridge localBridge;
        GraphHopper graphHopper = null;
        try {
            // A load failure is printed and then passed on to the caller.
            graphHopper = loadGraph();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        localBridge = new Bridge(graphHopper);
        StopWatch sw = new StopWatch().start();
        Map<String, Object> ghMap;
        try {
            GHResponse ghResponse = localBridge.findRoute(requestData);
            Logger.log("GH route took: " + sw.stop().getSeconds());
            // The watch is restarted so the next log line times map building and JSON conversion
            // together.
            sw = new StopWatch().start();
            ghMap = localBridge.getRouteMap(ghResponse, requestData);
        } finally {
            // Closing in finally releases the loaded graph even when findRoute or getRouteMap
            // throws, in which case ghMap is never used.
            graphHopper.close();
        }
        Gson gson = new Gson();
        // The route map is serialized and parsed back so that the Mapbox model's own JSON parsing
        // builds the response object.
        String responseJson = gson.toJson(ghMap);
        Logger.log("GH json took: " + sw.stop().getSeconds());
        return DirectionsResponse.fromJson(responseJson);
    }

    @Override
    public void run() {
        DirectionsResponse response;
        // Any exception, including a missing graph, is caught here and sent to onError instead of
        // ending the thread.
        try {
            response = computeRoute();
            Handler handler = handlerRef.get();
            if (handler != null) {
                // Posting moves the listener call onto the handler's thread. The listener is
                // looked up again there because it may have been collected in the meantime.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RouteListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RouteListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
            }
        }
    }

    public interface RouteListener {
        void onSuccess(DirectionsResponse response);

        void onError(Exception e);
    }


}
