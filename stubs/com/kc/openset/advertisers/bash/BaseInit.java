// Stand-in for the host ad SDK's BaseInit (host program, not served here).
package com.kc.openset.advertisers.bash;

import com.kc.openset.config.AdvertisersInitListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseInit {
    private static final Map<Class<?>, BaseInit> INSTANCES = new HashMap<>();
    private static final Map<String, InitState> INIT_STATES = new HashMap<>();
    private static InitStateListener initStateListener;

    public static synchronized <T extends BaseInit> T getInstance(Class<T> initClass) {
        BaseInit instance = INSTANCES.get(initClass);
        if (instance == null) {
            try {
                instance = initClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(initClass, instance);
        }
        return initClass.cast(instance);
    }

    /** The host's ear for the init reports. */
    public static synchronized void setInitStateListener(InitStateListener listener) {
        initStateListener = listener;
    }

    public static synchronized InitState getInitState(String advertisers) {
        return INIT_STATES.get(advertisers);
    }

    protected void startInit(String advertisers) {
        report(advertisers, InitState.STARTED);
    }

    protected void initSuccess(String advertisers) {
        report(advertisers, InitState.SUCCESS);
    }

    protected void initFail(String advertisers) {
        report(advertisers, InitState.FAIL);
    }

    private static synchronized void report(String advertisers, InitState state) {
        INIT_STATES.put(advertisers, state);
        if (initStateListener != null) {
            initStateListener.onInitState(advertisers, state);
        }
    }

    public abstract void init(String mediaId, String appId, AdvertisersInitListener advertisersInitListener);

    public abstract String getCurrentVersion();

    public abstract String getMaxAdapterVersion();

    public abstract String getTpnAdapterVersion();

    public abstract String getSsAdapterVersion();

    public enum InitState { STARTED, SUCCESS, FAIL }

    public interface InitStateListener {
        void onInitState(String advertisers, InitState state);
    }
}
