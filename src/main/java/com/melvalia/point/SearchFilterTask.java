/*
 * Rebuilds the quick search results from the activity's current input, starting by clearing both
 * result lists. For input that begins with a letter, every content entry containing the lowercased
 * input is joined with the description at the same position. The results are then sorted,
 * formatted and shown.
 */
package com.melvalia.point;

import android.widget.ArrayAdapter;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Class SearchFilterTask.
 * Search item list filtering and sorting.
 */
class SearchFilterTask implements Runnable {

	final PointQuickSearchActivity activity;
	
	SearchFilterTask(PointQuickSearchActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.tempItems.clear();
		activity.resultItems.clear();
		
		String input = activity.inputText.toString();
		// Empty input leaves both lists cleared and only refreshes the view, so the result list
		// empties.
		if (activity.inputText.equals("") || input == null || input.length() == 0) {
			((ArrayAdapter<String>) activity.resultAdapter).notifyDataSetChanged();
		} else {
			// Input starting with a non-letter matches nothing here but still passes through
			// sorting and formatting.
			if (Pattern.matches("^[A-Za-z].*", input)) {
				// allItems keeps descriptions at 0 and content at 1, aligned by row and column.
				List<String[]> searchContent = activity.allItems.get(1);
				List<String[]> searchDesc = activity.allItems.get(0);
				for (int i = 0; i < searchContent.size(); i++) {
					for (int j = 0; j < searchContent.get(i).length; j++) {
						if (searchContent.get(i)[j].indexOf(input.toLowerCase()) >= 0) {
							activity.resultItems.add(searchContent.get(i)[j]+searchDesc.get(i)[j]);
						}
					}
				}
			}
			
			activity.sortResults(input);
			activity.formatResults();
			
			((ArrayAdapter<String>) activity.resultAdapter).notifyDataSetChanged();
		}
	}
	
}
