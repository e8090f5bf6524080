/*
 * Immutable snapshot of the network link: whether it is connected, its network type and whether it
 * is fast. The constructor is private, so instances come from the two factories; the disconnected
 * factory always sets the type to DISCONNECTED and fast to false. Network types are plain ints
 * limited to the nested constants by the IntDef annotation, and getNetworkTypeValue maps one to a
 * text label.
 */
package ir.obredex.domain.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConnectivityStateEntity {


    private final boolean connected;
    private final boolean fastConnection;
    @NetworkType
    private final int networkType;

    private ConnectivityStateEntity(boolean connected, @NetworkType int networkType, boolean fastConnection) {
        this.connected = connected;
        this.networkType = networkType;
        this.fastConnection = fastConnection;
    }

    public static ConnectivityStateEntity getConnectedState(@NetworkType int networkType,boolean fastConnection) {
        return new ConnectivityStateEntity(true, networkType,fastConnection);
    }

    public static ConnectivityStateEntity getDisconnectedState() {
        return new ConnectivityStateEntity(false, NetworkType.DISCONNECTED,false);
    }

    /**
     * Any int outside the five constants, such as 0, falls through to NOT-DETERMINED.
     */
    public static String getNetworkTypeValue(@NetworkType int networkType) {
        switch (networkType) {
            case NetworkType.WIFI:
                return "WIFI";
            case NetworkType.CELLULAR:
                return "CELLULAR";
            case NetworkType.OTHER:
                return "OTHER";
            case NetworkType.VPN:
                return "VPN";
            case NetworkType.DISCONNECTED:
                return "DISCONNECTED";
            default:
                return "NOT-DETERMINED";
        }

    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isFastConnection() {
        return fastConnection;
    }

    @IntDef({
            NetworkType.WIFI,
            NetworkType.CELLULAR,
            NetworkType.OTHER,
            NetworkType.DISCONNECTED,
            NetworkType.VPN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
        int WIFI = 1;
        int CELLULAR = 2;
        int OTHER = 3;
        int DISCONNECTED = 4;
        int VPN = 5;
    }

    @Override
    public String toString() {
        // fastConnection is not part of the string.
        return "ConnectivityStateEntity{" +
                "connected=" + connected +
                ", networkType=" + networkType +
                '}';
    }

}
