// Stand-in for TopOn's ATSplashAdExtraInfo (ad service, not served here): details of how a splash was dismissed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
