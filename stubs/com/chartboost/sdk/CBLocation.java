// Stand-in for the Chartboost SDK, which can't be reached here: ad locations.
package com.chartboost.sdk;

public class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";
}
