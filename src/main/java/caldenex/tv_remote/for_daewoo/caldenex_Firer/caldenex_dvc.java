package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The device configuration data structure, transferable as a Parcel.
 */
public class caldenex_dvc implements Parcelable {
    //data fields to store device configuration details
    public String name = "";
    public String bname = "";
    public String model = "";
    public String deviceType = "";
    public int id = 0;
    public int[] functionIds = null;
    public String tag = "";

    //	to store key functions associated with a device
    public List<caldenex_FireFunction> functions = new ArrayList<caldenex_FireFunction>();




    private caldenex_dvc(Parcel parcel) {
        readFromParcel(parcel);
    }



    public int describeContents() {
        return 0;
    }



    /**
     * The layout is id, name, bname, model, deviceType, a count, then the code array and the
     * function array. readFromParcel reads in the same order.
     */
    public void writeToParcel(Parcel dest, int flag) {
        try {
            dest.writeInt(id);
            dest.writeString(name);
            // Null bname, model and deviceType are written as "", so a reader gets non-null values
            // for them. Name is written as it stands.
            if (bname == null) {
                bname = "";
            }
            dest.writeString(bname);

            if (model == null) {
                model = "";
            }
            dest.writeString(model);

            if (deviceType == null) {
                deviceType = "";
            }
            dest.writeString(deviceType);


            // With no functions, only a 0 count is written and nothing follows. The reader then
            // skips both arrays.
            if (functions == null || functions.size() <= 0) {
                dest.writeInt(0);
                return;
            }

            // functionIds is rebuilt here so the count matches the function list. For example, codes
            // 5 and 9 are written as 2, then the array (with its own length 2) holding 5 and 9.
            updateFunctionIds();
            dest.writeInt(functionIds.length);
            dest.writeIntArray(functionIds);
            final caldenex_FireFunction[] fncs =
                    new caldenex_FireFunction[functions.size()];
            functions.toArray(fncs);
            dest.writeParcelableArray(fncs, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel source) {
        try {
            int len = 0;
            id = source.readInt();
            name = source.readString();
            bname = source.readString();

            //to read model
            model = source.readString();

            deviceType = source.readString();
            len = source.readInt();

            // The list is cleared first, so reading into an existing object does not append
            // duplicate functions.
            resetKeyFunctions();
            if (len > 0) {
                functionIds = new int[len];
                source.readIntArray(functionIds);
                // Function objects are read only if bytes remain after the code array.
                if (source.dataAvail() > 0) {
                    try {
                        Parcelable[] objs = source
                                .readParcelableArray(caldenex_FireFunction.class
                                        .getClassLoader());
                        if (objs != null) {
                            for (Parcelable obj : objs) {
                                functions
                                        .add((caldenex_FireFunction) obj);
                            }
                        }
                    } catch (Exception ce) {
                        ce.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * After this call, functionIds.length always equals functions.size(), and functionIds[i] is
     * the code of functions.get(i).
     */
    private void updateFunctionIds() {
        functionIds = new int[functions.size()];
        for (int i = 0; i < functionIds.length; i++) {
            functionIds[i] = functions.get(i).code;
        }
    }



    /**
     * This can return null when the parcel it was read from carried a null name.
     */
    public String toString() {
        return name;
    }



    private void resetKeyFunctions() {
        if (functions == null) {
            functions = new ArrayList<caldenex_FireFunction>();
        } else {
            functions.clear();
        }
    }


    public static final Parcelable.Creator<caldenex_dvc> CREATOR = new Creator<caldenex_dvc>() {

	@Override
	public caldenex_dvc createFromParcel(Parcel source) {
	    return new caldenex_dvc(source);
	}

	@Override
	public caldenex_dvc[] newArray(int size) {
	    return new caldenex_dvc[size];
	}
    };
}
