package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Parcel;
import android.os.Parcelable;

public class caldenex_SetupResult implements Parcelable {
    /**
     * Every int field starts at -1 to mark a value that was not set.
     */
    public int bestmatch = -1;
    public int candidates = -1;
    public int keyindex = -1;
    // function id
    public int fnid = -1;
    //	function label
    public String fnlabel = "";
    //the status value from setup
    public int sts = -1;


    public caldenex_SetupResult(Parcel parcel) {
        readFromParcel(parcel);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is sts, fnid, bestmatch, keyindex, candidates, fnlabel. readFromParcel must read
     * in exactly this order, or the values land in the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.sts);
        dest.writeInt(this.fnid);
        dest.writeInt(this.bestmatch);
        dest.writeInt(this.keyindex);
        dest.writeInt(candidates);
        dest.writeString(this.fnlabel);
    }

    public void readFromParcel(Parcel source) {
        try {
            sts = source.readInt();
            fnid = source.readInt();
            bestmatch = source.readInt();
            keyindex = source.readInt();
            candidates = source.readInt();
            // This can be null if null was written, even though the field defaults to "".
            fnlabel = source.readString();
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
