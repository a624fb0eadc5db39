/*
 * One shared instance gives text views their typeface for a FontTextMode and keeps one loaded
 * typeface per mode. On a hit the typeface is set at once. On a miss an AsyncTask reads the font
 * file from the view's assets in the background, then caches it and applies it in onPostExecute.
 * Several misses for the same mode before the first load ends each start their own load, and the
 * last result stays in the cache.
 */
package com.frame.library.widget.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import java.util.WeakHashMap;

public class TypefaceUtils {

    public static TypefaceUtils typefaceUtils=null;

    /**
     * Created on first call with no locking, and held in a public static field.
     */
    public static TypefaceUtils getInstances(){
        if(typefaceUtils==null){
            typefaceUtils=new TypefaceUtils();
        }
        return typefaceUtils;
    }

    /**
     * Keys are enum constants, which stay strongly reachable, so entries are not dropped when keys
     * are collected.
     */
    private WeakHashMap<FontTextMode,Typeface> typefaceMap=new WeakHashMap<>();

    public void updateTextTypeface(FontTextMode style,TextView tv){
        if(typefaceMap.containsKey(style)){
            Typeface typeface=typefaceMap.get(style);
            if(typeface!=null){
                tv.setTypeface(typeface);
                return;
            }
        }
        // Until the task finishes, the view keeps whatever typeface it had.
        new AsyncTypefaceMode(style,tv).execute();
    }

    private class AsyncTypefaceMode extends AsyncTask<Object,Object,Typeface> {
         private FontTextMode styleMode;
         private TextView tv;
         private AssetManager assetManager;

        public AsyncTypefaceMode(FontTextMode styleMode, TextView tv) {
            super();
            this.styleMode = styleMode;
            this.tv = tv;
            // Asset manager taken from the view's context on the calling thread, before the
            // background work starts.
            this.assetManager=tv.getContext().getAssets();
        }

        @Override
        protected Typeface doInBackground(Object... params) {
            Typeface tf=null;
            // One font file for each of the three modes.
            switch (styleMode){
                case FONT_STYLE_NORMAL:
                    tf=Typeface.createFromAsset(assetManager, "fonts/roman45.otf");//默认
                    break;
                case FONT_STYLE_BOLD:
                    tf=Typeface.createFromAsset(assetManager, "fonts/roman55.otf");//粗体
                    break;
                case FONT_STYLE_SEMI:
                    tf=Typeface.createFromAsset(assetManager, "fonts/semibold.otf");//半粗体
                    break;
            }
            return tf;
        }

        @Override
        protected void onPostExecute(Typeface typeface) {
            super.onPostExecute(typeface);
            // A null result caches nothing and leaves the view unchanged, so the next request for
            // this mode tries loading again.
            if(typeface!=null){
                typefaceMap.remove(styleMode);//先移除缓存
                typefaceMap.put(styleMode,typeface);//再缓存起来
                tv.setTypeface(typeface);
            }
        }
    }

}
