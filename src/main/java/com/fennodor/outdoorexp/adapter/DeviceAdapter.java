/*
 * Backs a RecyclerView list of devices, one text row per DeviceBean showing its nick, with the row
 * at selectedPosition drawn in a highlight color. Subclasses supply onItemClick, and each row's
 * click listener passes the clicked index and bean to it. Callers fill devices and change
 * selectedPosition directly. The adapter updates neither, so callers must notify it to redraw.
 */
package com.fennodor.outdoorexp.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.entity.DeviceBean;

import java.util.ArrayList;

public abstract class DeviceAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted row. Starting at 0 means the first device is highlighted until a
     * caller changes it.
     */
    public int selectedPosition = 0;
    public ArrayList<DeviceBean> devices = new ArrayList<DeviceBean>();


    /**
     * This is an overload with a different signature from the library's createViewHolder.
     * onCreateViewHolder delegates here and ignores viewType, so every row uses one layout.
     */
    @NonNull
    public DeviceViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        viewHolder.nickView.setText(devices.get(position).getNick());
        // Both branches set a color because holders are recycled. Without the else branch, a row
        // that was once selected would keep the highlight after scrolling.
        if (position == selectedPosition) {
            viewHolder.nickView.setTextColor(Color.parseColor("#FF4D00"));
        }else{
            viewHolder.nickView.setTextColor(Color.parseColor("#222222"));
        }
    }

    public abstract void onItemClick(int position, DeviceBean device);

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nickView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nickView = itemView.findViewById(R.id.deviceNick);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the callback gets the row's current
                    // index and bean. A row without one yet (the list is being updated) is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClick(getAdapterPosition(), devices.get(getAdapterPosition()));
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
