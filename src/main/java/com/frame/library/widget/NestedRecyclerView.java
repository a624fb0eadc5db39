/*
 * A RecyclerView that, while isNestedParent is true (the default), asks its ancestors not to
 * intercept each touch event it dispatches, so an enclosing scroll container does not steal its
 * gestures. Once addScrollAplhaState has been called, it also adds up scroll distance along the
 * layout's direction. From that total it reports an alpha fraction to the listener set through
 * setOnScrollAlphaListener.
 */
package com.frame.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.utils.UIUtils;

/**
 *Description: RecyclerView滚动 对解析视差联动和scrollview事件冲突
 */

public class NestedRecyclerView extends RecyclerView {

    /**
     * Running total of scroll deltas since the scroll listener was added; this class never resets
     * it.
     */
    private int countDy=0;
    /**
     * Distance in pixels over which alpha goes from 0 to 1; init sets it to 100dp.
     */
    private int moveCount;

    //控件渐变(默认透明到显示)
    private boolean alphaFix=false;
    private boolean isNestedParent=true;

    private OnScrollAlphaListener alphaListener;
    private float alpha;

    public NestedRecyclerView(Context context) {
        super(context);
        init();
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init(){
        moveCount=UIUtils.dip2px(getContext(),100f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent on every event, not only on ACTION_DOWN, so the request stays in force for the
        // whole gesture; setNestedParent(false) stops sending it.
        if(isNestedParent){
            //禁止父组件拦截触摸事件
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setNestedParent(boolean is){
        this.isNestedParent=is;
    }

    /**
     * Nothing is reported until this has been called once; the listener is read on each scroll, so
     * it may be set before or after.
     */
    public void addScrollAplhaState(){
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(alphaListener!=null){
                    LayoutManager lm=getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so it also takes this branch;
                    // any other layout manager counts vertical deltas only.
                    if(lm instanceof LinearLayoutManager){
                        int direct=((LinearLayoutManager)lm).getOrientation();
                        if(direct== LinearLayoutManager.VERTICAL)countDy+=dy;
                        //方向
                        else countDy+=dx;
                    }else countDy+=dy;
                    // Example with moveCount 300px: countDy 150 gives alpha 0.5, and countDy 75
                    // gives 0.25 (0.75 when alphaFix is set); from 300 up the value stays at 1 (0
                    // with alphaFix).
                    if(countDy<moveCount){
                        alpha=countDy*1.0f/moveCount;
                        alphaListener.onScrollAlpha(countDy,alphaFix?1-alpha:alpha);
                    }else alphaListener.onScrollAlpha(countDy,alphaFix?0f:1f);
                }

            }
        });
    }

   /**
    * Takes a value in dp and stores it in pixels, replacing the 100dp default.
    */
   public void setMoveCount(int moveCount){
       this.moveCount= UIUtils.dip2px(getContext(),moveCount);
   }

    public void setAlphaFix(boolean fix){
        this.alphaFix=fix;
    }

    public void setOnScrollAlphaListener(OnScrollAlphaListener listener){
        this.alphaListener=listener;
    }

    public interface OnScrollAlphaListener{
        void onScrollAlpha(int scrollY,float alpha);
    }

}
