package com.unity3d.services.core.device.reader;

import static com.unity3d.services.core.device.reader.pii.PiiAction.EXCLUDE;
import static com.unity3d.services.core.device.reader.pii.PiiAction.INCLUDE;
import static com.unity3d.services.core.device.reader.pii.PrivacyMode.APP;
import static com.unity3d.services.core.device.reader.pii.PrivacyMode.MIXED;
import static com.unity3d.services.core.device.reader.pii.PrivacyMode.NONE;
import static com.unity3d.services.core.device.reader.pii.PrivacyMode.NULL;
import static com.unity3d.services.core.device.reader.pii.PrivacyMode.UNDEFINED;
import static org.junit.Assert.assertEquals;

import com.unity3d.services.ads.gmascar.adapters.AdvertisingIdAdapter;
import com.unity3d.services.core.device.reader.pii.PiiAction;
import com.unity3d.services.core.device.reader.pii.PiiCollector;
import com.unity3d.services.core.device.reader.pii.PiiData;
import com.unity3d.services.core.device.reader.pii.PrivacyMode;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class PiiDeviceReaderTest {

    private static final String AD_ID = "unifiedconfig.pii.advertisingTrackingId";
    private static final String NON_BEHAVIORAL = "user.nonBehavioral";

    @After
    public void resetUserSetting() {
        PiiData.userNonBehavioral = null;
    }

    @Test
    public void addsTheEntriesThePrivacyModeChooses() {
        // NULL and APP take the collector's own result: its INCLUDE map goes in, the PII entries do not.
        assertEquals(base("shared", "own", "own", 2), read(NULL, NULL, false, INCLUDE, "id"));
        assertEquals(base("shared", "own", "own", 2), read(NULL, APP, true, INCLUDE, "id"));
        // An own EXCLUDE result adds just the id and the user's setting.
        PiiData.userNonBehavioral = false;
        assertEquals(base(AD_ID, "id", NON_BEHAVIORAL, false), read(APP, MIXED, false, EXCLUDE, "id"));

        // MIXED with the flag set: the PII entries as INCLUDE, the own result's map left out.
        assertEquals(base("shared", "pii", "pii", 3), read(MIXED, NULL, true, EXCLUDE, "id"));
        // MIXED without it: the PII entries merged into the own result.
        assertEquals(base("shared", "pii", "own", 2, "pii", 3), read(NONE, MIXED, false, INCLUDE, "id"));

        // NONE and UNDEFINED give EXCLUDE: each key only when its value is not null.
        PiiData.userNonBehavioral = true;
        assertEquals(base(NON_BEHAVIORAL, true), read(NONE, UNDEFINED, true, INCLUDE, null));
        PiiData.userNonBehavioral = null;
        assertEquals(base(AD_ID, "id"), read(UNDEFINED, UNDEFINED, true, INCLUDE, "id"));
        assertEquals(base(), read(UNDEFINED, NONE, false, INCLUDE, null));
    }

    private static Map<String, Object> read(PrivacyMode configMode, PrivacyMode userMode, boolean includePiiWhenMixed,
            PiiAction ownAction, String advertisingTrackingId) {
        PiiCollector collector = new PiiCollector(new PrivacyConfig(configMode, userMode, includePiiWhenMixed),
                new PiiData(ownAction, map("shared", "own", "own", 2)),
                map("shared", "pii", "pii", 3));
        DeviceInfoReader baseReader = () -> base();
        return new PiiDeviceReader(baseReader, collector,
                new AdvertisingIdAdapter(advertisingTrackingId)).getDeviceInfoData();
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
