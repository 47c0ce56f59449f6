/*
 * Shows one poem full-screen from a String array that setArguments takes under "contents": [0] an
 * optional prefix, [1] the title and [2] the body. onAttach pushes the action bar state.
 * onCreateView hides the action bar and menu, then builds the title and the wrapped body. onDetach
 * restores the menu and the action bar and removes the fragment, and the close button leaves
 * through onBackPressed.
 */
package com.melvalia.point;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class PoemFragment extends Fragment implements OnClickListener {
	private View rootView;
	private PointMainActivity activity;
	private String[] poemContents;

	// Breaks after every second comma and after each full stop or semicolon.
	private String wrapPoem(String poem) {
		char[] chars = poem.toCharArray();
		StringBuilder builder = new StringBuilder();
		int count = 0;
		for (char c : chars) {
			builder.append(c);
			if (c == '，') {
				count++;
			}
			// Trace for "A，B，C，D。": the first comma makes count 1 with no break and the second
			// makes 2 with a break. The third comma makes 3 with no break, and "。" adds a break
			// and resets count, giving "A，B，\nC，D。\n".
			if (count % 2 == 0 && c == '，') {
				builder.append("\n");
			}
			if (c == '。' || c == '；') {
				builder.append("\n");
				count = 0;
			}
		}
		// Drops the final character. When the body ends in 。 or ；, that character is the newline
		// added above.
		return builder.toString().substring(0, builder.toString().length() - 1);
	}

	@Override
	public void onAttach(Activity context){
		super.onAttach(context);
		activity=(PointMainActivity)context;
		// Pushes the action bar state on attach. onDetach pops it again.
		activity.pushActionBarState(activity.getMenuMode());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.poem_btn_close:
			activity.onBackPressed();
			break;
		}
		
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		activity = (PointMainActivity) getActivity();
		ActionBar actionBar = activity.getActionBar();
		actionBar.hide();
		activity.setMenuHidden(true);
		activity.invalidateOptionsMenu();
		rootView = inflater.inflate(R.layout.poem, null);
		TextView title = (TextView) rootView.findViewById(R.id.poem_title);
		TextView content = (TextView) rootView.findViewById(R.id.poem_content);
		Button button = (Button) rootView.findViewById(R.id.poem_btn_close);
		button.setOnClickListener(this);
		String titleText = "";
		// A null or empty prefix leaves just the title. With prefix a and title b, the text reads
		// 『a』, 之 and 『b』 on three lines.
		if (poemContents[0] != null && !poemContents[0].equals("")) {
			titleText += "『" + poemContents[0] + "』" + "\n之\n";
		}
		titleText += "『" + poemContents[1] + "』";
		title.setText(titleText);
		content.setText(wrapPoem(poemContents[2]));
		return rootView;
	}

	@Override
	public void onDetach(){
		super.onDetach();
		// Reverses setMenuHidden(true) from onCreateView, then restores the action bar state
		// pushed in onAttach.
		activity.setMenuHiddenAndReset(false);
		activity.popActionBarState();
		activity.getFragmentManager().beginTransaction().remove(PoemFragment.this).commit();
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// onCreateView reads poemContents, so args must be set first. They must carry "contents"
		// as a String array with at least three entries.
		poemContents = (String[]) args.get("contents");
	}

}
