/*
 * Parcelable holder of one int and one byte array, for passing over Binder. writeToParcel writes
 * value then bytes, and readFromParcel reads them back in that order. CREATOR is the only way to
 * build an instance, because the constructor is private and reads from a Parcel.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Parcel;
import android.os.Parcelable;

public class caldenex_LeanData implements Parcelable {
    public int value = 0;
    public byte[] bytes = null;

    private caldenex_LeanData(Parcel parcel) {
        readFromParcel(parcel);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flag) {
        try {
            dest.writeInt(value);
            dest.writeByteArray(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel source) {
        try {
            value = source.readInt();
            // createByteArray returns null when a null array was written, so bytes can be null
            // after reading.
            bytes = source.createByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<caldenex_LeanData> CREATOR = new Creator<caldenex_LeanData>() {

		@Override
		public caldenex_LeanData createFromParcel(Parcel source) {
			return new caldenex_LeanData(source);
		}

		@Override
		public caldenex_LeanData[] newArray(int size) {
	                return new caldenex_LeanData[size];
		}
	};

}
