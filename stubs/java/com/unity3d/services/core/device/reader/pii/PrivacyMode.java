// Stand-in for the ad SDK's privacy mode enum: the modes a config or a user setting can give.
package com.unity3d.services.core.device.reader.pii;

public enum PrivacyMode {
    NULL,
    APP,
    MIXED,
    NONE,
    UNDEFINED
}
