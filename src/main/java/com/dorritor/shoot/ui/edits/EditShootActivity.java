/*
 * Shows one shoot's images as a horizontally paged list with a page counter, a QR code and a
 * price, and lets the user edit a remark, change the price or share a screen capture. initView
 * reads the shoot id from the intent, wires the recycler and the details request, then starts
 * loading; requestShootDetails fills the list and the info field that the price dialog depends on.
 * A price change goes through ModifyPriceDialog, which starts a ShootModifyPriceRequest, and
 * requestShootModifyPrice then stores and shows that price and posts a list-refresh event. The
 * activity listens to both requests and keeps the current price in one field shared by both paths.
 */
package com.dorritor.shoot.ui.edits;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseRecyclerActivity;
import com.frame.library.base.dialogs.BaseDialogFragment;
import com.frame.library.utils.EventUtils;
import com.frame.library.utils.KeyboardUtils;
import com.frame.library.utils.ToastUtils;
import com.frame.library.widget.fonts.scale.ScaleTextView;
import com.frame.library.widget.imgv.NetImageView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.edit.OnShootDetailsListener;
import com.dorritor.shoot.api.callback.edit.OnShootModifyPricetListener;
import com.dorritor.shoot.api.dao.utils.NCheckDaoUtils;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.data.create.ShootDetailsInfo;
import com.dorritor.shoot.api.https.edit.ShootDetailsRequest;
import com.dorritor.shoot.api.https.edit.ShootModifyPriceRequest;
import com.dorritor.shoot.api.utils.WXUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.ui.edits.dialogs.EditRemarkDialog;
import com.dorritor.shoot.ui.edits.dialogs.ModifyPriceDialog;
import com.dorritor.shoot.utils.AnimUtils;
import com.dorritor.shoot.utils.EventContants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class EditShootActivity extends BaseRecyclerActivity<ImgInfo> implements
        OnShootDetailsListener, OnShootModifyPricetListener {
    @BindView(R.id.remark_tv)
    TextView tvRemark;
    @BindView(R.id.price_tv)
    TextView tvPrice;
    @BindView(R.id.num_tv)
    ScaleTextView tvNum;
    @BindView(R.id.price_prompt_iv)
    ImageView ivPromptPrice;
    @BindView(R.id.qn_code_iv)
    NetImageView nivQRCode;
    @BindView(R.id.bottom_layout)
    View bottomLayout;

    /**
     * Last page index the counter was set from, shared by the snap helper and the scroll listener.
     */
    private int movePosition;
    /**
     * Null until the first details response arrives.
     */
    private ShootDetailsInfo info;
    private int shootId;
    private ShootDetailsRequest detailsRequest;
    private ShootModifyPriceRequest priceRequest;
    /**
     * Price as text: set from the loaded details, then overwritten with the user's entry before
     * the modify request, so it is what gets saved and shown on success.
     */
    private String price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_shoot;
    }

    @Override
    public void initView() {
        // Falls back to -1 when the intent carries no id, and that value is sent as-is to both
        // requests.
        shootId = getIntent().getIntExtra("id", -1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter is given arrayList itself, so clearing and refilling it in
        // requestShootDetails changes what the recycler shows once notifyDataSetChanged runs.
        bindRecycler(R.id.recycler_view, linearLayoutManager,
                new ListEditShootAdapter(this, arrayList));

        // Snaps one page per fling; the target can fall outside the list, so the counter text is
        // clamped: with 5 items a target of 5 shows 5 / 5 and -1 shows 1 / 5, while the unclamped
        // value is still returned and stored.
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                movePosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (movePosition > arrayList.size() - 1) {
                    tvNum.animateText(" " + arrayList.size() + " / " + arrayList.size() + " ");
                } else if (movePosition < 0) {
                    tvNum.animateText(" 1 / " + arrayList.size() + " ");
                } else {
                    tvNum.animateText(" " + (movePosition + 1) + " / " + arrayList.size() + " ");
                }
                return movePosition;
            }
        }.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A slow drag snaps without a fling, so the counter follows the page it settles on.
                int shown = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Only reacts once scrolling stops on a fully visible page different from the last
                // counted one, so a page already counted by the snap helper is not animated twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && shown != RecyclerView.NO_POSITION
                        && shown != movePosition) {
                    movePosition = shown;
                    tvNum.animateText(" " + (movePosition + 1) + " / " + arrayList.size() + " ");
                }
            }
        });

        detailsRequest = new ShootDetailsRequest();
        detailsRequest.setShootId(shootId);
        detailsRequest.setOnResponseListener(this);

        // The price hint shows while the stored count is below 1, and each showing raises it by
        // one; starting from 0 it shows once and stays hidden afterwards.
        int updatePrice = LoadStore.getInstances().getPromptUpdatePrice();
        if (updatePrice < 1) {
            ivPromptPrice.setVisibility(View.VISIBLE);
            LoadStore.getInstances().setPromptUpdatePrice(updatePrice + 1);
        } else {
            ivPromptPrice.setVisibility(View.GONE);
        }

        // The first load runs only after detailsRequest is set up, since onRefresh posts it.
        onRefresh();
    }

    public void onRefresh() {
        showDialog("正在加载...");
        detailsRequest.executePost();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int i) {
        super.onItemClick(holder, view, i);
        // Tapping an image toggles the bottom bar with an alpha animation.
        AnimUtils.animAlphaToggle(bottomLayout);
    }

    @Override
    public void requestShootDetails(ShootDetailsInfo info) {
        dismissDialog();
        this.info = info;
        // The list is replaced, not merged; null attachments leave it empty and the counter then
        // reads 1 / 0.
        arrayList.clear();
        if (info.getAttachs() != null) {
            arrayList.addAll(info.getAttachs());
        }
        notifyDataSetChanged();
        tvNum.animateText(" 1 / " + arrayList.size() + " ");
        // Seeds price from the loaded details so later saves and displays start from it.
        price = String.valueOf(info.getEvent_price());
        // The QR code loads from the details' code value at 500 by 500, with ic_default_rect
        // passed as the default image.
        nivQRCode.loadImage(info.getCode(), R.mipmap.ic_default_rect, 500, 500);
        tvPrice.setText("原图打赏：" + info.getEvent_price() + "元");
    }

    @Override
    public void requestShootModifyPrice() {
        // Closes the loading dialog opened in the price dialog callback.
        dismissDialog();
        ToastUtils.show(this, "修改成功！！");
        // 保存价格
        LoadStore.getInstances().setHistoryPrice(price);
        // Shows the price the user entered, which the callback stored in price before sending.
        tvPrice.setText("原图打赏：" + price + "元");
        // Posts REFRESH_ShOOT_LIST through EventUtils so anything listening for that event can
        // reload.
        EventUtils.getInstances().sendEvent(EventContants.REFRESH_ShOOT_LIST);
    }

    @OnClick({
            R.id.back_iv,
            R.id.remark_iv,
            R.id.share_iv,
            R.id.price_iv,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.remark_iv: {
                EditRemarkDialog dialog = new EditRemarkDialog();
                // The dialog starts from the current remark; its callback only updates the text
                // view, and no request is sent.
                dialog.setContent(tvRemark.getText().toString().trim());
                dialog.setOnModifyRemarkListener(new EditRemarkDialog.OnModifyRemarkTextListener() {
                    @Override
                    public void onModifyRemarkText(String text) {
                        tvRemark.setText(text);
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
            break;
            case R.id.price_iv: {
                // The price limit comes with the details; until they are loaded there is no dialog.
                if (info == null) break;
                ModifyPriceDialog dialog = new ModifyPriceDialog();
                dialog.setPriceLimit(info.getPrice_limit());
                dialog.setOnModifyPriceListener(new ModifyPriceDialog.OnModifyPriceTextListener() {
                    @Override
                    public void onModifyPriceText(String text) {
                        price = text;
                        // 请求修改
                        if (priceRequest != null) {
                            priceRequest.cancelRequest();
                            priceRequest = null;
                        }
                        showDialog("正在修改价格...");
                        // A fresh request is built for each change, with shootId and the text set
                        // before executePost.
                        priceRequest = new ShootModifyPriceRequest();
                        priceRequest.setOnResponseListener(EditShootActivity.this);
                        priceRequest.setShootId(shootId);
                        priceRequest.setPrice(text);
                        priceRequest.executePost();
                    }
                }).setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismissDialog(DialogInterface dialog) {
                        // Hides the soft keyboard whenever the price dialog closes.
                        KeyboardUtils.hideInputSoft(EditShootActivity.this, tvPrice);
                    }
                }).show(getSupportFragmentManager());
            }
            break;
            case R.id.share_iv: {
                // 得到DecorView
                View decorView = getWindow().getDecorView();
                // 开启绘图缓存
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache();
                // 获取绘图缓存
                Bitmap sourceBitmap = decorView.getDrawingCache();
                // The whole window is captured from the decor view's drawing cache, and the cache
                // is destroyed only after sharing.
                Bitmap bitmap = Bitmap.createBitmap(sourceBitmap);
                // 压缩
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // The capture goes through PNG bytes and is decoded back into the bitmap handed to
                // WXUtils.
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, output);

                InputStream input = new ByteArrayInputStream(output.toByteArray());
                Bitmap bmp = BitmapFactory.decodeStream(input, null, null);

                // Shares to the WeChat chat scene.
                WXUtils.getInstances().shareWxImg(bmp, SendMessageToWX.Req.WXSceneSession);
                decorView.destroyDrawingCache();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen clears every entry held by NCheckDaoUtils.
        NCheckDaoUtils.getInstance().delCheckAllList();
    }
}
