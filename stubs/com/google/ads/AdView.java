// Stand-in for the ad service's banner view: an empty view that fetches and shows no ad. It
// measures as the banner it stands for: the width its parent gives it and 50 dp high.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	/** Would load an ad for the request; the stand-in loads nothing. */
	public void a(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				Math.round(50 * getResources().getDisplayMetrics().density));
	}
}
