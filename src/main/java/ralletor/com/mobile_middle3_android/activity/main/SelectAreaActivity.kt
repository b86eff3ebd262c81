/*
 * Lets the user pick a service area from the list passed in the "urls" extra, preselecting the
 * area whose id is stored under "serviceId". A tap saves the chosen area's id, name and URL to
 * preferences, points Urls.base_url at the stored URL and then calls net_config, which fetches the
 * system settings from that server. Only when the settings carry both file hosts does it store
 * them, update the shared Urls fields and close; otherwise it shows a failure toast and stays
 * open.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAreaAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.ConfigBean
import ralletor.com.mobile_middle3_android.bean.ServicesUrlBean
import ralletor.com.mobile_middle3_android.constant.Constant
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.tools.StrTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_select_area.*

import org.jetbrains.anko.toast

class SelectAreaActivity : BaseActivity(){

    /**
     * Created in initView from serviceBeans; the click handler moves its selected index and asks
     * it to redraw.
     */
    var adapter: SelectAreaAdapter? = null

    /**
     * Area list from the "urls" extra; a grid position from a click indexes straight into it, so
     * the adapter must show it in the same order.
     */
    var serviceBeans: ArrayList<ServicesUrlBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_area)
        setLeftBtn(true)
        setTextTitle("请选择区域")
        initView()
    }


    private fun initView(){
        serviceBeans = intent.getSerializableExtra("urls") as ArrayList<ServicesUrlBean>?
        if (serviceBeans != null){
            // Element 0 is the default area: its name fills this hint, and fills tv_area1 when no
            // name is stored.
            tv_area2.text = "提示：特定区域外请选择\"${serviceBeans!![0].serviceName}\""
            adapter = SelectAreaAdapter(serviceBeans,this@SelectAreaActivity)
            // Preselect the stored area, falling back to the first one
            var index = 0
            // Linear scan where the first match wins; for example, stored id "B" with ids [A, B,
            // C] gives index 1, and no match leaves 0.
            for (i in 0 until serviceBeans!!.size){
                if (SPTools.get(this@SelectAreaActivity,"serviceId","").toString() == serviceBeans!![i].serviceId){
                    index = i
                    break
                }
            }
            adapter!!.setIndex(index)
            gv_area.adapter = adapter
            // The stored name is shown whenever it is set, even if the scan above matched no
            // entry.
            if (SPTools.get(this@SelectAreaActivity,"serviceName","").toString() == ""){
                tv_area1.text = serviceBeans!![0].serviceName
            }else{
                tv_area1.text = SPTools.get(this@SelectAreaActivity,"serviceName","").toString()
            }

        }
        gv_area.onItemClickListener = object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                adapter!!.setIndex(index)
                // Rebuilds the grid rows so the new index is reflected on screen.
                adapter!!.notifyDataSetChanged()
                SPTools.put(this@SelectAreaActivity,"serviceId",serviceBeans!![index].serviceId)
                SPTools.put(this@SelectAreaActivity,"serviceName",serviceBeans!![index].serviceName)
                // An empty URL is not saved, so the earlier stored serviceUrl stays and base_url
                // below keeps pointing at it.
                if (serviceBeans!![index].serviceUrl.length > 0){
                    SPTools.put(this@SelectAreaActivity,"serviceUrl",StrTools.getUrl(serviceBeans!![index].serviceUrl))
                }
                // Read back from preferences rather than from the bean, so base_url matches
                // exactly the address net_config requests.
                Urls.base_url = SPTools.get(this@SelectAreaActivity,"serviceUrl","").toString()
                net_config()
            }

        }
    }

    private fun net_config(){
        NetTools.net(SPTools.get(this@SelectAreaActivity,"serviceUrl","").toString()+"v1/setting/sys_setting",this@SelectAreaActivity,object :NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                Log.e("zj","net_config = "+bean!!.data)
                val config = Gson().fromJson(bean.data,ConfigBean::class.java)
                if (config != null){
                    // A null host passes this test; the null checks below then skip storing it, so
                    // the older stored value stays.
                    if (config.fileAccessHost != "" && config.fileUploadUrl != ""){
                        toast("修改成功")
                        if (config.fileAccessHost != null && config.fileAccessHost.isNotEmpty()){
                            SPTools.put(this@SelectAreaActivity,"file_access_host",StrTools.getUrl(config.fileAccessHost))
                        }
                        if (config.fileUploadUrl != null && config.fileUploadUrl.isNotEmpty()){
                            SPTools.put(this@SelectAreaActivity,"file_upload_url",StrTools.getUrl(config.fileUploadUrl))
                        }
                        SPTools.put(this@SelectAreaActivity,Constant.REGISTER_READ_ME,config.registerReadMe ?: "")
                        // Reloaded from preferences, so a skipped field keeps its earlier stored
                        // value in Urls.
                        Urls.file_access_host  = SPTools.get(this@SelectAreaActivity,"file_access_host","").toString()
                        Urls.file_upload_url  = SPTools.get(this@SelectAreaActivity,"file_upload_url","").toString()
                        // The screen closes only on success; after a failure toast the user stays
                        // here and can pick again.
                        finish()
                    }else{
                        toast("修改失败")
                    }

                }else{
                    toast("修改失败")
                }
            }

        })
    }
}
