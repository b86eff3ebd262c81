/*
 * Shows a list, with pull-to-refresh switched off, of records that the history_detail_get_card
 * endpoint returns for one stuId, ecId and termId. A caller must call initData before the view is
 * created. onCreateView leads to initView and then net_getData, which sends the only request and
 * sends it only when all three ids are non-empty. The callback parses the response data with Gson
 * into CardDetailBean objects and replaces the contents of the shared list. setData then reports
 * the count for the empty-state view and binds a new GetCardDetailAdapter in mode "1".
 */
package ralletor.com.mobile_middle3_android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.adapter.GetCardDetailAdapter;
import ralletor.com.mobile_middle3_android.base.BaseFragment;
import ralletor.com.mobile_middle3_android.bean.BaseBean;
import ralletor.com.mobile_middle3_android.bean.CardDetailBean;
import ralletor.com.mobile_middle3_android.tools.NetTools;
import ralletor.com.mobile_middle3_android.url.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCardDetailFragment extends BaseFragment {

    private PullToRefreshListView pullToRefreshListView;
    private GetCardDetailAdapter adapter;
    /**
     * An empty string means unset; while any of the three ids is empty, net_getData sends nothing
     * and the list stays empty.
     */
    private String stuId = "";
    private String ecId = "";
    private String termId = "";

    /**
     * initData, the network callback and the adapter all share this one list instance.
     */
    private ArrayList<CardDetailBean> cardListBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_get_card_detail, container, false);
        initView();
        return mView;
    }

    private void initView() {
        pullToRefreshListView = mView.findViewById(R.id.get_card_detail_plv);
        // With refreshing disabled, the request sent here on each view creation is the only way
        // data reaches the list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        net_getData();
    }

    /**
     * Calling this after the view exists stores the ids and empties the list but sends no new
     * request.
     */
    public void initData(String stuId, String ecId, String termId) {
        this.stuId = stuId;
        this.ecId = ecId;
        this.termId = termId;
        cardListBeanList.clear();
    }

    private void net_getData() {
        Map<String, String> map = new HashMap<>();
        // A detached fragment has no activity to hand to NetTools, so the method returns before
        // building a request.
        if (getActivity() == null) {
            Log.e("zj", "getActivity= ");
            return;
        }
        if (!"".equals(stuId) && !"".equals(termId) && !"".equals(ecId)) {
            map.put("stuId", stuId);
            map.put("ecId", ecId);
            map.put("termId", termId);
            NetTools.net(map, new Urls().history_detail_get_card, getActivity(), new NetTools.MyCallBack() {
                @Override
                public void getData(BaseBean bean) {
                    Log.e("zj", "history_detail_get_card 111111= " + bean.getData());
                    // The response data must parse as a JSON array of CardDetailBean for this list
                    // to be filled.
                    ArrayList<CardDetailBean> list = new Gson().fromJson(bean.getData(),
                            new TypeToken<List<CardDetailBean>>() {}.getType());
                    // The list holds this response alone, also when the view is created again.
                    cardListBeanList.clear();
                    cardListBeanList.addAll(list);
                    setData();
                }
            });
        }
    }

    //设置适配器
    private void setData() {
        // The list size goes to BaseFragment's setListToastView together with the no-data text and
        // icon, so a size of 0 comes with that placeholder.
        setListToastView(cardListBeanList.size(), "暂无数据", R.mipmap.ic_no_data);
        // MinusScoreDetailFragment uses the same adapter with "2"; this list passes "1".
        adapter = new GetCardDetailAdapter(getActivity(), cardListBeanList, "1");
        pullToRefreshListView.setAdapter(adapter);
    }

}
