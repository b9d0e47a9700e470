/*
 * Draws a thin colored line under RecyclerView rows. getItemOffsets reserves dividerHeight pixels
 * below each row, and onDraw paints a rectangle into that gap, inset 4dp past the list's own
 * padding on both sides.
 */
package com.tellevio.offerquest.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.tellevio.offerquest.R;

/**
 * A divider between items in recyclerview.
 * 
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	// paint used to draw the divider
	private Paint paint;

	// divider's horizontal padding, in dp
	private int horizontalPaddingDp;
	private Context context = null;

	// divide height, in pixels
	private int dividerHeight = 1;

	public DividerItemDecoration(Context context) {

		this.context = context;

		horizontalPaddingDp = 4;

		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.processing_quest_divide_line_color));

		// Computed once here; both the reserved gap and the painted rectangle use this pixel
		// height.
		dividerHeight = dpToPx(this.context, 1);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		// apply bottom margin
		outRect.bottom = dividerHeight;
	}

	/**
	 * Rounds to the nearest pixel for positive input by adding 0.5 before the int cast truncates;
	 * for example, 4dp at density 2.625 gives 10.5 + 0.5 = 11.
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return (int) ((dp * displayMetrics.density) + 0.5f);
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int childCount = parent.getChildCount();

		int left = parent.getPaddingLeft() + dpToPx(context, horizontalPaddingDp);
		int right = parent.getWidth() - parent.getPaddingRight() - dpToPx(context, horizontalPaddingDp);

		// Stops one short of childCount, so no line is painted beneath the last visible child;
		// with zero or one child, nothing is drawn.
		for (int i = 0; i < childCount - 1; i++) {
			View child = parent.getChildAt(i);
			int top = child.getBottom();
			int bottom = top + dividerHeight;
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}
}
