/*
 * Carries one parsed overlay style as seven nullable fields that are set once in the constructor
 * and never change. PlatformMethodHandler builds one through
 * PlatformChannelHandler.parseSystemBarStyle and then reads the two icon brightnesses and the two
 * bar colours to update the window.
 */
package systembars;

import systemchannels.SystemBarIconBrightness;

/**
 * The overlay style Dart asks for; a null field leaves that setting as it is.
 */
public final class SystemBarStyle {
    public final Integer statusBarColor;
    public final SystemBarIconBrightness statusBarIconBrightness;
    public final Boolean statusBarContrastEnforced;
    public final Integer navigationBarColor;
    public final SystemBarIconBrightness navigationBarIconBrightness;
    public final Integer navigationBarDividerColor;
    public final Boolean navigationBarContrastEnforced;

    /**
     * The arguments come in the same order as the fields. Because the colours and flags are boxed,
     * a setting Dart left out can stay null instead of turning into 0 or false.
     */
    public SystemBarStyle(Integer statusBarColor, SystemBarIconBrightness statusBarIconBrightness, Boolean statusBarContrastEnforced,
            Integer navigationBarColor, SystemBarIconBrightness navigationBarIconBrightness, Integer navigationBarDividerColor,
            Boolean navigationBarContrastEnforced) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.statusBarContrastEnforced = statusBarContrastEnforced;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarIconBrightness = navigationBarIconBrightness;
        this.navigationBarDividerColor = navigationBarDividerColor;
        this.navigationBarContrastEnforced = navigationBarContrastEnforced;
    }
}
