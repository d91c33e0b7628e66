/*
 * Observes one load-more page of messages for MessageMainFragment. The subscription is handed to
 * the fragment and the last page is held in listData. onComplete appends the page to the adapter's
 * messages, filters and redraws them, then tells the refresh layout whether loading succeeded and
 * whether more pages remain.
 */
package app.main.status;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.MessageAdapter;
import com.fennodor.outdoorexp.core.main.fragment.MessageMainFragment;
import com.fennodor.outdoorexp.model.MessageListDataBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class MessageLoadMoreObserver implements Observer<MessageListDataBean> {

        public final MessageMainFragment fragment;
        public MessageListDataBean listData;

        public MessageLoadMoreObserver(MessageMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Replaces any disposable the fragment held before.
            fragment.disposable = d;
        }

        @Override
        public void onNext(MessageListDataBean response) {
            // Only the last page received is kept; onComplete reads listData without a null check,
            // so it requires onNext to have run first.
            listData = response;
        }

        @Override
        public void onError(Throwable e) {
            // An error ends the stream without onComplete, so the list is left as it was.
            fragment.refreshLayout.finishLoadMore(false);
            // Only an unknown host shows a message; any other error just ends loading as failed.
            if (e instanceof UnknownHostException) {
                fragment.showErrorMessage(R.string.network_not_good);
            }
        }

        @Override
        public void onComplete() {
            // Only 3043 carries a page. Every other code ends loading as successful and leaves the
            // messages unchanged.
            switch (listData.getCode()) {
                case 3043:
                    //解析数据
                    MessageAdapter adapter = fragment.messageAdapter;
                    // The raw ArrayList holds the converted messages. Their element type is not
                    // checked here.
                    ArrayList moreMessage = fragment.convertMessageTimes(listData.getContent().getMessageList());
                    int before = adapter.messages.size();
                    // Inserting at index size() appends after the existing messages. For example,
                    // with 20 loaded the new page starts at index 20.
                    adapter.messages.addAll(before, moreMessage);
                    // Filtering runs after the append so the new messages are included before the
                    // adapter is notified.
                    adapter.filterMessages();
                    adapter.notifyDataSetChanged();
                    // The last argument is true only when getEndFlag() equals 1.
                    fragment.refreshLayout.finishLoadMore(0, true, listData.getContent().getEndFlag() == 1);
                    break;
                case 2018:
                    // Loading is ended before the login-error dialog appears, so the load-more
                    // state does not stay open behind it.
                    fragment.refreshLayout.finishLoadMore(true);
                    fragment.showLoginErrorDialog();
                    break;
                default:
                    fragment.refreshLayout.finishLoadMore(true);
                    break;

            }
        }
    }
