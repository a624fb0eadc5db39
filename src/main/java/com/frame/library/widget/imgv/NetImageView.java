/*
 * Image view that loads pictures through Glide and shows built-in or given drawables while loading
 * and after failure. Every loadImage, loadDefault and loadGif overload fills in defaults and calls
 * the six-argument loadImage, where 0 means no error image, no placeholder or no size override.
 * That method builds fresh RequestOptions and picks bitmap or drawable decoding. It also attaches
 * a listener that puts back the scale type recorded by the setScaleType override once a load ends.
 * Static helpers pause and resume a context's requests, preload into the cache, hand decoded
 * bitmaps to a callback, and share one lazily built options instance.
 */
package com.frame.library.widget.imgv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.frame.library.R;
import com.frame.library.rxnet.utils.Logger;

import java.util.Random;

/**
 * 使用Glide加载图片。<br>
 * 处理了图片加载不出时采用默认显示的图片样式 <br>
 */
public class NetImageView extends AppCompatImageView
{
    /**
     * The log tag is the runtime class's simple name, so subclasses log under their own name.
     */
    private Logger logger = new Logger(getClass().getSimpleName());

    /**
     * Six built-in placeholder drawables; loadDefault picks one by index and getRandowDefaultInt
     * returns a random valid index.
     */
    private static int[] loadImages = new int[] { R.drawable.default_load_bga,
            R.drawable.default_load_bgb, R.drawable.default_load_bgc,
            R.drawable.default_load_bgd, R.drawable.default_load_bge,
            R.drawable.default_load_bgf };

    /**
     * Glide request manager bound to this view's context; set in init and made again by loadImage
     * if it is null.
     */
    private RequestManager manager;
    /**
     * Shared options handed out by getOptions; the load methods here each build their own local
     * RequestOptions instead.
     */
    private static RequestOptions options;

    public NetImageView(Context context)
    {
        super(context);
        init();
    }

    public NetImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // setScaleType goes through the override below, so CENTER_CROP is also recorded in
        // scaleType.
        manager = Glide.with(getContext());
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * 开启图片加载
     * 
     * @param ctx
     */
    public static void startNetRequest(Context ctx)
    {
        // Resumes requests for the same context that stopNetRequest paused.
        Glide.with(ctx).resumeRequests();
    }

    /**
     * 停止图片加载
     * 
     * @param ctx
     */
    public static void stopNetRequest(Context ctx)
    {
        // Holds back running and new requests for this context until startNetRequest is called
        // with it.
        Glide.with(ctx).pauseAllRequests();
    }

    /**
     * Last scale type given to setScaleType, put back after each load. This initializer runs after
     * the superclass constructor, so any value stored during that constructor is overwritten here;
     * init then sets CENTER_CROP.
     */
    private ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    @Override
    public void setScaleType(ScaleType scaleType)
    {
        super.setScaleType(scaleType);
        this.scaleType = scaleType;
    }

    /**
     * 加载图片无Loading图片 无错误显示图片。
     * 
     * @param loadOjb
     */
    public void loadImage(Object loadOjb)
    {
        // Passes 0 as the error image, so neither an error drawable nor a placeholder is set.
        loadImage(loadOjb, 0);
    }

    /**
     * 加载图片,如果加载失败则显示errorImage <br>
     * 
     * @param loadObj <br>
     *            需要加载的对象 <br>
     * @param errorImage <br>
     *            error图片资源 <br>
     */
    public void loadImage(Object loadObj, int errorImage)
    {
        loadImage(loadObj, errorImage, 0);
    }

    /**
     * 加载图片 <br>
     * 
     * @param loadObj 需要加载的对象
     * @param errorImage error图片资源
     * @param placeholderImage loading图片资源
     */
    public void loadImage(Object loadObj, int errorImage, int placeholderImage)
    {
        loadImage(loadObj, errorImage, placeholderImage, 0, 0);
    }

