/*
 * Callback interface with a single method that receives one boolean result.
 */
package app.directions;

public interface BooleanCallback {
    
    void onResult(boolean val);

}
