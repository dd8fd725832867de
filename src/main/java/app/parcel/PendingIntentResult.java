/*
 * Wraps a PendingIntent as a safe-parcel object with a single field, id 1, which
 * SafeParcelWriter.writeParcelable writes between the object-header calls, passing the caller's
 * flags through.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.SafeParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class PendingIntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentResult> CREATOR = new android.support.v4.media.a_2(28);
    public final PendingIntent pendingIntent;

    public PendingIntentResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
