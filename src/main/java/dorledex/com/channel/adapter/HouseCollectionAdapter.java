/*
 * Shows houses in a list, one row per house with its name, cooperation, intention and deal counts,
 * a rent range and a thumbnail. getView reuses recycled rows through a view holder kept in each
 * row's tag, so the child views are looked up once per inflated row. The house list is read on
 * every call, so it must come from the two-argument constructor before the list view asks for
 * rows.
 */
package dorledex.com.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.srain.cube.image.CubeImageView;

import java.util.List;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.sddc.R;

public class HouseCollectionAdapter extends BaseAdapter {
	/**
	 * Null until the two-argument constructor sets it; getCount and getView both need it set.
	 */
	private List<HouseEntity> houses = null;
	private Context context;
	public HouseCollectionAdapter() {
		
	}
	public HouseCollectionAdapter(Context context,List<HouseEntity> houses) {
		this.houses = houses;
		this.context = context;
	}
	@Override
	public int getCount() {
		return houses.size();
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View listItemView, ViewGroup parent) {
		HouseViewHolder holder = null;
		// A new row is inflated without a parent and its six views are cached in a holder on its
		// tag; a recycled row gets that holder back, so the cast below relies on every row coming
		// through this branch.
		if(listItemView == null){
			holder = new HouseViewHolder();
			listItemView = LayoutInflater.from(context).inflate(R.layout.item_my_collection,null);
			holder.titleText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_title);
			holder.cooperationText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_xzjlr);
			holder.intentionText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_yxkh);
			holder.recentDealText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_zjcj);
			holder.rentPriceText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_rent_money);
			holder.imageView = (CubeImageView)listItemView.findViewById(R.id.item_houselist_sinfo_img);
			listItemView.setTag(holder);
		}else{
			holder = (HouseViewHolder)listItemView.getTag();
		}
		HouseEntity house = houses.get(position);
		holder.titleText.setText(house.getHouseName());
		holder.cooperationText.setText("合作经理人："+house.getCooperationManagerCount());
		holder.intentionText.setText("意向客户："+house.getIntentionClientCount());
		holder.recentDealText.setText("最近成交："+house.getRecentlyDealCount());
		// Example: a minimum of 30 and a maximum of 45 display as "30-45元/㎡".
		holder.rentPriceText.setText(house.getRentPriceMin()+"-"+house.getRentPriceMax()+"元/㎡");
		// The image URL is first passed through the scaler with 200 by 200, then loaded with the
		// application's shared image loader.
		holder.imageView.loadImage(SddCApplication.getImageLoader(),ImageUrlScaler.resizeImageUrl(house.getDefaultImage(), 200, 200));
		return listItemView;
	}
	class HouseViewHolder{
		TextView titleText;
		TextView cooperationText;
		TextView intentionText;
		TextView recentDealText;
		TextView rentPriceText;
		CubeImageView imageView;
	}
}
