// Stand-in for the map renderer (MapLibre SDK): a plain view that holds a map, turns touches into its gestures and draws no tiles.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends FrameLayout {
  private final MapboxMap map = new MapboxMap(this);
  private final List<OnDidFinishLoadingStyleListener> styleLoadedListeners = new CopyOnWriteArrayList<>();
  private AndroidGesturesManager gestures;
  private boolean destroyed;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // A plain land colour stands for the map that the renderer would draw.
    setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xE2));
  }

  /** Hands the map over on the main thread, as a renderer does once its surface is ready. */
  public void getMapAsync(final OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed) {
        callback.onMapReady(map);
      }
    });
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  /**
   * This lifecycle call and the others down to onLowMemory do nothing in this stub, so no map
   * state is restored from or saved to the bundle, unlike the SDK's MapView, which passes these
   * calls on to its map.
   */
  public void onCreate(Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onSaveInstanceState(Bundle outState) {
  }

  public void onLowMemory() {
  }

  public void onDestroy() {
    destroyed = true;
    map.getLocationComponent().setLocationComponentEnabled(false);
  }

  public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
    styleLoadedListeners.add(listener);
  }

  public void removeOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
    styleLoadedListeners.remove(listener);
  }

  void notifyStyleLoaded() {
    for (OnDidFinishLoadingStyleListener listener : styleLoadedListeners) {
      listener.onDidFinishLoadingStyle();
    }
  }

  /**
   * Rotate, tilt and double-tap zoom gestures are not handled here, though the SDK's map view
   * responds to them.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (destroyed) {
      return super.onTouchEvent(event);
    }
    if (gestures == null) {
      gestures = new AndroidGesturesManager(getContext());
      Gestures listener = new Gestures();
      gestures.setStandardGestureListener(listener);
      gestures.setMoveGestureListener(listener);
      gestures.setStandardScaleGestureListener(listener);
    }
    return gestures.onTouchEvent(event) || super.onTouchEvent(event);
  }

  /** Taps click, long presses long-click, one finger drags and two fingers zoom. */
  private class Gestures extends StandardGestureDetector.SimpleStandardOnGestureListener
      implements MoveGestureDetector.OnMoveGestureListener, StandardScaleGestureDetector.StandardOnScaleGestureListener {
    @Override
    public boolean onDown(MotionEvent event) {
      return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
      map.onTap(new PointF(event.getX(), event.getY()));
      return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
      map.onLongPress(new PointF(event.getX(), event.getY()));
    }

    @Override
    public boolean onMoveBegin(MoveGestureDetector detector) {
      return map.onMoveBegin(detector);
    }

    @Override
    public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
      map.onMove(detector, distanceX, distanceY);
      return true;
    }

    @Override
    public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
      map.onMoveEnd(detector);
    }

    @Override
    public boolean onScaleBegin(StandardScaleGestureDetector detector) {
      return map.onScaleBegin(detector);
    }

    @Override
    public boolean onScale(StandardScaleGestureDetector detector) {
      map.onScale(detector);
      return true;
    }

    @Override
    public void onScaleEnd(StandardScaleGestureDetector detector, float velocityX, float velocityY) {
      map.onScaleEnd(detector);
    }
  }

  public interface OnDidFinishLoadingStyleListener {
    void onDidFinishLoadingStyle();
  }
}
