/*
 * Shows the product manuals for the session user and device language in a pull-to-refresh list.
 * loadManuals() runs the API call on an IO thread and handles the result on the main thread. Its
 * observer keeps the single response from onNext and acts in onComplete: code 2018 opens the
 * login-error dialog and code 1 replaces the adapter's list. A first load runs in onCreate, and
 * each pull-down repeats the same request through reloadList. Errors stop the refresh indicator as
 * failed.
 */
package com.fennodor.outdoorexp.core.main.account.manuals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennodor.outdoorexp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennodor.outdoorexp.adapter.ManualsAdapter;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.model.ManualsListDataBean;

import app.utils.general.common.helper.AppUtils;

import app.net.ApiProvider;
import app.session.UserSession;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class ManualsListActivity extends BaseActivity {

  @BindView(R.id.recyclerview) public RecyclerView recyclerview;
  @BindView(R.id.refreshLayout) public SmartRefreshLayout refreshLayout;
  @BindView(R.id.title) public TextView title;
  public ManualsAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manuals_list);
    ButterKnife.bind(this);
    title.setText(R.string.manuals_title);
    // The inner subclass, so the adapter carries a reference to this activity.
    adapter = new ManualsListAdapter();
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadList(ManualsListActivity.this);
      }
    });
    // The initial load runs straight from onCreate, without waiting for a pull gesture.
    loadManuals();
  }

  public final void loadManuals() {
    ApiProvider.getApi()
        .getProductManual(UserSession.getUserName(),"OutdoorEXP",
            UserSession.getUserId(),
            AppUtils.getLanguage())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ManualsListDataBean>() {
          private ManualsListDataBean response;

          @Override public void onSubscribe(Disposable d) {
            // Stored in the activity's disposable field, replacing any earlier one.
            disposable = d;
          }

          @Override public void onNext(ManualsListDataBean manualsListDataBean) {
            response = manualsListDataBean;
          }

          @Override public void onError(Throwable e) {
            // finishRefresh(false) ends the indicator as a failure; only an unknown host also
            // shows a message, and other errors stay silent.
            refreshLayout.finishRefresh(false);
            if (e instanceof UnknownHostException) {
              showErrorMessage(R.string.network_unavailable);
            }
          }

          @Override public void onComplete() {
            refreshLayout.finishRefresh();
            // Codes other than 2018 and 1 leave the list as it was.
            if (response.getCode() == 2018) {
              showLoginErrorDialog();
            } else if (response.getCode() == 1) {
              // The list is replaced, not appended to, so a refresh shows exactly the latest
              // response.
              adapter.manuals = (ArrayList) response.getContent().getManualsList();
              adapter.notifyDataSetChanged();
            }
          }
        });
  }

  /**
   * Static helper that calls loadManuals() on the given instance; the refresh listener passes this
   * activity.
   */
  public static void reloadList(ManualsListActivity activity) {
    activity.loadManuals();
  }

  /**
   * The manuals list adapter; a row tap opens the PDF viewer from activity.
   */
  public class ManualsListAdapter extends ManualsAdapter {
    public final ManualsListActivity activity = ManualsListActivity.this;
  }
}
