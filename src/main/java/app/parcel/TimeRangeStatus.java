/*
 * Holds two ints, two optional Long times and a mode, and writes them as a safe-parcel object: id
 * 1 is major, 2 is minor, 3 is startTime, 4 is endTime and 5 is mode.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class TimeRangeStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimeRangeStatus> CREATOR = new TimeRangeStatusCreator(0);
    public final int major;
    public final Long endTime;
    public final int minor;
    public final int mode;
    public final Long startTime;

    public TimeRangeStatus(int major, int minor, Long startTime, Long endTime, int mode) {
        this.major = major;
        this.minor = minor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mode = mode;
        if (startTime != null && endTime != null && endTime.longValue() != 0L) {
            startTime.longValue();
            if (endTime.longValue() == 0L) {
                throw new IllegalArgumentException("Given Long is zero");
            }
            return;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);
        // A null startTime or endTime is left out of the parcel entirely, header included, so a
        // reader finds that field absent rather than zero; the 8 in its header matches the
        // eight-byte long.
        Long startValue = this.startTime;
        if (startValue != null) {
            SafeParcelWriter.writeHeader(parcel, 3, 8);
            parcel.writeLong(startValue.longValue());
        }
        Long endValue = this.endTime;
        if (endValue != null) {
            SafeParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(endValue.longValue());
        }
        // mode is always written and comes after any optional fields, so when both times are null,
        // id 5 directly follows id 2.
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.mode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
