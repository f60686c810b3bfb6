// Stand-in for the ad SDK's PII collector: holds the privacy config, its own result and the PII entries.
package com.unity3d.services.core.device.reader.pii;

import com.unity3d.services.core.device.reader.PrivacyConfig;

import java.util.Map;

public class PiiCollector {

    public PrivacyConfig privacyConfig;
    private final PiiData ownResult;
    private final Map<String, Object> piiEntries;

    public PiiCollector(PrivacyConfig config, PiiData ownResult,
            Map<String, Object> piiEntries) {
        this.privacyConfig = config;
        this.ownResult = ownResult;
        this.piiEntries = piiEntries;
    }

    public PiiData getPiiData() {
        return ownResult;
    }

    Map<String, Object> piiEntries() {
        return piiEntries;
    }
}
