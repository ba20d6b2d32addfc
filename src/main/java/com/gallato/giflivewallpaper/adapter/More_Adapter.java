/*
 * Shows a list of GT_More entries in a RecyclerView, one item_more row per entry with its logo
 * loaded by Glide and its app name as text. A tap on a row's logo goes from the view holder to the
 * adapter's onclick and on to the hosting activity with the row's adapter position. The activity
 * given to the constructor must therefore be a More_Activity, or the click's cast fails.
 */
package com.gallato.giflivewallpaper.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallato.giflivewallpaper.R;
import com.gallato.giflivewallpaper.activity.More_Activity;
import com.gallato.giflivewallpaper.gettersetter.GT_More;

import java.util.ArrayList;
import java.util.List;

public class More_Adapter extends RecyclerView.Adapter<More_Adapter.PaletteViewHolder> {
    private Activity activity;
    private List<GT_More> apps = new ArrayList<>();
    private More_Adapter adapter;

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not change what is shown.
     */
    public More_Adapter(List<GT_More> list, Activity activity) {
        this.apps.addAll(list);
        this.activity = activity;
        adapter = this;
    }

    @NonNull
    @Override
    public PaletteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more, parent, false);
        return new PaletteViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(@NonNull PaletteViewHolder holder, int position) {
        GT_More item = apps.get(position);
        // Glide is bound to the activity, so this load follows that activity's lifecycle.
        Glide.with(activity).load(item.getImg_logo()).into(holder.img_logo);
        holder.contentText.setText(item.getAppname());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class PaletteViewHolder extends RecyclerView.ViewHolder {
        ImageView img_logo;
        TextView contentText;
        private More_Adapter adapter;

        PaletteViewHolder(View itemView, More_Adapter adapter) {
            super(itemView);
            img_logo = itemView.findViewById(R.id.img_logo);
            contentText = itemView.findViewById(R.id.content);
            this.adapter = adapter;
            img_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than bind time, so it matches the
                    // row's current place in the list.
                    PaletteViewHolder.this.adapter.onclick(getAdapterPosition());

                }
            });
        }

    }

    void onclick(int position) {

        ((More_Activity) activity).onclick(position);
    }
}
