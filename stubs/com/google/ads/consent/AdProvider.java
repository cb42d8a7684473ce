// Stand-in for the ads consent SDK (com.google.ads.consent), which no registry here serves.
package com.google.ads.consent;

public class AdProvider {
    private String name;
    private String privacyPolicyUrlString;

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrlString() {
        return privacyPolicyUrlString;
    }
}
