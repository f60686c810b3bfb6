// Stand-in for the ad SDK's PII action enum: whether PII entries are included or excluded.
package com.unity3d.services.core.device.reader.pii;

public enum PiiAction {
    INCLUDE,
    EXCLUDE
}
