// Stand-in for the ad SDK's PII result: an action (pii.a), an optional map, and the user's non-behavioral flag.
package com.meituan.android.walle;

import java.util.Map;

public class b {

    /** The user's non-behavioral setting as the SDK stores it; null while the user never set it. */
    public static Boolean userNonBehavioral;

    public Object b;
    public Object c;

    public b(com.unity3d.services.core.device.reader.pii.a action) {
        this(action, null);
    }

    public b(com.unity3d.services.core.device.reader.pii.a action, Map<String, Object> map) {
        this.b = action;
        this.c = map;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> a() {
        return (Map<String, Object>) c;
    }

    public Object b() {
        return userNonBehavioral;
    }
}
