/*
 * Loads a web page from the "txt" extra into a WebView set up by WebSonicAttrsUtils, with a
 * pull-to-refresh layout that reloads it. The first load comes from startRefresh, which leads to
 * onRefresh, and page progress reaching 100 ends the refresh spinner. The page's own title fills
 * the bar only when no "title" extra was given. A CommonWebJs object is exposed to the page's
 * scripts.
 */
package com.dorritor.shoot.ui.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.frame.library.base.activity.BaseSwipeActivity;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.utils.sonic.WebSonicAttrsUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class CommonWebActivity extends BaseSwipeActivity implements WebSonicAttrsUtils.OnWebClientsListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.web_view)
    WebView webView;
    private String title, url;
    private WebSonicAttrsUtils attrsUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("txt");

        if (!TextUtils.isEmpty(title)){
            navigationView.setTvTitle(title);
        } else {
            navigationView.setTvTitle("");
        }

        // An empty link ends the activity before the refresh layout and attrsUtils are set up,
        // which is why onDestroy checks attrsUtils for null.
        if (TextUtils.isEmpty(url)){
            ToastUtils.show(this, "链接错误！！");
            finish();
            return;
        }

        bindRefreshLayout(R.id.refresh_layout);

        attrsUtils = new WebSonicAttrsUtils();
        attrsUtils.initWebAttrs(webView, url);
        attrsUtils.setOnWebClientListener(this);

        // 将当前对象种类 传入js交互对象中
        webView.addJavascriptInterface(new CommonWebJs(this), "SJCloudDisk");


        startRefresh();
    }


    @Override
    public void onRefresh() {
        // Reloads the page the WebView is currently on when attrsUtils reports one, and otherwise
        // falls back to the starting link.
        if (!TextUtils.isEmpty(attrsUtils.getUrl())){
            attrsUtils.loadUrl(attrsUtils.getUrl());
        } else {
            attrsUtils.loadUrl(url);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress >= 100) {
            stopRefresh();
        }
    }

    @Override
    public void onWebError(String description) {
        ToastUtils.show(this, description);
    }

    @Override
    public void onReceivedTitle(String newTitle) {
        logger.test_i("onReceivedTitle : ", String.valueOf(newTitle));
        if (TextUtils.isEmpty(title)) {
            navigationView.setTvTitle(newTitle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (attrsUtils != null){
            attrsUtils.onDestroy();
            attrsUtils = null;
        }
    }

}
