// Stand-in for the ad SDK's device-info reader interface: gives a map of device info entries.
package com.unity3d.services.core.device.reader;

import java.util.Map;

public interface DeviceInfoReader {

    Map<String, Object> getDeviceInfoData();
}
