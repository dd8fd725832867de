// Stand-in for the Kwai ads SDK's load parameters (ad service, not served here).
package k2;

import java.util.HashMap;
import java.util.Map;

public class b {
    public final String a;
    public final Map<String, String> b = new HashMap<>();

    public b(String tagId) {
        a = tagId;
    }
}
