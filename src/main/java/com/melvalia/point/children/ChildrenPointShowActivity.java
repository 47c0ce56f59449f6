/*
 * Shows one point page from a group, read through AssetTextReader, with buttons that step to the
 * previous or next page in that group. onCreate takes a two-int position (group, index) from the
 * intent, loads the page text and the neighbour list, and wires four listeners that share this
 * activity's package-private fields. The click listeners change positions[1], reload pageNotes and
 * contentView, then call refreshPage. refreshPage must run after the text is set, because it reads
 * contentView back and rewrites it.
 */
package com.melvalia.point.children;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.text.AssetTextReader;
import com.melvalia.point.R;
import com.melvalia.point.data.Acupoints;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChildrenPointShowActivity extends Activity {

	AssetTextReader repository;
	int[] positions;
	MenuHandler menuHelper = new MenuHandler();
	TextView contentView;
	int childCount;
	Button lastButton, nextButton;
	List pageNotes;

	/**
	 * Returns the text before the first CRLF, so "A\r\nB" gives "A". A string with no CRLF gives
	 * "", which leaves the button blank.
	 */
	private String firstLine(String src) {

		Pattern pattern = Pattern.compile("\r\n");
		Matcher m = pattern.matcher(src);
		if (m.find()) {
			return src.substring(0, m.start());
		}

		return "";
	}

	final void refreshPage() {
		// Entries 1 and 2 of pageNotes label the previous and next buttons, and only their first
		// line is shown.
		lastButton.setText(firstLine(pageNotes.get(1) == "" ? "无\r\n"
				: (String) pageNotes.get(1)));
		nextButton.setText(firstLine(pageNotes.get(2) == "" ? "无\r\n"
				: (String) pageNotes.get(2)));

		String pageContent = contentView.getText().toString();
		// Removes a bracketed span in ASCII or full-width parentheses with 图 after at most four
		// characters, such as "（见图3）", and every full-width bar. Without MULTILINE, the anchored
		// \r alternatives match only when the whole text is a lone line break.
		Pattern p = Pattern.compile("[\\(（].{0,4}图.{0,10}[）\\)]|｜|^\r$|^\r\n$");
		Matcher m = p.matcher(pageContent);

		contentView.setText(m.replaceAll(""));

		// The title joins the group name, a two-digit 1-based index and the point name, so
		// positions {2, 6} gives "<group>-07 <name>".
		setTitle(Acupoints.siteNames[positions[0]] + "-"
				+ new DecimalFormat("00").format(positions[1] + 1) + " "
				+ Acupoints.pointNamesByGroup[positions[0]][positions[1]]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_children_point);

		repository = new AssetTextReader(this);

		positions = getIntent().getIntArrayExtra("postions");

		contentView = (TextView) findViewById(R.id.children_point_tv_content);

		// The number of points in this group, which the listeners use as the upper bound for
		// positions[1].
		childCount = Acupoints.pointNamesByGroup[positions[0]].length;

		String pageContent = repository.getPage(positions[0], positions[1]);

		// 获得上一页，下一页列表。
		pageNotes = repository.getAdjacentPages(childCount, positions[1],
				positions[0], positions[1]);

		lastButton = (Button) findViewById(R.id.children_point_btn_last);
		nextButton = (Button) findViewById(R.id.children_point_btn_next);

		lastButton.setOnClickListener(new PrevClickListener(this));

		lastButton.setOnLongClickListener(new PrevLongClickListener(this));

		nextButton.setOnClickListener(new NextClickListener(this));

		nextButton.setOnLongClickListener(new NextLongClickListener(this));

		// The text has to be in place before refreshPage runs, because refreshPage reads it back
		// to filter it.
		contentView.setText(pageContent);
		refreshPage();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return menuHelper.addAboutItem(menu, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuHelper.onMenuItemSelected(item, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

}
