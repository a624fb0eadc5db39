package com.dorritor.shoot.api.data.bigimg;

import com.dorritor.shoot.api.data.PicExifInfo;

/**
 * EXIF信息 of one picture in the big-image view, handed to OnPictureExifListener. The tags and
 * their filling are PicExifInfo's.
 */
public class PictureExifInfo extends PicExifInfo {
}
