package crypto;

import java.security.GeneralSecurityException;

/**
 * Finds an installed provider able to create the algorithm's engine.
 */
public interface ProviderLookup {
    Object getProviderInstance(String algorithm) throws GeneralSecurityException;
}
