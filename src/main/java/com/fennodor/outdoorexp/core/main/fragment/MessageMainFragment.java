/*
 * Shows the account's messages in a list with pull-to-refresh, load-more and an empty view,
 * narrowed by a filter holding a device id and a yyyyMMddHHmmss time range. Each first page goes
 * through loadMessages(), which stores the range as epoch-second strings in startTime and endTime.
 * Load-more sends those same bounds with the time of the last shown message, and its result goes
 * to MessageLoadMoreObserver. A first page loads on the first onResume after each view creation,
 * on every pull-down, and when the filter screen returns a filter. While the view exists, a
 * receiver drops messages of a deleted device.
 */
package com.fennodor.outdoorexp.core.main.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.MessageAdapter;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.activity.MessageFilterActivity;
import com.fennodor.outdoorexp.core.main.message.SettingMessageActivity;
import com.fennodor.outdoorexp.model.MessageListDataBean;
import com.fennodor.outdoorexp.widget.EmptyRecyclerView;

import app.utils.general.common.helper.AppUtils;

import app.model.bean.MessagePropertyBean;
import app.net.ApiProvider;
import app.session.UserSession;
import app.broadcast.BroadcastActions;
import app.main.status.MessageLoadMoreObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
消息主页面
 */

public class MessageMainFragment extends BaseFragment {

