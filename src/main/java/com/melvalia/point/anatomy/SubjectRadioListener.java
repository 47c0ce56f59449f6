/*
 * Opens a nerve list when a subject radio button is checked. It matches the button's text against
 * AnatomyType.subjectTable and passes the matching row and column to the owner.
 */
package com.melvalia.point.anatomy;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class SubjectRadioListener implements RadioGroup.OnCheckedChangeListener {
	private final View root;
	final AnatomyMainFragment owner;

	SubjectRadioListener(AnatomyMainFragment owner, View root) {
		this.owner = owner;
		this.root = root;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checkedId of -1 is reported when the group's selection is cleared, so nothing is
		// loaded in that case.
		if(checkedId != -1) {
			this.owner.clearNerveView(this.root);
			RadioButton button = (RadioButton)group.findViewById(checkedId);

			for(int subject = 0; subject < AnatomyType.subjectTable.length; ++subject) {
				String[] names = AnatomyType.subjectTable[subject];

				for(int index = 0; index < names.length; ++index) {
					if(button.getText().equals(names[index])) {
						this.owner.setupNerveList(subject, index, this.root);
						// The break leaves only the inner loop, so later rows are still searched;
						// a name listed in two rows would load twice.
						break;
					}
				}
			}
		}

	}
}
