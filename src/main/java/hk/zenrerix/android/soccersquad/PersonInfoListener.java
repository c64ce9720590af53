/*
 * Item-select handler that TeamListClickListener attaches to each player list and
 * createPersonInfoListener hands out. It takes the tapped row's id from the adapter and shows a
 * PersonInfoFragment for it, pushed with PERSON_INFO as both tag and back-stack name, so back
 * returns to the list.
 */
package hk.zenrerix.android.soccersquad;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.fragment.ItemSelectListener;
import hk.zenrerix.android.soccersquad.fragments.PersonInfoFragment;

public class PersonInfoListener implements ItemSelectListener {
    final MainActivity activity;

    PersonInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, BaseRecyclerAdapter adapter) {
        final long id = adapter.getItemId(position);
        final PersonInfoFragment fragment = PersonInfoFragment.newInstance(id);
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.container, fragment, "PERSON_INFO")
                .addToBackStack("PERSON_INFO")
                .commit();
    }
}
