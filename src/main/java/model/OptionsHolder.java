package model;

import scanner.ScannerOptions;

/**
 * Holds the scanner options a request carries.
 */
public final class OptionsHolder {
    public ScannerOptions options;
}
