/*
 * Main screen: a four-page ViewPager (meridians, poems, children's points, illnesses) with tab
 * labels, a cursor image and a left sliding menu. onCreate writes first-run preferences, may show
 * a welcome fragment, builds the cursor, tabs and pager, starts LoadDataTask on a thread, and
 * starts TimeReportService and HourChangeWatcher. Pages laid over the screen save the action bar
 * with pushActionBarState onto the history stack, and setHomeShown(false) restores it through
 * popActionBarState. menuMode picks the options menu: 0 or hidden shows none, 2 shows the speech
 * play/pause item, and any other value shows search plus about.
 */
package com.melvalia.point;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melvalia.cache.ActionBarState;
import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.PoemItem;
import com.melvalia.cache.text.Catalog;
import com.melvalia.cache.text.FavouriteStore;
import com.melvalia.cache.text.IllnessItem;
import com.melvalia.point.data.MeridianData;
import com.melvalia.point.data.SpeakSettings;
import com.melvalia.point.fragment.IllnessFragment;
import com.melvalia.point.fragment.WelcomeFragment;
import com.melvalia.point.illness.IllnessAdapter;
import com.melvalia.point.illness.IllnessData;
import com.melvalia.point.children.PointListAdapter;
import com.melvalia.point.zoom.ListViewUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PointMainActivity extends SlidingFragmentActivity {

	public static boolean firstRunFlag = true;
	public static boolean notifyEnabled = true;
	/**
	 * Never changed in this class, and it gates starting HourChangeWatcher in onCreate.
	 */
	private static boolean autoUpdateEnabled = true;
	Runnable pointRunnable = new LoadDataTask(this);
	/**
	 * Posted to the handler on every onResume.
	 */
	Runnable resumeRunnable = new AdapterRefreshRunnable(this);
	/**
	 * Stays null until onCreate, which creates it on the main thread.
	 */
	Handler handler = null;
	/**
	 * Stack of ActionBarState, with the last element on top. onCreate pushes the first entry, and
	 * popActionBarState on an empty list throws NoSuchElementException from getLast.
	 */
	private LinkedList history;
	ImageView cursor;
	int cursorOffset = 0;
	ViewPager viewPager;
	private List pageList;
	private View mainPage, poemPage, childrenPage, illnessPage;
	private Intent serviceIntent;
	List<IllnessItem> pageViews;
	private TextView tabMain, tabPoem, tabChildren, tabIllness;
	private MeridianData meridianData;
	private ListView mainList;
	private boolean menuHidden = false;
	private boolean ttsPlaying = false;
	private int menuMode = 1;
	/**
	 * Starts at 0, so the first back press always shows the exit toast.
	 */
	private long lastBackPress = 0;
	ListAdapter mainAdapter;
	private MenuHandler menuHelper;
	private Adapter poemAdapter;
	private ListView poemList;
	private List poemRows;
	List poems;
	List poemNames;
	private ExpandableListView childrenList;
	/**
	 * Read only by highlightCurrentTab during setup.
	 */
	int currentTab = 0;
	GridView illnessGrid;
	ListAdapter illnessAdapter;
	IllnessData illnessData;
	FrameLayout illnessListFrame;
	int cursorWidth;

	public Intent getServiceIntent() {
		return serviceIntent;
	}

	/**
	 * Saves the current title, subtitle and visibility together with the menuMode passed in, not
	 * the current one.
	 */
	public void pushActionBarState(int menuMode) {

		ActionBar actionBar = getActionBar();
		ActionBarState state = new ActionBarState((String) actionBar.getTitle(),
				(String) actionBar.getSubtitle(), actionBar.isShowing(),
				menuMode);
		history.addLast(state);
	}

	public void storeActionBarState(boolean hidden, int menuMode) {
		pushActionBarState(menuMode);
		setMenuHiddenAndReset(hidden);
	}

	public void restoreActionBarState(boolean hidden) {
		popActionBarState();
		setMenuHiddenAndReset(hidden);
	}

	/**
	 * Hiding forces menuMode to 0, while showing keeps the current mode. invalidateOptionsMenu
	 * makes onCreateOptionsMenu run again.
	 */
	public void setMenuHiddenAndReset(boolean hidden) {
		menuHidden = hidden;
		if (hidden)
			menuMode = 0;
		invalidateOptionsMenu();
	}

	/**
	 * Reads the top entry before removing it. It restores menuMode along with the bar, then clears
	 * the bottom buttons.
	 */
	public void popActionBarState() {

		ActionBar actionBar = getActionBar();
		ActionBarState state = (ActionBarState) history.getLast();
		actionBar.setTitle(state.getTitle());
		actionBar.setSubtitle(state.getSubtitle());
		if (state.isShowing())
			actionBar.show();
		else
			actionBar.hide();
		menuMode = state.getMenuMode();
		history.removeLast();
		invalidateOptionsMenu();
		updateBottomButtons();
	}

	/**
	 * true while a page (about, settings, meridian clock) lies over the main screen. false when it
	 * has closed: the action-bar state it pushed on attach comes back.
	 */
	public void setHomeShown(boolean shown) {
		// Passing true does nothing; only closing restores state.
		if (!shown)
			popActionBarState();
	}

	public void setAboutShown(boolean shown) {
		setHomeShown(shown);
	}

	/**
	 * Unchecks the bottom buttons, so none stays checked after the page it opened has closed.
	 */
	public void updateBottomButtons() {
		((RadioGroup) mainPage.findViewById(R.id.btn_bottom_zwlz).getParent()).clearCheck();
	}

	/**
	 * Only stores the flag; the icon changes after the menu is next invalidated.
	 */
	public void setTtsPlaying(boolean playing) {
		this.ttsPlaying = playing;
	}

	public MeridianData getMeridianData() {
		return meridianData;
	}

	private void setupSlidingMenu(Bundle savedInstanceState) {
		WindowManager w = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
		DisplayMetrics metrics = new DisplayMetrics();
		w.getDefaultDisplay().getMetrics(metrics);
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		// The behind offset is a third of the screen width, so a 1080-pixel screen gives 360.
		sm.setBehindOffset(metrics.widthPixels / 3);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.setTouchmodeMarginThreshold(10);
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new MenuLeftFragment()).commit();
	}

	/**
	 * Needs mainList from setupViewPager and meridianData from onCreate. Rows use one-based ids,
	 * and each row carries a view id under "item_btn_jingluo".
	 */
	void setupMainList(View view) {
		menuHelper = new MenuHandler();
		List rows = new ArrayList();
		RadioButton btnQuickSearch = (RadioButton) view
				.findViewById(R.id.btn_bottom_quick_search);
		btnQuickSearch.setOnClickListener(new QuickSearchClickListener(this));
		RadioButton btnFavourite = (RadioButton) view
				.findViewById(R.id.btn_bottom_favourite);
		btnFavourite.setOnClickListener(new FavouriteClickListener(this));
		RadioButton btnAllPoint = (RadioButton) view
				.findViewById(R.id.btn_bottom_all_points);
		btnAllPoint.setOnClickListener(new ThreadStartClickListener(this));
		RadioButton btnZWLZ = (RadioButton) view.findViewById(R.id.btn_bottom_zwlz);
		btnZWLZ.setOnClickListener(new FragmentLaunchClickListener(this));

		for (int i = 0; i < meridianData.meridianNames.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("item_id", String.valueOf(i + 1));
			item.put("item_title", meridianData.meridianNames[i]);
			item.put("item_btn_jingluo", R.id.item_btn_jingluo);
			rows.add(item);
		}
		mainAdapter = new PointMainAdapter(this, rows);
		mainList.setAdapter(mainAdapter);
		mainList.setOnItemClickListener(new PointListItemClickListener(this));
		ListViewUtils.measureListHeight(mainList);
	}

	@Override
	public void onBackPressed() {
		// An open fragment, such as a poem, closes first. The exit check runs only when the back
		// stack is empty.
		boolean popped = getFragmentManager().popBackStackImmediate();

		if (!popped) {
			// Example: a press at time t shows the toast, and a second press at t+1500 finishes
			// and exits the process; waiting past 2000 ms shows the toast again.
			if (System.currentTimeMillis() - lastBackPress > 2000) {
				Toast.makeText(getApplicationContext(),
						"再按一次退出" + getString(R.string.app_name),
						Toast.LENGTH_SHORT).show();
				lastBackPress = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);
		// history must exist before the pushActionBarState call just below it.
		history = new LinkedList();
		getActionBar().setTitle(R.string.app_name);
		pushActionBarState(1);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		meridianData = new MeridianData(this);
		SharedPreferences.Editor editor = preferences.edit();
		if (preferences.getBoolean("app_first_run", true)) {
			editor.putBoolean("app_first_run", false);
			editor.putBoolean("set_notify_zwlz", true);
			editor.putBoolean("set_boot_animation", true);
			// This value is overwritten a few lines below from "set_notify_zwlz", which first run
			// has just set to true.
			SpeakSettings.speakEnabled = true;
			editor.commit();
		}
		if (preferences.getBoolean("set_boot_animation", false)) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new WelcomeFragment())
					.commit();
		}

		SpeakSettings.speakEnabled = preferences.getBoolean(
				"set_notify_zwlz", true);

		handler = new Handler();
		new FavouriteStore().loadFavourites();

		// The tab labels must exist before highlightCurrentTab colours them, and mainPage must
		// exist before onResume calls updateBottomButtons.
		setupCursor();
		setupTabs();
		setupViewPager();
		highlightCurrentTab();
		setupSlidingMenu(savedInstanceState);

		// LoadDataTask runs off the main thread.
		new Thread(pointRunnable).start();
		this.serviceIntent = new Intent(getApplicationContext(),
				TimeReportService.class);
		startService(serviceIntent);
		if (autoUpdateEnabled)
			new Thread(new HourChangeWatcher(this)).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no options menu.
		if (menuHidden || menuMode == 0) {
			return false;
		}
		if (menuMode == 2) {
			getMenuInflater().inflate(R.menu.menu_tts, menu);
			MenuItem playMenu = menu.findItem(R.id.menu_tts_play);
			if (ttsPlaying) {
				playMenu.setIcon(R.drawable.tts_pause_selector);
				playMenu.setTitle("暂停语音");
			} else {
				playMenu.setIcon(R.drawable.tts_play_selector);
				playMenu.setTitle("播放语音");

			}
			return true;
		}
		getMenuInflater().inflate(R.menu.menus, menu);

		SearchManager searchManager = (SearchManager) this
				.getSystemService(SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(
				R.id.menu_search).getActionView();
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		searchView.setQueryHint(getString(R.string.input_preletter));
		searchView.setSubmitButtonEnabled(true);
		searchView.setOnQueryTextListener(new SearchQueryListener(this));

		// The search view sends queries to SearchQueryListener and gets its searchable info from
		// this activity's component.
		return menuHelper.addAboutItem(menu, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// In speech mode every item returns false. The play item toggles the illness fragment
		// found by tag "bb_illness": when playing it cancels and steps back, otherwise it clears
		// the cancel flag and resumes.
		if (menuMode == 2) {
			switch (item.getItemId()) {
			case R.id.menu_tts_play:

				IllnessFragment fragment = (IllnessFragment) getFragmentManager()
						.findFragmentByTag("bb_illness");
				if (fragment.isTtsReady()) {
					if (!ttsPlaying) {
						fragment.getSpeaker().setCancelled(false);
						fragment.getSpeaker().resume();
						ttsPlaying = true;
					} else {
						fragment.getSpeaker().setCancelled(true);
						fragment.getSpeaker().previous();
						ttsPlaying = false;
					}
					// Redraws the play item so its icon and title match the new ttsPlaying.
					invalidateOptionsMenu();
				} else {
					Toast.makeText(getApplicationContext(), "语音库未安装？",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case android.R.id.home:
				onBackPressed();
				break;
			}
			return false;
		}
		return menuHelper.onMenuItemSelected(item, this);
	}

	final void showPoem(String title, String content, String citation) {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		PoemFragment poemFragment = new PoemFragment();
		Bundle args = new Bundle();
		String[] texts = { title, content, citation };
		args.putStringArray("contents", texts);
		poemFragment.setArguments(args);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.add(android.R.id.content, poemFragment);
		// Added to the back stack so onBackPressed's popBackStackImmediate closes the poem first.
		transaction.addToBackStack("poem_content");
		transaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateBottomButtons();
		handler.post(resumeRunnable);
	}

	/**
	 * Poems without a section get a row with their title. Each run of consecutive poems in the
	 * same section gets one row named after the section. For example, sections "", "A", "A", "B"
	 * give rows for title 0, "A" and "B". A section that reappears after a break gets another row.
	 */
	void setupPoemList(View view) {
		Catalog catalog = new Catalog(this);
		poems = catalog.loadEntries();
		poemNames = new ArrayList();
		List star = new ArrayList();
		for (int i = 0; i < poems.size(); i++) {
			if (((PoemItem) poems.get(i)).getSection().equals("")) {
				poemNames.add(((PoemItem) poems.get(i)).getTitle());
			} else {
				// only the first poem of a section adds the section entry
				if (i == 0 || !((PoemItem) poems.get(i)).getSection().equals(
						((PoemItem) poems.get(i - 1)).getSection())) {
					star.add(((PoemItem) poems.get(i)).getSection());
					poemNames.add(((PoemItem) poems.get(i)).getSection());
				}
			}
		}

		poemList = (ListView) view.findViewById(R.id.lv_poems);
		poemRows = new ArrayList();

		for (Iterator it = poemNames.iterator(); it.hasNext();) {
			Map<String, String> item = new HashMap<String, String>();
			String curr = (String) it.next();
			item.put("tv_poem_name", curr);
			boolean needMoreInfo = false;

			// Any row whose text equals a section name gets the "more" label, including a plain
			// title that happens to match a section.
			for (int i = 0; i < star.size(); i++) {
				if (curr.equals(star.get(i))) {
					item.put("tv_poem_more", getString(R.string.tv_poem_more));
					needMoreInfo = true;
				}
			}

			if (!needMoreInfo) {
				item.put("tv_poem_more", "");
			}
			poemRows.add(item);
		}

		poemAdapter = new SimpleAdapter(this, poemRows, R.layout.listitem_poem,
				new String[] { "tv_poem_name", "tv_poem_more" }, new int[] {
						R.id.tv_poem_name, R.id.tv_poem_more });
		poemList.setAdapter((SimpleAdapter) poemAdapter);
		poemList.setOnItemClickListener(new PoemItemClickListener(this));
	}

	void setupChildrenList(View v) {
		childrenList = (ExpandableListView) v
				.findViewById(R.id.elv_children_point);
		childrenList.setGroupIndicator(null);
		PointListAdapter adapter = new PointListAdapter(v.getContext());
		childrenList.setAdapter(adapter);
		childrenList.setOnChildClickListener(new ChildClickListener(this));
	}

	void setupIllnessGrid(View v) {
		illnessGrid = (GridView) v.findViewById(R.id.gv_illness);
		illnessListFrame = (FrameLayout) v.findViewById(R.id.fl_list_illness);
		// The illness list frame starts hidden, so the grid is shown first.
		if (illnessListFrame.getVisibility() == View.VISIBLE) {
			illnessListFrame.setVisibility(View.GONE);
		}
		illnessAdapter = new IllnessAdapter(getApplicationContext());
		illnessGrid.setAdapter(illnessAdapter);
		illnessGrid.setOnItemClickListener(new IllnessItemClickListener(this));
	}

	private void setupTabs() {
		tabMain = (TextView) findViewById(R.id.tv_lines_points);
		tabPoem = (TextView) findViewById(R.id.tv_point_pooem);
		tabChildren = (TextView) findViewById(R.id.tv_chrildren_point);
		tabIllness = (TextView) findViewById(R.id.tv_illness);

		// Tab indexes 0 to 3 match the page order added in setupViewPager.
		tabMain.setOnClickListener(new TabClickListener(this, 0));
		tabPoem.setOnClickListener(new TabClickListener(this, 1));
		tabChildren.setOnClickListener(new TabClickListener(this, 2));
		tabIllness.setOnClickListener(new TabClickListener(this, 3));
	}

	private void setupViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageList = new ArrayList();
		LayoutInflater layoutInflater = getLayoutInflater();

		mainPage = layoutInflater.inflate(R.layout.viewpager_1_main, null);
		poemPage = layoutInflater.inflate(R.layout.viewpager_2_poem, null);
		childrenPage = layoutInflater.inflate(
				R.layout.viewpager_3_children_point, null);
		illnessPage = layoutInflater.inflate(R.layout.viewpager_4, null);

		mainList = (ListView) mainPage.findViewById(R.id.listView1);

		pageList.add(mainPage);
		pageList.add(poemPage);
		pageList.add(childrenPage);
		pageList.add(illnessPage);

		PageAdapter viewPagerAdapter = new PageAdapter(this, pageList);
		viewPager.setAdapter(viewPagerAdapter);
		// Page 0 is shown first, matching currentTab's initial 0.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
	}

	private void highlightCurrentTab() {
		TextView[] labels = { tabMain, tabPoem, tabChildren, tabIllness };
		for (int i = 0; i < labels.length; i++) {
			if (i == currentTab) {
				labels[i].setTextColor(Color.WHITE);
			} else {
				labels[i].setTextColor(Color.LTGRAY);
			}
		}
	}

	/**
	 * Same colouring as highlightCurrentTab, but for the index passed in rather than currentTab.
	 */
	void highlightTab(int index) {
		TextView[] labels = { tabMain, tabPoem, tabChildren, tabIllness };
		for (int i = 0; i < labels.length; i++) {
			if (i == index) {
				labels[i].setTextColor(Color.WHITE);
			} else {
				labels[i].setTextColor(Color.LTGRAY);
			}
		}
	}

	final private void setupCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);

		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.viewpager_main_line).getWidth();
		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// center the cursor within the first of the four tabs
		cursorOffset = (metrics.widthPixels / 4 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Returns pageViews, which this class never assigns.
	 */
	public List<IllnessItem> getPageList() {
		return pageViews;
	}

	public IllnessAdapter getIllnessAdapter() {
		return (IllnessAdapter) illnessAdapter;
	}

	public FrameLayout getIllnessListFrame() {
		return illnessListFrame;
	}

	public int getMenuMode() {
		return menuMode;
	}

	/**
	 * Unlike setMenuMode, this does not invalidate the menu, so the change shows only when the
	 * menu is next rebuilt.
	 */
	public void setMenuHidden(boolean hidden) {
		menuHidden = hidden;
	}

	public void setMenuMode(int mode) {
		menuMode = mode;
		invalidateOptionsMenu();
	}
}
