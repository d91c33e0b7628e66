/*
 * Builds the per-session DAOs. For each of the two entity types it copies the master's DaoConfig,
 * gives the copy its own identity scope, creates the DAO on that copy and registers the DAO under
 * its entity class. clear empties both in-memory identity caches and leaves the database rows as
 * they are.
 */
package com.fennodor.outdoorexp.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

        public final DaoConfig deviceBeanDaoConfig;
        public final DaoConfig downLoadPhotoSnapBeanDaoConfig;

        public final DeviceBeanDao deviceBeanDao;
        public final DownLoadPhotoSnapBeanDao downLoadPhotoSnapBeanDao;

        public DaoSession(Database db, IdentityScopeType type,
                          Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
            super(db);

            // The config is copied so each session initializes its own identity scope instead of
            // altering the master's shared config.
            deviceBeanDaoConfig = new DaoConfig(daoConfigMap.get(DeviceBeanDao.class));
            // IdentityScopeType.None leaves the scope null, which is why clear checks for null
            // before clearing.
            deviceBeanDaoConfig.initIdentityScope(type);

            downLoadPhotoSnapBeanDaoConfig = new DaoConfig(daoConfigMap.get(DownLoadPhotoSnapBeanDao.class));
            downLoadPhotoSnapBeanDaoConfig.initIdentityScope(type);

            deviceBeanDao = new DeviceBeanDao(deviceBeanDaoConfig, this);
            downLoadPhotoSnapBeanDao = new DownLoadPhotoSnapBeanDao(downLoadPhotoSnapBeanDaoConfig, this);

            // Lets the session's generic insert, load and delete methods find the matching DAO
            // from an entity's class.
            registerDao(DeviceBean.class, deviceBeanDao);
            registerDao(DownLoadPhotoSnapBean.class, downLoadPhotoSnapBeanDao);
        }

        /**
         * Drops cached entities so that later loads read fresh objects from the database instead
         * of returning cached instances.
         */
        public void clear() {
            IdentityScope<?, ?> deviceBeanScope = deviceBeanDaoConfig.getIdentityScope();
            if (deviceBeanScope != null) {
                deviceBeanScope.clear();
            }
            IdentityScope<?, ?> downLoadPhotoSnapBeanScope = downLoadPhotoSnapBeanDaoConfig.getIdentityScope();
            if (downLoadPhotoSnapBeanScope != null) {
                downLoadPhotoSnapBeanScope.clear();
            }
        }

        public DeviceBeanDao getDeviceBeanDao() {
            return deviceBeanDao;
        }

        public DownLoadPhotoSnapBeanDao getDownLoadPhotoSnapBeanDao() {
            return downLoadPhotoSnapBeanDao;
        }

    }
