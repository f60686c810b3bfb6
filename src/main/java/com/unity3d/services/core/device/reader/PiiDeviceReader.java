/*
 * Builds the device-info map by taking the base reader's data and adding personal fields according
 * to a privacy mode resolved from the collector's PrivacyConfig. The mode picks a PiiData, and its
 * action decides what is merged. INCLUDE merges every value the PiiData holds, while EXCLUDE adds
 * only the adapter's advertising tracking id and the non-behavioral value. The base reader's map
 * is filled in place and returned.
 */
package com.unity3d.services.core.device.reader;

import com.unity3d.services.ads.gmascar.adapters.AdvertisingIdAdapter;
import com.unity3d.services.core.device.reader.pii.PiiAction;
import com.unity3d.services.core.device.reader.pii.PiiCollector;
import com.unity3d.services.core.device.reader.pii.PiiData;
import com.unity3d.services.core.device.reader.pii.PiiMap;
import com.unity3d.services.core.device.reader.pii.PrivacyMode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PiiDeviceReader implements DeviceInfoReader {
  
  public DeviceInfoReader baseReader;
  public PiiCollector piiCollector;
  public AdvertisingIdAdapter adapter;

  public PiiDeviceReader(DeviceInfoReader baseReader, PiiCollector piiCollector,
      AdvertisingIdAdapter adapter) {
    this.baseReader = baseReader;
    this.piiCollector = piiCollector;
    this.adapter = adapter;
  }

  @Override
  public Map<String, Object> getDeviceInfoData() {
    // The map from the base reader is the one returned, so every later putAll adds to it in place.
    Map<String, Object> result = baseReader.getDeviceInfoData();
    PiiCollector collector = piiCollector;
    Objects.requireNonNull(collector);
    PrivacyConfig privacyConfig = collector.privacyConfig;

    // Resolve the effective privacy mode from both sources: NULL only if both are NULL,
    // otherwise the first mode (APP, MIXED, NONE) found in either source wins
    PrivacyMode privacyMode;
    // Example: d() is NONE and b() is APP gives APP; one NULL and one UNDEFINED gives UNDEFINED,
    // which falls to the default case and excludes.
    if (privacyConfig.d() == PrivacyMode.NULL
        && privacyConfig.b() == PrivacyMode.NULL) {
      privacyMode = PrivacyMode.NULL;
    } else if (privacyConfig.d() == PrivacyMode.APP
        || privacyConfig.b() == PrivacyMode.APP) {
      privacyMode = PrivacyMode.APP;
    } else if (privacyConfig.d() == PrivacyMode.MIXED
        || privacyConfig.b() == PrivacyMode.MIXED) {
      privacyMode = PrivacyMode.MIXED;
    } else if (privacyConfig.d() == PrivacyMode.NONE
        || privacyConfig.b() == PrivacyMode.NONE) {
      privacyMode = PrivacyMode.NONE;
    } else {
      privacyMode = PrivacyMode.UNDEFINED;
    }

    PiiData piiData;

    switch (privacyMode) {
      case NULL:
      case APP:
        piiData = collector.getPiiData();
        break;
      case MIXED:
        // When c() is true, only the PiiMap built from the collector is included; otherwise its
        // entries are merged over the collector's own values, and the merge is skipped if those
        // values are null.
        if (collector.privacyConfig.c()) {
          piiData = new PiiData(PiiAction.INCLUDE, new PiiMap(collector));
        } else {
          piiData = collector.getPiiData();
          PiiMap piiMap = new PiiMap(collector);
          Map<String, Object> piiValues = piiData.values;
          if (piiValues != null) {
              piiValues.putAll(piiMap);
          }
        }
        break;
      // NONE and UNDEFINED both end here.
      default:
        piiData = new PiiData(PiiAction.EXCLUDE);
        break;
    }

    switch (piiData.action) {
      case INCLUDE:
        result.putAll(piiData.getValues());
        break;
      case EXCLUDE:
        Map<String, Object> piiDataExcluded = new HashMap<>();
        // Under EXCLUDE only these two keys can be added, each only when its value is non-null.
        String advertisingTrackingId = adapter.getAdvertisingTrackingId();
        if (advertisingTrackingId != null) {
          piiDataExcluded.put("unifiedconfig.pii.advertisingTrackingId", advertisingTrackingId);
        }
        if (piiData.getNonBehavioral() != null) {
          piiDataExcluded.put("user.nonBehavioral", piiData.getNonBehavioral());
        }
        result.putAll(piiDataExcluded);
        break;
      // Any other action leaves the base data unchanged.
      default:
        break;
    }

    return result;
  }
}
