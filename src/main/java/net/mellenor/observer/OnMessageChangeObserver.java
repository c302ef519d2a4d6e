package net.mellenor.observer;

/**
 * Single callback, with no arguments, announcing that a message arrived.
 */
public interface OnMessageChangeObserver {
    void onReceiveMessage();
}
