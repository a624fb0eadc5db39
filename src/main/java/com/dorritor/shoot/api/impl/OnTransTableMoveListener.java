package com.dorritor.shoot.api.impl;

import com.dorritor.shoot.api.data.ImgInfo;

import java.util.List;

/**
 * Supplies the album list and the target item position for a move.
 */
public interface OnTransTableMoveListener {
    /**
     * 获取 Album 集合
     * @return
     */
    List<ImgInfo> getPictureList();

    /**
     * 获取目标 Item 位置
     * @return
     */
    int getMovePosition();
}
