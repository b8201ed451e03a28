/*
 * Supplies ViewPagerStyleHM's pages; the page count follows the static dyn array length.
 */
package com.garvivik;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ViewPagerAdapterHM extends FragmentPagerAdapter {
	private Context _context;
	

	public ViewPagerAdapterHM(Context context,FragmentManager fm) {
		super(fm);
		this._context=context;
		
	}

	@Override
	public Fragment getItem(int position) {
		// The position is ignored, so every page is a new LayoutOneHM built from the same stored
		// context.
		return LayoutOneHM.newInstance(_context);
	}
@Override
public int getCount() {
	return ViewPagerStyleHM.dyn.length;
}
	


}
