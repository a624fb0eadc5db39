/*
 * Keeps the current media selection in a local table. saveNCheckImgList converts MediaInfo items
 * to CheckInfo rows through ImgUtils and replaces the stored rows with them. getNCheckPicList
 * reads the rows back as MediaInfo, and delCheckAllList empties the table. All three reach the DAO
 * through getNCheckDao, which fetches it once from the shared DaoSession, and each one logs and
 * swallows any exception.
 */
package com.dorritor.shoot.api.dao.utils;

import com.frame.library.rxnet.utils.Logger;
import com.dorritor.shoot.api.dao.base.CheckInfoDao;
import com.dorritor.shoot.api.dao.base.GenDaoManager;
import com.dorritor.shoot.api.dao.data.CheckInfo;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.utils.ImgUtils;

import java.util.ArrayList;
import java.util.List;

//本地读取数据类
public class NCheckDaoUtils {
    private Logger logger = new Logger(this);

    private static NCheckDaoUtils nativeDaoUtils;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static NCheckDaoUtils getInstance() {
        if (nativeDaoUtils == null) {
            nativeDaoUtils = new NCheckDaoUtils();
        }
        return nativeDaoUtils;
    }

    private CheckInfoDao checkInfoDao;

    /**
     * Double-checked lazy lookup: the DAO is taken from the session once, under the class lock,
     * and cached in the field for later calls.
     */
    public CheckInfoDao getNCheckDao() {
        if (checkInfoDao == null) {
            synchronized (NCheckDaoUtils.class) {
                if (checkInfoDao == null)
                    checkInfoDao = GenDaoManager.getInstances().getDaoSession().getCheckInfoDao();
            }
        }
        return checkInfoDao;
    }

    /**
     * Replaces the whole table with the given list; an empty list clears it (nothing selected). A
     * null list returns early and leaves the stored rows untouched.
     */
    public void saveNCheckImgList(List<MediaInfo> list) {

        if (list == null) return;

        try {
            // detachAll clears entities cached by the DAO before the bulk delete, so objects held
            // from an earlier load are not reused for the new rows.
            getNCheckDao().detachAll();
            getNCheckDao().deleteAll();
            List<CheckInfo> changeList = new ArrayList<>();
            changeList.addAll(ImgUtils.transTList(list, CheckInfo.class));
            logger.test_i("save ChangeList --> ", changeList.size() + " ** " + list.size());

            // insertInTx writes all rows in one transaction; if the conversion produced nothing,
            // the table stays empty after the delete above.
            if (changeList.size() > 0) getNCheckDao().insertInTx(changeList);

        } catch (Exception e) {
            logger.w(e);
        }
    }

    /**
     * Returns a new list that is never null; it is empty when the table is empty or any step
     * throws.
     */
    public List<MediaInfo> getNCheckPicList() {

        List<MediaInfo> list = new ArrayList<>();

        try {
            getNCheckDao().detachAll();
            List<CheckInfo> changeList = getNCheckDao().loadAll();

            list.addAll(ImgUtils.transCheckList(changeList, MediaInfo.class));
        } catch (Exception e) {
            logger.w(e);
        }

        return list;
    }

    public void delCheckAllList() {
        try {
            getNCheckDao().deleteAll();
        } catch (Exception e) {
            logger.w(e);
        }
    }

}
