// Stand-in for the mediation host's load-while-show setting of an adapter.
package com.ironsource.mediationsdk;

public enum LoadWhileShowSupportState {
    NONE,
    LOAD_WHILE_SHOW_BY_NETWORK
}
