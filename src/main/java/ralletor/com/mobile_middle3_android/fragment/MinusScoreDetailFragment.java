/*
 * Shows a list, with pull-to-refresh switched off, of records that the history_detail_deduct
 * endpoint returns for one stuId, ecId and termId. initData has to store the ids before
 * onCreateView runs, because initView calls net_getData once, and net_getData sends the request
 * only when all three ids are non-empty. The callback parses the response data with Gson into
 * CardDetailBean objects, which replace the list's contents, and setData binds a new
 * GetCardDetailAdapter in mode "2". Unlike the card version, a detached fragment returns here
 * without logging.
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

public class MinusScoreDetailFragment extends BaseFragment {

    private PullToRefreshListView pullToRefreshListView;
    private GetCardDetailAdapter adapter;
    /**
     * An empty string means unset; net_getData skips the request while any of the three ids is
     * empty.
     */
    private String stuId = "";
    private String ecId = "";
    private String termId = "";

    private ArrayList<CardDetailBean> cardListBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_minus_score_detail, container, false);
        initView();
        return mView;
    }

    private void initView() {
        // This layout reuses the get_card_detail_plv id, so the list is found under the same id as
        // in GetCardDetailFragment.
        pullToRefreshListView = mView.findViewById(R.id.get_card_detail_plv);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        net_getData();
    }

    /**
     * Calling this after the view exists empties the list and stores the ids, but no new request
     * follows.
     */
    public void initData(String stuId, String ecId, String termId) {
        this.stuId = stuId;
        this.ecId = ecId;
        this.termId = termId;
        cardListBeanList.clear();
    }

    private void net_getData() {
        Map<String, String> map = new HashMap<>();
        // Without an attached activity there is no context for NetTools, so nothing is requested.
        if (getActivity() == null) {
            return;
        }
        if (!"".equals(stuId) && !"".equals(termId) && !"".equals(ecId)) {
            map.put("stuId", stuId);
            map.put("ecId", ecId);
            map.put("termId", termId);
            NetTools.net(map, new Urls().history_detail_deduct, getActivity(), new NetTools.MyCallBack() {
                @Override
                public void getData(BaseBean bean) {
                    Log.e("zj", "history_detail_deduct 111111= " + bean.getData());
                    ArrayList<CardDetailBean> list = new Gson().fromJson(bean.getData(),
                            new TypeToken<List<CardDetailBean>>() {}.getType());
                    // Clearing first means the list holds only this response, even when the view
                    // is created again.
                    cardListBeanList.clear();
                    cardListBeanList.addAll(list);
                    setData();
                }
            });
        }
    }

    //设置适配器
    private void setData() {
        setListToastView(cardListBeanList.size(), "暂无数据", R.mipmap.ic_no_data);
        // The shared adapter receives "2" here and "1" from GetCardDetailFragment, and it is
        // rebuilt on every response.
        adapter = new GetCardDetailAdapter(getActivity(), cardListBeanList, "2");
        pullToRefreshListView.setAdapter(adapter);
    }

}
