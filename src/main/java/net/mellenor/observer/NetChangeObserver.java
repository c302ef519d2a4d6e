package net.mellenor.observer;

/**
 * Callbacks for network changes: connected, disconnected, and connected without Wi-Fi.
 */
public interface NetChangeObserver {
    void OnConnect();
    void OnDisConnect();
    void OnNotWifiConnect();
}
