package crypto;

import java.security.Provider;

/**
 * Creates a crypto engine for an algorithm from one provider.
 */
public interface EngineCreator {
    Object create(String algorithm, Provider provider) throws Exception;
}
