/*
 * Fills MessageFilterActivity's device list from an RxJava device request. On code 1 it puts an
 * extra "select all" entry at the head of the returned list, hands the list to the activity's
 * DeviceAdapter and then asks the activity to select the current device. Code 2018 opens the login
 * error dialog, and any other code is ignored. onError closes the waiting dialog and shows a
 * network message for UnknownHostException.
 */
package app.ui.callback;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.DeviceAdapter;
import com.fennodor.outdoorexp.core.activity.MessageFilterActivity;
import com.fennodor.outdoorexp.entity.DeviceBean;
import com.fennodor.outdoorexp.model.DeviceResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class DeviceListObserver implements Observer<DeviceResultBean>
{
    public final MessageFilterActivity activity;

    public DeviceListObserver(MessageFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        activity.disposable = d;
    }

    @Override
    public void onNext(DeviceResultBean deviceResult)
    {
        if (deviceResult.getCode() == 1) {
            // 在列表首位插入“全部设备”项
            DeviceBean allDevice = new DeviceBean();
            // A fixed id, not a real device id, marks this entry.
            allDevice.setDeviceId("all_device_select_item");
            allDevice.setNick(activity.getString(R.string.select_all));
            // The entry is inserted at index 0 of the response's own list, which the adapter then
            // uses directly. After a code-1 response, the first adapter position is therefore this
            // entry.
            deviceResult.getContent().getDeviceList().add(0, allDevice);
            DeviceAdapter deviceAdapter = activity.deviceAdapter;
            // The raw cast needs getDeviceList to return an ArrayList; any other List type fails
            // here with a ClassCastException.
            deviceAdapter.devices = (ArrayList) deviceResult.getContent().getDeviceList();
            deviceAdapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged, so the selection works against the new list.
            activity.selectCurrentDevice();
        } else if (deviceResult.getCode() == 2018) {
            activity.showLoginErrorDialog();
        }
    }

    @Override
    public void onError( Throwable e)
    {
        activity.dismissWaitingDialog();
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.e_no_netwoks_cannot_change);
        }

    }

    @Override
    public void onComplete()
    {
    }

}
