/*
 * Keeps each user account's device list in the greenDAO session that the constructor takes from
 * APP.instance, so that session must exist before an instance is made. Replacing a list goes
 * through the query method: it reads the account's stored rows, deletes each one, then inserts the
 * new beans, all under the instance lock.
 */
package com.fennodor.outdoorexp.dao;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.entity.DaoSession;
import com.fennodor.outdoorexp.entity.DeviceBean;
import com.fennodor.outdoorexp.entity.DeviceBeanDao;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class DeviceListDaoController {

    public DaoSession daoSession;


    public DeviceListDaoController() {
        this.daoSession= APP.instance.daoSession;
    }

    /**
     * One equality condition on UserAccount, so rows stored for other accounts are never returned.
     */
    public synchronized ArrayList<DeviceBean> getDeviceListByUserName(String userAccount){
        QueryBuilder<DeviceBean> deviceBeanDaoBuilder = daoSession.getDeviceBeanDao().queryBuilder();
        deviceBeanDaoBuilder.where(DeviceBeanDao.Properties.UserAccount.eq(userAccount));
        return ( ArrayList<DeviceBean> )deviceBeanDaoBuilder.build().list();
    }
    /**
     * Replaces rather than merges: stored {A, B} with list {C} leaves only C for the account,
     * provided C carries that account, and an empty list clears it. The nested query call
     * re-enters the lock this thread already holds.
     */
    public synchronized void insertDeviceListByUserName(String userAccount, ArrayList<DeviceBean> list){
        ArrayList<DeviceBean> deviceBeans = getDeviceListByUserName(userAccount);
        for (DeviceBean devBean : deviceBeans) {
            daoSession.getDeviceBeanDao().delete(devBean);
        }
        for (DeviceBean devBean : list) {
            daoSession.getDeviceBeanDao().insert(devBean);
        }
    }
}
