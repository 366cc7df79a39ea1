/*
 * Shows a two-pane category browser: a left list of categories and a right list for the selected
 * one, both filled by ClassifyOneAsyncTask requests keyed by typekey. When the page becomes
 * visible, initShopTypeData sends typekey "0", and its result arrives in getFloorHomeResult, which
 * refills the left list. While flag is true, getFloorHomeResult then calls initShopTypeRight to
 * load the right list for the first left row. Tapping a left row reloads the right list for that
 * row. listleft and listRight are the lists the two adapters hold, so they are cleared and
 * refilled in place before each notifyDataSetChanged.
 */
package com.brilevia.xiaoliu.retail.frame.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.SearchRecordsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.adapter.ClassifyLeftAdapter;
import com.brilevia.xiaoliu.retail.frame.adapter.ClassifyRightAdapter;
import com.brilevia.xiaoliu.retail.frame.model.ClassifyOneModel;
import com.brilevia.xiaoliu.retail.frame.net.ClassifyOneAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分类的fragment
 */
public class ClassifyFragment extends Fragment implements
        ClassifyOneAsyncTask.ClassifyListener,View.OnClickListener{

    /**
     * 分类一级
     */
    private ListView lv_left_classify;

    public ClassifyLeftAdapter leftAdapter;

    private ArrayList<ClassifyOneModel> listleft;

    private Context mContext;

    /**
     * 分类二级
     */
    private ListView lv_right_classify;

    public ClassifyRightAdapter rightAdapter;

    private ArrayList<ClassifyOneModel> listRight;

    LayoutInflater inflater;
    /**
     * Starts true and is not reassigned here, so every left-list load also reloads the right list
     * for the first category.
     */
    boolean flag = true;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on each switch to this page, so the categories are fetched again every time it
        // becomes visible, not only once.
        if (isVisibleToUser) {
            CommonApplication.classFlag = true;
            if(leftAdapter!=null){
                // The left adapter's states are cleared before the refetch. The null check covers
                // calls made before onCreateView has built the adapter.
                leftAdapter.states.clear();

            }

            initShopTypeData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.inflater = inflater;
        mContext = getActivity();
        View view = inflater
                .inflate(R.layout.fragment_classify, container, false);
        initView(view);
        // Loads the data here when the page is already visible as its view is created. Otherwise
        // loading waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            initShopTypeData();
        }
        return view;
    }
    TextView fenlei_sousuoEdit;
    ImageView fenlei_img;
    /**
     * The lists are created before their adapters, so the adapters and the data callbacks share
     * the same list objects.
     */
    private void initView(View view) {
        lv_left_classify = (ListView) view.findViewById(R.id.lv_left_classify);
        fenlei_sousuoEdit = (TextView) view.findViewById(R.id.fenlei_sousuoEdit);
        listleft = new ArrayList<>();
        leftAdapter = new ClassifyLeftAdapter(listleft, mContext,
                R.layout.classify_item_one);
        fenlei_img = (ImageView) view.findViewById(R.id.fenlei_img);
        fenlei_img.setOnClickListener(this);
        fenlei_sousuoEdit.setOnClickListener(this);
        adapterSetListener();
        lv_left_classify.setDividerHeight(0);
        lv_left_classify.setAdapter(leftAdapter);

        lv_right_classify = (ListView) view.findViewById(R.id.lv_right_classify);
        listRight = new ArrayList<ClassifyOneModel>();
        rightAdapter = new ClassifyRightAdapter(listRight, mContext, R.layout.classify_item_two,getActivity());
        lv_right_classify.setAdapter(rightAdapter);
    }

    public void adapterSetListener() {
    	leftAdapter.setListener(new ListViewListener() {
            public void setOnClickListener(int position) {
                // 隐藏键盘
                View view = ClassifyFragment.this.getActivity().getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) ClassifyFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                HashMap<String, Object> hashMapRight = new HashMap<>();
                // The tapped row's typekey decides which entries the right-list request returns.
                hashMapRight.put("typekey", listleft.get(position).typekey);
                ClassifyOneAsyncTask classifyOneAnalysis = new ClassifyOneAsyncTask(mContext, hashMapRight);
                classifyOneAnalysis.setClassifyListener(new ClassifyOneAsyncTask.ClassifyListener() {
                    @Override
                    public void getFloorHomeResult(ArrayList<ClassifyOneModel> classifyOneModels) {
                    	// A null result leaves the right list as it was. Otherwise its contents
                    	// are replaced and the right adapter's states are reset.
                    	if(classifyOneModels != null){
                    		listRight.clear();
                    		listRight.addAll(classifyOneModels);
                    		rightAdapter.states.clear();
                    		rightAdapter.notifyDataSetChanged();
                    	}
                    }
                });
                // Casting null to Void passes one null argument to the varargs execute instead of
                // a null array.
                classifyOneAnalysis.execute((Void) null);
            }

            @Override
            public void setInterestOnClickListener(TextView v, int position) {

            }

            @Override
            public void setInterestOnClickListener(ImageView v, int position) {

            }


        });
    }

    // 页面创建的时候 right 对应 left 第一个的数据
    public void initShopTypeRight() {
        // If listleft is null, the request is sent without a typekey. An empty listleft makes
        // get(0) throw; when this is called from getFloorHomeResult, that exception reaches its
        // catch.
        HashMap<String, Object> hashMapRight = new HashMap<>();
    	if(listleft != null){
    		hashMapRight.put("typekey",listleft.get(0).typekey); 
		}

        ClassifyOneAsyncTask classifyOneAnalysis = new ClassifyOneAsyncTask(mContext,hashMapRight);
        classifyOneAnalysis.setClassifyListener(new ClassifyOneAsyncTask.ClassifyListener() {
            @Override
            public void getFloorHomeResult(ArrayList<ClassifyOneModel> classifyOneModels) {
            	if(classifyOneModels != null){
            		listRight.clear();
            		listRight.addAll(classifyOneModels);
            		rightAdapter.states.clear();
                    rightAdapter.notifyDataSetChanged();
            	}
            }
        });
        classifyOneAnalysis.execute((Void) null);
    }


    // 分类
    public void initShopTypeData() {
        HashMap<String, Object> params = new HashMap<>();
        // The result of this typekey "0" request goes to this fragment's own getFloorHomeResult,
        // which fills the left list.
        params.put("typekey", "0");
        ClassifyOneAsyncTask classifyOneAnalysis = new ClassifyOneAsyncTask(mContext, params);
        classifyOneAnalysis.setClassifyListener(this);
        classifyOneAnalysis.execute((Void) null);
    }

    @Override
    public void getFloorHomeResult(
            ArrayList<ClassifyOneModel> classifyOneModels) {
        // A null result keeps the current left list. Any exception while refilling it or starting
        // the right-list load is printed and otherwise ignored.
        if(classifyOneModels != null){
        	try {
            	listleft.clear();
        		listleft.addAll(classifyOneModels);
        		leftAdapter.notifyDataSetChanged();
                if(flag){

                    initShopTypeRight();
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    @Override
    public void onClick(View v) {
        // The search icon and the search text view both open SearchRecordsActivity; the text view
        // acts as a button here.
        switch (v.getId()){
            case R.id.fenlei_img:
            case R.id.fenlei_sousuoEdit:
                Intent intent2 = new Intent(getActivity(),
                        SearchRecordsActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
