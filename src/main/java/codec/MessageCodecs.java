package codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import scanning.ScannedBarcode;

/**
 * Values in the shape that host API replies carry.
 */
public final class MessageCodecs {
    private MessageCodecs() {
    }

    /**
     * An error reply: the throwable's class name, its message and its cause.
     */
    public static ArrayList<Object> wrapError(Throwable throwable) {
        Throwable cause = throwable.getCause();
        return new ArrayList<>(Arrays.asList(throwable.getClass().getSimpleName(), throwable.getMessage(),
                cause == null ? null : cause.toString()));
    }

    /**
     * A scanned barcode as the map the analyzer callback sends on: its format and raw value.
     */
    public static Map<String, Object> toMap(ScannedBarcode barcode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("format", barcode.format);
        map.put("rawValue", barcode.rawValue);
        return map;
    }
}
