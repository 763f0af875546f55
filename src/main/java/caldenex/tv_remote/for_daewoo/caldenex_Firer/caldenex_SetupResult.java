/*
 * Parcelable record of a setup result with five int fields and a label, passed over Binder. Each
 * int starts at -1 and the label at empty until read from a Parcel. The public constructor fills
 * every field through readFromParcel, and CREATOR uses it to rebuild instances on the receiving
 * side.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Parcel;
import android.os.Parcelable;

public class caldenex_SetupResult implements Parcelable {
    /**
     * -1 marks a value that was never read from a Parcel.
     */
    public int bestmatch = -1;
    public int candidates = -1;
    public int keyindex = -1;
    public int functionId = -1;
    public String functionLabel = "";
    public int status = -1;


    public caldenex_SetupResult(Parcel parcel) {
        readFromParcel(parcel);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is status, functionId, bestmatch, keyindex, candidates, functionLabel.
     * readFromParcel must read in exactly this order, or the values land in the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.status);
        dest.writeInt(this.functionId);
        dest.writeInt(this.bestmatch);
        dest.writeInt(this.keyindex);
        dest.writeInt(candidates);
        dest.writeString(this.functionLabel);
    }

    public void readFromParcel(Parcel source) {
        try {
            status = source.readInt();
            functionId = source.readInt();
            bestmatch = source.readInt();
            keyindex = source.readInt();
            candidates = source.readInt();
            // readString returns null when a null string was written, so functionLabel can be null
            // even though it starts empty.
            functionLabel = source.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<caldenex_SetupResult> CREATOR = new Creator<caldenex_SetupResult>() {

        @Override
        public caldenex_SetupResult createFromParcel(Parcel source) {
            return new caldenex_SetupResult(source);
        }

        @Override
        public caldenex_SetupResult[] newArray(int size) {
            return new caldenex_SetupResult[size];
        }
    };

}
