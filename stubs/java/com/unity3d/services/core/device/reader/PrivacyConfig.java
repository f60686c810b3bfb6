// Stand-in for the ad SDK's privacy config: the privacy modes from config and user, and the MIXED-mode flag.
package com.unity3d.services.core.device.reader;

import com.unity3d.services.core.device.reader.pii.PrivacyMode;

public class PrivacyConfig {

    private final PrivacyMode privacyModeFromConfig;
    private final PrivacyMode privacyModeFromUser;
    private final boolean includePiiWhenMixed;

    public PrivacyConfig(PrivacyMode privacyModeFromConfig,
            PrivacyMode privacyModeFromUser,
            boolean includePiiWhenMixed) {
        this.privacyModeFromConfig = privacyModeFromConfig;
        this.privacyModeFromUser = privacyModeFromUser;
        this.includePiiWhenMixed = includePiiWhenMixed;
    }

    public PrivacyMode d() {
        return privacyModeFromConfig;
    }

    public PrivacyMode b() {
        return privacyModeFromUser;
    }

    public boolean c() {
        return includePiiWhenMixed;
    }
}
