/*
 * Shows a single CharSequence, such as converted HTML, in a TextView. newInstance stores the text
 * in the arguments bundle, so a fragment the system recreates still has its content. onCreate
 * reads it back, onCreateView displays it, and onResume resets the host title and hides the season
 * spinner.
 */
package hk.zenrerix.android.soccersquad.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.zenrerix.android.soccersquad.R;

public class TextFragment extends Fragment {

    protected CharSequence content;
    protected TextView contentView;

    public static TextFragment newInstance(CharSequence content) {
        TextFragment fragment = new TextFragment();
        Bundle args = new Bundle();
        args.putCharSequence("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The system recreates fragments through this no-argument constructor, but callers should use
     * newInstance so the arguments exist.
     */
    public TextFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_blank, container, false);
        contentView = (TextView) v.findViewById(R.id.content);
        contentView.setText(content);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance built without newInstance, so this line then
        // throws.
        content = getArguments().getCharSequence("content");
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppTitle();
        getActivity().findViewById(R.id.season_spinner).setVisibility(View.GONE);
    }
    
    protected void setAppTitle() {
        TextView textView = (TextView) getActivity().findViewById(R.id.app_title);
        textView.setText(R.string.app_name);
    }
}
