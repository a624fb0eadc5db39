/*
 * Copies a fixed set of EXIF tags from an android.media.ExifInterface into string fields, one
 * field per tag, so callers can read them later without keeping the reader open. formatExif fills
 * every field at once by passing each raw attribute to the matching public setter. Each setter
 * turns null or empty text into "", so after formatExif no getter returns null. Until formatExif
 * or a setter runs, a field stays null. getLatDou and getLngDou turn the stored latitude and
 * longitude text into doubles, falling back to 0.0.
 */
package com.dorritor.shoot.api.data;

import android.media.ExifInterface;
import android.text.TextUtils;

public class PicExifInfo {

    /**
     * Fields hold tag text exactly as the reader returned it, with no parsing; a missing tag is
     * stored as "".
     */
    private String orientation;
    private String dateTime;
    private String make;
    private String model;
    private String flash;
    private String imageLength;
    private String imageWidth;

    /**
     * Filled from the f-number tag, not from a separate aperture-value tag.
     */
    private String aperture;

    /**
     * Coordinates and their hemisphere references are kept apart; getLatDou and getLngDou read
     * only the coordinate strings.
     */
    private String latitude;
    private String longitude;
    private String latitudeRef;
    private String longitudeRef;

    private String altitude;
    private String altitudeRef;

    private String exposureTime;

    private String isoSpeedRatings;
    private String dateTimeDigitized;

    /**
     * Sub-second parts are kept as separate strings; nothing here joins them to dateTime or
     * dateTimeDigitized.
     */
    private String subSecTime;
    private String subSecTimeOrig;
    private String subSecTimeDig;

    /**
     * GPS time and GPS date stay as two strings; nothing here combines them.
     */
    private String gpsTimeStamp;
    private String gpsDateStamp;

    private String whiteBalance;
    private String focalLength;
    /**
     * Filled from the GPS processing method tag, not from a general image processing tag.
     */
    private String processingMethod;

    /**
     * Reads each tag with getAttribute, which yields null when the image lacks that tag, and hands
     * the result to the matching setter to normalize. Each call overwrites every listed field, so
     * reusing one instance for a second image keeps nothing from the first. The reads are
     * independent, so their order does not matter. A null exifInterface throws
     * NullPointerException on the first read, before any field changes.
     */
    public void formatExif(ExifInterface exifInterface) {
        setOrientation(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION));
        setDateTime(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
        setMake(exifInterface.getAttribute(ExifInterface.TAG_MAKE));
        setModel(exifInterface.getAttribute(ExifInterface.TAG_MODEL));
        setFlash(exifInterface.getAttribute(ExifInterface.TAG_FLASH));
        setImageLength(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
        setImageWidth(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
        setLatitude(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        setLongitude(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
        setLatitudeRef(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        setLongitudeRef(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));

        setExposureTime(exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
        setAperture(exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER));
        setIsoSpeedRatings(exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
        setDateTimeDigitized(exifInterface.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED));

        setSubSecTime(exifInterface.getAttribute(ExifInterface.TAG_SUBSEC_TIME));
        setSubSecTimeOrig(exifInterface.getAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL));
        setSubSecTimeDig(exifInterface.getAttribute(ExifInterface.TAG_SUBSEC_TIME_DIGITIZED));

        setAltitude(exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE));
        setAltitudeRef(exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF));

        setGpsTimeStamp(exifInterface.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP));
        setGpsDateStamp(exifInterface.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));

        setWhiteBalance(exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
        setFocalLength(exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
        // The GPS processing method tag, not an image processing tag, feeds processingMethod.
        setProcessingMethod(exifInterface.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));

    }


    /**
     * Returns null until formatExif or setOrientation has run; after either, the result is at
     * least "".
     */
    public String getOrientation() {
        return orientation;
    }

