// Stand-in for the ad SDK's PII collector: holds the privacy config, its own result and the PII entries.
package com.unity3d.services.core.device.reader.pii;

import java.util.Map;

public class c {

    public com.unity3d.services.core.device.reader.c a_4;
    private final com.meituan.android.walle.b ownResult;
    private final Map<String, Object> piiEntries;

    public c(com.unity3d.services.core.device.reader.c config, com.meituan.android.walle.b ownResult,
            Map<String, Object> piiEntries) {
        this.a_4 = config;
        this.ownResult = ownResult;
        this.piiEntries = piiEntries;
    }

    public com.meituan.android.walle.b a() {
        return ownResult;
    }

    Map<String, Object> piiEntries() {
        return piiEntries;
    }
}
