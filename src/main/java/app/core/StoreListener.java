/*
 * Callback that StoreDispatcher.notifyStoreChanged invokes for each store change event.
 */
package app.core;

import app.store2.StoreChangeEvent;

public interface StoreListener {
    void onStoreChanged(StoreChangeEvent storeChangeEvent);
}
