/*
 * Draws the letters A to Z and "#" as a vertical strip of equal cells and turns touches into
 * letters. onTouchEvent maps the finger's y position to a cell. On a change of cell it tells the
 * listener and shows the letter in the attached TextView. On release it clears the highlight.
 * onDraw paints the chosen cell blue.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条(A-Z和#): 触摸时报告手指下的字母, 并在setTextView给的TextView里显示它.
 */
public class Sidebar extends View {
	/**
	 * 27 symbols. The cell height and the touch mapping both divide by this length.
	 */
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * Index of the highlighted letter, or -1 when no finger is down.
	 */
	private int chosen = -1;

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 is scaled by screen density, so letters keep the same physical size on every screen.
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each letter gets an equal share of the view's height.
		float h = getHeight() / (float) LETTERS.length();
		for (int i = 0; i < LETTERS.length(); i++) {
			paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
			// The baseline sits half a text size below the cell's middle, which roughly centres
			// the glyph vertically.
			canvas.drawText(LETTERS, i, i + 1, getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, a height of 540 and y 100 give 100/540*27 = 5, the letter "F". Casting
		// truncates toward zero, so a touch slightly above the top still gives 0.
		int i = (int) (event.getY() / getHeight() * LETTERS.length());
		int action = event.getAction();
		// Releasing or cancelling only clears the highlight and hides the TextView; the listener
		// is not called.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (i != chosen && i >= 0 && i < LETTERS.length()) {
			chosen = i;
			String letter = LETTERS.substring(i, i + 1);
			if (listener != null) {
				listener.onTouchingLetterChanged(letter);
			}
			if (textView != null) {
				textView.setText(letter);
				textView.setVisibility(View.VISIBLE);
			}
		}
		// Redraws on every event so the highlight follows chosen.
		invalidate();
		// Returning true keeps the move and up events coming to this view.
		return true;
	}
}