    /**
     * 加载图片
     * 
     * @param loadObj 需要加载的对象
     * @param errorImage error图片资源
     * @param width 重写绘制的图片宽度
     * @param height 重写绘制的图片高度
     */
    public void loadImage(Object loadObj, int errorImage, int width, int height)
    {
        // With placeholder 0, errorImage (if set) also shows while loading; the size override
        // applies only when both width and height are positive.
        loadImage(loadObj, errorImage, 0, width, height, false);
    }

    /**
     * 加载图片
     * 
     * @param loadObj 需要加载的对象
     * @param errorImage error图片资源
     * @param placeholderImage loading图片资源
     * @param width 重写绘制的图片宽度
     * @param height 重写绘制的图片高度
     */
    public void loadImage(Object loadObj, int errorImage, int placeholderImage,
            int width, int height)
    {
        loadImage(loadObj, errorImage, placeholderImage, width, height, false);
    }

    /**
     * 加载默认图片
     * 
     * @param loadObj 需要加载的对象
     * @param defLoadIndex 默认加载图片索引
     */
    public void loadDefault(Object loadObj, int defLoadIndex)
    {
        // defLoadIndex should not be negative: its remainder by the image count would then be
        // negative and outside loadImages.
        loadDefault(loadObj, defLoadIndex, 0);
    }

    /**
     * 加载默认图片
     * 
     * @param loadObj 需要加载的对象
     * @param defLoadIndex 默认加载图片索引
     * @param errorImage error图片资源
     */
    public void loadDefault(Object loadObj, int defLoadIndex, int errorImage)
    {
        loadDefault(loadObj, defLoadIndex, errorImage, 0, 0);
    }

    /**
     * 加载默认图片
     * 
     * @param loadObj 需要加载的对象
     * @param defLoadIndex 默认加载图片索引
     * @param overLoadW 重写绘制的图片宽度
     * @param overLoadH 重写绘制的图片高度
     */
    public void loadDefault(Object loadObj, int defLoadIndex, int overLoadW,
            int overLoadH)
    {
        loadDefault(loadObj, defLoadIndex, 0, overLoadW, overLoadH, false);
    }

    /**
     * 加载默认图片
     * 
     * @param loadObj 需要加载的对象
     * @param defLoadIndex 默认加载图片索引
     * @param errorImage error图片资源
     * @param overLoadW 重写绘制的图片宽度
     * @param overLoadH 重写绘制的图片高度
     */
    public void loadDefault(Object loadObj, int defLoadIndex, int errorImage,
            int overLoadW, int overLoadH)
    {
        loadDefault(loadObj, defLoadIndex, errorImage, overLoadW, overLoadH,
                false);
    }

    /**
     * 加载默认图片，默认图片按索引从内置图片中循环选取
     * 
     * @param loadObj 需要加载的对象
     * @param defLoadIndex 默认加载图片索引
     * @param errorImage error图片资源
     * @param overLoadW 重写绘制的图片宽度
     * @param overLoadH 重写绘制的图片高度
     * @param isGIF 是否是加载GIF图片
     */
    public void loadDefault(Object loadObj, int defLoadIndex, int errorImage,
            int overLoadW, int overLoadH, boolean isGIF)
    {
        // Example: index 7 with six images picks loadImages[1]. The chosen image is shown while
        // loading, and on failure unless errorImage is given.
        loadImage(loadObj, errorImage,
                loadImages[defLoadIndex % loadImages.length], overLoadW, overLoadH, isGIF);
    }

    /**
     * 加载Gif图片
     * 
     * @param loadObj 需要加载的对象
     * @param errorImage error图片资源
     */
    public void loadGif(Object loadObj, int errorImage)
    {
        // GIF mode with no placeholder and no override: decoded as a drawable, fit-centered and
        // not disk-cached.
        loadImage(loadObj, errorImage, 0, 0, 0, true);
    }

