// Stand-in for the mediation host's banner size: a description with a width and a height in dp.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER", 320, 50);
    public static final ISBannerSize LARGE = new ISBannerSize("LARGE", 320, 90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize("RECTANGLE", 300, 250);
    /** Its size follows the screen, so it has none of its own. */
    public static final ISBannerSize SMART = new ISBannerSize("SMART", 0, 0);

    private final String mDescription;
    private final int mWidth;
    private final int mHeight;

    public ISBannerSize(int width, int height) {
        this("CUSTOM", width, height);
    }

    private ISBannerSize(String description, int width, int height) {
        mDescription = description;
        mWidth = width;
        mHeight = height;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
