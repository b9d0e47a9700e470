package com.tellevio.offerquest.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A side/top/bottom spacing between items in recyclerview.
 * 
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	// size of spacing in pixels
	private int spacing = 0;

	public SpacingItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		// apply left, right and bottom spacings
		outRect.left = spacing;
		outRect.right = spacing;
		// Every item, including the last, gets bottom spacing, so the list also ends with a gap of
		// spacing pixels.
		outRect.bottom = spacing;

		// adding top spacing for first item
		if (parent.getChildAdapterPosition(view) == 0) {
			// Only the item at adapter position 0 gets top spacing; every other item relies on the
			// bottom spacing of the one above, so gaps between items stay equal to spacing rather
			// than doubling.
			outRect.top = spacing;
		}
	}
}
