/*
 * Routes every tap inside PhotoPropertyDialog by view id and writes the choice into the dialog's
 * shared photoBean. The confirm and reset buttons hand photoBean to the dialog's callbacks and
 * then dismiss it. The two from-items toggle their view's flag and mirror it into photoBean. The
 * four other items set selectedItem and close the dialog through dismissDialog.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.PhotoPropertyDialog;

import app.shared.common.tools.FormHelper;

public class PhotoPropertyClickListener implements View.OnClickListener{
    public final PhotoPropertyDialog dialog;

    public PhotoPropertyClickListener(PhotoPropertyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_confirm:{
                dialog.onConfirm(dialog.photoBean);
                dialog.dismiss();
                break;
            }
            case R.id.btn_go:{
                // The reset happens before onReset, so the callback receives the already-cleared
                // bean.
                dialog.photoBean.reset();
                dialog.onReset(dialog.photoBean);
                dialog.dismiss();
                break;
            }
            case R.id.tv_date_from:{
                dialog.dateFromView.setSelectFlag(!dialog.dateFromView.selectFlag);
                Log.d("PhotoPropertyDialog", "onClick: :" + dialog.dateFromView.selectFlag);
                // The flag is stored as an int: a view that is now selected gives 1, otherwise 0.
                dialog.photoBean.dateFromFlag = dialog.dateFromView.selectFlag ? 1 : 0;
                break;
            }
            case R.id.tv_time_to:{
                // Tapping an item that is already selected clears selectedItem to 0; otherwise it
                // takes this item's code, which is 1 here, 2 for city, 3 for country and 4 for
                // scene type.
                if (dialog.timeToView.selectFlag){
                    dialog.photoBean.selectedItem = 0;
                } else {
                    dialog.photoBean.selectedItem = 1;
                }
                Log.d("PhotoPropertyDialog", FormHelper.newBuilder("onClick: photoPropertyBean:").append(dialog.photoBean.selectedItem).toString());
                PhotoPropertyDialog.dismissDialog(dialog);
                break;
            }
            case R.id.tv_time_from:{
                dialog.timeFromView.setSelectFlag(!dialog.timeFromView.selectFlag);
                dialog.photoBean.timeFromFlag = dialog.timeFromView.selectFlag ? 1 : 0;
                break;
            }
            case R.id.tv_city:{
                // For example, with cityView not selected, a tap sets selectedItem to 2; if
                // cityView.selectFlag is true, the value is 0 instead. The view flag itself is not
                // changed here.
                if (dialog.cityView.selectFlag){
                    dialog.photoBean.selectedItem = 0;
                } else {
                    dialog.photoBean.selectedItem = 2;
                }
                PhotoPropertyDialog.dismissDialog(dialog);
                break;
            }
            case R.id.tv_country:{
                if (dialog.countryView.selectFlag){
                    dialog.photoBean.selectedItem = 0;
                } else {
                    dialog.photoBean.selectedItem = 3;
                }
                PhotoPropertyDialog.dismissDialog(dialog);
                break;
            }
            case R.id.tv_scene_type:{
                if (dialog.typeView.selectFlag){
                    dialog.photoBean.selectedItem = 0;
                } else {
                    dialog.photoBean.selectedItem = 4;
                }
                PhotoPropertyDialog.dismissDialog(dialog);
                break;
            }
        }
    }
}
