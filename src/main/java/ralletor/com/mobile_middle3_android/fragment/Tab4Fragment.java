/*
 * Shows the personal center screen. The layout is inflated once, and each onResume looks up the
 * views again, attaches click listeners, shows or hides rows by the stored userType, and fills the
 * avatar, name and school from SPTools. Clicks open the matching activity. The clear-cache row
 * instead shows a dialog with the current cache size and clears the cache when confirmed. The
 * str_cache field is shared between building that dialog and its confirm callback.
 */
package ralletor.com.mobile_middle3_android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.main.ChangePasswordActivity;
import ralletor.com.mobile_middle3_android.activity.main.ChangePhone2Activity;
import ralletor.com.mobile_middle3_android.activity.main.ImageHeaderActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectChildrenActivity;
import ralletor.com.mobile_middle3_android.activity.main.SelectSchoolActivity;
import ralletor.com.mobile_middle3_android.activity.main.SettingActivity;
import ralletor.com.mobile_middle3_android.tools.CustomDialog;
import ralletor.com.mobile_middle3_android.tools.DataCleanManager;
import ralletor.com.mobile_middle3_android.tools.SPTools;
import ralletor.com.mobile_middle3_android.url.Urls;

/**
 * 个人中心
 */

public class Tab4Fragment extends Fragment implements View.OnClickListener {
    /**
     * Root view kept from onCreateView so initView can find child views on every resume.
     */
    private View mView;
    private LinearLayout ll_head, ll_school, ll_setting, ll_clear, ll_changpw, ll_all_student, ll_changphone, ll_all_changphone, ll_student;
    private LinearLayout ll_all_school, ll_update, ll_about_us;
    private TextView tv_name, tv_student, tv_version, tv_phone, tv_school, tv_class, tv_sign;
    private ImageView iv_head;
    /**
     * Cache size text, set when the clear-cache row is clicked and read again by the confirm
     * callback for its toast. If the size lookup throws, it keeps its previous value, which is
     * null before the first successful lookup.
     */
    String str_cache;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_tab4, container, false);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running initView here rather than in onCreateView refreshes the name, school, avatar and
        // row visibility each time the fragment resumes, for example after returning from one of
        // the activities it starts.
        initView();
    }

    private void initView() {
        ll_head = mView.findViewById(R.id.ll_head);
        iv_head = mView.findViewById(R.id.iv_head);
        ll_all_school = mView.findViewById(R.id.ll_all_school);
        ll_all_student = mView.findViewById(R.id.ll_all_student);
        ll_all_changphone = mView.findViewById(R.id.ll_all_changphone);

        ll_school = mView.findViewById(R.id.ll_school);
        ll_changpw = mView.findViewById(R.id.ll_changpw);
        ll_changphone = mView.findViewById(R.id.ll_changphone);
        ll_clear = mView.findViewById(R.id.ll_clear);
        ll_setting = mView.findViewById(R.id.ll_setting);


        tv_name = mView.findViewById(R.id.tv_name);
        tv_school = mView.findViewById(R.id.tv_school);

        ll_head.setOnClickListener(this);
        ll_school.setOnClickListener(this);
        ll_all_student.setOnClickListener(this);
        ll_changpw.setOnClickListener(this);
        ll_changphone.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_all_changphone.setOnClickListener(this);

        // userType "1" hides the children row and shows change phone. "2" hides the children,
        // school and change-phone sections. "3" hides the school section and shows the children
        // and change-phone rows. Any other value leaves the layout's own visibility.
        if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("1")) {
            ll_all_student.setVisibility(View.GONE);
            ll_all_student.setVisibility(View.GONE);
            ll_changphone.setVisibility(View.VISIBLE);
        } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("2")) {
            ll_all_student.setVisibility(View.GONE);
            ll_all_school.setVisibility(View.GONE);
            ll_all_changphone.setVisibility(View.GONE);
        } else if (SPTools.INSTANCE.get(getActivity(), "userType", "").equals("3")) {
            ll_all_school.setVisibility(View.GONE);
            ll_all_student.setVisibility(View.VISIBLE);
            ll_changphone.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded only when the stored headUrl is neither empty nor the literal text
        // "null". The full URL is Urls.file_access_host followed by that stored path.
        if (SPTools.INSTANCE.get(getActivity(), "headUrl", "") != null && !"".equals(SPTools.INSTANCE.get(getActivity(), "headUrl", "")) && !"null".equals(SPTools.INSTANCE.get(getActivity(), "headUrl", ""))) {
            new Urls();
            Log.e("zj", "HEADURL" + Urls.file_access_host + SPTools.INSTANCE.get(getActivity(), "headUrl", ""));
            // The image is cropped to a circle, and ic_head is shown while it loads and if the
            // load fails.
            RequestOptions options = RequestOptions.circleCropTransform();
            options.error(R.mipmap.ic_head);
            options.placeholder(R.mipmap.ic_head);
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops
            // when the fragment is destroyed.
            RequestManager manager = Glide.with(this);
            new Urls();
            manager.load(Urls.file_access_host + SPTools.INSTANCE.get(getActivity(), "headUrl", "")).apply(options).into(iv_head);
        } else {
            iv_head.setImageResource(R.mipmap.ic_head);
        }

        tv_name.setText("" + SPTools.INSTANCE.get(getActivity(), "name", ""));
        tv_school.setText("学校：" + SPTools.INSTANCE.get(getActivity(), "school", ""));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                startActivity(new Intent(getActivity(), ImageHeaderActivity.class));
                break;
            case R.id.ll_school:
                startActivity(new Intent(getActivity(), SelectSchoolActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_clear:
                try {
                    // Measures the size text before the dialog is built, so both the message and
                    // the later toast show the size from before clearing.
                    str_cache = "" + DataCleanManager.getTotalCacheSize(getActivity());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                builder.setCancel(true);
                builder.setMessage("缓存大小为" + str_cache + "，是否清理?");
                builder.setTitle("提示");
                // The builder's positive slot carries the 取消 label and only dismisses. The
                // negative slot below carries 确定 and does the clearing.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, R.drawable.background_btn);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Clears through DataCleanManager, then reports the size measured before
                        // clearing, since str_cache is not measured again.
                        DataCleanManager.clearAllCache(getActivity());
                        Toast.makeText(getActivity(), "已为您清理" + str_cache + "缓存", Toast.LENGTH_SHORT).show();
                    }
                }, R.drawable.background_btn);
                builder.create().show();
                break;
            case R.id.ll_changpw:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.ll_changphone:
                Intent intent = new Intent(getActivity(), ChangePhone2Activity.class);
                // Passes the stored phone number to the change-phone screen as the "phone" extra,
                // or an empty string if none is stored.
                intent.putExtra("phone", "" + SPTools.INSTANCE.get(getActivity(), "phone", ""));
                startActivity(intent);
                break;
            case R.id.ll_all_student:
                startActivity(new Intent(getActivity(), SelectChildrenActivity.class));
                break;

        }
    }
}
