/*
 * Callback that receives a season string; BaseFragment declares it for subclasses.
 */
package hk.zenrerix.android.soccersquad.fragments;

public interface TitleListener {
    void setSeason(String season);
}
