/*
 * Abstract RecyclerView adapter that lists devices by nickname from the devices list. It
 * highlights the row whose id matches selectedDeviceId and passes taps to the subclass's
 * onItemClick. RecyclerView reaches the typed bind and create methods through the generic
 * onCreateViewHolder and onBindViewHolder overrides.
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
import com.fennodor.outdoorexp.entity.DeviceStausBean;

import java.util.ArrayList;

/**
 * Uses the same row layout as DeviceAdapter, but selection is kept by device id, not by position.
 * The highlight therefore follows the device when rows are reordered.
 */
public abstract class DeviceIdSelectAdapter extends RecyclerView.Adapter {
    /**
     * A row is highlighted only when its getDeviceId equals this string exactly, case included.
     */
    public String selectedDeviceId = "all_device_select_item";
    /**
     * Read by position on every bind and tap. A change to it or to selectedDeviceId shows only
     * after the caller notifies the adapter.
     */
    public ArrayList<DeviceStausBean> devices = new ArrayList<DeviceStausBean>();

    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        holder.nickView.setText(devices.get(position).getNick());
        // equals is called on the row's id, so every bound device must have a non-null id.
        if (devices.get(position).getDeviceId().equals(selectedDeviceId)) {
            // Both branches set a color because holders are reused; without the else, a recycled
            // row would keep the highlight.
            holder.nickView.setTextColor(Color.parseColor("#FF4D00"));
        }else{
            holder.nickView.setTextColor(Color.parseColor("#222222"));
        }
    }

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
        // RecyclerView calls this method, not the typed overload above, because that overload
        // overrides nothing. This one only casts and delegates.
        onBindViewHolder((DeviceViewHolder) holder, position);
    }

    /**
     * Called with the current position and the device at it when a row is tapped; what selection
     * means is left to the subclass.
     */
    public abstract void onItemClick(int position, DeviceStausBean device);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }


    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nickView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // device_list_item must contain deviceNick; otherwise nickView is null and binding
            // throws.
            nickView = itemView.findViewById(R.id.deviceNick);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or is not yet laid out, and
                    // devices.get would throw on -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClick(getAdapterPosition(), devices.get(getAdapterPosition()));
                }
            });
        }
    }
}
