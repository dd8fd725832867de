/*
 * Starts Max through BaseInit's MaxInitAdapter instance and checks three things: the init
 * configuration on the AppLovinSdk instance, the terms and privacy flow built from
 * GlobalConfigBridge, and the outcome passed to a listener that appends to `heard`. setUp gives
 * ContextUtils the application before any init, and takes the SDK instance for that same
 * application so the test inspects what the adapter configured. The state under "max" is STARTED
 * as soon as init returns. It then becomes SUCCESS when the SDK answers, or FAIL once 30 seconds
 * of main-looper time pass with no answer.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.max.MaxInitAdapter;
import com.kc.openset.config.AdvertisersInitListener;
import com.kc.openset.config.GlobalConfigBridge;
import com.kc.openset.util.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaxInitAdapterTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Logs "success " plus the advertiser key, or "fail " plus the message, so a test can check
     * both the kind and the count of reports.
     */
    private final AdvertisersInitListener listener = new AdvertisersInitListener() {
        @Override
        public void initSuccess(String advertisers) {
            heard.add("success " + advertisers);
        }

        @Override
        public void initFail(String message) {
            heard.add("fail " + message);
        }
    };
    private AppLovinSdk sdk;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        ContextUtils.setContext(application);
        sdk = AppLovinSdk.getInstance(application);
    }

    @Test
    public void startsMaxWithPrivacyPolicyAndReportsSuccessOnce() {
        // Privacy on and terms off: the flow is enabled and only the privacy URI is set.
        GlobalConfigBridge.setPrivacyPolicy(true, "https://example.com/privacy");
        GlobalConfigBridge.setTermsOfServices(false, "https://example.com/terms");
        // The second argument is null here.
        BaseInit.getInstance(MaxInitAdapter.class).init("sdk-key", null, listener);

        // Read before the looper runs, so the state is still STARTED while the SDK's answer is
        // queued.
        assertEquals(BaseInit.InitState.STARTED, BaseInit.getInitState("max"));
        assertEquals("sdk-key", sdk.getInitializationConfiguration().getSdkKey());
        assertEquals("max", sdk.getInitializationConfiguration().getMediationProvider());
        AppLovinSdkSettings.TermsAndPrivacyPolicyFlowSettings flow = sdk.getSettings().getTermsAndPrivacyPolicyFlowSettings();
        assertTrue(flow.isEnabled());
        assertEquals(Uri.parse("https://example.com/privacy"), flow.getPrivacyPolicyUri());
        assertNull(flow.getTermsOfServiceUri());

        // 31 seconds passes the 30-second limit, and the single "success max" shows that the
        // timeout did not also report a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(List.of("success max"), heard);
        assertEquals(BaseInit.InitState.SUCCESS, BaseInit.getInitState("max"));
    }

    @Test
    public void silentSdkFailsAfterThirtySeconds() {
        // With privacy off the flow is disabled, but the terms URI is still carried into the
        // settings.
        GlobalConfigBridge.setPrivacyPolicy(false, null);
        GlobalConfigBridge.setTermsOfServices(true, "https://example.com/terms");
        // The SDK never calls back, so only the timeout can end init.
        sdk.setAnswersInitialize(false);
        BaseInit.getInstance(MaxInitAdapter.class).init("sdk-key", null, listener);

        AppLovinSdkSettings.TermsAndPrivacyPolicyFlowSettings flow = sdk.getSettings().getTermsAndPrivacyPolicyFlowSettings();
        assertFalse(flow.isEnabled());
        assertNull(flow.getPrivacyPolicyUri());
        assertEquals(Uri.parse("https://example.com/terms"), flow.getTermsOfServiceUri());

        // At 29 seconds nothing is reported yet; one more second reaches exactly 30 and triggers
        // the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(heard.isEmpty());
        assertEquals(BaseInit.InitState.STARTED, BaseInit.getInitState("max"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("fail The initialization fails, and no result is returned within 30 seconds"), heard);
        assertEquals(BaseInit.InitState.FAIL, BaseInit.getInitState("max"));
    }
}
