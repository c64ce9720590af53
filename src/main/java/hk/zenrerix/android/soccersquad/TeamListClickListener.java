/*
 * Item-select handler for team lists: it reads the tapped team's id and builds a
 * PlayerListFragment for that team and the current Defaults.season. It attaches a
 * PersonInfoListener so player taps open person details, and pushes the fragment with PLAYER_LIST
 * as both tag and back-stack name.
 */
package hk.zenrerix.android.soccersquad;

import hk.zenrerix.android.common.base.BaseRecyclerAdapter;
import hk.zenrerix.android.common.fragment.ItemSelectListener;
import hk.zenrerix.android.soccersquad.fragments.PlayerListFragment;
import hk.zenrerix.android.soccersquad.values.Defaults;

class TeamListClickListener implements ItemSelectListener {
	final MainActivity activity;

	TeamListClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position, BaseRecyclerAdapter adapter) {
		final long id = adapter.getItemId(position);
		final PlayerListFragment fragment = PlayerListFragment.newInstance(id, Defaults.season);
		fragment.setItemSelectListener(new PersonInfoListener(activity));
		activity.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
				.replace(R.id.container, fragment, "PLAYER_LIST")
				.addToBackStack("PLAYER_LIST")
				.commit();
	}
}
