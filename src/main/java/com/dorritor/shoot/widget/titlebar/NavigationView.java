/*
 * Custom title bar that inflates its own layout into itself and binds its child views through
 * ButterKnife: a left icon, the title text, a right text, two right icons and a background view.
 * Every constructor ends in init, so the children are bound before any setter or getter runs. The
 * left icon's click closes the soft keyboard and triggers the host Activity's back handling.
 * Setters change icons, text, colors and padding, and the right-side ones make their view visible
 * first. The two badge setters attach a count badge to the left or right icon on first use and
 * reuse it afterwards.
 */
package com.dorritor.shoot.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.library.utils.KeyboardUtils;
import com.frame.library.utils.UIUtils;
import com.frame.library.widget.badgeview.Badge;
import com.frame.library.widget.badgeview.QBadgeView;
import com.dorritor.shoot.R;

public class NavigationView extends RelativeLayout {

    @BindView(R.id.title_left_iv)
    ImageView ivLeft;
    @BindView(R.id.title_txt_tv)
    TextView tvTitle;
    @BindView(R.id.title_right_tv)
    TextView tvRight;
    @BindView(R.id.title_right_iv)
    ImageView ivRight;
    @BindView(R.id.title_right_iv2)
    ImageView ivRight2;
    @BindView(R.id.title_parent_layout)
    View rlPage;

    private Badge badgeIvLeft, badgeIvRight;

    /**
     * Child view ids exposed publicly so outside code can compare a clicked view's id against
     * them.
     */
    public static final int TITLE_LEFT_IV_ID = R.id.title_left_iv;
    public static final int TITLE_RIGHT_TV_ID = R.id.title_right_tv;
    public static final int TITLE_RIGHT_IV_ID = R.id.title_right_iv;
    public static final int TITLE_RIGHT_IV2_ID = R.id.title_right_iv2;

    public NavigationView(Context context) {
        super(context);
        init();
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views as children, which must happen
        // before binding so the ids can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_navigation_view, this);
        // ButterKnife.bind finds NavigationView_ViewBinding, which fills the annotated fields; the
        // view serves as both target and source.
        ButterKnife.bind(this, this);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideInputSoft(getContext(), view);
                // Only an Activity context has back handling, so with any other context the click
                // just hides the keyboard.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setWhiteTitleBar() {
        setWhiteTitleBar(R.color.white);
    }

    /**
     * resId goes to setBackgroundResource, so it may name a color or a drawable; the back icon and
     * both text colors switch to fixed resources whatever resId is.
     */
    public void setWhiteTitleBar(int resId) {
        rlPage.setBackgroundResource(resId);
        ivLeft.setImageResource(R.mipmap.niv_back_white);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0a0a0a));
        tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0a0a0a));
    }

    public void setIvLeft(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setTvTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTvTitle(String txt) {
        tvTitle.setText(txt);
    }

    public void setTvRight(int resId) {
        // Visibility is set before the text, so any call reveals the right text, and nothing in
        // this class hides it again.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(resId);
    }

    public void setTvRight(String txt) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(txt);
    }

    public void setIvRight(int resId) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
    }

    /**
     * padding，单位dp
     */
    public void setIvRightPadding(int l, int t, int r, int b) {
        // Zero is kept as is and other values go through UIUtils.dip2px; for example
        // setIvRightPadding(8, 0, 8, 0) converts only the left and right 8 dp.
        int left = (l != 0) ? UIUtils.dip2px(getContext(), l) : l;
        int top = (t != 0) ? UIUtils.dip2px(getContext(), t) : t;
        int right = (r != 0) ? UIUtils.dip2px(getContext(), r) : r;
        int buttom = (b != 0) ? UIUtils.dip2px(getContext(), b) : b;
        ivRight.setPadding(left, top, right, buttom);
    }

    public void setIvRightRedCirNum(int number) {
        // The badge is created once, bound to ivRight and kept in the field, so repeated calls
        // update the same badge instead of stacking new ones.
        if (badgeIvRight == null) {
            badgeIvRight = new QBadgeView(getContext()).bindTarget(ivRight);
        }
        badgeIvRight.setBadgeCount(number);
        // A count of zero or below is still set first, then the badge is hidden through
        // hide(false).
        if (number <= 0) {
            badgeIvRight.hide(false);
        }
    }

    public void setIvLeftRedCirNum(int number) {
        // Same lazy creation as the right badge, but bound to the left back icon.
        if (badgeIvLeft == null) {
            badgeIvLeft = new QBadgeView(getContext()).bindTarget(ivLeft);
        }
        badgeIvLeft.setBadgeNumber(number);
        if (number <= 0) {
            badgeIvLeft.hide(false);
        }
    }

    /**
     * Works like setIvRight but for the second right-side icon.
     */
    public void setIv2Right(int resId) {
        ivRight2.setVisibility(View.VISIBLE);
        ivRight2.setImageResource(resId);
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getIvRight2() {
        return ivRight2;
    }
}
