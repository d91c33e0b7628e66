/*
 * Backs a RecyclerView of manual names, one text row per ManualsBean in manuals. Tapping a row
 * opens PDFViewerActivity with that manual's URL and name as the extras "manualsUrl" and
 * "manualsName". The click handler works only when the concrete adapter is
 * ManualsListActivity.ManualsListAdapter, because it starts the viewer through that subclass's
 * activity field.
 */
package com.fennodor.outdoorexp.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.PDFViewerActivity;
import com.fennodor.outdoorexp.core.main.account.manuals.ManualsListActivity;
import com.fennodor.outdoorexp.model.ManualsListDataBean;

import java.util.ArrayList;

public abstract class ManualsAdapter extends RecyclerView.Adapter {
    public ArrayList<ManualsListDataBean.ContentBean.ManualsBean> manuals =
            new ArrayList<ManualsListDataBean.ContentBean.ManualsBean>();

    /**
     * Called only through onCreateViewHolder, which ignores viewType, so all rows share the
     * item_manuals layout.
     */
    @NonNull
    public ManualsViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manuals, parent, false);
        return new ManualsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows manuals directly, so callers that replace its contents must notify
        // the adapter.
        return manuals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ManualsViewHolder) holder).nameView.setText(manuals.get(position).getManualName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ManualsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ManualsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_manual_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManualsListDataBean.ContentBean.ManualsBean bean =
                            manuals.get(getAdapterPosition());
                    // the list screen's adapter opens the PDF viewer from its owning activity
                    ManualsListActivity.ManualsListAdapter listAdapter =
                            (ManualsListActivity.ManualsListAdapter) ManualsAdapter.this;
                    // The intent is built with the owning activity as context and started from it,
                    // so the viewer opens on top of the list screen.
                    Intent intent = new Intent(listAdapter.activity, PDFViewerActivity.class);
                    intent.putExtra("manualsUrl", bean.getManualUrl());
                    intent.putExtra("manualsName", bean.getManualName());
                    listAdapter.activity.startActivity(intent);
                }
            });
        }
    }
}
