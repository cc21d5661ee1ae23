/*
 * Bridges AdColony interstitial events to ironSource interstitial listeners, keying everything by
 * zone ID. Two maps live on the adapter and are reached through its static accessors: one holds
 * the cached ads, the other holds the listeners. A fill caches the ad and then signals ready,
 * while a no-fill reports a load failure. Opening reports both opened and show succeeded, and
 * closing notifies the listener and evicts the cached ad. An expiring ad triggers a new request
 * for the same zone, whose fill later overwrites the cached entry.
 */
package com.ironsource.adapters.adcolony;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

/**
 * Routes AdColony interstitial events to the listener registered in adapter.mZoneIdToIsListener
 * under the event's zone ID. Events for a zone with no registered listener are dropped without a
 * callback.
 */
class AdColonyInterstitialCallbacks extends AdColonyInterstitialListener
{
    /**
     * Adapter that owns both zone-keyed maps; every callback reaches them through static accessors
     * that take this instance.
     */
    final AdColonyAdapter adapter;

    AdColonyInterstitialCallbacks(AdColonyAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * The ad is put into the map before the ready callback runs, so the map already holds it by
     * the time the listener is told.
     */
    @Override
    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial)
    {
        IronLog.ADAPTER_CALLBACK.verbose("adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());

        // When the zone ID is empty, caching is skipped, but the listener lookup below still runs
        // with that same ID.
        if(adColonyInterstitial != null  && !TextUtils.isEmpty(adColonyInterstitial.getZoneID()))
        {
            AdColonyAdapter.getInterstitials(adapter).put(adColonyInterstitial.getZoneID(),adColonyInterstitial);
        }

        InterstitialSmashListener listener = AdColonyAdapter.getInterstitialListeners(adapter).get(adColonyInterstitial.getZoneID());

        if (listener != null)
        {
            listener.onInterstitialAdReady();
        }
    }

    /**
     * No ad object exists on a no-fill, so the zone comes from the AdColonyZone, and the listener
     * receives a load-failed error built from the message "Request Not Filled".
     */
    @Override
    public void onRequestNotFilled(AdColonyZone zone)
    {
        IronLog.ADAPTER_CALLBACK.verbose("zone.getZoneID() = " + zone.getZoneID());

        InterstitialSmashListener listener = AdColonyAdapter.getInterstitialListeners(adapter).get(zone.getZoneID());

        if (listener != null)
        {
            IronSourceError error = ErrorBuilder.buildLoadFailedError("Request Not Filled");
            listener.onInterstitialAdLoadFailed(error);
        }
    }

    @Override
    public void onOpened(AdColonyInterstitial adColonyInterstitial)
    {
        IronLog.ADAPTER_CALLBACK.verbose("adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());

        InterstitialSmashListener listener = AdColonyAdapter.getInterstitialListeners(adapter).get(adColonyInterstitial.getZoneID());

        // AdColony's single open event is reported as two listener events, opened first and then
        // show succeeded.
        if(listener != null) {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial adColonyInterstitial)
    {
        IronLog.ADAPTER_CALLBACK.verbose("adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());


        InterstitialSmashListener listener = AdColonyAdapter.getInterstitialListeners(adapter).get(adColonyInterstitial.getZoneID());

        if(listener != null)
        {
            listener.onInterstitialAdClosed();

            // The cached ad is removed only when a listener exists for the zone. Otherwise its
            // entry stays in mZoneToAdMap.
            if(AdColonyAdapter.getInterstitials(adapter).containsKey(adColonyInterstitial.getZoneID()))
            {
                AdColonyAdapter.getInterstitials(adapter).remove(adColonyInterstitial.getZoneID());
            }
        }
    }

    /**
     * Clicks are only forwarded; no map entry changes.
     */
    @Override
    public void onClicked(AdColonyInterstitial adColonyInterstitial)
    {
        IronLog.ADAPTER_CALLBACK.verbose("adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());

        InterstitialSmashListener listener = AdColonyAdapter.getInterstitialListeners(adapter).get(adColonyInterstitial.getZoneID());

        if(listener != null)
        {
            listener.onInterstitialAdClicked();
        }
    }

    /**
     * No listener hears about expiry. The old cached ad stays in the map until the new request
     * fills, because onRequestFilled puts the replacement under the same zone ID.
     */
    @Override
    public void onExpiring(AdColonyInterstitial adColonyInterstitial)
    {
        IronLog.ADAPTER_CALLBACK.verbose("adColonyInterstitial.getZoneID() = " + adColonyInterstitial.getZoneID());

        // Request a fresh ad for the same zone before the current one expires
        AdColony.requestInterstitial(adColonyInterstitial.getZoneID(), adapter.interstitialListener);
    }
}
