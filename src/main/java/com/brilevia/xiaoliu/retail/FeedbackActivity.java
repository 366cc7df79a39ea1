/*
 * Collects a feedback message and a feedback category, then sends them to the server. Tapping the
 * category field turns its arrow icon up and opens an action sheet with four categories. Choosing
 * one, or closing the sheet, turns the arrow back down through settext, and a choice stores 0 to 3
 * in feedbacktype. A text watcher keeps the character counter in step with the message. Submit
 * first checks for non-empty trimmed text, then for a chosen category, and only then sends the
 * request; a "0" result closes the screen.
 */
package com.brilevia.xiaoliu.retail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.frame.net.FeedBackAsyncTask;
import com.brilevia.xiaoliu.retail.util.ActionSheetDialog;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
	private boolean falg = true;
	/**
	 * 标题
	 */
	private TextView tv_center;
	private LinearLayout ll_back;
	/**
	 * 选择类型
	 */
	private TextView feedback_selectview;
	 private ActionSheetDialog sheetDialog;
	 /**
	  * 字数
	  */
	 private TextView edittextsize;
	 private EditText feedback_edittext;
	 /**
	  * 提交
	  */
	 private Button feedback_submit;
	 /**
	  * -1 means no category has been chosen yet; the sheet items set 0, 1, 2 or 3, and submit
	  * refuses to send while the value is still negative.
	  */
	 private int feedbacktype=-1;
	 
	 
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_main);
		MyApplication.getInstance().addActivity(this); // 加入到自定义的activitymanager
	    initView();
	    initDate();
	}
	
	
	/**
	 * 初始化页面
	 */
	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		//选择类型
		feedback_selectview= (TextView)findViewById(R.id.feedback_selectview);
		//字数
		edittextsize= (TextView)findViewById(R.id.edittextsize);
		//内容
		feedback_edittext=(EditText)findViewById(R.id.feedback_edittext);
		//提交按钮
		feedback_submit=(Button)findViewById(R.id.feedback_submit);
		
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		
		ll_back.setOnClickListener(this);
		feedback_selectview.setOnClickListener(this);
		feedback_submit.setOnClickListener(this);
		
		
		
		//字数监听事件
		feedback_edittext.addTextChangedListener(new TextWatcher() { 
		        //文本框内容改变的时候
			    public void onTextChanged(CharSequence s, int start, int before,
		        int count) {
		        	// The counter shows the full length including spaces, while submit checks the
		        	// trimmed text, so a message of only spaces is counted here but rejected on
		        	// submit.
		        	edittextsize.setText(s.length()+"");
		}

			    //文本框内容改变之前
		            public void beforeTextChanged(CharSequence s, int start, int count,
		            int after) {
		 
		}
		 
		            //文本框内容改变之后
		            public void afterTextChanged(Editable s) { 
		       
		}         
		});	
		
		
	}

	/**
	 * 给页面赋值
	 * 
	 */
	private void initDate() {
		tv_center.setText("意见反馈");

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_selectview://选择类型
			// The up arrow marks the sheet as open, and settext restores the down arrow. setBounds
			// is needed because setCompoundDrawables draws nothing for a drawable that has no
			// bounds.
			Drawable nav_up=getResources().getDrawable(R.drawable.shang);
	        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
	        feedback_selectview.setCompoundDrawables(null, null, nav_up, null);
	        
	        
			
			sheetDialog = new ActionSheetDialog(FeedbackActivity.this, new ActionSheetDialog.Guanbi() {

				@Override
				public void dismiss() {
					// Closing through this callback cancels the dialog and resets the arrow but
					// leaves feedbacktype unchanged.
					sheetDialog.dialog.cancel();
					settext();
				}
			});
			sheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("系统功能建议", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					settext();
					feedbacktype=0;
					feedback_selectview.setText("系统功能建议   ");
				}
			}).addSheetItem("页面操作优化", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					settext();
					feedbacktype=1;
					feedback_selectview.setText("页面操作优化   ");
				}
			}).addSheetItem("投诉", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					settext();
					feedbacktype=2;
					feedback_selectview.setText("投诉   ");
				}
			}).addSheetItem("其他", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					settext();
					feedbacktype=3;
					feedback_selectview.setText("其它   ");
				}
			})
			.show();
			break;
		case R.id.feedback_submit://提交按钮
			// The content is trimmed before the check, so input made only of whitespace counts as
			// empty.
			StringBuffer str = new StringBuffer();
			str.append(feedback_edittext.getText().toString().trim());
			if(str.length()<1){
				 Toast.makeText(getApplicationContext(), "请输入意见反馈内容", Toast.LENGTH_SHORT).show();
				break;
			}
			// The content check runs first, so when both content and category are missing only the
			// content prompt appears.
			if(feedbacktype<0){
				 Toast.makeText(getApplicationContext(), "选择建议类型", Toast.LENGTH_SHORT).show();
				 break;
			}else{
				HashMap<String, Object> userme = new HashMap<String, Object>();
				// The category is sent as a string, so 投诉 goes out as "2"; logintype "2" and an
				// empty contactway are fixed values.
				userme.put("advicetype", feedbacktype+"");
				userme.put("advicecontext", str.toString());
				userme.put("contactway", "");
				userme.put("userkey", CommonApplication.USERKEY+"");
				userme.put("logintype", "2");
				userme.put("city", CommonApplication.CITY_CODE);
				userme.put("area", CommonApplication.AREA_CODE);
				FeedBackAsyncTask feedBackAsyncTask = new FeedBackAsyncTask(
						FeedbackActivity.this, userme);
				feedBackAsyncTask
						.setFeedBackListener(new FeedBackAsyncTask.FeedBackListener() {

							@Override
							public void getFeedBackResult(FeedBackModel feedBackModel) {
								// "0" closes the screen; null or "-1" shows a failure toast and
								// keeps the text for another try; any other value does nothing.
								if(feedBackModel != null && "0".equals(feedBackModel.getStr())){
									Toast.makeText(getApplicationContext(), "意见反馈成功", Toast.LENGTH_SHORT).show();
									finish();
								}else if(feedBackModel == null || "-1".equals(feedBackModel.getStr())){
									Toast.makeText(getApplicationContext(), "意见反馈失败", Toast.LENGTH_SHORT).show();
								}
							}
						});
				feedBackAsyncTask.execute((Void) null);
			}
			
			break;	
		case R.id.ll_back:
			super.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Turns the category field's arrow back to the down icon; called after each category choice
	 * and when the sheet is closed.
	 */
	public void settext(){
		Drawable nav_up=getResources().getDrawable(R.drawable.xia);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        feedback_selectview.setCompoundDrawables(null, null, nav_up, null);
	}
	

}