  // request code for the message filter screen
  final static int CALLBACK_FROM_FILTER = 0;
  @BindView(R.id.refreshLayout) public SmartRefreshLayout refreshLayout;
  @BindView(R.id.photoListRecyclerView) public EmptyRecyclerView photoListRecyclerView;
  @BindView(R.id.emptyView) public LinearLayout emptyView;
  @BindView(R.id.moreImageView) public ImageView moreImageView;
  /**
   * Set again in every onCreateView and cleared by the next onResume, so only the first resume of
   * each view loads; later resumes keep the list.
   */
  public boolean needsLoad = true;
  /**
   * Created once in onCreate, so it outlives view recreation; only a filter-screen result replaces
   * it.
   */
  public MessagePropertyBean filter;
  /**
   * Holds all loaded messages and a filteredMessages list rebuilt by filterMessages(); the
   * receiver and load-more read these directly.
   */
  public MessageAdapter messageAdapter;
  /**
   * Range bounds in epoch seconds as strings, those of the last first page. Load-more sends them, so
   * the next pages keep to the range of the first.
   */
  public String startTime = "";
  public String endTime = "";
  //广播
  public BroadcastReceiver receiver;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);
    final View view = inflater.inflate(R.layout.fragment_message_main, container, false);
    ButterKnife.bind(this, view);
    needsLoad = true;
    messageAdapter = new MessageListAdapter();
    // A new adapter is built for each view, so it is given the current filter here.
    messageAdapter.setFilter(filter);
    photoListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    photoListRecyclerView.setAdapter(messageAdapter);
    photoListRecyclerView.setEmptyView(emptyView);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        try {
          // Empty bounds mean no range. Otherwise both bounds are parsed and divided by 1000 to
          // turn milliseconds into seconds, e.g. 1,500,000 ms becomes "1500".
          if (filter.fromTime.isEmpty() && filter.toTime.isEmpty()) {
            loadMessages("", "");
          } else {
            startTime = String.valueOf(AppUtils.parseDate(filter.fromTime, "yyyyMMddHHmmss").getTime() / 1000);
            endTime = String.valueOf(AppUtils.parseDate(filter.toTime, "yyyyMMddHHmmss").getTime() / 1000);
            loadMessages(startTime, endTime);
          }
        } catch (Exception e) {
          // A parse failure is only printed, and no request is sent for this refresh.
          e.printStackTrace();
        }
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ArrayList<MessageListDataBean.ContentBean.MessageBean> filteredMessages =
            messageAdapter.filteredMessages;
        // With nothing shown, load-more starts from the same fixed marker the first page uses.
        // Here, though, it is parsed and sent as epoch seconds rather than as the raw string.
        String time = filteredMessages.size() == 0 ? "42200101000000"
            : filteredMessages.get(filteredMessages.size() - 1).getMessageTime();
        // convertMessageTimes has already put message times in yyyyMMddHHmmss, so this parse
        // matches them before the conversion to seconds.
        String lastTime = "" + AppUtils.parseDate(time, "yyyyMMddHHmmss").getTime() / 1000L;
        ApiProvider.getApi()
            .getAccountMessage(
                UserSession.getUserName(), "OutdoorEXP",
                UserSession.getUserId(), lastTime, 20,
                startTime, endTime, filter.deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MessageLoadMoreObserver(MessageMainFragment.this));
      }
    });
    //广播接收
    receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BroadcastActions.ACTION_DELETE_DEVICE)) {
          String deviceId = intent.getStringExtra("deviceId");
          // Walks backwards so that removing index i does not shift entries still to be checked.
          for (int i = messageAdapter.messages.size() - 1; i >= 0; i--) {
            if (messageAdapter.messages.get(i).getDeviceId().equals(deviceId)) {
              messageAdapter.messages.remove(i);
            }
          }
          // The filtered list is rebuilt from the trimmed messages before the adapter is told to
          // redraw.
          messageAdapter.filterMessages();
          messageAdapter.notifyDataSetChanged();
          Log.d("MessageMainFragment", "onReceive: 收到删除设备的广播");
        }
      }
    };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BroadcastActions.ACTION_DELETE_DEVICE);
    // Registered once per view creation and unregistered in onDestroyView, so registrations and
    // unregistrations pair up per view.
    getContext().registerReceiver(receiver, intentFilter);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // 注销广播
    Objects.requireNonNull(getContext()).unregisterReceiver(receiver);
  }

  public final void loadMessages(String fromTime, String toTime) {
    // The bounds are stored before the request, so a load-more fired while this page is pending
    // already uses them.
    startTime = fromTime;
    endTime = toTime;
    ApiProvider.getApi()
        .getAccountMessage(UserSession.getUserName(), "OutdoorEXP",
            UserSession.getUserId(), "42200101000000", 20,
            fromTime, toTime, filter.deviceId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<MessageListDataBean>() {
          // Holds the single response from onNext until onComplete applies it.
          private MessageListDataBean response;

          @Override public void onSubscribe(Disposable d) {
            disposable = d;
          }

          @Override public void onNext(MessageListDataBean messageListDataBean) {
            response = messageListDataBean;
          }

          @Override public void onError(Throwable e) {
            // Stops the indicator without marking failure; only an unknown host also shows a
            // message.
            refreshLayout.finishRefresh();
            if (e instanceof UnknownHostException) {
              showErrorMessage(R.string.network_unavailable);
            }
          }

          @Override public void onComplete() {
            refreshLayout.finishRefresh();
            // Code 3043 is the case that fills the list; 2018 opens the login-error dialog, and
            // any other code changes nothing.
            if (response.getCode() == 2018) {
              showLoginErrorDialog();
            } else if (response.getCode() == 3043) {
              // Replaced, not appended, since this is always page one.
              messageAdapter.messages.clear();
              messageAdapter.messages.addAll(convertMessageTimes(response.getContent().getMessageList()));
              messageAdapter.filterMessages();
              messageAdapter.notifyDataSetChanged();
              // An end flag of 1 turns load-more off; any other value turns it back on.
              refreshLayout.setNoMoreData(response.getContent().getEndFlag() == 1);
            }
          }
        });
  }

  // Message times that are not already "yyyyMMddHHmmss" are epoch seconds and get converted to it
  public ArrayList convertMessageTimes(List<MessageListDataBean.ContentBean.MessageBean> messageList) {
    // Only the list is copied; the message objects are shared and get their times rewritten in
    // place.
    ArrayList<MessageListDataBean.ContentBean.MessageBean> messages = new ArrayList<MessageListDataBean.ContentBean.MessageBean>(
        messageList);
    for (MessageListDataBean.ContentBean.MessageBean message : messages) {
      String time = message.getMessageTime();
      // Exactly 14 characters counts as already formatted and is set back unchanged. Anything else
      // is read as seconds, e.g. "1500" becomes 1,500,000 ms before formatting.
      if (time.length() == 14) {
        message.setMessageTime(time);
      } else {
        Log.d("MessageMainFragment", "toLocalTime: " + time);
        try {
          message.setMessageTime(AppUtils.formatDate(Long.valueOf(time) * 1000,
              "yyyyMMddHHmmss"));
        } catch (Exception e) {
          // A time that is not a number is left as it was.
          e.printStackTrace();
        }
      }
    }
    return messages;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before any view exists, since onCreateView hands it to the adapter and onResume
    // reads it.
    filter = new MessagePropertyBean();
  }

  @SuppressLint("SimpleDateFormat") @Override public void onResume() {
    super.onResume();
    if (needsLoad) {
      needsLoad = false;
      try {
        // Same range conversion as the refresh listener; a parse failure is printed and skips the
        // load.
        if (filter.fromTime.isEmpty() && filter.toTime.isEmpty()) {
          loadMessages("", "");
        } else {
          startTime = String.valueOf(
              AppUtils.parseDate(filter.fromTime, "yyyyMMddHHmmss").getTime()
                  / 1000);
          endTime = String.valueOf(
              AppUtils.parseDate(filter.toTime, "yyyyMMddHHmmss").getTime()
                  / 1000);
          loadMessages(startTime, endTime);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @OnClick({ R.id.message_setting, R.id.moreImageView })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.message_setting:
        // Opened without asking for a result; only the filter screen reports back.
        getActivity().startActivity(new Intent(getContext(), SettingMessageActivity.class));
        break;
      case R.id.moreImageView:
        Intent intent = new Intent(getContext(), MessageFilterActivity.class);
        intent.putExtra("MessagePropertyBean", filter);
        // Started from the fragment, so the result arrives in this fragment's onActivityResult
        // with this request code.
        startActivityForResult(intent, CALLBACK_FROM_FILTER);
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case CALLBACK_FROM_FILTER:
        Log.d("MessageMainFragment", "onActivityResult: 收到传来的MessagePropertyBean");
        // The filter changes only when the returned intent carries the extra; otherwise the list
        // and icon stay as they were.
        if (data != null && data.hasExtra("MessagePropertyBean")) {
          filter = data.getParcelableExtra("MessagePropertyBean");
          // The adapter gets the new filter before any reload, so the next filterMessages() uses
          // it.
          messageAdapter.setFilter(filter);
          // A non-empty filter changes the icon and reloads through the refresh, which sends its
          // range. In the else branch every field is empty, so the time check below always takes
          // the first path.
          if (!(filter.deviceId.equals("") && filter.fromTime.equals("") && filter.toTime.equals(""))) {
            moreImageView.setImageResource(R.drawable.ic_filter_active);
            // autoRefresh() runs the refresh listener above, which converts the range and calls
            // loadMessages().
            refreshLayout.autoRefresh();
          } else {
            moreImageView.setImageResource(R.drawable.ic_filter_normal);
            try {
              if (filter.fromTime.isEmpty() && filter.toTime.isEmpty()) {
                loadMessages("", "");
              } else {
                startTime = String.valueOf(
                    AppUtils.parseDate(filter.fromTime, "yyyyMMddHHmmss").getTime()
                        / 1000);
                endTime = String.valueOf(
                    AppUtils.parseDate(filter.toTime, "yyyyMMddHHmmss").getTime()
                        / 1000);
                loadMessages(startTime, endTime);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * The message list adapter; it reaches this fragment's refresh layout through fragment.
   */
  public class MessageListAdapter extends MessageAdapter {
    /**
     * Fixed to the enclosing fragment for the adapter's whole life.
     */
    public final MessageMainFragment fragment = MessageMainFragment.this;
  }
}
