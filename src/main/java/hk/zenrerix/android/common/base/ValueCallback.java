package hk.zenrerix.android.common.base;

/**
 * Receives one value, such as a loaded answer or image.
 */
public abstract class ValueCallback {
    public abstract void onValue(Object value);
}
