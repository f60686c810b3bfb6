package com.unity3d.services.core.device.reader;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Wraps another reader: returns the base reader's map plus entries chosen by the privacy mode
 * resolved from the collector's config.
 */
public class PiiDeviceReader implements g {
  
  public g baseReader;
  public com.unity3d.services.core.device.reader.pii.c piiCollector;
  public com.unity3d.services.ads.gmascar.adapters.a adapter;

  public PiiDeviceReader(g baseReader, com.unity3d.services.core.device.reader.pii.c piiCollector,
      com.unity3d.services.ads.gmascar.adapters.a adapter) {
    this.baseReader = baseReader;
    this.piiCollector = piiCollector;
    this.adapter = adapter;
  }

  @Override
  public Map<String, Object> a() {
    // Entries added below go in with putAll, so on a key clash they replace the base reader's
    // value.
    Map<String, Object> result = baseReader.a();
    com.unity3d.services.core.device.reader.pii.c collector = piiCollector;
    // Fails with NullPointerException at this point if no collector was supplied.
    Objects.requireNonNull(collector);
    c privacyConfig = collector.a_4;

    // Resolve the effective privacy mode from both sources: NULL only if both are NULL,
    // otherwise the first mode (APP, MIXED, NONE) found in either source wins
    com.unity3d.services.core.device.reader.pii.d privacyMode;
    if (privacyConfig.d() == com.unity3d.services.core.device.reader.pii.d.NULL
        && privacyConfig.b() == com.unity3d.services.core.device.reader.pii.d.NULL) {
      privacyMode = com.unity3d.services.core.device.reader.pii.d.NULL;
    } else if (privacyConfig.d() == com.unity3d.services.core.device.reader.pii.d.APP
        || privacyConfig.b() == com.unity3d.services.core.device.reader.pii.d.APP) {
      privacyMode = com.unity3d.services.core.device.reader.pii.d.APP;
    } else if (privacyConfig.d() == com.unity3d.services.core.device.reader.pii.d.MIXED
        || privacyConfig.b() == com.unity3d.services.core.device.reader.pii.d.MIXED) {
      privacyMode = com.unity3d.services.core.device.reader.pii.d.MIXED;
    } else if (privacyConfig.d() == com.unity3d.services.core.device.reader.pii.d.NONE
        || privacyConfig.b() == com.unity3d.services.core.device.reader.pii.d.NONE) {
      privacyMode = com.unity3d.services.core.device.reader.pii.d.NONE;
    } else {
      privacyMode = com.unity3d.services.core.device.reader.pii.d.UNDEFINED;
    }

    com.meituan.android.walle.b piiData;

    // NULL and APP share one branch; NONE and UNDEFINED both fall to default and give EXCLUDE.
    switch (privacyMode) {
      case NULL:
      case APP:
        piiData = collector.a();
        break;
      case MIXED:
        // In MIXED mode, either a new INCLUDE result is built, or the collector's own result has
        // the same entries merged in, which is skipped when its map is null.
        if (collector.a_4.c()) {
          piiData = new com.meituan.android.walle.b(com.unity3d.services.core.device.reader.pii.a.INCLUDE, new com.unity3d.services.core.device.reader.pii.b(collector));
        } else {
          piiData = collector.a();
          com.unity3d.services.core.device.reader.pii.b piiMap = new com.unity3d.services.core.device.reader.pii.b(collector);
          Map piiValues = (Map) piiData.c;
          if (piiValues != null) {
              piiValues.putAll(piiMap);
          }
        }
        break;
      default:
        piiData = new com.meituan.android.walle.b(com.unity3d.services.core.device.reader.pii.a.EXCLUDE);
        break;
    }

    // Only INCLUDE and EXCLUDE add entries; any other value returns the base map unchanged.
    switch ((com.unity3d.services.core.device.reader.pii.a) piiData.b) {
      case INCLUDE:
        result.putAll(piiData.a());
        break;
      case EXCLUDE:
        Map<String, Object> piiDataExcluded = new HashMap<>();
        // In EXCLUDE, only these two keys can be added, and each only when its value is non-null.
        String advertisingTrackingId = adapter.c();
        if (advertisingTrackingId != null) {
          piiDataExcluded.put("unifiedconfig.pii.advertisingTrackingId", advertisingTrackingId);
        }
        if (piiData.b() != null) {
          piiDataExcluded.put("user.nonBehavioral", piiData.b());
        }
        result.putAll(piiDataExcluded);
        break;
      default:
        break;
    }

    return result;
  }
}
