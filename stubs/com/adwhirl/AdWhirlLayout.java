// Stand-in for the ad mediation service's banner view: a plain view showing a placeholder.
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdWhirlLayout extends TextView {
	/**
	 * Unlike the library's layout, the key is ignored and no ad is loaded; only the text "Ad"
	 * shows.
	 */
	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setPadding(24, 8, 24, 8);
	}
}
