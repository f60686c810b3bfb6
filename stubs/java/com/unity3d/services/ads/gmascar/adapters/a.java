// Stand-in for the ad SDK's advertising-id adapter: gives the advertising tracking id, or null.
package com.unity3d.services.ads.gmascar.adapters;

public class a {

    private final String advertisingTrackingId;

    public a(String advertisingTrackingId) {
        this.advertisingTrackingId = advertisingTrackingId;
    }

    public String c() {
        return advertisingTrackingId;
    }
}
