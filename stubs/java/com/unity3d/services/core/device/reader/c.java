// Stand-in for the ad SDK's privacy config: the privacy modes from config and user, and the MIXED-mode flag.
package com.unity3d.services.core.device.reader;

public class c {

    private final com.unity3d.services.core.device.reader.pii.d privacyModeFromConfig;
    private final com.unity3d.services.core.device.reader.pii.d privacyModeFromUser;
    private final boolean includePiiWhenMixed;

    public c(com.unity3d.services.core.device.reader.pii.d privacyModeFromConfig,
            com.unity3d.services.core.device.reader.pii.d privacyModeFromUser,
            boolean includePiiWhenMixed) {
        this.privacyModeFromConfig = privacyModeFromConfig;
        this.privacyModeFromUser = privacyModeFromUser;
        this.includePiiWhenMixed = includePiiWhenMixed;
    }

    public com.unity3d.services.core.device.reader.pii.d d() {
        return privacyModeFromConfig;
    }

    public com.unity3d.services.core.device.reader.pii.d b() {
        return privacyModeFromUser;
    }

    public boolean c() {
        return includePiiWhenMixed;
    }
}