    /**
     * Every setter below has this shape. TextUtils.isEmpty treats both null and "" as empty, so
     * the field ends as "" in either case. Any other string is kept exactly, with no trimming, so
     * " " is stored as given.
     */
    public void setOrientation(String orientation) {
        if (TextUtils.isEmpty(orientation)) {
            this.orientation = "";
        } else {
            this.orientation = orientation;
        }
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String DateTime) {
        if (TextUtils.isEmpty(DateTime)) {
            this.dateTime = "";
        } else {
            this.dateTime = DateTime;
        }
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        if (TextUtils.isEmpty(make)) {
            this.make = "";
        } else {
            this.make = make;
        }
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        if (TextUtils.isEmpty(model)) {
            this.model = "";
        } else {
            this.model = model;
        }
    }

    public String getFlash() {
        return flash;
    }

    public void setFlash(String flash) {
        if (TextUtils.isEmpty(flash)) {
            this.flash = "";
        } else {
            this.flash = flash;
        }
    }

    public String getImageLength() {
        return imageLength;
    }

    public void setImageLength(String imageLength) {
        if (TextUtils.isEmpty(imageLength)) {
            this.imageLength = "";
        } else {
            this.imageLength = imageLength;
        }
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        if (TextUtils.isEmpty(imageWidth)) {
            this.imageWidth = "";
        } else {
            this.imageWidth = imageWidth;
        }
    }


    public String getLatitude() {
        return latitude;
    }

    /**
     * Parses latitude with Double.parseDouble and returns 0.0 on any failure. "" throws
     * NumberFormatException and a still-null field throws NullPointerException; both are caught.
     * For example, "39.5" gives 39.5 and "" gives 0.0. A result of 0.0 can't be told apart from a
     * real zero. latitudeRef is not applied, so any sign comes only from the text itself.
     */
    public double getLatDou() {
        double lat = 0.0;
        try {
            lat = Double.parseDouble(latitude);
        } catch (Exception e) {
            lat =  0.0;
        }
        return lat;
    }

