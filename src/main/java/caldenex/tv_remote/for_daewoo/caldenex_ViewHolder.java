/*
 * Holds the ic_item TextView of one list row, so the adapter can set its text, size and click
 * handler without looking it up again.
 */
package caldenex.tv_remote.for_daewoo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class caldenex_ViewHolder extends RecyclerView.ViewHolder{
    TextView textView;
    public caldenex_ViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.ic_item);
    }
}
