package com.jalnotia.social.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoFitListView extends ListView {

	public AutoFitListView(Context context, AttributeSet attrs)
 {
		super(context, attrs);
	}

	/**
	 * The size is shifted right by 2 to stay within the bits MeasureSpec keeps for size, since its
	 * top two bits hold the mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// calculate height specification large enough to show every item
		int heightSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// call parent onMeasure method
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
