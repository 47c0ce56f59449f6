/*
 * A RadioGroup that clears its checked button whenever it is made visible, so each filter row
 * reappears with nothing selected.
 */
package com.melvalia.point.anatomy;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

class ClearCheckRadioGroup extends RadioGroup {
    final AnatomyMainFragment owner;

    ClearCheckRadioGroup(AnatomyMainFragment fragment, Context context) {
        super(context);
        owner = fragment;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            ClearCheckRadioGroup.this.clearCheck();
        }
    }
}
