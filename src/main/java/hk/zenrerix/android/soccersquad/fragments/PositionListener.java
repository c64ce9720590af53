/*
 * Callback for reporting that the item at a given index was selected.
 */
package hk.zenrerix.android.soccersquad.fragments;

public interface PositionListener {
    public void onIndexSelected(int i);
}
