package com.garvivik;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A horizontal row of radio buttons shown as segments; the player profile switches its pages with it.
 */
public class SegmentedRadioGroup extends RadioGroup {
	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after the layout attributes are read, so it overrides any orientation given in XML.
		setOrientation(HORIZONTAL);
	}
}
