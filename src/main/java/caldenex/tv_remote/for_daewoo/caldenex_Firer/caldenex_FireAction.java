package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of three ints; the parcel order is deviceId, function, duration and
 * readFromParcel must read them back in that same order.
 */
public class caldenex_FireAction implements  Parcelable
{
    public int deviceId=0;
    public int function=0;
    public int duration=0;
    private caldenex_FireAction(Parcel in)
    {
        readFromParcel(in);
    }

    /**
     * Rebuilds an instance by reading the three ints in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<caldenex_FireAction> CREATOR = new Parcelable.Creator<caldenex_FireAction>()
    {
        public caldenex_FireAction createFromParcel(Parcel in)
        {
          return new caldenex_FireAction(in);
        }
        public caldenex_FireAction[] newArray(int size)
        {
           return new caldenex_FireAction[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        try
        {
            // Write order must match readFromParcel; any change must be made on both sides or the
            // fields get swapped on the other end.
            dest.writeInt(deviceId);
            dest.writeInt(function);
            dest.writeInt(duration);
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel in)
    {
        try
        {
            // A failed read leaves the remaining fields at their previous values, which are 0 for
            // a fresh instance.
            deviceId = in.readInt();
            function = in.readInt();
            duration = in.readInt();
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }


    }


}
