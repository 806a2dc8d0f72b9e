/*
 * Shows a grid of brands, each as a logo and a name, parsed from a JSON string passed in the
 * intent. The "type" extra only chooses the title. The "stringb" JSON is parsed before the adapter
 * is created. The adapter reads the brands field on every call, so it shows whatever list
 * loadBrands last stored.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.MainBrandEntity;
import dorledex.com.sddc.R;

public class AllMainBrandActivity extends LoadingBaseActivity {

	BrandAdapter adapter;
	private List<MainBrandEntity> brands;
	private GridView brandGrid;
	String brandId,mainBrandId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_show_all);

		// Only type 1 picks the first title; 0, a missing extra or any other value picks the
		// second.
		if (1 == getIntent().getIntExtra("type", 0)){
			((TextView)findViewById(R.id.title_text)).setText("主力品牌进驻");
		}else {
			((TextView)findViewById(R.id.title_text)).setText("最近签约品牌");
		}
		brandGrid = (GridView) findViewById(R.id.activity_pic_show_all_gridView);
		brandId = getIntent().getStringExtra("stringb");
		// Stored alongside brandId, but only brandId is parsed here.
		mainBrandId = getIntent().getStringExtra("stringm");
		loadBrands(brandId);
		adapter = new BrandAdapter();
		brandGrid.setAdapter(adapter);

		findViewById(R.id.activity_pic_show_all_back_btn).setOnClickListener(new BrandFinishListener(this));
		findViewById(R.id.activity_pic_show_all_gridView_tabs_brand).setOnClickListener(new BrandTabClickListener(this));
		findViewById(R.id.activity_pic_show_all_gridView_tabs_main).setOnClickListener(new MainTabClickListener(this));
	}

	void loadBrands(String json) {
		MainBrandListType type = new MainBrandListType(this);
		try {
			Gson gson = new Gson();
			// Any parse failure is swallowed and leaves brands as it was; a null or "null" JSON
			// string makes Gson return null.
			brands = gson.fromJson(json, type.getType());
		} catch (Exception e) {
		}
		// Guarantees a non-null list, so getCount works even when the extra is missing or
		// malformed.
		if (brands==null)
			brands = new ArrayList<MainBrandEntity>();
	}

	class BrandAdapter extends BaseAdapter {

		private BrandAdapter() {
		}

		@Override
		public int getCount() {
			return brands.size();
		}

		@Override
		public Object getItem(int position) {
			return brands.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(AllMainBrandActivity.this).inflate(R.layout.item_activity_pic_show_all, null);
				TextView nameText = (TextView) convertView.findViewById(R.id.item_activity_pic_show_all_name);
				// The name label is made visible only when a row is inflated; recycled rows
				// already have it visible.
				nameText.setVisibility(View.VISIBLE);
			}
			((CubeImageView) convertView.findViewById(R.id.item_activity_pic_show_all)).loadImage(
					SddCApplication.getImageLoader(),
					ImageUrlScaler.resizeImageUrl(brands.get(position).getObjectLogo(), 200, 140));
			((TextView) convertView.findViewById(R.id.item_activity_pic_show_all_name)).setText(brands.get(position).getObjectName());
			return convertView;
		}
	}
}
