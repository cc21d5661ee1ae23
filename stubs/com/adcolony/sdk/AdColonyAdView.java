// Stand-in for the AdColony SDK's banner: a real view of the requested size, for a zone.
package com.adcolony.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    private final String mZoneID;

    AdColonyAdView(Context context, String zoneID, AdColonyAdSize size) {
        super(context);
        mZoneID = zoneID;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    public String getZoneID() {
        return mZoneID;
    }

    public String getZoneId() {
        return mZoneID;
    }

    /** Takes the view out of the layout that shows it. */
    public boolean destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }
}
