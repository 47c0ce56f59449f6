/*
 * Prepares the illness group of the point catalogue. It renames the last entry of
 * Acupoints.siteNames, loads the illnesses into the activity's pageViews, and puts their names
 * into the same last slot of pointNamesByGroup.
 */
package com.melvalia.point;

import com.melvalia.cache.text.IllnessCatalog;
import com.melvalia.cache.text.IllnessItem;
import com.melvalia.point.data.Acupoints;

class LoadDataTask implements Runnable {
    final PointMainActivity activity;

    LoadDataTask(PointMainActivity activity) {
        this.activity = activity;
    }

	// Fills the last group with the names of the common illnesses.
	@Override
	public void run() {
		// siteNames is changed in place, so every holder of this array sees the new last name.
		String[] names = Acupoints.siteNames;
		names[names.length - 1] = "常见疾病的治疗";
		IllnessCatalog catalog = new IllnessCatalog(
				activity.getApplicationContext());
		activity.pageViews = catalog.loadIllnesses();
		String[] illnessNames = new String[activity.pageViews.size()];
		for (int i = 0; i < illnessNames.length; i++) {
			illnessNames[i] = activity.pageViews.get(i).getName();
		}
		Acupoints.pointNamesByGroup[names.length - 1] = illnessNames;

	}

}
