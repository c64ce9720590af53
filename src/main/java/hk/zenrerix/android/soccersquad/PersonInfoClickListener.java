/*
 * Item-select handler, built by MainActivity.createPersonInfoClickListener, that looks up the
 * tapped row's id in the adapter and replaces the container with a PersonInfoFragment for it,
 * pushed with PERSON_INFO as both tag and back-stack name so getCurrentFragment can find it.
 */
package hk.zenrerix.android.soccersquad;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.fragment.ItemSelectListener;
import hk.zenrerix.android.soccersquad.fragments.PersonInfoFragment;

public class PersonInfoClickListener implements ItemSelectListener {
	final MainActivity activity;
	
	PersonInfoClickListener(MainActivity activity) {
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
