/*
 * Runs the home screen: a three-column grid of local photos grouped under full-width date headers,
 * a selection count, upload status, the user name, an unread-message count, and links to other
 * screens. Photos are loaded by MediaImageLoaderManager on every resume. mediaHelper refills
 * arrayList from them and reapplies the selection held in changeLists. That selection is saved in
 * the instance state, persisted through NCheckDaoUtils before other screens open, and read back
 * when they return. Creating a shoot puts the selection in the upload queue via UploadDaoUtils and
 * starts the upload service. The screen also stores location and address in LocationStore and
 * reacts to app events.
 */
package com.dorritor.shoot.ui.mainac;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.base.activity.BaseRecyclerActivity;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.edit.OnCreateShootListener;
import com.dorritor.shoot.api.callback.mine.OnUnreadMsgListener;
import com.dorritor.shoot.api.callback.mine.OnUserDetailsListener;
import com.dorritor.shoot.api.dao.base.GenDaoManager;
import com.dorritor.shoot.api.dao.utils.NCheckDaoUtils;
import com.dorritor.shoot.api.dao.utils.UploadDaoUtils;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.https.edit.CreateShootRequest;
import com.dorritor.shoot.api.https.mine.UnreadMsgRequest;
import com.dorritor.shoot.api.https.mine.UserDetailsRequest;
import com.dorritor.shoot.api.impl.upload.OnUploadFileSumListener;
import com.dorritor.shoot.api.impl.upload.UploadFileImpl;
import com.dorritor.shoot.api.loader.MediaImageLoaderManager;
import com.dorritor.shoot.api.utils.CreateTypeMediaHelper;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.BackupsStore;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.api.utils.store.LocationStore;
import com.dorritor.shoot.manager.NetworkStateReceiver;
import com.dorritor.shoot.manager.ThreadPoolManager;
import com.dorritor.shoot.ui.splash.SplashActivity;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 首页：本机照片按日期分组，多选后创建拍摄；各功能入口
 */
