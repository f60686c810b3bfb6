// Stand-in for the ad SDK's advertising-id adapter: gives the advertising tracking id, or null.
package com.unity3d.services.ads.gmascar.adapters;

public class AdvertisingIdAdapter {

    private final String advertisingTrackingId;

    public AdvertisingIdAdapter(String advertisingTrackingId) {
        this.advertisingTrackingId = advertisingTrackingId;
    }

    public String getAdvertisingTrackingId() {
        return advertisingTrackingId;
    }
}
