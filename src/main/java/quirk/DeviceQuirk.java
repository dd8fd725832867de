package quirk;

/**
 * A workaround that the camera needs on some devices.
 */
public class DeviceQuirk {
}
