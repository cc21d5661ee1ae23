// Stand-in for the mediation host's integration record: a network's name, version and activities.
package com.ironsource.mediationsdk;

public class IntegrationData {
    public String name;
    public String version;
    public String[] activities;

    public IntegrationData(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
