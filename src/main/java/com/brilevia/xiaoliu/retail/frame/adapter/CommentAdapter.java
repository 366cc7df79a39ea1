/*
 * Fills comment rows for a goods item with the nickname, time, text and a round avatar loaded from
 * a smaller variant of the head portrait URL. Up to three attached pictures come from the
 * comma-separated affixurl string. Because ViewHolder may hand back a recycled view, the
 * attachment images are hidden first and then shown one by one for as many URLs as were found.
 * Tapping the attachment strip opens ImageInfoBigActivity with the whole affixurl string as its
 * "url" extra. The list is set through a constructor or setData.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.ImageInfoBigActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.QueryCommentListModel;
import com.brilevia.xiaoliu.retail.frame.utils.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	/**
	 * Null after the two-argument constructor until setData is called; getCount and getView read
	 * it without a check.
	 */
	private ArrayList<QueryCommentListModel> allData;
	private List<String> picList = new ArrayList<String>();
	private List<String> imageUrls = new ArrayList<String>();
	private int mItemLayoutId;
	private Context context;
	private ListViewListener listener;

	public CommentAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public CommentAdapter(ArrayList<QueryCommentListModel> list,
			Context mContext, int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Replaces the reference only; call notifyDataSetChanged afterwards so the list redraws.
	 */
	public void setData(ArrayList<QueryCommentListModel> list) {
		this.allData = list;
	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return allData.size();
	}

	@Override
	public Object getItem(int position) {
		return allData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The returned row may be a recycled one, so every view fetched below can still show the
		// previous comment until it is set here.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);
		TextView commentdetail_username = viewHolder
				.getView(R.id.commentdetail_username1);
		TextView commentdetail_time = viewHolder
				.getView(R.id.commentdetail_time1);
		TextView commentdetail_advisory_detail = viewHolder
				.getView(R.id.commentdetail_advisory_detail1);
		CircleImageView touxiang = viewHolder
				.getView(R.id.commentdetail_touxiang);
		final ImageView commentdetail_advisory_iamge1 = viewHolder
				.getView(R.id.commentdetail_advisory_iamge1);

		final ImageView commentdetail_advisory_iamge2 = viewHolder
				.getView(R.id.commentdetail_advisory_iamge2);

		final ImageView commentdetail_advisory_iamge3 = viewHolder
				.getView(R.id.commentdetail_advisory_iamge3);
		LinearLayout floor1 = viewHolder.getView(R.id.comment_floor1_linear);
		commentdetail_username.setText(allData.get(position).getNickname());
		commentdetail_time.setText(allData.get(position).getAddtime());
		commentdetail_advisory_detail.setText(allData.get(position)
				.getAppraisecontext());

		// Stub image while loading, with memory and disk caching; built anew for each row.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image)
				.cacheInMemory().cacheOnDisc().build();

		// A null or empty head portrait skips the load, so the avatar view keeps whatever it
		// showed before.
		if (allData.get(position).getHeadportrait() != null
				&& allData.get(position).getHeadportrait().length() > 0) {
			// Builds the small-image URL by cutting at the first ".png" and adding "_s.png", so
			// "a/b.png" becomes "a/b_s.png". With no ".png", the URL is used as it is.
			int pngIndex = allData.get(position).getHeadportrait().indexOf(".png");
			String pciUrl = pngIndex < 0 ? allData.get(position).getHeadportrait() : allData
					.get(position)
					.getHeadportrait()
					.substring(0, pngIndex)
					+ "_s.png";
			ImageLoader.getInstance().displayImage(pciUrl, touxiang, options);
		}

		String affixurl = allData.get(position).getAffixurl();
		// All three images start hidden, so a recycled row that showed three pictures keeps none
		// of them when this comment has fewer.
		commentdetail_advisory_iamge1.setVisibility(View.GONE);
		commentdetail_advisory_iamge2.setVisibility(View.GONE);
		commentdetail_advisory_iamge3.setVisibility(View.GONE);
		// When affixurl is null, floor1 is hidden and its click listener is cleared.
		if (affixurl != null) {
			// The whole string, commas included, goes to the viewer, not only the picture that was
			// tapped.
			final String url = allData.get(position).getAffixurl();
			floor1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context,
							ImageInfoBigActivity.class);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			});

			// split drops trailing empty pieces: "x.jpg,y.jpg" gives two URLs, while a lone ","
			// gives zero and hides the strip.
			String[] interfaceNames = affixurl.split(",");// 这里是个数组
			// With more than three URLs no branch matches, so all three images stay hidden from
			// above and floor1 keeps the visibility the view last had.
			if (interfaceNames.length == 0) {
				floor1.setVisibility(View.INVISIBLE);
			} else if (interfaceNames.length == 1) {
				floor1.setVisibility(View.VISIBLE);
				String url1 = interfaceNames[0];
				ImageLoader.getInstance().displayImage(url1,
						commentdetail_advisory_iamge1, options);
				commentdetail_advisory_iamge1.setVisibility(View.VISIBLE);
				commentdetail_advisory_iamge2.setVisibility(View.GONE);
				commentdetail_advisory_iamge3.setVisibility(View.GONE);
			} else if (interfaceNames.length == 2) {
				floor1.setVisibility(View.VISIBLE);
				String url1 = interfaceNames[0];
				String url2 = interfaceNames[1];
				ImageLoader.getInstance().displayImage(url1,
						commentdetail_advisory_iamge1, options);
				ImageLoader.getInstance().displayImage(url2,
						commentdetail_advisory_iamge2, options);
				commentdetail_advisory_iamge1.setVisibility(View.VISIBLE);
				commentdetail_advisory_iamge2.setVisibility(View.VISIBLE);
				commentdetail_advisory_iamge3.setVisibility(View.GONE);
			} else if (interfaceNames.length == 3) {
				floor1.setVisibility(View.VISIBLE);
				String url1 = interfaceNames[0];
				String url2 = interfaceNames[1];
				String url3 = interfaceNames[2];
				ImageLoader.getInstance().displayImage(url1,
						commentdetail_advisory_iamge1, options);
				ImageLoader.getInstance().displayImage(url2,
						commentdetail_advisory_iamge2, options);
				ImageLoader.getInstance().displayImage(url3,
						commentdetail_advisory_iamge3, options);
				commentdetail_advisory_iamge1.setVisibility(View.VISIBLE);
				commentdetail_advisory_iamge2.setVisibility(View.VISIBLE);
				commentdetail_advisory_iamge3.setVisibility(View.VISIBLE);
			}
		} else {
			floor1.setVisibility(View.INVISIBLE);
			floor1.setOnClickListener(null);
		}
		return viewHolder.getConvertView();
	}

}
