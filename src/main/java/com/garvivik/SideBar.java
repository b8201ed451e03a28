/*
 * Draws 27 index characters from top to bottom and turns the height of a touch into one of them.
 * It then jumps the attached list to that section through its adapter's SectionIndexer.
 */
package com.garvivik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The A-Z index beside a contact list: touching a letter scrolls the list to that letter's section.
 */
public class SideBar extends View {
	private static final char[] letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	private ListView list;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView list) {
		this.list = list;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Each letter owns an equal band: on a 540-pixel bar, a touch at y=100 gives 100*27/540 =
		// 5, the letter E. The max(1, ...) stops a zero height from dividing by zero.
		int i = (int) (event.getY() * letters.length / Math.max(1, getHeight()));
		// Drags above or below the bar are clamped to # or Z.
		i = Math.max(0, Math.min(letters.length - 1, i));
		if (list != null && list.getAdapter() instanceof SectionIndexer) {
			// The section passed is the letter's char code, for example 69 for E.
			int position = ((SectionIndexer) list.getAdapter()).getPositionForSection(letters[i]);
			if (position != -1)
				list.setSelection(position);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Letter i's baseline sits at the bottom of its band, matching the bands used for touches.
		float step = getHeight() / (float) letters.length;
		paint.setTextSize(step * 0.8f);
		for (int i = 0; i < letters.length; i++)
			canvas.drawText(String.valueOf(letters[i]), getWidth() / 2f, step * (i + 1), paint);
		super.onDraw(canvas);
	}
}