public class MainActivity extends BaseRecyclerActivity<MediaInfo> implements MediaImageLoaderManager.OnMediaImageLoaderListener,
        ListMainNativeAdapter.OnItemCheckClickListener, OnCreateShootListener, OnUnreadMsgListener, OnUserDetailsListener,
        OnUploadFileSumListener, LocationListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.name_tv)
    TextView tvName;//个人信息
    @BindView(R.id.upload_tv)
    TextView tvUpload;//上传状态
    @BindView(R.id.check_num_tv)
    TextView tvCheckNum;//已选数量

    private MediaImageLoaderManager mediaImageLoaderManager;
    /**
     * The selected photos. Check taps only flip flags on items in arrayList, so updateCheckList
     * refreshes this list through mediaHelper before anything that needs the latest selection.
     */
    private List<MediaInfo> changeLists = new ArrayList<>();
    private CreateTypeMediaHelper mediaHelper;
    private NetworkStateReceiver networkStateReceiver;

    @Override
    public boolean bindEventOberver() {
        // Returning true opts this activity in to app events, which arrive in onEventOberver.
        return true;
    }

    @Override
    public void onEventOberver(int key, EventOberserInfo data) {
        super.onEventOberver(key, data);
        switch (key) {
            case 100004://刷新用户信息
            case 100007:
                // Both keys fetch the profile again; the reply arrives in requestUserDetails and
                // updates the name.
                UserDetailsRequest request = new UserDetailsRequest();
                request.setOnResponseListener(this);
                request.executePost();
                break;
            case 100021://上传完毕
            case 100022://停止上传
                tvUpload.setVisibility(View.GONE);
                break;
            case 100023://wifi
                // On wifi the upload is always attempted; startUpload still does nothing if the
                // queue is empty.
                startUpload();
                break;
            case 100024://流量
                // On mobile data the upload starts only when backup over the mobile network is
                // enabled in BackupsStore.
                if (BackupsStore.getInstance().getBackupMobileNet())
                    startUpload();
                break;
            case 100034://删除照片
                // Only ids above 0 are handled, so an event without an id (default -1) does
                // nothing. Otherwise the photo is removed from both the grid list and the
                // selection, and the view and the count are refreshed.
                int deleteKey = data.getInt("id", -1);
                if (deleteKey > 0) {
                    mediaHelper.removeItem(arrayList, changeLists, deleteKey);
                    notifyDataSetChanged();
                    updateCheckNum();
                }
                break;
            case 100036://其他设备登录
                logout();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // updateCheckList runs first so the saved list includes taps not yet folded into
        // changeLists. The cast holds because changeLists is an ArrayList.
        updateCheckList();
        outState.putParcelableArrayList("lists", (ArrayList<? extends Parcelable>) changeLists);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The saved selection replaces what changeLists holds now; resetCheckAll applies it to the
        // grid on the next media load, which happens in onResume.
        if (savedInstanceState != null && savedInstanceState.containsKey("lists")) {
            changeLists.clear();
            changeLists.addAll(savedInstanceState.<MediaInfo>getParcelableArrayList("lists"));
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        navigationView.setTvTitle(R.string.app_name);
        navigationView.getIvLeft().setVisibility(View.GONE);
        navigationView.setTvRight("消息");
        showUserInfo(UserUtils.getInstances().getUserInfo());
        mediaHelper = new CreateTypeMediaHelper();
        // Starts from the selection persisted by NCheckDaoUtils, so checks made on other screens
        // carry over.
        changeLists.addAll(NCheckDaoUtils.getInstance().getNCheckPicList());

        // Headers get all 3 spans and photos 1, so each date starts a new row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 日期标题项占满一行
                return arrayList.get(position).getStyleType() == 1 ? 3 : 1;
            }
        });
        ListMainNativeAdapter adapter = new ListMainNativeAdapter(this, arrayList, mediaHelper);
        adapter.setOnItemCheckClickListener(this);
        bindRecycler(R.id.recycler_view, gridLayoutManager, adapter);
        // Same loader query as NativeBigImgActivity (all folders, DATE_TAKEN DESC), so real
        // positions match in the big-image viewer.
        mediaImageLoaderManager = new MediaImageLoaderManager();
        // Results arrive in onMediaImageLoad.
        mediaImageLoaderManager.onCreate(this, 100002, this);

        // The upload service waits for the network state this receiver stores.
        networkStateReceiver = new NetworkStateReceiver();
        // Registered here and unregistered in onDestroy; without it the upload service would never
        // learn the network state.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Added under the key "mainState" and removed under the same key in onDestroy; its
        // callback updates tvUpload.
        UploadFileImpl.getInstance().addUploadFileSumListener("mainState", this);
        startUpload();

        // Request code 10002 is matched in onRequestPermissionsResult, which reloads photos and
        // retries location whatever the user answered.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION}, 10002);
        // Called now too, in case the permission was already granted; it returns at once when it
        // was not.
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries again on every resume, so photos added or removed while away show up.
        mediaImageLoaderManager.loadMediaImage(0);
        // The count arrives in requestUnreadMsg and is shown in the title bar's right text.
        UnreadMsgRequest request = new UnreadMsgRequest();
        request.setOnResponseListener(this);
        request.executePost();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10002) {
            mediaImageLoaderManager.loadMediaImage(0);
            startLocation();
        }
    }

    @Override
    public void onMediaImageLoad(List<MediaInfo> medialList) {
        // arrayList is refilled from the loaded photos through mediaHelper, and the selection in
        // changeLists is reapplied before the adapter and the count refresh.
        mediaHelper.createMediaDataType(arrayList, medialList);
        mediaHelper.resetCheckAll(arrayList, changeLists);
        notifyDataSetChanged();
        updateCheckNum();
        //释放加载，下次进入重新查询
        mediaImageLoaderManager.destory();
    }

    @Override
    public void onMediaImageReset() {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // Taps on headers do nothing; only photos open the viewer.
        if (arrayList.get(position).getStyleType() == 1)
            return;
        updateCheckList();
        // The selection is saved before the viewer opens so it can show the same checks.
        // onActivityResult reloads it when request 1001 returns with result 1002.
        NCheckDaoUtils.getInstance().saveNCheckImgList(changeLists);
        // getRealPosition turns the grid position, which counts headers, into the photo's position
        // for the viewer.
        UISkipUtils.startNativeBigImgAct(this, mediaHelper.getRealPosition(arrayList, position));
    }

    @Override
    public void onItemCheckClick(int position, MediaInfo item) {
        item.setChecked(!item.isChecked());
        // The toggled item is set back at its position and redrawn.
        arrayList.set(position, item);
        notifyItemChanged(position);
        // A non-negative return is a second position whose look changed and must be redrawn as
        // well; a negative value means there is none.
        int nextPos = mediaHelper.changeItemClick(arrayList, item);
        if (nextPos >= 0)
            notifyItemChanged(nextPos);
        updateCheckList();
    }

    @Override
    public void onItemCheckAll(int position, MediaInfo item) {
        item.setChecked(!item.isChecked());
        arrayList.set(position, item);
        // The header's new state is applied through mediaHelper to that date's items, which can
        // touch many rows, hence the full refresh.
        mediaHelper.switchDateCheck(arrayList, item.getDate(), item.isChecked());
        notifyDataSetChanged();
        updateCheckList();
    }

    @OnClick({R.id.title_right_tv, R.id.name_tv, R.id.shoot_list_tv, R.id.album_tv, R.id.wallet_tv, R.id.profit_tv,
            R.id.delivery_tv, R.id.receipt_tv, R.id.backup_tv, R.id.safety_tv, R.id.more_tv, R.id.create_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv:
                UISkipUtils.startMyMsgAct(this);
                break;
            case R.id.name_tv:
                UISkipUtils.startPersonalInfoAct(this);
                break;
            case R.id.shoot_list_tv:
                UISkipUtils.startShootListAct(this);
                break;
            case R.id.album_tv:
                updateCheckList();
                NCheckDaoUtils.getInstance().saveNCheckImgList(changeLists);
                UISkipUtils.startAlbumFolderAct(this);
                break;
            case R.id.wallet_tv:
                UISkipUtils.startWalletAct(this);
                break;
            case R.id.profit_tv:
                UISkipUtils.startMyProfitAct(this);
                break;
            case R.id.delivery_tv:
                UISkipUtils.startOverDeliveryAct(this);
                break;
            case R.id.receipt_tv:
                UISkipUtils.startOverReceiptAct(this);
                break;
            case R.id.backup_tv:
                UISkipUtils.startBackupSetAct(this);
                break;
            case R.id.safety_tv:
                UISkipUtils.startSafetySetAct(this);
                break;
            case R.id.more_tv:
                UISkipUtils.startMoreSetAct(this);
                break;
            case R.id.create_tv://创建拍摄
                updateCheckList();
                // updateCheckList runs first so this count is current; an empty selection stops
                // here with a toast and no request.
                if (changeLists.size() == 0) {
                    ToastUtils.show(this, "请选择照片！！");
                    return;
                }
                // On success, requestCreateShoot dismisses this dialog.
                showDialog("正在创建拍摄...");
                CreateShootRequest request = new CreateShootRequest();
                request.setOnResponseListener(this);
                request.executePost();
                break;
        }
    }

    /**
     * 创建拍摄成功：选中照片加入上传队列，进入编辑
     */
    @Override
    public void requestCreateShoot(String shootId) {
        dismissDialog();
        // The selection is queued under shootId before startUpload, which starts the service only
        // when the queue is non-empty.
        UploadDaoUtils.getInstance().saveUploadImgList(changeLists, shootId);
        startUpload();
        // EditShootActivity clears the stored selection when it closes, so it is cleared here too.
        changeLists.clear();
        // Called without changeLists, so it is given no selection to reapply.
        mediaHelper.resetCheckAll(arrayList);
        notifyDataSetChanged();
        updateCheckNum();
        // shootId is parsed as an int here; a non-numeric id throws NumberFormatException.
        UISkipUtils.startEditShootAct(this, Integer.parseInt(shootId));
    }

    @Override
    public void requestUnreadMsg(int num) {
        // For example, 3 unread messages show as "消息(3)", and 0 shows plain "消息".
        navigationView.setTvRight(num > 0 ? "消息(" + num + ")" : "消息");
    }

    @Override
    public void requestUserDetails(UserInfo userInfo) {
        showUserInfo(userInfo);
    }

    @Override
    public void OnUplaodFileSum(final int totalSum, int uploadSum) {
        // The view update is posted to the main thread. totalSum is shown as the remaining count,
        // and uploadSum is not used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvUpload.setVisibility(View.VISIBLE);
                tvUpload.setText("正在上传，剩余" + totalSum + "张照片...");
            }
        });
    }

    private void showUserInfo(UserInfo userInfo) {
        // A null user or blank name leaves the current text as it is.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName()))
            tvName.setText(userInfo.getName());
    }

    /**
     * 有待上传照片时启动上传服务
     */
    private void startUpload() {
        if (UploadDaoUtils.getInstance().getUploadImgListSize() > 0)
            UISkipUtils.startUploadFileService(this);
    }

    private void updateCheckList() {
        mediaHelper.updateCheckList(arrayList, changeLists);
        updateCheckNum();
    }

    private void updateCheckNum() {
        tvCheckNum.setText("已选" + changeLists.size() + "张");
    }

    /**
     * 定位：最近位置，没有则请求一次
     */
    private void startLocation() {
        // Without coarse location permission this returns quietly; onRequestPermissionsResult
        // calls it again after the prompt.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager == null)
            return;
        // Only enabled providers are checked. The first one with a last known fix is used, and
        // then no new update is requested.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                onLocationChanged(location);
                return;
            }
        }
        // Otherwise one network fix is requested. The null looper means it is delivered on this
        // thread's looper, to onLocationChanged.
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Coordinates are stored at once; the address fields change only if geocoding succeeds.
        LocationStore.getInstance().setLat(location.getLatitude());
        LocationStore.getInstance().setLon(location.getLongitude());
        // Geocoding may go to the network, so it runs off the main thread.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for a single result in the Chinese locale. An empty result or any
                    // exception leaves the stored address fields as they were.
                    List<Address> list = new Geocoder(MainActivity.this, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list == null || list.isEmpty())
                        return;
                    Address address = list.get(0);
                    LocationStore store = LocationStore.getInstance();
                    store.setAddress(address.getAddressLine(0));
                    store.setCountry(address.getCountryName());
                    store.setProvince(address.getAdminArea());
                    store.setCity(address.getLocality());
                    store.setDistrict(address.getSubLocality());
                    store.setStreet(address.getThoroughfare());
                } catch (Exception e) {
                    logger.w(e);
                }
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * 退出登录（同安全设置）
     */
    private void logout() {
        // In order: release the database, mark the user as logged out, clear the stored user, then
        // open SplashActivity in a new task with flag -101, and end the process.
        GenDaoManager.getInstances().release();
        LoadStore.getInstances().setLogin(false);
        UserUtils.getInstances().reset();

        Intent pageIntent = new Intent(this, SplashActivity.class);
        pageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pageIntent.putExtra("flag", -101);
        startActivity(pageIntent);
        Process.killProcess(Process.myPid());
        System.exit(0);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册文件夹或大图返回后重新读取选中照片
        if (requestCode == 1001 && resultCode == 1002) {
            // Clearing before addAll replaces the selection instead of merging it. updateCheckList
            // then refreshes it against the grid and updates the count.
            changeLists.clear();
            changeLists.addAll(NCheckDaoUtils.getInstance().getNCheckPicList());
            mediaHelper.resetCheckAll(arrayList, changeLists);
            notifyDataSetChanged();
            updateCheckList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration and listener added in initView; removeUpdates also
        // drops a pending single location update.
        unregisterReceiver(networkStateReceiver);
        UploadFileImpl.getInstance().removeUploadFileSumListener("mainState");
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }
}
