/*
 * Shows device messages in a RecyclerView whose rows come from filteredMessages, a copy of
 * messages narrowed by the current filter. setFilter stores a new MessagePropertyBean, rebuilds
 * filteredMessages through filterMessages, and redraws. Callers that change messages must run
 * filterMessages or setFilter before notifying, since counting and binding read only the filtered
 * list. Each row shows a formatted time, the nick, and an icon and text chosen by message type.
 * The adapter must be a MessageMainFragment.MessageListAdapter, because setFilter reaches the
 * fragment's refresh layout through that cast.
 */
package com.fennodor.outdoorexp.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.core.main.fragment.MessageMainFragment;
import com.fennodor.outdoorexp.model.MessageListDataBean;

import app.model.bean.MessagePropertyBean;
import app.utils.general.common.helper.AppUtils;

import java.util.ArrayList;

public abstract class MessageAdapter extends RecyclerView.Adapter {
    /**
     * The full, unfiltered list as loaded. Counting and binding never read it directly.
     */
    public ArrayList<MessageListDataBean.ContentBean.MessageBean> messages =
            new ArrayList<MessageListDataBean.ContentBean.MessageBean>();
    /**
     * What the list actually shows. Every filterMessages call clears it and refills it from
     * messages, so edits made to it directly are lost at the next filter.
     */
    public ArrayList<MessageListDataBean.ContentBean.MessageBean> filteredMessages =
            new ArrayList<MessageListDataBean.ContentBean.MessageBean>();
    /**
     * The current criteria. An empty deviceId skips the device pass, and an empty fromTime or
     * toTime skips the time pass.
     */
    public MessagePropertyBean filter = new MessagePropertyBean();

    public void setFilter(MessagePropertyBean messagePropertyBean) {
        filter = messagePropertyBean;
        filterMessages();
        if (filteredMessages.size() == 0) {
            // nothing left after filtering: notify the fragment's refresh layout
            ((MessageMainFragment.MessageListAdapter) this).fragment.refreshLayout.autoRefresh();
        }
        // The redraw runs whether or not the result is empty, since the row count may have changed
        // either way.
        notifyDataSetChanged();
    }

    /**
     * Starts from a full copy of messages and removes entries in two independent passes, device
     * first and then time range. A message is shown only if it passes every pass that applies.
     * Being final, this method cannot be overridden, so subclasses cannot change how the shown
     * list is built.
     */
    public final void filterMessages() {
        filteredMessages.clear();
        filteredMessages.addAll(messages);
        Log.d("MessageAdapter", "filterMessageBeanArrayList: pro:fromtime:" + filter.fromTime);
        Log.d("MessageAdapter", "filterMessageBeanArrayList: pro:fromtime:" + filter.toTime);
        if (!filter.deviceId.equals("")) {
            String deviceId = filter.deviceId;
            // Walks backwards so that removing index i does not shift the entries not yet visited.
            // A forward loop with remove would skip the element after each removal.
            for (int i = filteredMessages.size() - 1; i >= 0; i--) {
                if (!filteredMessages.get(i).getDeviceId().equals(deviceId)) {
                    filteredMessages.remove(i);
                }
            }
        }
        // The time pass runs only when both bounds are set. A single bound on its own is ignored,
        // leaving the range open.
        if (!filter.fromTime.equals("") && !filter.toTime.equals("")) {
            // Both bounds and every message time are parsed with the same yyyyMMddHHmmss pattern
            // and compared as epoch milliseconds.
            long fromTime = AppUtils.parseDate(filter.fromTime, "yyyyMMddHHmmss").getTime();
            long toTime = AppUtils.parseDate(filter.toTime, "yyyyMMddHHmmss").getTime();
            for (int i = filteredMessages.size() - 1; i >= 0; i--) {
                long currentTime = AppUtils.parseDate(filteredMessages.get(i).getMessageTime(), "yyyyMMddHHmmss").getTime();
                // Both ends are inclusive. A message stamped exactly at toTime has currentTime
                // equal to toTime, fails neither test, and is kept.
                if (currentTime < fromTime || currentTime > toTime) {
                    filteredMessages.remove(i);
                }
            }
        }
    }

