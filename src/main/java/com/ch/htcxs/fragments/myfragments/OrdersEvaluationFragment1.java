/*
 * Shows a list of orders filtered by the status that selectType picks, in a RecyclerView.
 * getData() maps selectType to a status string, requests it through HttpNet.rentals_net and, when
 * the code is "0", replaces the adapter with one built from the returned items. Data is loaded in
 * onCreateView and again in every onResume, so the first display sends two requests. The host
 * activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.ch.htcxs.fragments.myfragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.adpters.myadpters.OrderEvaluationLinearAdapter1;
import com.ch.htcxs.beans.mybeans.MyListBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OrdersEvaluationFragment1.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link OrdersEvaluationFragment1#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrdersEvaluationFragment1 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View inflaterView;

    /**
     * A numeric string from 0 to 4, parsed in getData(). A non-numeric value makes Integer.valueOf
     * throw NumberFormatException, and a number outside 0 to 4 keeps the previous status.
     */
    private String selectType = "0";
    private TextView noDataTV;
    private RefreshLayout refreshLayout;
    public RecyclerView mRvMain;
    /**
     * Sent as the first request value; nothing in this class changes it, so it stays 1.
     */
    private int page = 1;
    /**
     * Sent after the status. The refresh listener resets it to 1 and the load-more listener adds 1
     * to it.
     */
    private int num = 20;
    /**
     * Filled in by getData() from selectType just before each request.
     */
    private String status = "UNPAID";
    
    
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public OrdersEvaluationFragment1() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the list reflects any change made while
        // another screen was in front.
        getData();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrdersEvaluationFragment1.
     */
    public static OrdersEvaluationFragment1 newInstance(String param1, String param2) {
        OrdersEvaluationFragment1 fragment = new OrdersEvaluationFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The bundle is kept with the fragment and read back in onCreate, so the values are
        // restored when the framework re-creates it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflaterView = inflater.inflate(R.layout.fragment_orders_evaluation_fragment1, container, false);
        init(inflaterView);
        getData();
        return inflaterView;
    }

    public void init(View inflaterView) {
        refreshLayout = inflaterView.findViewById(R.id.refreshLayout);
        noDataTV = inflaterView.findViewById(R.id.noDataTV);
        mRvMain = inflaterView.findViewById(R.id.rv_main) ;
        mRvMain.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both pull gestures start disabled, so neither listener below runs unless they are
        // switched back on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        //创建HeaderView和FooterView
        ClassicsHeader header = new ClassicsHeader(getActivity());
        //设置HeaderView下拉状态时的文本
        ClassicsHeader.REFRESH_HEADER_PULLDOWN="赶紧下拉吧";
        //设置HeaderView刷新状态时的文本
        ClassicsHeader.REFRESH_HEADER_REFRESHING="正在加载数据...";
        //设置HeaderView松开状态时的文本
        ClassicsHeader.REFRESH_HEADER_RELEASE="赶紧松开吧";
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        //给刷新控件控件设置header和footer
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                // The indicator closes after a fixed 2000 ms, not when the response from getData()
                // arrives.
                refreshlayout.finishRefresh(2000);
                //执行刷新操作
                num = 1;
                getData();
            }
        });
        //上拉监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                //执行加载更多操作
                num++;
                getData();
            }
        });
    }

    private void getData() {
        // Maps 0 to UNPAID, 1 to BOOKED, 2 to USING, 3 to FINISHED and 4 to CLOSED.
        switch (Integer.valueOf(selectType)) {
            case 0:
                status = "UNPAID";
                break;
            case 1:
                status = "BOOKED";
                break;
            case 2:
                status = "USING";
                break;
            case 3:
                status = "FINISHED";
                break;
            case 4:
                status = "CLOSED";
                break;
        }
        HttpNet.rentals_net(getContext(), String.valueOf(page), status, String.valueOf(num), new NetListener() {
            @Override
            public void getRetCodeString(String code, String retJsonStr) {
                Gson gson = new Gson();
                // A code other than "0" leaves the current list and the empty-state view
                // unchanged.
                if (code.equals("0")) {
                    MyListBean listBean = gson.fromJson(retJsonStr, MyListBean.class);
                    // noDataTV shows exactly when the result is empty.
                    if (listBean.getData().getItems().size() > 0) {
                        noDataTV.setVisibility(View.GONE);
                    } else {
                        noDataTV.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built for every response, so the list shows only that
                    // response's items.
                    OrderEvaluationLinearAdapter1 lslAdatpter = new OrderEvaluationLinearAdapter1(getActivity(), listBean.getData().getItems());
                    mRvMain.setAdapter(lslAdatpter);
                }
            }
        });
    }

    /**
     * Only stores the value; it takes effect at the next getData(), such as the one in onResume.
     */
    public void setSelectType(String select) {
        this.selectType = select;
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing once the fragment is detached, because onDetach clears the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host activity cannot receive interaction events.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
