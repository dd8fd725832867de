/*
 * Config option keys, each built once, for a use case's target class and target name, used through
 * CameraX Config.
 */
package config;

import androidx.camera.core.impl.Config;

/**
 * Options naming a use case's target.
 */
public final class TargetOptions {
    public static final Config.Option TARGET_CLASS = new Config.Option("camerax.core.target.class", Class.class);
    public static final Config.Option TARGET_NAME = new Config.Option("camerax.core.target.name", String.class);

    private TargetOptions() {}
}
