/*
 * Receives the outcome of a rewarded ad load for one unit and turns it into mediation callbacks
 * through the adapter's shared maps, which are keyed by adUnitId. On failure it logs the unit and
 * a composed message and reports the unit unavailable. It then builds an error from the code and
 * reports the load failure, ignoring anything thrown by that last call. On success it reports
 * availability only when a listener is registered for the unit. The static wrappers forward each
 * mediation-SDK call: they log it, skip it when that SDK is disabled, and time it otherwise.
 */
package com.ironsource.adapters.admob;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Load callback for one rewarded ad unit. Both outcomes first store the result under adUnitId in
 * the availability map, then notify the listener registered for that unit in the listener map.
 */
class RewardedVideoLoadCallback
  extends RewardedAdLoadCallback
{
  /**
   * Provides the availability map, the listener map and the error text lookup.
   */
  final AdMobAdapter adapter;
  /**
   * The single key used for every map read and write in this callback.
   */
  final String adUnitId;
  
  RewardedVideoLoadCallback(AdMobAdapter adapter, String adUnitId)
  {
    this.adapter = adapter;
    this.adUnitId = adUnitId;
  }
  
  /**
   * errorCode is the load callback's numeric code. It is both formatted into the message and kept
   * as the error's code.
   */
  public void onRewardedAdFailedToLoad(int errorCode)
  {
    // Written before any notification, so a listener that checks availability during the callbacks
    // already sees false.
    this.adapter.getRewardedVideoAvailability().put(this.adUnitId, false);
    // The message is the adapter's text followed by the code in parentheses. For code 3 it reads
    // "<text>( 3 )".
    String errorMessage = this.adapter.getErrorMessage(errorCode) + "( " + errorCode + " )";
    safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + this.adUnitId);
    safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adapterError = " + errorMessage);
    // Availability going false is reported before the load failure itself.
    safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(this.adapter.getRewardedVideoListeners().get(this.adUnitId), false);
    // The code is passed through unchanged, alongside the composed message.
    IronSourceError error = safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(errorCode, errorMessage);
    // Only the load-failed notification is guarded, so an exception from it does not propagate out
    // of this callback.
    try
    {
      safedk_RewardedVideoSmashListener_onRewardedVideoLoadFailed_ec2d3b9f2bec7272de75960fae37018b(this.adapter.getRewardedVideoListeners().get(this.adUnitId), error);
    }
    catch (Throwable t)
    {
      // failures while notifying the listener are ignored
    }
  }
  
  public void onRewardedAdLoaded()
  {
    // Stored even when no listener is registered, so a later availability check still sees the
    // loaded ad.
    this.adapter.getRewardedVideoAvailability().put(this.adUnitId, true);
    safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023(), "adUnitId = " + this.adUnitId);
    // With no registered listener, the success is recorded but nothing is notified.
    if (this.adapter.getRewardedVideoListeners().containsKey(this.adUnitId)) {
      safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(this.adapter.getRewardedVideoListeners().get(this.adUnitId), true);
    }
  }
  
  /**
   * Error-level logging. Like every wrapper here, it does nothing while the SDK is disabled.
   */
  public static void safedk_IronLog_error_526afc4faf0f9b993e4b3b1554b0cdd1(IronLog log, String message)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
    log.error(message);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->error(Ljava/lang/String;)V");
  }
  
  /**
   * Verbose-level counterpart of the error wrapper, with the same enabled check and timing.
   */
  public static void safedk_IronLog_verbose_9b3aa272cc128a50b7192249fd89ed8e(IronLog log, String message)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
    log.verbose(message);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->verbose(Ljava/lang/String;)V");
  }
  
  /**
   * Returns null when the SDK is disabled. The load-failed wrapper then returns early, so the null
   * error is not passed to a listener.
   */
  public static IronSourceError safedk_IronSourceError_init_9ffde3a8c9e7435910e2cdd95c3e888b(int errorCode, String message)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return null;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
    IronSourceError error = new IronSourceError(errorCode, message);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;-><init>(ILjava/lang/String;)V");
    return error;
  }
  
  /**
   * Forwards the availability flag unchanged. It is skipped entirely when the SDK is disabled.
   */
  public static void safedk_RewardedVideoSmashListener_onRewardedVideoAvailabilityChanged_bea4beff685ae94280d09cb279af56ff(RewardedVideoSmashListener listener, boolean available)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
    listener.onRewardedVideoAvailabilityChanged(available);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoAvailabilityChanged(Z)V");
  }
  
  /**
   * Called inside the try block of onRewardedAdFailedToLoad, so a throw from the listener here is
   * swallowed there.
   */
  public static void safedk_RewardedVideoSmashListener_onRewardedVideoLoadFailed_ec2d3b9f2bec7272de75960fae37018b(RewardedVideoSmashListener listener, IronSourceError error)
  {
    Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return;
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
    listener.onRewardedVideoLoadFailed(error);
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/sdk/RewardedVideoSmashListener;->onRewardedVideoLoadFailed(Lcom/ironsource/mediationsdk/logger/IronSourceError;)V");
  }
  
  /**
   * When the SDK is disabled this returns a generated empty IronLog. The logging wrappers return
   * before calling it.
   */
  public static IronLog safedk_getSField_IronLog_ADAPTER_CALLBACK_18cf2fe9647c7ff91571907f2eff0023()
  {
    Logger.d("ironSource|SafeDK: SField> Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
    if (!DexBridge.isSDKEnabled("com.supersonicads")) {
      return (IronLog)DexBridge.generateEmptyObject("Lcom/ironsource/mediationsdk/logger/IronLog;");
    }
    StartTimeStats.getInstance().startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
    IronLog log = IronLog.ADAPTER_CALLBACK;
    StartTimeStats.getInstance().stopMeasure("Lcom/ironsource/mediationsdk/logger/IronLog;->ADAPTER_CALLBACK:Lcom/ironsource/mediationsdk/logger/IronLog;");
    return log;
  }
}
