/*
 * Wraps a GraphHopperRouteTask as a one-shot Retrofit Call. The constructor builds the task with a
 * main-looper Handler and an inner listener, so asynchronous results arrive on the main thread and
 * are forwarded to the stored Callback. executed and canceled are plain flags set by the call
 * methods. cancel() also clears the callback, so a later result is not delivered.
 */
package offline.routing;

import android.os.Handler;
import android.os.Looper;

import com.graphhopper.http.GHRouteRequestData;
import com.mapbox.api.directions.v5.models.DirectionsResponse;

import okhttp3.Request;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

import logging.Logger;

/**
 * Computes a route from local graph data behind Retrofit's Call interface. enqueue() runs it on a
 * dedicated thread, while execute() blocks the caller.
 */
public class OfflineRouteCall implements Call<DirectionsResponse> {

    private GHRouteRequestData routeRequest;
    private String graphLocation;
    private Handler handler;
    private final Thread thread;
    private final GraphHopperRouteTask routeTask;
    private boolean executed;
    private boolean canceled;
    private Callback<DirectionsResponse> callback;

    public OfflineRouteCall(GHRouteRequestData request, String graphLocation) {
        routeRequest = request;
        this.graphLocation = graphLocation;
        handler = new Handler(Looper.getMainLooper());
        // The listener field is initialized before the constructor body runs, so the task receives
        // a non-null listener here.
        routeTask = new GraphHopperRouteTask(routeRequest, handler, listener, graphLocation);
        // Each call object creates its thread once, and a Thread cannot be started twice, so a
        // retry needs clone().
        thread = new Thread(routeTask);
        executed = false;
        canceled = false;
    }

    private final GraphHopperRouteTask.RouteListener listener = new GraphHopperRouteTask.RouteListener() {

        @Override
        public void onError(Exception e) {
            // The callback may be null after cancel(), and the result is then dropped.
            if (callback != null) {
                callback.onFailure(OfflineRouteCall.this, e);
            }
            handler = null;
        }

        @Override
        public void onSuccess(DirectionsResponse directionsResponse) {
            if (callback != null) {
                callback.onResponse(OfflineRouteCall.this, Response.success(directionsResponse));
            }
            handler = null;
        }
    };

    @Override
    public Response<DirectionsResponse> execute() {
        executed = true;
        // Runs on the caller's thread and lets any load or routing exception propagate instead of
        // wrapping it in an error Response.
        DirectionsResponse response = routeTask.computeRoute();
        return Response.success(response);
    }

    @Override
    public void enqueue(Callback<DirectionsResponse> callback) {
        executed = true;
        this.callback = callback;
        thread.start();
    }

    @Override
    public void cancel() {
        try {
            thread.interrupt();
        } catch (Exception ex) {
            Logger.error(ex);
        }
        handler = null;
        canceled = true;
        callback = null;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Request request() {
        // Every call returns the same fixed local URL, which says nothing about the route
        // requested.
        Request request = new Request.Builder()
                .url("http://offline/")
                .build();
        return request;
    }

    @Override
    public Call<DirectionsResponse> clone() {
        // Returns a fresh call with the same request and graph location, its own thread and both
        // flags unset.
        return new OfflineRouteCall(routeRequest, graphLocation);
    }
}
