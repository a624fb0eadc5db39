package com.dorritor.shoot.api.dao.base;

import com.dorritor.shoot.SJShootApp;

/**
 * 数据库管理: opens the app's database on first use and keeps one DaoSession for all DAOs.
 */
public class GenDaoManager {

    private static final String DB_NAME = "shoot.db";

    private static GenDaoManager genDaoManager;

    private DaoMaster.DevOpenHelper helper;

    private DaoSession daoSession;

    public static GenDaoManager getInstances() {
        if (genDaoManager == null) {
            synchronized (GenDaoManager.class) {
                if (genDaoManager == null)
                    genDaoManager = new GenDaoManager();
            }
        }
        return genDaoManager;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            helper = new DaoMaster.DevOpenHelper(SJShootApp.getContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 关闭数据库 (退出登录时): clears the session's cached entities and closes the database. A
     * later getDaoSession opens it again.
     */
    public synchronized void release() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
