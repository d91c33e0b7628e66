/*
 * Keeps downloaded photo snap records in the greenDAO session taken from APP.instance at
 * construction, and addresses single rows by picId. Inserting deletes any row stored under the
 * bean's picId first, so storing the same picId twice leaves one row holding the later bean.
 * Listing filters by account and brand, newest PhotoSnapTime first, and every method locks the
 * same instance.
 */
package com.fennodor.outdoorexp.dao;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.entity.DaoSession;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DownLoadSnapDaoController {

    public DaoSession daoSession;

    public DownLoadSnapDaoController() {
        this.daoSession= APP.instance.daoSession;
    }
    public synchronized void insertDownLoadPhotoSnapBean(DownLoadPhotoSnapBean snapBean){
        daoSession.getDownLoadPhotoSnapBeanDao().deleteByKey(snapBean.getPicId());
        daoSession.getDownLoadPhotoSnapBeanDao().insert(snapBean);
    }
    public synchronized void deleteDownLoadPhotoSnapBean(DownLoadPhotoSnapBean snap){
        daoSession.getDownLoadPhotoSnapBeanDao().deleteByKey(snap.getPicId());
    }
    public synchronized List<DownLoadPhotoSnapBean> getDownLoadList(String userAccount,String brand){
        QueryBuilder<DownLoadPhotoSnapBean> snapBeanDaoBuilder = daoSession.getDownLoadPhotoSnapBeanDao().queryBuilder();
        // Both conditions go into one call.
        snapBeanDaoBuilder.where(DownLoadPhotoSnapBeanDao.Properties.Account.eq(userAccount),
                DownLoadPhotoSnapBeanDao.Properties.Brand.eq(brand));
        // Descending order puts the latest PhotoSnapTime first; a row appears only if both account
        // and brand match.
        snapBeanDaoBuilder.orderDesc(DownLoadPhotoSnapBeanDao.Properties.PhotoSnapTime);
        return snapBeanDaoBuilder.build().list();
    }
    public synchronized DownLoadPhotoSnapBean getDownLoadSnapByID(String picId){
        QueryBuilder<DownLoadPhotoSnapBean> snapBeanDaoBuilder = daoSession.getDownLoadPhotoSnapBeanDao().queryBuilder();
        snapBeanDaoBuilder.where(DownLoadPhotoSnapBeanDao.Properties.PicId.eq(picId));
        // unique() yields null when no row matches and throws if several rows share the picId.
        return snapBeanDaoBuilder.build().unique();
    }

}
