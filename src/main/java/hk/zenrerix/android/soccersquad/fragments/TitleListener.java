package hk.zenrerix.android.soccersquad.fragments;

public interface TitleListener {
    void setTitle(String title);
}
