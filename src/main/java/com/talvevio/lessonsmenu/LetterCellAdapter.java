/*
 * Supplies a grid with one cell per lesson of a single level: the letter image, a wood background,
 * and a lock icon when the level is not accessible. Each cell gets a LetterClickListener that
 * reports the selection to the listener. markUnlocked redraws the grid after a purchase by setting
 * the level's completed flag.
 */
package com.talvevio.lessonsmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvevio.R;
import com.talvevio.model.Course;
import com.talvevio.model.Level;
import com.talvevio.ui.TexturedDrawable;
import com.talvevio.helper.ViewUtils;

public class LetterCellAdapter extends BaseAdapter {

	private Context context;
	private TexturedDrawable blurBackground;
	private LayoutInflater inflater;
	Level category;
	LetterSelectionListener listener;

	public LetterCellAdapter(Context c, Level level, LetterSelectionListener listener) {
		this.context = c;
		this.category = level;
		this.listener = listener;

		inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void markUnlocked() {
		// The guard makes repeated calls for the same sku, such as from the inventory and purchase
		// callbacks, cheap: only the first one redraws.
		if (!category.completed) {
			category.completed = true;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return category.lessons.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = inflater.inflate(R.layout.layout_letter_cell, null);

		// The wood texture is decoded once per adapter, and the same drawable is shared by all its
		// cells, although each call inflates a fresh view.
		if (blurBackground == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pat_wood_32);
			blurBackground = new TexturedDrawable(bitmap, 15.0f);
		}

        // Set the cell background
        View bgView = view.findViewById(R.id.letter_cell_bg_layout);
        ViewUtils.setViewBackground(bgView, blurBackground);

		Course course = (Course) category.lessons.get(position);

		ImageView mImageView = (ImageView) view.findViewById(R.id.letter_image_view);

		String letter = course.title;

		String sku = course.id;

		// The course id and title select the letter bitmap.
		Bitmap bitmap = ViewUtils.loadLetterBitmap(context, sku, letter);


		mImageView.setImageBitmap(bitmap);

		ImageView lockIconView = (ImageView) view.findViewById(R.id.lock_image_view);

		// Locked cells keep the lock icon visible and fade the letter to half opacity.
		if (category.isAccessible()) {
			lockIconView.setVisibility(View.GONE);
		} else {
			lockIconView.setVisibility(View.VISIBLE);
			ViewUtils.setViewAlpha(mImageView, 0.5f);
		}

		ViewUtils.attachPressHighlight(view);

		view.setOnClickListener(new LetterClickListener(this, sku, letter));

		return view;
	}
}