    /**
     * Reached only through onCreateViewHolder, which ignores viewType, so every row inflates
     * item_message.
     */
    @NonNull
    public MessageViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after messages is filled, no new rows appear until
        // filterMessages runs.
        return filteredMessages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        // the seconds are dropped before reformatting
        String display = AppUtils.formatDate(filteredMessages.get(position).getMessageTime().substring(0, filteredMessages.get(position).getMessageTime().length() - 2),
                "yyyyMMddHHmm",
                "yyyy-MM-dd HH:mm");
        // The time string passed in keeps all but its last two characters of a fourteen-character
        // stamp, which the yyyyMMddHHmm pattern reads at minute precision. A stamp shorter than
        // two characters makes substring throw.
        viewHolder.timeView.setText(display);
        viewHolder.nickView.setText(filteredMessages.get(position).getNick());
        // Starts at the type-1 icon, so case 1 and any type outside 1 to 21 show that icon. The
        // default branch sets no content text.
        int iconRes = R.drawable.ic_message_type_1;
        // Each case picks an icon and a string resource read through APP.context. Types 11, 13,
        // 14, 16, 18 and 20 instead wrap the message content, formatted by
        // AppUtils.formatMessageContent, between a prefix string and a suffix string.
        switch (filteredMessages.get(position).getMessageType()) {
            case 1:
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_1));
                break;
            case 2:
                iconRes = R.drawable.ic_message_type_2;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_2));
                break;
            case 3:
                iconRes = R.drawable.ic_message_type_3;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_3));
                break;
            case 4:
                iconRes = R.drawable.ic_message_type_4;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_4));
                break;
            case 5:
                iconRes = R.drawable.ic_message_type_5;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_5));
                break;
            case 6:
                iconRes = R.drawable.ic_message_type_6;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_6));
                break;
            case 7:
                iconRes = R.drawable.ic_message_type_7;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_7));
                break;
            case 8:
                iconRes = R.drawable.ic_message_type_8;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_8));
                break;
            case 9:
                iconRes = R.drawable.ic_message_type_9;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_9));
                break;
            case 10:
                iconRes = R.drawable.ic_message_type_10;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_10));
                break;
            case 11:
                iconRes = R.drawable.ic_message_type_11;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_11_prefix) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(R.string.msg_type_11_suffix));
                break;
            case 12:
                iconRes = R.drawable.ic_message_type_12;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_12));
                break;
            case 13:
                iconRes = R.drawable.ic_message_type_13;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_13_prefix) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(R.string.msg_type_13_suffix));
                break;
            case 14:
                iconRes = R.drawable.ic_message_type_14;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_14_prefix) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(R.string.msg_type_14_suffix));
                break;
            case 15:
                iconRes = R.drawable.ic_message_type_15;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_15));
                break;
            case 16:
                iconRes = R.drawable.ic_message_type_16;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_16_prefix) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(R.string.msg_type_16_suffix));
                break;
            case 17:
                iconRes = R.drawable.ic_message_type_17;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_17));
                break;
            case 18:
                iconRes = R.drawable.ic_message_type_18;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_18_prefix) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(R.string.msg_type_18_suffix));
                break;
            case 19:
                iconRes = R.drawable.ic_message_type_19;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_19));
                break;
            case 20:
                iconRes = R.drawable.ic_message_type_20;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_20_prefix) +
                        AppUtils.formatMessageContent(filteredMessages.get(position).getMessageContent()) +
                        APP.context.getString(R.string.msg_type_20_suffix));
                break;
            case 21:
                iconRes = R.drawable.ic_message_type_21;
                viewHolder.contentView.setText(APP.context.getString(R.string.msg_type_21));
                break;
            default:
                break;
        }
        // The icon is set after the switch for every type, including unknown ones, so a recycled
        // holder never keeps the previous row's icon.
        viewHolder.iconView.setImageResource(iconRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Holds the four views, looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView timeView;
        public ImageView iconView;
        public TextView nickView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_message_content);
            timeView = itemView.findViewById(R.id.tv_message_time);
            iconView = itemView.findViewById(R.id.iv_message_icon);
            nickView = itemView.findViewById(R.id.tv_message_nick);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    filteredMessages.get(getAdapterPosition()).getMessageId();
                    return false;
                }
            });
        }
    }
}
