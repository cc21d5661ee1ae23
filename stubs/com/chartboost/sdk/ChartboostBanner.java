// Stand-in for the Chartboost SDK's banner: a real view of its size for a location, cached by the SDK's rule, seen once shown.
package com.chartboost.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Model.CBError;

public class ChartboostBanner extends FrameLayout {
    public enum BannerSize {
        STANDARD(320, 50), MEDIUM(300, 250), LEADERBOARD(728, 90);

        private final int mWidth;
        private final int mHeight;

        BannerSize(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }

    private final String mLocation;
    private final ChartboostBannerListener mListener;
    private boolean mCached;

    public ChartboostBanner(Context context, String location, BannerSize size, ChartboostBannerListener listener) {
        super(context);
        mLocation = location;
        mListener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
        setVisibility(INVISIBLE);
    }

    public void cache() {
        final CBError.CBImpressionError error = Chartboost.getCacheError(mLocation);
        Chartboost.post(() -> {
            mCached = error == null;
            mListener.onAdCached(this, error);
        });
    }

    public void show() {
        if (mCached) {
            setVisibility(VISIBLE);
        }
    }

    /** Takes the banner out of the layout that shows it; it has to be cached again. */
    public void detachBanner() {
        mCached = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
