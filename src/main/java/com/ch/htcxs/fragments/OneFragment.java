/*
 * Builds the home tab. It inflates the layout, wires eight entry views to one click handler, sets
 * up four lists, and requests the home-page data each time the view is created. When the reply
 * succeeds and the fragment still has an activity, the JSON is parsed once and each list gets its
 * own adapter over one slice of the data. Clicking an entry opens the matching activity, and the
 * custom entry also passes a city name taken from saved preferences or from an app-wide default.
 */
package com.ch.htcxs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch.htcxs.MyApplication;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.NewGuidanceActivity;
import com.ch.htcxs.activitys.custom.UserCustomActivity2;
import com.ch.htcxs.activitys.homeActivity.HomeLongLeaseActivity;
import com.ch.htcxs.activitys.homeActivity.HomeMoveActivity;
import com.ch.htcxs.activitys.homeActivity.HomeSubstituteActivity;
import com.ch.htcxs.activitys.homeActivity.Home_topline_listActivity;
import com.ch.htcxs.activitys.homeActivity.Home_video_listActivity;
import com.ch.htcxs.activitys.homeActivity.MessageActivity;
import com.ch.htcxs.adpters.homeadpters.HomeGuidelinesAdapter1;
import com.ch.htcxs.adpters.homeadpters.HomeOneFragmentAdapter1;
import com.ch.htcxs.adpters.homeadpters.HomeOneFragmentAdapter3;
import com.ch.htcxs.adpters.homeadpters.HomeOneFragmentAdapter4;
import com.ch.htcxs.beans.homebeans.HomeAllInfosBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

/**
 * 首页：各个入口，以及自营车辆、推荐、视频、头条
 */
public class OneFragment extends Fragment implements View.OnClickListener {

    private View fragmentone;
    private RecyclerView selfCarsRV, guidelinesRV, videosRV, articlesRV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentone = inflater.inflate(R.layout.fragment_one, container, false);
        // Each id here needs a matching case in onClick, or its click does nothing. If an id is
        // missing from the layout, findViewById returns null and setOnClickListener throws.
        int[] entries = {R.id.moveTV, R.id.longLeaseTV, R.id.substituteTV, R.id.customTV, R.id.messageTV, R.id.toplineTV, R.id.videoTV, R.id.guidanceTV};
        for (int id : entries) {
            fragmentone.findViewById(id).setOnClickListener(this);
        }
        selfCarsRV = list(R.id.selfCarsRV, LinearLayoutManager.HORIZONTAL);
        guidelinesRV = list(R.id.guidelinesRV, LinearLayoutManager.HORIZONTAL);
        videosRV = list(R.id.videosRV, LinearLayoutManager.VERTICAL);
        articlesRV = list(R.id.articlesRV, LinearLayoutManager.VERTICAL);
        // Called only after all four lists are assigned, because the response callback sets
        // adapters on them.
        getData();
        return fragmentone;
    }

    /**
     * Works only after fragmentone is inflated, since it looks the view up there. Turning nested
     * scrolling off lets the lists move with the surrounding page instead of scrolling on their
     * own.
     */
    private RecyclerView list(int id, int orientation) {
        RecyclerView recyclerView = fragmentone.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    //首页数据
    private void getData() {
        HttpNet.homePage_net(getContext(), new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                // After the fragment is detached, getActivity() returns null and the reply is
                // dropped. A code other than "0" is also ignored, and the user sees no message.
                if (retCode.equals("0") && getActivity() != null) {
                    // Parses the whole body into the bean and keeps only its data part. All four
                    // lists are then filled from this one object.
                    HomeAllInfosBean.DataBean data = new Gson().fromJson(retString, HomeAllInfosBean.class).getData();
                    selfCarsRV.setAdapter(new HomeOneFragmentAdapter1(getActivity(), data.getSelf_cars()));
                    guidelinesRV.setAdapter(new HomeGuidelinesAdapter1(getActivity(), data.getGuidelines()));
                    videosRV.setAdapter(new HomeOneFragmentAdapter3(getActivity(), data.getVideos()));
                    articlesRV.setAdapter(new HomeOneFragmentAdapter4(getActivity(), data.getArticles()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moveTV:
                startActivity(new Intent(getContext(), HomeMoveActivity.class));
                break;
            case R.id.longLeaseTV:
                startActivity(new Intent(getContext(), HomeLongLeaseActivity.class));
                break;
            case R.id.substituteTV:
                startActivity(new Intent(getContext(), HomeSubstituteActivity.class));
                break;
            case R.id.customTV:
                String cityStr = SharedPreferenceUtils.getSelectCityAndDateSp(getContext()).getmCityStr();
                Intent intent = new Intent(getContext(), UserCustomActivity2.class);
                // An empty saved city falls back to MyApplication.getThCitys(), so the next screen
                // always gets a city string.
                intent.putExtra("cityStr", cityStr.equals("") ? MyApplication.getThCitys() : cityStr);
                startActivity(intent);
                break;
            case R.id.messageTV:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.toplineTV:
                startActivity(new Intent(getContext(), Home_topline_listActivity.class));
                break;
            case R.id.videoTV:
                startActivity(new Intent(getContext(), Home_video_listActivity.class));
                break;
            case R.id.guidanceTV:
                startActivity(new Intent(getContext(), NewGuidanceActivity.class));
                break;
        }
    }
}