    public void setLatitude(String latitude) {
        if (TextUtils.isEmpty(latitude)) {
            this.latitude = "";
        } else {
            this.latitude = latitude;
        }
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Uses the same parsing and 0.0 fallback as getLatDou, applied to longitude; longitudeRef is
     * not consulted.
     */
    public double getLngDou() {
        double lng = 0.0;
        try {
            lng = Double.parseDouble(longitude);
        } catch (Exception e) {
            lng = 0.0;
        }
        return lng;
    }

    public void setLongitude(String longitude) {
        if (TextUtils.isEmpty(longitude)) {
            this.longitude = "";
        } else {
            this.longitude = longitude;
        }
    }

    public String getLatitudeRef() {
        return latitudeRef;
    }

    public void setLatitudeRef(String latitudeRef) {
        if (TextUtils.isEmpty(latitudeRef)) {
            this.latitudeRef = "";
        } else {
            this.latitudeRef = latitudeRef;
        }
    }

    public String getLongitudeRef() {
        return longitudeRef;
    }

    public void setLongitudeRef(String longitudeRef) {
        if (TextUtils.isEmpty(longitudeRef)) {
            this.longitudeRef = "";
        } else {
            this.longitudeRef = longitudeRef;
        }
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public void setExposureTime(String exposureTime) {
        if (TextUtils.isEmpty(exposureTime)) {
            this.exposureTime = "";
        } else {
            this.exposureTime = exposureTime;
        }
    }

    public String getAperture() {
        return aperture;
    }

    public void setAperture(String aperture) {
        if (TextUtils.isEmpty(aperture)) {
            this.aperture = "";
        } else {
            this.aperture = aperture;
        }
    }

    public String getIsoSpeedRatings() {
        return isoSpeedRatings;
    }

    public void setIsoSpeedRatings(String isoSpeedRatings) {
        if (TextUtils.isEmpty(isoSpeedRatings)) {
            this.isoSpeedRatings = "";
        } else {
            this.isoSpeedRatings = isoSpeedRatings;
        }
    }

    public String getDateTimeDigitized() {
        return dateTimeDigitized;
    }

    public void setDateTimeDigitized(String dateTimeDigitized) {
        if (TextUtils.isEmpty(dateTimeDigitized)) {
            this.dateTimeDigitized = "";
        } else {
            this.dateTimeDigitized = dateTimeDigitized;
        }
    }

    public String getSubSecTime() {
        return subSecTime;
    }

    public void setSubSecTime(String subSecTime) {
        if (TextUtils.isEmpty(subSecTime)) {
            this.subSecTime = "";
        } else {
            this.subSecTime = subSecTime;
        }
    }

    public String getSubSecTimeOrig() {
        return subSecTimeOrig;
    }

    public void setSubSecTimeOrig(String subSecTimeOrig) {
        if (TextUtils.isEmpty(subSecTimeOrig)) {
            this.subSecTimeOrig = "";
        } else {
            this.subSecTimeOrig = subSecTimeOrig;
        }
    }

    public String getSubSecTimeDig() {
        return subSecTimeDig;
    }

    public void setSubSecTimeDig(String subSecTimeDig) {
        if (TextUtils.isEmpty(subSecTimeDig)) {
            this.subSecTimeDig = "";
        } else {
            this.subSecTimeDig = subSecTimeDig;
        }
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        if (TextUtils.isEmpty(altitude)) {
            this.altitude = "";
        } else {
            this.altitude = altitude;
        }
    }

    public String getAltitudeRef() {
        return altitudeRef;
    }

    public void setAltitudeRef(String altitudeRef) {
        if (TextUtils.isEmpty(altitudeRef)) {
            this.altitudeRef = "";
        } else {
            this.altitudeRef = altitudeRef;
        }
    }

    public String getGpsTimeStamp() {
        return gpsTimeStamp;
    }

    public void setGpsTimeStamp(String gpsTimeStamp) {
        if (TextUtils.isEmpty(gpsTimeStamp)) {
            this.gpsTimeStamp = "";
        } else {
            this.gpsTimeStamp = gpsTimeStamp;
        }
    }

    public String getGpsDateStamp() {
        return gpsDateStamp;
    }

    public void setGpsDateStamp(String gpsDateStamp) {
        if (TextUtils.isEmpty(gpsDateStamp)) {
            this.gpsDateStamp = "";
        } else {
            this.gpsDateStamp = gpsDateStamp;
        }
    }

    public String getWhiteBalance() {
        return whiteBalance;
    }

    public void setWhiteBalance(String whiteBalance) {
        if (TextUtils.isEmpty(whiteBalance)) {
            this.whiteBalance = "";
        } else {
            this.whiteBalance = whiteBalance;
        }
    }

    public String getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(String focalLength) {
        if (TextUtils.isEmpty(focalLength)) {
            this.focalLength = "";
        } else {
            this.focalLength = focalLength;
        }
    }

    public String getProcessingMethod() {
        return processingMethod;
    }

    public void setProcessingMethod(String processingMethod) {
        if (TextUtils.isEmpty(processingMethod)) {
            this.processingMethod = "";
        } else {
            this.processingMethod = processingMethod;
        }
    }

    @Override
    public String toString() {
        // A field that was never set prints as null rather than as empty quotes, because string
        // concatenation renders a null reference as "null". After formatExif, every value prints
        // as at least ''.
        return "PicExifInfo{" +
                "orientation='" + orientation + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", make='" + make + '\'' +
                ", model='" + model + '\'' +
                ", flash='" + flash + '\'' +
                ", imageLength='" + imageLength + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitudeRef='" + latitudeRef + '\'' +
                ", longitudeRef='" + longitudeRef + '\'' +
                ", exposureTime='" + exposureTime + '\'' +
                ", aperture='" + aperture + '\'' +
                ", isoSpeedRatings='" + isoSpeedRatings + '\'' +
                ", dateTimeDigitized='" + dateTimeDigitized + '\'' +
                ", subSecTime='" + subSecTime + '\'' +
                ", subSecTimeOrig='" + subSecTimeOrig + '\'' +
                ", subSecTimeDig='" + subSecTimeDig + '\'' +
                ", altitude='" + altitude + '\'' +
                ", altitudeRef='" + altitudeRef + '\'' +
                ", gpsTimeStamp='" + gpsTimeStamp + '\'' +
                ", gpsDateStamp='" + gpsDateStamp + '\'' +
                ", whiteBalance='" + whiteBalance + '\'' +
                ", focalLength='" + focalLength + '\'' +
                ", processingMethod='" + processingMethod + '\'' +
                '}';
    }
}
