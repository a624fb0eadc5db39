/*
 * Keeps a local queue of pending uploads in the UploadInfo table. saveUploadImgList appends one
 * row per MediaInfo, tagged with a shoot id. getUploadImgList returns all rows with the largest
 * imagetime first, getUploadImgListSize counts them, and delUploadImg removes one row by key. The
 * DAO comes from getUploadDao, fetched once from the shared DaoSession, and every method logs and
 * swallows exceptions, falling back to an empty list or 0.
 */
package com.dorritor.shoot.api.dao.utils;

import com.frame.library.rxnet.utils.Logger;
import com.dorritor.shoot.api.dao.base.GenDaoManager;
import com.dorritor.shoot.api.dao.base.UploadInfoDao;
import com.dorritor.shoot.api.dao.data.UploadInfo;
import com.dorritor.shoot.api.data.MediaInfo;

import java.util.ArrayList;
import java.util.List;

//本地读取数据类
public class UploadDaoUtils {
    private Logger logger = new Logger(this);

    private static UploadDaoUtils nativeDaoUtils;

    public static UploadDaoUtils getInstance() {
        if (nativeDaoUtils == null) {
            nativeDaoUtils = new UploadDaoUtils();
        }
        return nativeDaoUtils;
    }

    private UploadInfoDao uploadInfoDao;

    public UploadInfoDao getUploadDao() {
        if (uploadInfoDao == null) {
            synchronized (UploadDaoUtils.class) {
                if (uploadInfoDao == null)
                    uploadInfoDao = GenDaoManager.getInstances().getDaoSession().getUploadInfoDao();
            }
        }
        return uploadInfoDao;
    }

    public void saveUploadImgList(List<MediaInfo> lists, String shootId) {
        // Rows are appended to whatever is already stored, because nothing is deleted first; a
        // null or empty list writes nothing.
        if (lists == null || lists.size() == 0) return;

            try {
                getUploadDao().detachAll();

                List<UploadInfo> uploadList = new ArrayList<>();
                for (MediaInfo ci : lists) {

                    // Only path, time, size and native id are copied, plus the shared shootId; the
                    // key stays null.
                    UploadInfo up = new UploadInfo();
                    up.setName(ci.getPath());

                    up.setImagetime(ci.getTime());

                    up.setFilesize(ci.getFilesize());

                    up.setNativeId(ci.getNativeId());
                    up.setShootId(shootId);

                    uploadList.add(up);
                }
                logger.test_i("saveBUPImgList", uploadList.size() + " ** checkSize : " + lists.size());

                // The loop adds one row per input item, so after the early return this list is
                // never empty here.
                if (uploadList.size() > 0) getUploadDao().insertInTx(uploadList);

            } catch (Exception e) {
                logger.w(e);
            }
    }

    public List<UploadInfo> getUploadImgList() {

        List<UploadInfo> list = new ArrayList<>();

        try {
            getUploadDao().detachAll();
            // Descending on Imagetime: stored times 300, 100 and 200 come back in the order 300,
            // 200, 100.
            List<UploadInfo> bupList = getUploadDao().queryBuilder().orderDesc(UploadInfoDao.Properties.Imagetime).list();

            logger.test_i("getBUPImgList --> ", bupList.size() + "");
            list.addAll(bupList);

        } catch (Exception e) {
            logger.w(e);
        }

        return list;
    }

    /**
     * Loads every row only to count them; an error returns 0, the same as an empty table.
     */
    public int getUploadImgListSize() {

        try {
            getUploadDao().detachAll();
            List<UploadInfo> bupList = getUploadDao().loadAll();
            return bupList.size();
        } catch (Exception e) {
            logger.w(e);
        }

        return 0;
    }

    public void delUploadImg(UploadInfo upl) {
        try {
            if (upl != null) {
                // Deletes only the row whose primary key matches; a null argument is logged and
                // deletes nothing.
                getUploadDao().deleteByKey(upl.getId());
            } else {
                logger.test_i("Upload", "remove delBUPImg is Null !!");
            }
        } catch (Exception e) {
            logger.w(e);
        }
    }
}
