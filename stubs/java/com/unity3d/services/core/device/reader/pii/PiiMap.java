// Stand-in for the ad SDK's PII map: a copy of the collector's PII entries.
package com.unity3d.services.core.device.reader.pii;

import java.util.HashMap;

public class PiiMap extends HashMap<String, Object> {

    public PiiMap(PiiCollector collector) {
        super(collector.piiEntries());
    }
}
