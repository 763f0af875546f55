/*
 * Binds the list of code names to rows of caldenex_list_item. Tapping a row starts
 * caldenex_Remote_Activity with that row's name in the acname extra.
 */
package caldenex.tv_remote.for_daewoo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class caldenex_RecyclerViewAdapter extends RecyclerView.Adapter<caldenex_ViewHolder> {
    ArrayList<String> myList = new ArrayList<>();
    private Context mContext;

    public caldenex_RecyclerViewAdapter(Context mContext, ArrayList<String> list) {
        this.mContext = mContext;
        this.myList = list;
    }

    @Override
    public caldenex_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.caldenex_list_item, parent, false);
        return new caldenex_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(caldenex_ViewHolder holder, int position) {
        // Rows are resized on every bind to a share of the current screen: on a 1080 by 1920
        // screen the text is 1010 by 160 pixels.
        holder.textView.setText(myList.get(position));
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams txt_params = new LinearLayout.LayoutParams(screenWidth*1010/1080,screenHeight*160/1920);
        holder.textView.setLayoutParams(txt_params);

        // The listener is replaced on each bind, so a recycled row always opens the name at its
        // current position.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, caldenex_Remote_Activity.class);
                // The extra carries the displayed name, in which caldenex_extras.lst has already
                // turned underscores into spaces.
                intent.putExtra("acname", myList.get(position));
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

}
