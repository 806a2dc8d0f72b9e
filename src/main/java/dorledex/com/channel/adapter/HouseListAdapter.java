/*
 * Lists houses with their name, counts, rent and commission ranges and a thumbnail, and wires a
 * button in each row to a HouseClickListener. getView reuses only the inflated row and looks up
 * every child view again on each bind. The context field is package-visible because the listener
 * reads it to start screens.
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

public class HouseListAdapter extends BaseAdapter {
	private List<HouseEntity> houses = null;
	Context context;
	public HouseListAdapter() {
		
	}
	public HouseListAdapter(Context context, List<HouseEntity> houses) {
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
		// Recycled rows skip inflation but are fully rebound below, so no text or image from the
		// earlier house stays visible.
		if(listItemView == null){
			listItemView = LayoutInflater.from(context).inflate(R.layout.item_houselist_sinfo,null);
		}
		HouseEntity house = houses.get(position);
		TextView titleText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_title);
		titleText.setText(house.getHouseName());
		TextView cooperationText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_xzjlr);
		cooperationText.setText("合作经理人："+house.getCooperationManagerCount());
		TextView intentionText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_yxkh);
		intentionText.setText("意向客户："+house.getIntentionClientCount());
		TextView recentDealText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_zjcj);
		recentDealText.setText("最近成交："+house.getRecentlyDealCount());
		TextView rentPriceText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_rent_money);
		rentPriceText.setText(house.getRentPriceMin()+"-"+house.getRentPriceMax()+"元/㎡");
		TextView commissionText = (TextView)listItemView.findViewById(R.id.item_houselist_sinfo_yj);
		// Example: a commission of 5 to 8 displays as "佣金:5-8元/㎡".
		commissionText.setText("佣金:"+house.getCommissionMin()+"-"+house.getCommissionMax()+"元/㎡");
		
		CubeImageView  imageView = (CubeImageView)listItemView.findViewById(R.id.item_houselist_sinfo_img);
		imageView.loadImage(SddCApplication.getImageLoader(),ImageUrlScaler.resizeImageUrl(house.getDefaultImage(), 200, 200));
		// A new listener replaces the old one on each bind, so a recycled row's button always
		// refers to the house now at this position.
		listItemView.findViewById(R.id.item_houselist_sinfo_kh).setOnClickListener(new HouseClickListener(this, house));
		return listItemView;
	}
}
