package hk.zenrerix.android.common.base;

/**
 * Receives the steps of a server request: onStart first, then one of onSuccess, onFailure and
 * onNoNetwork, then onFinished. onStart and onFinished do nothing unless overridden.
 */
public abstract class ResultCallback {
    public void onStart() { }

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Exception e);

    public abstract void onNoNetwork();

    public void onFinished(Object result) { }
}
