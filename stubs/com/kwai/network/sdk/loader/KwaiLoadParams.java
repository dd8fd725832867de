// Stand-in for the Kwai ads SDK's load parameters (ad service, not served here).
package com.kwai.network.sdk.loader;

import java.util.HashMap;
import java.util.Map;

public class KwaiLoadParams {
    public final String tagId;
    public final Map<String, String> extInfo = new HashMap<>();

    public KwaiLoadParams(String tagId) {
        this.tagId = tagId;
    }
}
