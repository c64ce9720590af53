/*
 * A vertical, non-reversed LinearLayoutManager that reports support for predictive item animations
 * to RecyclerView.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class PredictiveLinearLayoutManager extends LinearLayoutManager {

    public PredictiveLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