    /**
     * 加载任何对象的任何图片
     * 
     * @param loadObj 需要加载图片的的资源路径，可以为：File URL 资源id
     * @param errorImage 加载出错，所显示的资源id
     * @param placeholderImage loading图片资源
     * @param overLoadW 重写绘制的图片宽度
     * @param overLoadH 重写绘制的图片高度
     * @param isGIF 是否是加载GIF图片
     */
    public void loadImage(Object loadObj, int errorImage, int placeholderImage,
            int overLoadW, int overLoadH, boolean isGIF)
    {

        if (manager == null)
        {
            manager = Glide.with(getContext());
        }
        // A null loadObj stops the load with a warning and leaves the current image in place.
        if (manager == null || loadObj == null)
        {
            logger.w(" The Object RequestManager is Null !!");
            return;
        }
        RequestOptions options = new RequestOptions();
        // Both sizes must be positive; 300 by 0 keeps the natural size.
        if (overLoadW > 0 && overLoadH > 0)
        {
            options.override(overLoadW, overLoadH);
        }

        // errorImage is also the placeholder when no placeholderImage is given.
        if (errorImage > 0)
        {
            options.error(errorImage);
        }
        if (placeholderImage > 0 || errorImage > 0)
        {
            // Example: error 7 and placeholder 0 give placeholder 7; placeholder 3 with error 7
            // gives placeholder 3.
            options.placeholder(placeholderImage > 0 ? placeholderImage : errorImage);
        }
        options.priority(Priority.HIGH);

        RequestBuilder builder;
        // GIF requests decode to a drawable so the animation is kept, are fit-centered and skip
        // the disk cache. Other requests decode to a Bitmap, are center-cropped and use every disk
        // cache stage.
        if (isGIF)
        {
            builder = manager.asDrawable();
            options.fitCenter();
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        else
        {
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            builder = manager.asBitmap();
        }

        if (loadObj instanceof Integer)
        {
            // A boxed Integer is read as a resource id, and the string round trip only unboxes it.
            // Ids of 0 or below stop the load with a warning.
            int resourceId = Integer.parseInt(loadObj + "");
            if (resourceId <= 0)
            {
                logger.w(" The image resources id is error !");
                return;
            }
            builder = builder.load(resourceId);
        }
        else
        {
            // Other models, such as URL strings, files or URIs, go to Glide's generic load.
            builder = builder.load(loadObj);
        }

        if (builder == null)
        {
            logger.w(" The Image Load Object is null !!");
            return;
        }
        // Options and the listener must be set before into, which starts the request.
        builder.apply(options);
        builder.listener(new RequestListener()
        {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource)
            {
                logger.w(e);
                // With an error resource the view shows it directly and gets its recorded scale
                // type back. Returning false lets Glide go on with its own failure handling.
                if (errorImage > 0)
                {
                    setScaleType(scaleType);
                    setImageResource(errorImage);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource)
            {
                // Restores the recorded scale type; returning false lets Glide set the resource on
                // this view.
                setScaleType(scaleType);
                return false;
            }

        });
        // Targets this view, so Glide replaces any earlier request still bound to it.
        builder.into(this);
    }

    /**
     * 图片预加载。传入的loadObj可以为URL 文件夹路径 资源id
     * 
     * @param context
     * @param loadObj
     */
    @SuppressWarnings("unchecked")
    public static void loadPreload(Context context, Object loadObj)
    {
        // Loads through the caller's context into a target that ignores the result, so the only
        // effect is filling Glide's caches; a resource id of 0 or below is skipped.
        RequestManager manager = Glide.with(context);

        RequestOptions options = new RequestOptions();
        options.priority(Priority.HIGH);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestBuilder builder;
        if (loadObj instanceof Integer)
        {
            int resourceId = Integer.parseInt(loadObj + "");
            if (resourceId <= 0)
            {
                return;
            }
            builder = manager.load(resourceId);
        }
        else
        {
            builder = manager.load(loadObj);
        }

        if (builder == null)
        {
            return;
        }
        builder.apply(options);
        builder.into(new SimpleTarget()
        {
            @Override
            public void onResourceReady(Object resource, Transition transition)
            {
            }
        });
    }

    /**
     * 加载图片成Bitmap
     * 
     * @param loadObj 需要加载图片的的资源路径，可以为：File URL 资源id
     * @param loader 回调
     */
    @SuppressWarnings("unchecked")
    public void loadBitmap(Object loadObj, final OnLoadBitmapListener loader)
    {
        // With no listener the load is never started.
        if (loader == null)
        {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.dontAnimate();
        options.priority(Priority.HIGH);
        // Uses Glide.with on the view's context rather than the held manager; dontAnimate turns
        // off any transition.
        Glide.with(this.getContext()).load(loadObj).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable ds, Transition<? super Drawable> transition) {
                if(ds!=null) {
                    // The drawable is cast to BitmapDrawable to reach its Bitmap; a null drawable
                    // counts as failure.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) ds;
                    loader.loadSuccess(bitmapDrawable.getBitmap());
                } else {
                    loader.loadFailed();
                }
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Failure is reported through loadFailed after the base class handles the error
                // drawable.
                loader.loadFailed();
            }

        });
    }

    /**
     * 静态加载图片成Bitmap
     *
     * @param loadObj 需要加载图片的的资源路径，可以为：File URL 资源id
     * @param loader 回调
     */
    @SuppressWarnings("unchecked")
    public static void loadBitmap(Context context, Object loadObj, final OnLoadBitmapListener loader)
    {
        // Same flow as the instance loadBitmap but bound to the given context, so it works without
        // a view.
        if(loader == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.dontAnimate();
        options.priority(Priority.HIGH);
        Glide.with(context).load(loadObj).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable ds, Transition<? super Drawable> transition) {
                if(ds!=null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) ds;
                    loader.loadSuccess(bitmapDrawable.getBitmap());
                } else {
                    loader.loadFailed();
                }
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loader.loadFailed();
            }

        });
    }
    /**
     * Receives either loadSuccess with the decoded bitmap or loadFailed from the loadBitmap
     * methods.
     */
    public interface OnLoadBitmapListener
    {
        /**
         * 加载成功
         * 
         * @param loadBitmap
         */
        public void loadSuccess(Bitmap loadBitmap);

        /**
         * 加载失败
         */
        public void loadFailed();
    }

    /**
     * 设置GIf播放次数
     * 
     * @param context
     * @param loadOjb 可以为：File URL 资源id
     * @param loopCount 循环播放次数
     */
    @SuppressWarnings({ "static-accessn", "unchecked" })
    public void loadGifCount(Context context, final Object loadOjb,
            final int loopCount)
    {
        // No loop count is applied and nothing is shown unless the result is a GifDrawable.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.priority(Priority.HIGH);
        Glide.with(context).load(loadOjb).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable ds, Transition<? super Drawable> transition) {
                if (ds instanceof GifDrawable) {
                    GifDrawable drawable = (GifDrawable) ds;
                    // The loop count is set before the drawable is shown and started, so playback
                    // uses it from the first run.
                    drawable.setLoopCount(loopCount);
                    setImageDrawable(ds);
                    drawable.start();
                }
            }
        });
    }

    /**
     * 获取默认显示图片索引
     * 
     * @return
     */
    public static int getRandowDefaultInt()
    {
        // Returns 0 up to length minus 1, a valid index for loadDefault; a new Random is made on
        // each call.
        return new Random().nextInt(loadImages.length);
    }

    /**
     * 获取统一设置的Options
     * 
     * @return
     */
    public static RequestOptions getOptions()
    {
        // Built once, then returned as the same instance to every caller. Its setters change it in
        // place, as the calls here rely on, so edits made by one caller reach later callers. It
        // skips memory and disk caching and turns off animation.
        if (options == null)
        {
            options = new RequestOptions();
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.dontAnimate();
            options.priority(Priority.HIGH);
        }
        return options;
    }

}
