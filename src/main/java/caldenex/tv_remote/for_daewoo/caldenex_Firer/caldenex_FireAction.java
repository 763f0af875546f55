package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of three ints; the parcel order is devid, fnctn, drtn and readpcl must read
 * them back in that same order.
 */
public class caldenex_FireAction implements  Parcelable
{
    public int devid=0;
    public int fnctn=0;
    public int drtn=0;
    private caldenex_FireAction(Parcel in)
    {
        readpcl(in);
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
            // Write order must match readpcl; any change must be made on both sides or the fields
            // get swapped on the other end.
            dest.writeInt(devid);
            dest.writeInt(fnctn);
            dest.writeInt(drtn);
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void readpcl(Parcel in)
    {
        try
        {
            // A failed read leaves the remaining fields at their previous values, which are 0 for
            // a fresh instance.
            devid = in.readInt();
            fnctn = in.readInt();
            drtn = in.readInt();
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }


    }


}
