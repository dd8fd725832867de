// Stand-in for the host ad SDK's BaseInit (host program, not served here): one init adapter per class, each network's init state.
package com.kc.openset.advertisers.bash;

import com.kc.openset.config.AdvertisersInitListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseInit {
    private static final Map<Class<?>, BaseInit> INSTANCES = new HashMap<>();
    private static final Map<String, InitState> INIT_STATES = new ConcurrentHashMap<>();
    private static volatile InitStateListener initStateListener;

    public static synchronized <T extends BaseInit> T getInstance(Class<T> initClass) {
        BaseInit instance = INSTANCES.get(initClass);
        if (instance == null) {
            try {
                instance = initClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + initClass.getName(), e);
            }
            INSTANCES.put(initClass, instance);
        }
        return initClass.cast(instance);
    }

    /** The host's ear for the init reports. */
    public static void setInitStateListener(InitStateListener listener) {
        initStateListener = listener;
    }

    public static InitState getInitState(String advertisers) {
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

    private static void report(String advertisers, InitState state) {
        INIT_STATES.put(advertisers, state);
        InitStateListener listener = initStateListener;
        if (listener != null) {
            listener.onInitState(advertisers, state);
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
