package barcode.storage;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t0_2;

import java.io.File;

public final class FileStore extends t0_2{
    /**
     * Any int mode is accepted, including zero or negative values.
     */
    public FileStore(File file, File file1, String s, int mode) {
        // Both modes construct the base class the same way.
        super(file, file1, s);
    }
}
