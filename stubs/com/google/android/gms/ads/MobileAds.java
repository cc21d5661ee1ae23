// Stand-in for the Google Mobile Ads SDK, which can't be had here. Its rule: a load of a well-formed
// ad unit id (ca-app-pub-<digits>/<digits>) fills, except that a unit whose number after the slash
// is all zeros has no ads and gets no fill; a malformed id fails as an invalid request. Answers
// come on the main thread, as the SDK's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileAds {
    private static final Pattern AD_UNIT = Pattern.compile("ca-app-pub-\\d+/(\\d+)");

    public static String getVersionString() {
        return "19.2.0";
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** For the ad classes: answers a load of adUnitId by the rule above. */
    public static void load(String adUnitId, Runnable onLoaded, IntConsumer onFailed) {
        Matcher unit = AD_UNIT.matcher(String.valueOf(adUnitId));
        int error = !unit.matches() ? AdRequest.ERROR_CODE_INVALID_REQUEST
                : unit.group(1).matches("0+") ? AdRequest.ERROR_CODE_NO_FILL : -1;
        post(() -> {
            if (error < 0) {
                onLoaded.run();
            } else {
                onFailed.accept(error);
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
