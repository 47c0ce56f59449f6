/*
 * Side menu of PointMainActivity, with a solar and lunar date line, a fading verse and buttons for
 * exit, about, settings and anatomy. onCreateView inflates the layout, stores the activity and its
 * verse lines, wires every button to onClick and draws the date once. onActivityCreated relies on
 * those fields to start the verse animation and a DateRefreshThread, and onDestroyView interrupts
 * that thread. The about, settings and anatomy buttons each pass a new fragment to
 * ListViewUtils.addFragment, but only when no back-stack entry with that fragment's name exists
 * yet.
 */
package com.melvalia.point;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentManager.BackStackEntry;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melvalia.cache.LunarCalendar;
import com.melvalia.point.anatomy.AnatomyMainFragment;
import com.melvalia.point.zoom.ListViewUtils;
import com.melvalia.point.fragment.Settings;
import com.melvalia.point.fragment.AboutFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MenuLeftFragment extends Fragment implements OnClickListener {
    /**
     * Created together with the fragment, and DateRefreshThread posts this same Runnable on every
     * tick.
     */
    Runnable dateUpdater = new MenuDateUpdater(this);
    PointMainActivity activity;
	private View rootView;
	/**
	 * Verse lines from the activity's MeridianData, set in onCreateView. randomPoemPair needs at
	 * least one line here.
	 */
	private List poemList;
	/**
	 * Holds the latest refresh thread, the one that onDestroyView interrupts.
	 */
	private DateRefreshThread dateThread;

	// Breaks the line after each full-width punctuation mark, without a trailing break.
	String wrapLines(final String poemPair) {
		char[] chars = poemPair.toCharArray();
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			out.append(c);
			if (c == '，' || c == '。' || c == '？' || c == '；'
					|| c == '！') {
				out.append('\n');
			}
		}
		// For "甲，乙。" the loop builds "甲，\n乙。\n", and this step cuts the final newline, leaving
		// "甲，\n乙。".
		if (out.lastIndexOf("\n") == out.toString().length() - 1) {
			return out.substring(0, out.lastIndexOf("\n"));
		} else {
			return out.toString();
		}
	}

	private void showRandomPoem() {
		TextView poem = (TextView) rootView
				.findViewById(R.id.menu_left_tv_xw);
		// Cancels any fade still running on the view, so the new one starts from full opacity.
		poem.clearAnimation();
		poem.setText(wrapLines(randomPoemPair()));
		Animation fadeout = new AlphaAnimation(1.0f, 0.0f);
		fadeout.setDuration(15000);
		// REVERSE with INFINITE repeat makes every repeat one 15-second half-cycle.
		// SwitchTextAnimationListener counts these halves to know when the text is fully faded.
		fadeout.setRepeatCount(Animation.INFINITE);
		fadeout.setRepeatMode(Animation.REVERSE);
		// The fill flags keep the last alpha value applied if the animation ever ends.
		fadeout.setFillAfter(true);
		fadeout.setFillEnabled(true);
		fadeout.setAnimationListener(new SwitchTextAnimationListener(this, poem));
		poem.startAnimation(fadeout);
	}

	/**
	 * Clears the static first-run flag, stops both services and asks for the home screen.
	 * System.exit comes last because nothing runs after it.
	 */
	void exitApp(Context context) {
		PointMainActivity.firstRunFlag = false;
		// Stops the service named by the activity's own service intent, using the application
		// context.
		activity.getApplicationContext().stopService(
				activity.getServiceIntent());
		// The second service is named by class and stopped on the context the caller passed in.
		context.stopService(new Intent(context, TimeReportService.class));
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		System.exit(0);
	}

	// Picks a random line and joins it with the following one (wrapping to the first).
	final String randomPoemPair() {
		Random ran = new Random();
		int pos = ran.nextInt((poemList.size()));
		int next;
		int size = poemList.size();
		String cur = (String) poemList.get(pos);
		if (pos + 1 >= size) {
			next = 0;
		} else {
			next = pos + 1;
		}
		String poem = (String) poemList.get(next);
		return new StringBuilder(String.valueOf(cur)).append(poem).toString();
	}

	/**
	 * Called once directly from onCreateView, then through MenuDateUpdater on the activity's
	 * handler. It reads rootView, so it cannot run before onCreateView.
	 */
	final void updateDate() {
		TextView dateView = (TextView) rootView
				.findViewById(R.id.menu_left_tv_date);
		// The pattern prints month and day without leading zeros. The label then appends " 农历",
		// the lunar month, "月" and the lunar day.
		String machineDate = new SimpleDateFormat("M月d日", Locale.CHINA)
				.format(new Date());
		LunarCalendar lunar = new LunarCalendar(Calendar.getInstance());
		dateView.setText(new StringBuilder(machineDate)
				.append(" 农历").append(lunar.getLunarMonth()).append("月")
				.append(lunar.getLunarDay()).toString());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Depends on rootView and poemList, which onCreateView set.
		showRandomPoem();
		// Started on every onActivityCreated, and stopped when the view goes.
		dateThread = new DateRefreshThread(this);
		dateThread.start();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// dateThread is only set in onActivityCreated, so that callback must have run.
		// Interrupting the thread ends its posting loop.
		dateThread.interrupt();
	}

	@Override
	public void onClick(View v) {
		// Back-stack names are read from the activity's android.app FragmentManager. The about,
		// settings and anatomy checks below scan that stack.
		FragmentManager manager = getActivity().getFragmentManager();
        int entryNumbers = manager.getBackStackEntryCount();
		switch (v.getId()) {
        case R.id.menu_left_btn_exit:
            // When the "set_exit_without_positve" preference is true, the app exits without a
            // dialog. The default is false, so the dialog is shown.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("set_exit_without_positve", false)) {
                exitApp(activity);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(R.drawable.ic_launcher);
                builder.setTitle("确认");
                builder.setMessage("确认退出程序吗？");
                // Confirm runs exitApp through ExitConfirmListener, and cancel goes to
                // ExitCancelClickListener.
                builder.setPositiveButton("确定", new ExitConfirmListener(this));
                builder.setNegativeButton("取消",
                        new ExitCancelClickListener(this));
                builder.show();
            }
            break;
		case R.id.menu_left_about:
			AboutFragment aboutDialog = new AboutFragment();
            // If an entry named "about" is already on the back stack, the tap returns without
            // adding a second copy and leaves the menu as it is.
            if (entryNumbers > 0) {
                for (int i = 0; i < entryNumbers; i++) {
                    BackStackEntry backIter = manager.getBackStackEntryAt(i);
                    if("about".equals(backIter.getName())){
                        return;
                    }
                }
            }
			ListViewUtils.addFragment(getActivity(), aboutDialog, "about");
            // After the fragment is added, the sliding menu slides away to show the content.
            activity.getSlidingMenu().showContent(true);
			break;
        case R.id.menu_left_settings:
            if (entryNumbers > 0) {
                for (int i = 0; i < entryNumbers; i++) {
                    BackStackEntry backIter = manager.getBackStackEntryAt(i);
                    if("settings".equals(backIter.getName())){
                        return;
                    }
                }
            }
			Settings settings = new Settings();
            ListViewUtils.addFragment(getActivity(), settings, "settings");
            activity.getSlidingMenu().showContent(true);
			break;
		case R.id.menu_left_btn_jiepou:
            if (entryNumbers > 0) {
                for (int i = 0; i < entryNumbers; i++) {
                    BackStackEntry backIter = manager.getBackStackEntryAt(i);
                    if("anatomy_main".equals(backIter.getName())){
                        return;
                    }
                }
            }
			AnatomyMainFragment jiepou = new AnatomyMainFragment();
            // Anatomy hides the sliding menu before the fragment is added, whereas about and
            // settings call showContent afterwards.
            activity.getSlidingMenu().hide();
            ListViewUtils.addFragment(getActivity(), jiepou, "anatomy_main");
			break;
		// Tapping the date shows its current text in a long toast.
		case R.id.menu_left_tv_date:
			Toast.makeText(getActivity(), ((TextView) v).getText().toString(),
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, and the returned view is handed back to the fragment
		// framework.
		rootView = inflater.inflate(R.layout.menu_left, null);
		// exitApp and onClick both use this field, so they depend on onCreateView having run.
		activity = (PointMainActivity) getActivity();
		poemList = activity.getMeridianData().getXianwenLines();
		Button exitBtn = (Button) rootView.findViewById(R.id.menu_left_btn_exit);
		exitBtn.setOnClickListener(this);
		Button aboutBtn = (Button) rootView.findViewById(R.id.menu_left_about);
		aboutBtn.setOnClickListener(this);
		Button settingBtn = (Button) rootView.findViewById(R.id.menu_left_settings);
		settingBtn.setOnClickListener(this);
		Button jiepouBtn = (Button) rootView.findViewById(R.id.menu_left_btn_jiepou);
		jiepouBtn.setOnClickListener(this);
		TextView showdate = (TextView) rootView
				.findViewById(R.id.menu_left_tv_date);
		showdate.setOnClickListener(this);
		// The date is drawn at once, because the refresh thread only starts later, in
		// onActivityCreated.
		updateDate();
		return rootView;
	}
}
