/*
 * Serialises an int code and a boolean flag as a safe-parcel object. writeToParcel opens an object
 * header, writes field 1 as the code and field 2 as the flag encoded as 1 or 0, then closes the
 * header. The 4 given to each writeHeader matches the four-byte int written after it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class CodeFlagResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeFlagResult> CREATOR = new android.support.v4.media.a_2(29);
    public final int code;
    public final boolean flag;

    public CodeFlagResult(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
