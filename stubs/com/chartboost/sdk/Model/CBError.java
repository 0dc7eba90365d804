// Stand-in for the Chartboost SDK, which can't be reached here: why an ad failed to load.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { INVALID_APP_ID }
}
