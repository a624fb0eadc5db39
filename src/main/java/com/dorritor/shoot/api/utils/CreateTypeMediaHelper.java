/*
 * Builds and edits the flat list behind a date-grouped media list, with one header entry of
 * styleType 1 per date followed by that date's items of styleType 0. Selection is kept in each
 * entry's checked flag and in a checkList matched by nativeId. A header counts as checked when
 * every item of its date is, and changeItemClick, resetCheckAll and checkDateTitleItem keep that
 * true after items change. The dataLists field carries known dates between createTypeData calls,
 * so load-more pages reuse existing headers.
 */
package com.dorritor.shoot.api.utils;

import android.text.TextUtils;

import com.frame.library.rxnet.utils.Logger;
import com.dorritor.shoot.api.data.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateTypeMediaHelper {

    private Logger logger = new Logger(this);

    /**
     * Dates that already have a header, cleared with the list on a refresh, so load-more pages
     * append under existing dates.
     */
    private List<String> dataLists = new ArrayList<>();
    private List<String> checkAllList = new ArrayList<>();


    /*生成数据源*/
    public void createTypeData(List<MediaInfo> dataList, List<MediaInfo> infoList, boolean isLoadMore) {

        // A refresh clears the list and known dates, while load-more keeps both, so a page adds
        // headers only for new dates. An item sits under its header only if infoList is grouped by
        // date, since an item with a known date is appended at the end.
        if (!isLoadMore) {
            dataList.clear();
            dataLists.clear();
        }

        for (MediaInfo info : infoList) {

            // An empty date is filled from getTime through setDateTime before grouping.
            if (TextUtils.isEmpty(info.getDate())) {
                info.setDateTime(info.getTime());
            }

            if (dataLists.contains(info.getDate())) {
                dataList.add(info);
                continue;
            }

            dataLists.add(info.getDate());

            //日期头Item
            MediaInfo multipleItem = new MediaInfo();
            multipleItem.setDate(info.getDate());
            multipleItem.setStyleType(1);
            dataList.add(multipleItem);

            dataList.add(info);

        }

    }

    /*生成数据源*/
    public void createMediaDataType(List<MediaInfo> dataList, List<MediaInfo> infoList) {

        // Always rebuilds from scratch and, unlike createTypeData, does not fill empty dates, so
        // grouping uses getDate as it is.
        dataList.clear();
        dataLists.clear();

        for (MediaInfo info : infoList) {

            if (dataLists.contains(info.getDate())) {
                dataList.add(info);
                continue;
            }

            dataLists.add(info.getDate());

            MediaInfo multipleItem = new MediaInfo();
            multipleItem.setDate(info.getDate());
            multipleItem.setStyleType(1);
            dataList.add(multipleItem);

            dataList.add(info);

        }

    }

    /*得到真实个数*/
    public int getRealCount(List<MediaInfo> dataList) {

        int count = 0;

        for (MediaInfo info : dataList) {
            if (info.getStyleType() == 0) {
                count++;
            }
        }
        return count;
    }

    /*得到真实position*/
    public int getRealPosition(List<MediaInfo> dataList, int position) {

        // Turns an adapter position into an index among items only: for header, a, header, b, c
        // and position 3, two items are counted, giving 1. A header at position 0, or an empty
        // list, gives -1, and positions past the end are clamped.
        if (position >= dataList.size()) {
            position = dataList.size() - 1;
        }

        int count = 0;

        for (int i = 0; i <= position; i++) {
            MediaInfo info = dataList.get(i);
            if (info.getStyleType() == 0) {
                count++;
            }
        }

        return count - 1;
    }

    /**
     * 改变点击的Item
     */
    public int changeItemClick(List<MediaInfo> dataList, MediaInfo info) {
        // The header index is returned only when the header's flag changes, so the caller can
        // refresh that row. Otherwise the result is -1, including when the date has no header.
        boolean hasAll = checkDateHasAll(dataList, info.getDate());
        for (int i = 0; i < dataList.size(); i++) {
            MediaInfo item = dataList.get(i);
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
     * Also true when the date has no items.
     */
    private boolean checkDateHasAll(List<MediaInfo> dataList, String date) {

        for (int i = 0; i < dataList.size(); i++) {
            MediaInfo info = dataList.get(i);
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
    public void resetCheckAll(List<MediaInfo> dataList, List<MediaInfo> checkList) {

        // Unchecks all entries, rechecks the items listed in checkList by nativeId, then fixes
        // each affected header through changeItemClick.
        resetCheckAll(dataList);

        for (int i = 0; i < dataList.size(); i++){
            MediaInfo info = dataList.get(i);
            for (MediaInfo info1 : checkList){
                if (info.getNativeId() == info1.getNativeId()){
                    info.setChecked(true);
                    dataList.set(i, info);
                    break;
                }
            }
        }

        for (MediaInfo info : checkList){
            changeItemClick(dataList, info);
        }

    }

    /**
     * 设置某一个日期全选
     */
    public void switchDateCheck(List<MediaInfo> dataList, String date, boolean isChecked) {
        // The date's header is left unchanged here.
        for (int i = 0; i < dataList.size(); i++) {
            MediaInfo info = dataList.get(i);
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
    public void resetCheckAll(List<MediaInfo> dataList) {
        // Headers are cleared too; checkList stays as it is.
        for (int i = 0; i < dataList.size(); i++) {
            MediaInfo info = dataList.get(i);
            if (info.isChecked()){
                info.setChecked(false);
                dataList.set(i, info);
            }
        }
    }



    /**
     * 移除指定nativeId的Item，并更新对应的日期头Item
     */
    public void removeItem(List<MediaInfo> dataList, List<MediaInfo> checkList, int nativeId) {
        // Removes the item from both lists, then drops or updates its date header.
        String imgDate = null;

        // Only items with styleType 0 match, so a header is never removed by nativeId. The removed
        // item's date then picks the header to check.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getStyleType() == 0 && dataList.get(i).getNativeId() == nativeId) {
                imgDate = dataList.remove(i).getDate();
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
    private void checkDateTitleItem(List<MediaInfo> dataList, String date) {
        // Zero remaining items for the date drops its header. Otherwise the header is checked
        // exactly when all remaining items are.
        int count = 0;
        for (MediaInfo info : dataList) {
            if (TextUtils.equals(info.getDate(), date)) {
                if (info.getStyleType() == 0) {
                    count++;
                }
            }
        }

        if (count == 0) {
            for (int i = 0; i < dataList.size(); i++) {
                MediaInfo info = dataList.get(i);
                if (TextUtils.equals(info.getDate(), date) && info.getStyleType() == 1) {
                    dataList.remove(i);
                    break;
                }
            }
        } else {
            boolean hasAll = checkDateHasAll(dataList, date);

            for (int i = 0; i < dataList.size(); i++) {
                MediaInfo info = dataList.get(i);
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
    public void updateCheckList(List<MediaInfo> imgList, List<MediaInfo> checkList) {

        // Syncs checkList to item flags by nativeId: unchecked listed items are removed and
        // checked unlisted items are added. The backward scan stops at the first match from the
        // end, so only one duplicate entry is removed.
        for (MediaInfo info : imgList) {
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
     * Membership is by nativeId only; the checked flag is ignored.
     */
    public boolean isChecked(List<MediaInfo> list, MediaInfo info) {
        boolean isChecked = false;

        for (MediaInfo info1 : list) {
            if (info1.getNativeId() == info.getNativeId()) {
                isChecked = true;
                break;
            }
        }

        return isChecked;
    }

}
