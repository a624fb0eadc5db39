/*
 * Lets the user pick a city from an indexed, searchable list and hands the choice back to the
 * caller as result code 1003 with extras "id" and "flag" (the city name). initView wires the title
 * bar, the indexed list with its adapter, a header row showing the city held in LocationStore, and
 * the CityListRequest whose responses come back to requestCityList. Each edit to the search box
 * stores the text as the request keyword and refreshes, and onRefresh posts the request. When a
 * list arrives it fills the adapter and looks for the entry matching the stored city, which the
 * header row then returns when tapped.
 */
package com.dorritor.shoot.ui.mine.infos;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.frame.library.base.activity.BaseSwipeActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnCityListListener;
import com.dorritor.shoot.api.data.mine.CityInfo;
import com.dorritor.shoot.api.https.mine.CityListRequest;
import com.dorritor.shoot.api.utils.store.LocationStore;
import com.dorritor.shoot.ui.mine.infos.adapters.ListModifyCityAdapter;
import com.dorritor.shoot.ui.mine.infos.adapters.ListModifyCityHeaderAdapter;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 修改城市
 */
public class ModifyCityActivity extends BaseSwipeActivity implements OnCityListListener,
        IndexableAdapter.OnItemContentClickListener<CityInfo> {

    /**
     * Holds a copy of the latest response list; it is cleared and refilled on every response.
     */
    private List<CityInfo> arrayList = new ArrayList<>();


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.index_able_layout)
    IndexableLayout indexableLayout;
    @BindView(R.id.search_edt)
    EditText edt;

    private ListModifyCityAdapter adapter;
    private ListModifyCityHeaderAdapter headerAdapter;
    /**
     * Entry from the latest lists whose name starts with the stored city; stays null until a list
     * with such an entry arrives, and is not cleared by later lists that lack one.
     */
    private CityInfo locationCityInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_city;
    }

    /**
     * Created in initView and shared by the search watcher, which sets its keyword, and onRefresh,
     * which sends it.
     */
    private CityListRequest request;

    @Override
    public void initView() {
        navigationView.setWhiteTitleBar();
        navigationView.setTvTitle("修改城市");
        navigationView.setIvLeft(R.mipmap.ic_nav_back);
        bindRefreshLayout(R.id.refresh_layout);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_Center();
        adapter = new ListModifyCityAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);

        // The header shows the stored city name as its only row.
        List<String> list = new ArrayList<>();
        list.add(LocationStore.getInstance().getCity());
        headerAdapter = new ListModifyCityHeaderAdapter(
                this,
                "",
                null,
                list
        );

        headerAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener<String>() {
            @Override
            public void onItemClick(View v, int adapterPosition, String entity) {
                // The tapped text is ignored and the result comes from locationCityInfo, so a tap
                // before any matching list has loaded does nothing.
                if (locationCityInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", locationCityInfo.getId());
                    intent.putExtra("flag", locationCityInfo.getName());
                    setResult(1003, intent);
                    finish();
                }
            }
        });
        indexableLayout.addHeaderAdapter(headerAdapter);

        request = new CityListRequest();
        request.setOnResponseListener(this);
        adapter.setOnItemContentClickListener(this);

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every character change sends a fresh request, and clearing the box sets an empty
                // keyword.
                request.setKeyword(s.toString());
                startRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Loads the first list before any search text has been typed.
        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.executePost();
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, CityInfo entity) {
        // Clicks that report a negative original position are ignored and the screen stays open.
        if (originalPosition >= 0) {
            Intent intent = new Intent();
            intent.putExtra("id", entity.getId());
            intent.putExtra("flag", entity.getName());
            setResult(1003, intent);
            finish();
        }
    }

    @Override
    public void requestCityList(List<CityInfo> list) {
        stopRefresh();
        arrayList.clear();
        arrayList.addAll(list);

        // The adapter gets the response list itself, not the arrayList copy.
        adapter.setDatas(list);
        String city = LocationStore.getInstance().getCity();
        for (CityInfo cityInfo : list) {
            // The first entry whose name starts with the stored city wins. For example, with "杭州"
            // stored, "杭州市" matches. No stored city matches none.
            if (!TextUtils.isEmpty(city) && cityInfo.getName().startsWith(city)) {
                locationCityInfo = cityInfo;
                break;
            }
        }
    }
}
