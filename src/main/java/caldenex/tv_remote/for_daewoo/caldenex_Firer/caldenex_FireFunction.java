/*
 * Parcelable record of a function code, its display text, an enabled flag and a short level.
 * toString returns the text, so lists of these show only that text. writeToParcel and
 * readFromParcel use the same order (code, text, enabled as 0 or 1, level as an int), and both
 * must change together. Instances come only from a parcel, through CREATOR.
 */
package caldenex.tv_remote.for_daewoo.caldenex_Firer;

import android.os.Parcel;
import android.os.Parcelable;

public class caldenex_FireFunction implements Parcelable
{

	public String text = "";
	public int code = 0;
	public boolean enabled = false;
	public Short level=0;
	private caldenex_FireFunction(Parcel in)
	{
	  readFromParcel(in);
	}

    @Override
    public String toString()
    {
        return text;

    }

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
                 dest.writeInt(code);
                 dest.writeString(text);
                 dest.writeInt(enabled?1:0);
                 dest.writeInt(level);
         }
         catch (Exception e)
         {
                 e.printStackTrace();
         }

	}

	public static final Parcelable.Creator<caldenex_FireFunction> CREATOR = new Parcelable.Creator<caldenex_FireFunction>()
	{
		public caldenex_FireFunction createFromParcel(Parcel in)
		{
			return new caldenex_FireFunction(in);
		}

		public caldenex_FireFunction[] newArray(int size)
		{
			return new caldenex_FireFunction[size];
		}
	};

	public void readFromParcel(Parcel in)
	{
		try
		{
			code=in.readInt();
			text = in.readString();
			// Only 1 reads as true; any other stored int gives false.
			enabled = (in.readInt()==1);
			// The level travels as a full int and is narrowed back to short here.
			level = (short)in.readInt();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


	}

}
