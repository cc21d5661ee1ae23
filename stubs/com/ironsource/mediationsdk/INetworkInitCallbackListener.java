// Stand-in for the mediation host's callback for an adapter that waits on its network's init.
package com.ironsource.mediationsdk;

public interface INetworkInitCallbackListener {
    void onNetworkInitCallbackSuccess();
}
