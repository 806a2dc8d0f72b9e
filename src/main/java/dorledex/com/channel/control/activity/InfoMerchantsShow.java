/*
 * Lists the question titles of a question set that arrives as a JSON string. initViews sets the
 * screen title, parses the "json" extra into HundredQuestionsEntity objects with Gson and gives
 * them to QuestionAdapter. Each row shows one title, and tapping it runs a
 * HundredQuestionsClickListener built for that row's entity.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import dorledex.com.channel.entity.HundredQuestionsEntity;
import dorledex.com.sddc.R;

/**
 * 招商百问展示
 */
public class InfoMerchantsShow extends LoadingBaseActivity {

    private String json;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_dynamic_show);
        initViews();
    }


    private void initViews() {
        ((TextView) findViewById(R.id.title_text)).setText("招商百问");
        findViewById(R.id.main_back).setOnClickListener(new InfoMerchantsShowCloseListener(this));
        // Parsing happens synchronously in onCreate; the extra must hold a JSON array of question
        // objects, since the adapter reads the resulting list's size directly.
        json = getIntent().getStringExtra("json");
        listView = (ListView) findViewById(R.id.activity_info_dynamic_show_lv);
        listView.setDivider(null);
        // The TypeToken subclass carries List<HundredQuestionsEntity> into Gson, so entries become
        // entity objects rather than maps.
        TypeToken<List<HundredQuestionsEntity>> typeToken = new HundredQuestionsListTypeToken(this);
        List<HundredQuestionsEntity> hundredQuestionsEntities = new Gson().fromJson(json, typeToken.getType());
        listView.setAdapter(new QuestionAdapter(hundredQuestionsEntities));
    }

    /**
     * 招商百问的数据展示适配器
     */
    class QuestionAdapter extends BaseAdapter {
        /**
         * Gives any holder of the adapter a reference to the enclosing activity; the adapter
         * itself is what each row's click listener receives.
         */
        final InfoMerchantsShow activity = InfoMerchantsShow.this;
        private List<HundredQuestionsEntity> questions;

        public QuestionAdapter(List<HundredQuestionsEntity> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(InfoMerchantsShow.this).inflate(R.layout.item_info_merchants, null);
            }
            HundredQuestionsEntity hundredQuestionsEntity = questions.get(position);
            ((TextView) convertView.findViewById(R.id.item_merchants_title)).setText(hundredQuestionsEntity.getTitle());
            // A fresh listener is attached on every bind, so a recycled row acts on the entry it
            // now shows, not on the one it was first built for.
            convertView.setOnClickListener(new HundredQuestionsClickListener(this,hundredQuestionsEntity));
            return convertView;
        }
    }

}
