package com.fennodor.outdoorexp.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.core.main.fragment.MessageMainFragment;
import com.fennodor.outdoorexp.model.MessageListDataBean;

import app.model.bean.MessagePropertyBean;
import app.utils.general.common.helper.AppUtils;

import java.util.ArrayList;

/**
 * messages holds every loaded message; filteredMessages is what is shown and counted. Changes to
 * messages appear only after filterMessages or setFilter rebuilds the shown list.
 */
public abstract class MessageAdapter extends RecyclerView.Adapter {
    public ArrayList<MessageListDataBean.ContentBean.MessageBean> messages =
            new ArrayList<MessageListDataBean.ContentBean.MessageBean>();
    public ArrayList<MessageListDataBean.ContentBean.MessageBean> filteredMessages =
            new ArrayList<MessageListDataBean.ContentBean.MessageBean>();
    /**
     * filterMessages calls equals on deviceId, fromTime and toTime, so all three must be non-null.
     * An empty value turns that criterion off.
     */
    public MessagePropertyBean filter = new MessagePropertyBean();

    /**
     * Replaces the filter and recomputes the shown list. The cast below requires this adapter to
     * be MessageMainFragment.MessageListAdapter.
     */
    public void setFilter(MessagePropertyBean messagePropertyBean) {
        filter = messagePropertyBean;
        filterMessages();
        if (filteredMessages.size() == 0) {
            // nothing left after filtering: notify the fragment's refresh layout
            ((MessageMainFragment.MessageListAdapter) this).fragment.refreshLayout.autoRefresh();
        }
        // Runs whether or not anything matched, so an emptied list is redrawn too.
        notifyDataSetChanged();
    }

    public final void filterMessages() {
        // Starts from a full copy and then removes rows. A message stays only if it passes both
        // the device check and the time check.
        filteredMessages.clear();
        filteredMessages.addAll(messages);
        Log.d("MessageAdapter", "filterMessageBeanArrayList: pro:fromtime:" + filter.fromTime);
        Log.d("MessageAdapter", "filterMessageBeanArrayList: pro:fromtime:" + filter.toTime);
        if (!filter.deviceId.equals("")) {
            String deviceId = filter.deviceId;
            // The loop walks backwards so that remove(i) never skips the element that shifts into
            // slot i.
            for (int i = filteredMessages.size() - 1; i >= 0; i--) {
                if (!filteredMessages.get(i).getDeviceId().equals(deviceId)) {
                    filteredMessages.remove(i);
                }
            }
        }
        // The time range applies only when both bounds are set. A single bound on its own is
        // ignored.
        if (!filter.fromTime.equals("") && !filter.toTime.equals("")) {
            // Bounds and message times must be 14-character yyyyMMddHHmmss strings. Every message
            // time is parsed on each pass.
            long fromTime = AppUtils.parseDate(filter.fromTime, "yyyyMMddHHmmss").getTime();
            long toTime = AppUtils.parseDate(filter.toTime, "yyyyMMddHHmmss").getTime();
            for (int i = filteredMessages.size() - 1; i >= 0; i--) {
                long currentTime = AppUtils.parseDate(filteredMessages.get(i).getMessageTime(), "yyyyMMddHHmmss").getTime();
                // Both bounds are inclusive: a message stamped exactly at fromTime or toTime is
                // kept.
                if (currentTime < fromTime || currentTime > toTime) {
                    filteredMessages.remove(i);
                }
            }
        }
    }

    @NonNull
    public MessageViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492988, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return filteredMessages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A 14-character time leaves 12 characters after the cut, which matches the yyyyMMddHHmm
        // input pattern.
        MessageViewHolder h = (MessageViewHolder) holder;
        // the seconds are dropped before reformatting
        String display = AppUtils.formatDate(filteredMessages.get(position).getMessageTime().substring(0, filteredMessages.get(position).getMessageTime().length() - 2),
                "yyyyMMddHHmm",
                "yyyy-MM-dd HH:mm");
        h.timeView.setText(display);
        h.nickView.setText(filteredMessages.get(position).getNick());
        // Default icon, kept for type 1 and for any type not listed below.
        int res = 2131230953;
        switch (filteredMessages.get(position).getMessageType()) {
            case 1:
                h.contentView.setText(APP.context.getString(2131755238));
                break;
            case 2:
                res = 2131230956;
                h.contentView.setText(APP.context.getString(2131755242));
                break;
            case 3:
                res = 2131230952;
                h.contentView.setText(APP.context.getString(2131755239));
                break;
            case 4:
                res = 2131231037;
                h.contentView.setText(APP.context.getString(2131755268));
                break;
            case 5:
                res = 2131231002;
                h.contentView.setText(APP.context.getString(2131755272));
                break;
            case 6:
                res = 2131230981;
                h.contentView.setText(APP.context.getString(2131755237));
                break;
            case 7:
                res = 2131230983;
                h.contentView.setText(APP.context.getString(2131755254));
                break;
            case 8:
                res = 2131231016;
                h.contentView.setText(APP.context.getString(2131755255));
                break;
            case 9:
                res = 2131230982;
                h.contentView.setText(APP.context.getString(2131755253));
                break;
            case 10:
                res = 2131231049;
                h.contentView.setText(APP.context.getString(2131755240));
                break;
            case 11:
                res = 2131230984;
                // Types 11, 13, 14, 16, 18 and 20 place the formatted message content between a
                // prefix string and a suffix string. The other types show fixed text only.
                h.contentView.setText(APP.context.getString(2131755235) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(2131755236));
                break;
            case 12:
                res = 2131231005;
                h.contentView.setText(APP.context.getString(2131755269));
                break;
            case 13:
                res = 2131230940;
                h.contentView.setText(APP.context.getString(2131755256) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(2131755257));
                break;
            case 14:
                res = 2131230944;
                h.contentView.setText(APP.context.getString(2131755265) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(2131755266));
                break;
            case 15:
                res = 2131230945;
                h.contentView.setText(APP.context.getString(2131755267));
                break;
            case 16:
                res = 2131231023;
                h.contentView.setText(APP.context.getString(2131755263) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(2131755264));
                break;
            case 17:
                res = 2131231024;
                h.contentView.setText(APP.context.getString(2131755262));
                break;
            case 18:
                res = 2131231000;
                h.contentView.setText(APP.context.getString(2131755270) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(2131755271));
                break;
            case 19:
                res = 2131230980;
                h.contentView.setText(APP.context.getString(2131755258));
                break;
            case 20:
                res = 2131231047;
                h.contentView.setText(APP.context.getString(2131755260) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(2131755261));
                break;
            case 21:
                res = 2131231048;
                h.contentView.setText(APP.context.getString(2131755259));
                break;
            // Unlisted types keep the default icon.
            default:
                break;
        }
        // The icon is set once after the switch, so every bound row, recycled or not, gets one.
        h.iconView.setImageResource(res);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView timeView;
        public ImageView iconView;
        public TextView nickView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(2131296668);
            timeView = itemView.findViewById(2131296670);
            iconView = itemView.findViewById(2131296669);
            nickView = itemView.findViewById(2131296711);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    filteredMessages.get(getAdapterPosition()).getMessageId();
                    // Returning false leaves the long press unconsumed, so the view's other
                    // long-press handling still runs.
                    return false;
                }
            });
        }
    }
}
