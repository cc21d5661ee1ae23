// Stand-in for the mediation host's adapter helpers: sizes from the activity's display.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.res.Configuration;

public class AdapterUtils {
    public static int dpToPixels(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public static boolean isLargeScreen(Activity activity) {
        int layout = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
