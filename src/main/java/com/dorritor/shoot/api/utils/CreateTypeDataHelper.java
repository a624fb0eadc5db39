/*
 * Builds and edits the flat list behind a date-grouped image list, where each date gets one header
 * entry with styleType 1 followed by its images with styleType 0. Selection lives in each entry's
 * checked flag and in a separate checkList of selected images matched by nativeId. A header's
 * checked flag means every image of its date is checked, and changeItemClick, checkDateTitleItem
 * and resetCheckAll restore that after images change. The dataLists and checkAllList fields carry
 * state between calls, so one helper should serve one list.
 */
package com.dorritor.shoot.api.utils;

import android.text.TextUtils;

import com.frame.library.rxnet.utils.Logger;
import com.dorritor.shoot.api.data.ImgInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateTypeDataHelper {

    private Logger logger = new Logger(this);

    /**
     * Dates that already have a header, cleared with the list on a refresh, so load-more pages
     * append under existing dates.
     */
    private List<String> dataLists = new ArrayList<>();
    /**
     * Dates whose header is checked, rebuilt from the list on each createTypeDataCheck call.
     */
    private List<String> checkAllList = new ArrayList<>();


    /*生成数据源*/
    public void createTypeData(List<ImgInfo> dataList, List<ImgInfo> infoList, boolean isLoadMore) {

        // A refresh clears the list and the known dates, while load-more keeps both. Images stay
        // under their header only when infoList is grouped by date: dates A, B, A give header A,
        // a1, header B, b1, a2.
        if (!isLoadMore) {
            dataList.clear();
            dataLists.clear();
        }

        for (ImgInfo info : infoList) {

            // An empty date is filled by passing the image time to setDateTime before getDate is
            // used for grouping.
            if (TextUtils.isEmpty(info.getDate())) {
                info.setDateTime(info.getImagetime());
            }

            if (dataLists.contains(info.getDate())) {
                dataList.add(info);
                continue;
            }

            dataLists.add(info.getDate());

            //日期头Item
            ImgInfo multipleItem = new ImgInfo();
            multipleItem.setDate(info.getDate());
            multipleItem.setStyleType(1);
            dataList.add(multipleItem);

            dataList.add(info);

        }

    }

    /**
     * Works like createTypeData but carries date-wide selections into new pages. A new image whose
     * date header is already checked gets checked and is added to checkList if its nativeId is not
     * there yet, while new headers start unchecked.
     */
    public void createTypeDataCheck(List<ImgInfo> dataList, List<ImgInfo> infoList, List<ImgInfo> checkList, boolean isLoadMore) {

        //清空两个List再重新计算

        if (!isLoadMore) {
            dataList.clear();
            dataLists.clear();
        }

        // Known dates and checked dates are rebuilt from the headers already in dataList, so after
        // a refresh both start empty.
        dataLists.clear();
        checkAllList.clear();

        for (ImgInfo info : dataList) {
            if (info.getStyleType() == 1) {
                dataLists.add(info.getDate());
                if (info.isChecked()) {
                    checkAllList.add(info.getDate());
                }
            }
        }

        for (ImgInfo info : infoList) {
            if (TextUtils.isEmpty(info.getDate())) {
                info.setDateTime(info.getImagetime());
            }

            //若日期全选了
            if (checkAllList.contains(info.getDate())) {
                info.setChecked(true);
                // isChecked matches by nativeId, so an image already selected is not added twice.
                if (!isChecked(checkList, info)) {
                    checkList.add(info);
                }
            }

            if (dataLists.contains(info.getDate())) {

                dataList.add(info);

                continue;
            }

            dataLists.add(info.getDate());

            ImgInfo multipleItem = new ImgInfo();
            multipleItem.setDate(info.getDate());
            multipleItem.setStyleType(1);
            dataList.add(multipleItem);
            dataList.add(info);
        }

    }


    /*得到真实个数*/
    public int getRealCount(List<ImgInfo> dataList) {

        // Only images with styleType 0 are counted; headers are skipped.
        int count = 0;

        for (ImgInfo info : dataList) {
            if (info.getStyleType() == 0) {
                count++;
            }
        }
        return count;
    }

    /*得到真实position*/
    public int getRealPosition(List<ImgInfo> dataList, int position) {

        // Turns an adapter position into an index among images only: for header, a, b, header, c
        // and position 4, three images are counted, giving 2. A header position gives the index of
        // the image before it, so a header at 0 or an empty list gives -1. Positions past the end
        // are clamped to the last entry.
        if (position >= dataList.size()) {
            position = dataList.size() - 1;
        }

        int count = 0;

        for (int i = 0; i <= position; i++) {
            ImgInfo info = dataList.get(i);
            if (info.getStyleType() == 0) {
                count++;
            }
        }

        return count - 1;
    }

    /**
     * 改变点击的Item
     */
    public int changeItemClick(List<ImgInfo> dataList, ImgInfo info) {
        // hasAll is true when no image of this date is unchecked. Only the first header of the
        // date is checked, and its index is returned only when its flag had to change, so the
        // caller can refresh that row; otherwise the result is -1.
        boolean hasAll = checkDateHasAll(dataList, info.getDate());
        for (int i = 0; i < dataList.size(); i++) {
            ImgInfo item = dataList.get(i);
            if (item.getStyleType() == 1 && TextUtils.equals(info.getDate(), item.getDate())) {
                if (item.isChecked() != hasAll) {
                    item.setChecked(hasAll);
                    dataList.set(i, item);
                    return i;
                }

                break;
            }
        }
        return -1;
    }

    /**
     * Also true when the date has no images at all.
     */
    private boolean checkDateHasAll(List<ImgInfo> dataList, String date) {

        for (int i = 0; i < dataList.size(); i++) {
            ImgInfo info = dataList.get(i);
            if (info.getStyleType() == 0) {
                if (TextUtils.equals(date, info.getDate())){
                    if (!info.isChecked()){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /*重置全选*/
    public void resetCheckAll(List<ImgInfo> dataList, List<ImgInfo> checkList) {

        // Unchecks everything, rechecks images whose nativeId is in checkList, then lets
        // changeItemClick set each affected header so header flags follow image flags.
        resetCheckAll(dataList);

        for (int i = 0; i < dataList.size(); i++){
            ImgInfo info = dataList.get(i);
            for (ImgInfo info1 : checkList){
                if (info.getNativeId() == info1.getNativeId()){
                    info.setChecked(true);
                }
            }

            dataList.set(i, info);
        }

        for (ImgInfo info : checkList){
            changeItemClick(dataList, info);
        }

    }

    /**
     * 设置某一个日期全选
     */
    public void switchDateCheck(List<ImgInfo> dataList, String date, boolean isChecked) {
        // Only images of the date change, and its header is left as is for the caller to update,
        // for example through changeItemClick.
        for (int i = 0; i < dataList.size(); i++) {
            ImgInfo info = dataList.get(i);
            if (info.getStyleType() == 0) {
                if (TextUtils.equals(date, info.getDate())) {
                    if (info.getChecked() == isChecked) {
                        continue;
                    }
                    info.setChecked(isChecked);
                    dataList.set(i, info);
                }

            }
        }

    }

    /*重置全选*/
    public void resetCheckAll(List<ImgInfo> dataList) {
        // Clears the flag on headers as well as images; checkList is not touched.
        for (int i = 0; i < dataList.size(); i++) {
            ImgInfo info = dataList.get(i);
            if (info.isChecked()){
                info.setChecked(false);
                dataList.set(i, info);
            }
        }
    }



    /**
     * 移除指定nativeId的Item，并更新对应的日期头Item
     */
    public void removeItem(List<ImgInfo> dataList, List<ImgInfo> checkList, int nativeId) {
        // Removes the first entry with this nativeId, then the first checkList entry with it. The
        // date header is dropped or updated afterwards only if the removed entry had a date.
        String imgDate = null;

        for (int i = 0; i < dataList.size(); i++) {
            ImgInfo info = dataList.get(i);

            if (info.getNativeId() == nativeId) {
                imgDate = info.getDate();
                dataList.remove(i);
                break;
            }
        }

        for (int i = 0; i < checkList.size(); i++){
            if (checkList.get(i).getNativeId() == nativeId){
                checkList.remove(i);
                break;
            }
        }

        if (!TextUtils.isEmpty(imgDate)) {
            checkDateTitleItem(dataList, imgDate);
        }
    }

    /**
     * 检查日期头Item
     */
    private void checkDateTitleItem(List<ImgInfo> dataList, String date) {
        // With no images left for the date its header is removed. Otherwise the header is checked
        // exactly when all remaining images are, so removing the only unchecked image of a date
        // checks its header.
        int count = 0;
        for (ImgInfo info : dataList) {
            if (TextUtils.equals(info.getDate(), date)) {
                if (info.getStyleType() == 0) {
                    count++;
                }
            }
        }

        if (count == 0) {
            for (int i = 0; i < dataList.size(); i++) {
                ImgInfo info = dataList.get(i);
                if (TextUtils.equals(info.getDate(), date) && info.getStyleType() == 1) {
                    dataList.remove(i);
                    break;
                }
            }
        } else {
            boolean hasAll = checkDateHasAll(dataList, date);

            for (int i = 0; i < dataList.size(); i++) {
                ImgInfo info = dataList.get(i);
                if (TextUtils.equals(info.getDate(), date)) {
                    if (info.getStyleType() == 1) {
                        info.setChecked(hasAll);
                        dataList.set(i, info);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 1、列表中有一个还在选择， 那么列表会添加到List中
     * 2、列表中有一个不选中， 那么List会移除
     */
    public void updateCheckList(List<ImgInfo> imgList, List<ImgInfo> checkList) {

        // Brings checkList in line with the image flags: a listed image that is now unchecked is
        // removed, an unlisted checked image is added, and a listed checked one stays. isAdd only
        // records that a match was found, and entries whose image is absent from imgList are left.
        for (ImgInfo info : imgList) {
            if (info.getStyleType() == 0) {
                boolean isAdd = false;

                for (int i = checkList.size() - 1; i >= 0; i--) {
                    if (checkList.get(i).getNativeId() == info.getNativeId()) {
                        if (!info.isChecked()) {
                            checkList.remove(i);
                            isAdd = true;
                            break;
                        } else {
                            isAdd = true;
                            break;
                        }
                    }
                }

                if (!isAdd) {
                    if (info.isChecked()) {
                        checkList.add(info);
                    }
                }
            }
        }

    }


    /**
     * Membership is tested by nativeId only, and the entry's own checked flag is ignored.
     */
    public boolean isChecked(List<ImgInfo> list, ImgInfo info) {
        boolean isChecked = false;

        for (ImgInfo info1 : list) {
            if (info1.getNativeId() == info.getNativeId()) {
                isChecked = true;
                break;
            }
        }

        return isChecked;
    }

}
