package com.kc.openset.advertisers.max.kw.feature.base.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where the Kwai listeners write their log lines; the proxy passes them on to the MAX adapter.
 */
public interface ILogListener {
    void logError(@NonNull String message, @Nullable Throwable error);

    void logInfo(@NonNull String message);
}
