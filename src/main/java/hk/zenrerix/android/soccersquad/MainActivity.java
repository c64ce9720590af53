/*
 * Hosts the app's one fragment container with a navigation drawer, a season spinner, a share menu
 * and a banner ad. onIndexSelected clears the back stack and shows a competition fragment; the
 * listener classes then push player-list and person screens, each committed with the same string
 * as tag and back-stack name, which getCurrentFragment relies on. The back-stack count drives both
 * the drawer indicator and the back key: above one entry back pops, otherwise an exit dialog asks
 * first. onCreate must install the toolbar and find navigationDrawer before the action bar,
 * spinner, drawer and menu code run.
 */
package hk.zenrerix.android.soccersquad;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import hk.zenrerix.android.common.fragment.ItemSelectListener;
import hk.zenrerix.android.common.util.DeviceUtils;
import hk.zenrerix.android.soccersquad.fragments.AboutFragment;
import hk.zenrerix.android.soccersquad.fragments.CompetitionFragment;
import hk.zenrerix.android.soccersquad.fragments.NavigationDrawerFragment;
import hk.zenrerix.android.soccersquad.fragments.PositionListener;
import hk.zenrerix.android.soccersquad.util.Seasons;
import hk.zenrerix.android.soccersquad.values.Defaults;

public class MainActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, PositionListener {

	/**
	 * Starts one banner request: the emulator and two fixed device ids are marked as test devices,
	 * and AdViewListener receives the view's current parent so it can remove the view later.
	 */
	protected void loadAds() {
		final AdView adView = (AdView) findViewById(R.id.adView);
		
		final ViewGroup parent = (ViewGroup) adView.getParent();
		final AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("783B7A6B3C51E7780C701CF88C5EE13A")
			.addTestDevice("8A7E19A7AF1566890C688A22B264C50C")
			.build();
		
		adView.setAdListener(new AdViewListener(this, adView, parent));
		
		adView.loadAd(adRequest);
	}

	public void updateNavigationDrawer() {
		// The drawer indicator is enabled only while the back stack holds 1 entry or less, the same threshold
		// onBackPressed uses.
		final boolean enable = getSupportFragmentManager().getBackStackEntryCount() > 1;
		// navigationDrawer is still null when onCreate first calls this, so that call changes
		// nothing. Example: after a drawer pick (1 entry) the indicator is on; a team tap pushes
		// PLAYER_LIST (2 entries) and turns it off.
		if (navigationDrawer != null) navigationDrawer.setDrawerIndicatorEnabled(!enable);
	}

