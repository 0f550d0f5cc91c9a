/*
 * Draws a row of white circles, one per ViewPager page, filling the circle for the current page
 * and outlining the rest. setViewPager makes this view the pager's page-change listener and reads
 * the page count from the pager's adapter. From then on, page selections update the current index
 * and redraw. Every pager event is also passed on to an optional outside listener set through
 * setOnPageChangeListener. notifyDataSetChanged reads the pager's adapter, so it needs
 * setViewPager to have run first.
 */
package com.mellenex.kazhchanew.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle per page, the current one filled.
 */
public class CircleIndicater extends View implements PageIndicator {
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mPageCount;
	private int mCurrentPage;
	private boolean mCentered = true;

	public CircleIndicater(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 4 dp radius in pixels: at density 2.0 it is 8 px.
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mPaintFill.setColor(Color.WHITE);
		mPaintStroke.setColor(Color.WHITE);
		mPaintStroke.setStyle(Paint.Style.STROKE);
	}

	public void setPageCount(int pageCount) {
		mPageCount = pageCount;
		invalidate();
	}

	public void setCentered(boolean centered) {
		mCentered = centered;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each circle gets a slot three radii wide. With radius 8 and 5 pages the row is 120 px,
		// so on a 300 px wide view it starts at 90.
		float spacing = 3 * mRadius;
		float left = mCentered ? (getWidth() - spacing * mPageCount) / 2 : getPaddingLeft();
		for (int i = 0; i < mPageCount; i++) {
			// The centre sits half a slot into its slot: with the numbers above, the first centre
			// is at 102 and the next at 126.
			canvas.drawCircle(left + spacing * i + spacing / 2, getHeight() / 2f, mRadius,
					i == mCurrentPage ? mPaintFill : mPaintStroke);
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This takes the pager's single listener slot, so outside code hands its listener to this
		// view instead.
		mViewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
		}
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		setPageCount(mViewPager.getAdapter().getCount());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
