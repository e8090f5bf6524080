/*
 * Routes each action to the registered stores in ascending store-id order on the Android main
 * thread, and relays store change events to listeners. An action arriving from another thread, or
 * while a pass is running, is posted to the main handler and goes through dispatch again later, so
 * each pass finishes before another starts. A store can redirect an action by throwing
 * UnsupportedActionException with another store id; that store receives the action at once and is
 * skipped when the loop reaches it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import app.action.BaladAction;
import app.store2.BaseStore;
import app.store2.StoreChangeEvent;
import app.store2.UnsupportedActionException;
import app.util.ActionLogger;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class StoreDispatcher {
    /**
     * Created lazily by the first getInstance call, with no locking.
     */
    private static StoreDispatcher instance = null;
    private BaladAction currentAction;
    private ActionLogger actionLogger;
    /**
     * True only while a pass over the stores runs. It is reset in a finally block, so a store that
     * throws does not leave every later action deferred.
     */
    private boolean dispatching = false;
    private final Object dispatchLock = new Object();
    private final Set<StoreListener> listeners;
    private Handler mainHandler;
    private final SortedMap<Integer, BaseStore> stores;

    private StoreDispatcher(ActionLogger actionLogger, Handler uiHandler) {
        this.mainHandler = uiHandler;
        this.listeners = new HashSet();
        this.stores = new TreeMap();
        this.actionLogger = actionLogger;
    }

    /**
     * The arguments matter only on the first call; later calls return the existing instance and
     * ignore the logger and handler they pass.
     */
    public static StoreDispatcher getInstance(ActionLogger actionLogger, Handler uiHandler) {
        if (instance == null) {
            instance = new StoreDispatcher(actionLogger, uiHandler);
        }
        return instance;
    }

    /**
     * Runs from the main handler's queue, so the repeated dispatch call is on the main thread; the
     * action is logged again on that pass.
     */
    private void dispatchOnUiThread(BaladAction action) {
        dispatch(action);
    }

    /**
     * By the time this runs the earlier pass has ended; if another pass is running then, the
     * action is posted once more.
     */
    private void dispatchOnUiThreadDeferred(BaladAction action) {
        dispatch(action);
    }

    /**
     * Only logs. Actions whose type is in NavigationActions.navigationActions are left out of both
     * the debug log and the action logger.
     */
    private void logAndDispatch(BaladAction action) {
        if (!NavigationActions.navigationActions.contains(action.getType())) {
            Timber.d("action dispatch: action:%s metadata:%s", action.getType(), action.getPayload());
            this.actionLogger.d(action.getType());
        }
    }

    public void dispatch(BaladAction action) {
        logAndDispatch(action);
        // Off the main thread, the error is logged rather than thrown, and the action is queued on
        // the main handler.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Timber.e(new IllegalThreadStateException("it must run on UI thread"));
            this.mainHandler.post(() -> dispatchOnUiThread(action));
        } else if (this.dispatching) {
            // A store that dispatches from inside onActionDispatched ends up here, so its action
            // waits in the queue instead of running nested mid-pass.
            this.mainHandler.post(() -> dispatchOnUiThreadDeferred(action));
        } else {
            synchronized (this.dispatchLock) {
                this.dispatching = true;
                this.currentAction = action;
                List<Integer> dispatchedStores = new ArrayList<>();
                try {
                // TreeMap iteration is in ascending key order, so stores with lower IDs
                // receive each action first.
                for (BaseStore store : this.stores.values()) {
                    try {
                        if (!dispatchedStores.contains(store.getStoreId())) {
                            store.onActionDispatched(action);
                        }
                    } catch (UnsupportedActionException ex) {
                        // hand the action to the store named by the exception and skip that store afterwards
                        try {
                            // The named id must belong to a registered store. Example: with ids 1,
                            // 2 and 3, store 1 throws naming 3, so store 3 gets the action now,
                            // store 2 gets it next, and store 3 is skipped. A second throw is only
                            // logged.
                            this.stores.get(Integer.valueOf(ex.getStoreId())).onActionDispatched(action);
                            dispatchedStores.add(Integer.valueOf(ex.getStoreId()));
                        } catch (UnsupportedActionException ex1) {
                            Timber.e(ex1);
                        }
                    }
                }
                } finally {
                this.dispatching = false;
                }
            }
        }
    }

    public void notifyStoreChanged(StoreChangeEvent event) {
        Timber.d("emitStoreChanged: store ID:%d COMMAND:%d", event.getStoreId(), event.getType());
        // Iterates a copy, so a listener may add or remove listeners during its callback; the
        // HashSet gives no fixed listener order.
        for (StoreListener listener : new ArrayList<>(this.listeners)) {
            listener.onStoreChanged(event);
        }
    }

    public void registerStore(BaseStore storeTo) {
        // The id is both the map key and the dispatch position, so a duplicate is rejected with
        // IllegalArgumentException.
        if (this.stores.containsKey(storeTo.getStoreId())) {
            throw new IllegalArgumentException("stores can't have same ID");
        }
        this.stores.put((Integer) storeTo.getStoreId(), storeTo);
    }

    public void addListener(StoreListener listener) {
        // Backed by a set, so adding the same listener twice registers it once.
        this.listeners.add(listener);
    }

    public void removeListener(StoreListener listener) {
        this.listeners.remove(listener);
    }
}
