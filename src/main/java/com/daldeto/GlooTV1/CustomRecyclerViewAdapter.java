/*
 * Binds a list of JSONObject entries to RecyclerView cards that each show one image. Each card is
 * inflated from the card layout and its ImageView is looked up once in CustomViewHolder;
 * onBindViewHolder then loads the entry's "assetUrl" with Glide and uses "title" as the content
 * description. The adapter keeps the list reference it was given, so its size and contents follow
 * that list.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomViewHolder> {
    private List<JSONObject> data;
    private Context context;

    public CustomRecyclerViewAdapter(Context context, List<JSONObject> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.your_card_layout, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // If "title" or "assetUrl" is missing, the exception is printed and the image view is
        // cleared.
        try {
            JSONObject jsonObject = data.get(position);
            // getString throws JSONException for an absent key, which jumps to the catch block.
            String playlistName = jsonObject.getString("title");
            String imageUrl = jsonObject.getString("assetUrl");

            holder.imageView.setContentDescription(playlistName);
            Glide.with(holder.itemView.getContext())
                    .load(imageUrl)
                    .centerCrop()
                    .into(holder.imageView);
        } catch (JSONException e) {
            e.printStackTrace();
            // Cancelling the earlier request keeps a stale image from a previous binding off this
            // reused view.
            Glide.with(holder.itemView.getContext()).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.imageView.setContentDescription(null);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the held list each time, so the count tracks its current size.
        return data.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            // If the layout lacks this id, imageView is null and every bind fails.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
