package com.unity3d.services.core.device.reader;

import static org.junit.Assert.assertEquals;

import com.meituan.android.walle.b;
import com.unity3d.services.core.device.reader.pii.a;
import com.unity3d.services.core.device.reader.pii.d;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class PiiDeviceReaderTest {

    private static final String AD_ID = "unifiedconfig.pii.advertisingTrackingId";
    private static final String NON_BEHAVIORAL = "user.nonBehavioral";

    @After
    public void resetUserSetting() {
        b.userNonBehavioral = null;
    }

    @Test
    public void addsTheEntriesThePrivacyModeChooses() {
        // NULL and APP take the collector's own result: its INCLUDE map goes in, the PII entries do not.
        assertEquals(base("shared", "own", "own", 2), read(d.NULL, d.NULL, false, a.INCLUDE, "id"));
        assertEquals(base("shared", "own", "own", 2), read(d.NULL, d.APP, true, a.INCLUDE, "id"));
        // An own EXCLUDE result adds just the id and the user's setting.
        b.userNonBehavioral = false;
        assertEquals(base(AD_ID, "id", NON_BEHAVIORAL, false), read(d.APP, d.MIXED, false, a.EXCLUDE, "id"));

        // MIXED with the flag set: the PII entries as INCLUDE, the own result's map left out.
        assertEquals(base("shared", "pii", "pii", 3), read(d.MIXED, d.NULL, true, a.EXCLUDE, "id"));
        // MIXED without it: the PII entries merged into the own result.
        assertEquals(base("shared", "pii", "own", 2, "pii", 3), read(d.NONE, d.MIXED, false, a.INCLUDE, "id"));

        // NONE and UNDEFINED give EXCLUDE: each key only when its value is not null.
        b.userNonBehavioral = true;
        assertEquals(base(NON_BEHAVIORAL, true), read(d.NONE, d.UNDEFINED, true, a.INCLUDE, null));
        b.userNonBehavioral = null;
        assertEquals(base(AD_ID, "id"), read(d.UNDEFINED, d.UNDEFINED, true, a.INCLUDE, "id"));
        assertEquals(base(), read(d.UNDEFINED, d.NONE, false, a.INCLUDE, null));
    }

    private static Map<String, Object> read(d configMode, d userMode, boolean includePiiWhenMixed, a ownAction,
            String advertisingTrackingId) {
        com.unity3d.services.core.device.reader.pii.c collector = new com.unity3d.services.core.device.reader.pii.c(
                new c(configMode, userMode, includePiiWhenMixed),
                new b(ownAction, map("shared", "own", "own", 2)),
                map("shared", "pii", "pii", 3));
        g baseReader = () -> base();
        return new PiiDeviceReader(baseReader, collector,
                new com.unity3d.services.ads.gmascar.adapters.a(advertisingTrackingId)).a();
    }

    /** The base reader's map (an old id in it, so an added id replaces it), with the given entries put over it. */
    private static Map<String, Object> base(Object... keysAndValues) {
        Map<String, Object> map = map("shared", "base", AD_ID, "old");
        map.putAll(map(keysAndValues));
        return map;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
