/*
 * Serialises a boolean and an int as a safe-parcel object, laid out like CodeFlagResult but with
 * the fields swapped: field 1 is enabled, written as 1 or 0, and field 2 is code.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class FlagStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagStatus> CREATOR = new android.support.v4.media.a_2(27);
    public final boolean enabled;
    public final int code;

    /**
     * The constructor takes code first even though code is written second, so the argument order
     * differs from the parcel's field order.
     */
    public FlagStatus(int code, boolean enabled) {
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
