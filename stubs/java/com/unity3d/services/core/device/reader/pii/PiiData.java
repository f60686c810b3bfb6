// Stand-in for the ad SDK's PII result: an action (PiiAction), an optional map, and the user's non-behavioral flag.
package com.unity3d.services.core.device.reader.pii;

import java.util.Map;

public class PiiData {

    /** The user's non-behavioral setting as the SDK stores it; null while the user never set it. */
    public static Boolean userNonBehavioral;

    public PiiAction action;
    public Map<String, Object> values;

    public PiiData(PiiAction action) {
        this(action, null);
    }

    public PiiData(PiiAction action, Map<String, Object> values) {
        this.action = action;
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Object getNonBehavioral() {
        return userNonBehavioral;
    }
}
