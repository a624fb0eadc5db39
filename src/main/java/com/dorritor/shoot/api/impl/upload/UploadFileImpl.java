/*
 * Process-wide hub that fans upload events out to observers. Callers register a state, sum or
 * progress listener under a string key, and the upload code calls the matching notify method. That
 * method calls every non-null listener in its map, in registration order. The three maps are
 * independent, so one observer key can hold one listener of each kind, and removing one kind
 * leaves the other two in place.
 */
package com.dorritor.shoot.api.impl.upload;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 操作监听
 */
public class UploadFileImpl {

    private static UploadFileImpl fileImpl = null;
    private LinkedHashMap<String, OnUploadFileStateListener> stateMap = new LinkedHashMap<>();
    private LinkedHashMap<String, OnUploadFileSumListener> sumMap = new LinkedHashMap<>();
    private LinkedHashMap<String,OnUploadFileProgressListener> progressMap = new LinkedHashMap<>();

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so every
     * caller shares the three maps.
     */
    public static UploadFileImpl getInstance() {

        if (fileImpl == null)
            fileImpl = new UploadFileImpl();
        return fileImpl;
    }

    public void addUploadFileStateListener(String observer, OnUploadFileStateListener listener) {
        // Removing before the put moves a re-registered observer to the end of the iteration
        // order. A plain put on an existing LinkedHashMap key would keep the old position and only
        // swap the listener.
        if (stateMap.containsKey(observer))
            stateMap.remove(observer);
        stateMap.put(observer, listener);
    }

    public void removeUploadFileStateListener(String observer){
        if(stateMap.containsKey(observer))
            stateMap.remove(observer);
    }

    public void addUploadFileSumListener(String observer,OnUploadFileSumListener listener){
        if(sumMap.containsKey(observer))
            sumMap.remove(observer);
        sumMap.put(observer,listener);
    }

    public void removeUploadFileSumListener(String observer){
        if(sumMap.containsKey(observer)){
            sumMap.remove(observer);
        }
    }


    public void addUploadFileProgressListener(String observer,OnUploadFileProgressListener listener){
        if(progressMap.containsKey(observer))
            progressMap.remove(observer);
        progressMap.put(observer,listener);
    }


    public void removeUploadFileProgressListener(String observer){
        if(progressMap.containsKey(observer))
            progressMap.remove(observer);
    }


    public void notifyUploadFileState(boolean isUploading) {
        // A listener that adds or removes entries of this map from inside its callback makes this
        // loop throw ConcurrentModificationException.
        for (Map.Entry<String, OnUploadFileStateListener> map : stateMap.entrySet()) {
            if (map.getValue() != null)
                map.getValue().OnUploadFileState(isUploading);
        }
    }

    public void notifyUploadFileSum(int totalSum,int uploadSum){
        for(Map.Entry<String,OnUploadFileSumListener> map:sumMap.entrySet()){
            if(map.getValue() != null)
                map.getValue().OnUplaodFileSum(totalSum,uploadSum);
        }
    }


    public void notifyUploadFileProgress(float progress){
        for(Map.Entry<String,OnUploadFileProgressListener> map:progressMap.entrySet()){
            if(map.getValue() != null)
                map.getValue().OnUploadFileProgress(progress);
        }
    }
}
