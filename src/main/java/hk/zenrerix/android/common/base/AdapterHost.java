package hk.zenrerix.android.common.base;

import android.content.Context;

/**
 * Something that loads data and shows a message while it has none.
 */
public interface AdapterHost {
    Context getContext();

    void setEmptyMessage(int resId);

    /** Loads the data. */
    void onReady();
}