	/**
	 * getSupportActionBar is non-null only after setSupportActionBar, so onCreate runs this after
	 * it; the built-in title is hidden and onCreate writes the app name into the app_title view.
	 */
	public void setupActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}
	
	public PersonInfoListener createPersonInfoListener() {
		return new PersonInfoListener(MainActivity.this);
	}
	
	public PersonInfoClickListener createPersonInfoClickListener() {
		return new PersonInfoClickListener(MainActivity.this);
	}
	
	public ItemSelectListener createTeamListClickListener() {
		return new TeamListClickListener(MainActivity.this);
	}
	
	@Override
	public void onBackStackChanged() {
		updateNavigationDrawer();
	}

	@Override
	public void onIndexSelected(int position) {
		// Clear all previous backstack
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
		// The drawer adapter maps the position to a competition id; the fragment takes the shared
		// Defaults.season, which SeasonSpinnerListener keeps equal to the spinner's choice.
		final long id = navigationDrawer.adapter.getItemId(position);
		final CompetitionFragment fragment = CompetitionFragment.newInstance(id, Defaults.season);
		fragment.setItemSelectListener(new TeamListClickListener(MainActivity.this));

		// The tag and the string given to .addToBackStack() are equal; getCurrentFragment relies on that match
		// to find the fragment.
		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
				.replace(R.id.container, fragment, "TEAM_LIST")
				.addToBackStack("TEAM_LIST")
				.commit();
	}

	@Override
	public void onBackPressed() {
		Log.d("MainActivity", "BackStackEntryCount = " + getSupportFragmentManager().getBackStackEntryCount());
		// With two or more entries back pops one; with one or none the exit dialog appears, so the
		// back key never pops the first screen away.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) super.onBackPressed();
		else {
			new AlertDialog.Builder(MainActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(R.string.exit_app_confirm)
					.setPositiveButton(R.string.button_confirm, new BackPressExitListener(MainActivity.this))
					.setNegativeButton(R.string.button_cancel, null)
					.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		final Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
		final AppCompatTextView appTitle = (AppCompatTextView) findViewById(R.id.app_title);
		appTitle.setText(R.string.app_name);
		
		configureToolbar(toolbar);
		setSupportActionBar(toolbar);
		
		// Registered before any transaction so every later push or pop refreshes the drawer
		// indicator through onBackStackChanged.
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		updateNavigationDrawer();

		// Get the navigation drawer fragment
		navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

		setupActionBar();
		setupSeasonSpinner(Defaults.season);

		// Set up the drawer
		navigationDrawer.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
		
		loadAds();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void configureToolbar(Toolbar toolbar) {
		if (DeviceUtils.hasLollipop()) toolbar.setElevation(0);
	}

	/**
	 * Read by SeasonSpinnerListener. Example: after a drawer pick and a team tap the count is 2,
	 * index 1 names PLAYER_LIST, and that tag finds the PlayerListFragment.
	 */
	final Fragment getCurrentFragment() {
		Fragment fragment = null;
		// Returns null when the back stack is empty or when no fragment matches the name read back.
		if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
			final int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
			final String backStackName = getSupportFragmentManager().getBackStackEntryAt(index).getName();
			fragment = getSupportFragmentManager().findFragmentByTag(backStackName);
		}
		return fragment;
	}

	private void setupSeasonSpinner(String season) {
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.app_spinner_item, R.id.text1, Seasons.getSeasonList());
		adapter.setDropDownViewResource(R.layout.app_spinner_item_dropdown);
		
		final AppCompatSpinner spinner = (AppCompatSpinner) findViewById(R.id.season_spinner);
		spinner.setAdapter(adapter);
		final SeasonSpinnerListener listener = new SeasonSpinnerListener(MainActivity.this, spinner);
		
		if (season != null) {
			final int position = adapter.getPosition(season);
			spinner.setOnItemSelectedListener(null);  // To prevent onItemSelected being triggered
			// The tag keeps the last applied position; SeasonSpinnerListener ignores any selection
			// equal to it.
			spinner.setTag(position);
			spinner.setSelection(position, false);
		}
		// If the spinner later reports the preset position to this listener, the tag check turns
		// it into a no-op.
		spinner.setOnItemSelectedListener(listener);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!navigationDrawer.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main_menu, menu);
			setupActionBar();

			// The cast expects main_menu to give action_share a support ShareActionProvider; it
			// gets the text intent built below, and returning true shows the menu.
			final ShareActionProvider actionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share));
			actionProvider.setShareIntent(createShareIntent());
			return true;
		} else return super.onCreateOptionsMenu(menu);
	}

	private Intent createShareIntent() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/*");
		intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content));
		return intent;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// About is pushed like the other screens, with tag and back-stack name both APP_ABOUT, and
		// then falls through to the super call for its return value.
		if (itemId == R.id.action_about) {
			final AboutFragment fragment = new AboutFragment();
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
					.replace(R.id.container, fragment, "APP_ABOUT")
					.addToBackStack("APP_ABOUT")
					.commit();
		} else if (itemId == R.id.action_exit) {
			new AlertDialog.Builder(MainActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(R.string.exit_app_confirm)
					.setPositiveButton(R.string.button_confirm, new ExitConfirmListener(MainActivity.this))
					.setNegativeButton(R.string.button_cancel, null)
					.show();
			return true;
		} 
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// Pops one entry whatever the count, unlike onBackPressed, so up from the first screen
		// pops it as well.
		getSupportFragmentManager().popBackStack();
		return true;
	}
	
	protected NavigationDrawerFragment navigationDrawer;
}
