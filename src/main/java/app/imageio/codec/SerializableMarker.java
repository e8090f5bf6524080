/*
 * Marker type combining Cloneable and Serializable, with no methods.
 */
package app.imageio.codec;

public interface SerializableMarker extends java.lang.Cloneable, java.io.Serializable {
}
