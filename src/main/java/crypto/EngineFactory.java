/*
 * A singleton EngineCreator that returns a javax.crypto.Mac for the algorithm from the given
 * provider; a failed lookup surfaces as the thrown exception.
 */
package crypto;

import java.security.Provider;

import javax.crypto.Mac;

/**
 * Creates MAC engines, such as HMAC.
 */
public final class EngineFactory implements EngineCreator {
    public static final EngineFactory INSTANCE = new EngineFactory();

    private EngineFactory() {}

    @Override
    public Object create(String algorithm, Provider provider) throws Exception {
        return Mac.getInstance(algorithm, provider);
    }
}
