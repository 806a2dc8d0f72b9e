/*
 * Holds city and region data in one shared instance. loadRegions parses a JSON response into the
 * stored region list that getRegions returns. parseRegions returns a list without storing it.
 * saveCityInfo writes the chosen region's JSON to the private file "city.info" and makes it the
 * application's current region. getCurrentCity rebuilds that region from the file only while the
 * application has none.
 */
package dorledex.com.channel.catalog;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.Response;

public class CityInfoManager {

    private static CityInfoManager sInstance = new CityInfoManager();

    public static CityInfoManager getInstance() {
        return sInstance;
    }

    private List<Region> mRegions;

    private Region mRegion;

    private String mCityJson;

    private CityInfoManager() {

    }

    /**
     * Both the raw JSON and the parsed data are kept; getRegions returns the data.
     */
    public void loadRegions(String json) {
        mCityJson = json;
        Type type = new CityListToken().getType();
        Gson gson = new Gson();
        Response<List<Region>> response = gson.fromJson(mCityJson, type);
        mRegions = response.data;
    }

    public List<Region> parseRegions(String json) {
        Type type = new CityListParseToken().getType();
        Gson gson = new Gson();
        Response<List<Region>> response = gson.fromJson(json, type);
        // A response without data yields a new empty list, never null.
        return response.data == null ? new ArrayList<Region>() : response.data;
    }

    public void saveCityInfo(Context context, String json) {
        try {
            // MODE_PRIVATE replaces any earlier contents of the file.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(context.openFileOutput("city.info", Context.MODE_PRIVATE)));
            bw.write(json);
            bw.flush();
            bw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The region is set from the JSON even when writing the file failed, so the current choice
        // still holds for this run.
        Gson gson = new Gson();
        SddCApplication.setCurrentRegion(gson.fromJson(json, Region.class));
    }

    public Region getCurrentCity(Context context) {
        if (SddCApplication.getCurrentRegion() == null) {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput("city.info")));
                String line;
                String json = "";
                // Only the first line is read, so the saved JSON must be on a single line to parse
                // in full.
                if ((line = br.readLine()) != null) {
                    json += line;
                }
                br.close();
                SddCApplication.setCurrentRegion(new Gson().fromJson(json, Region.class));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The saved file is read only while the application has no current region, and becomes it.
        return SddCApplication.getCurrentRegion();
    }

    public List<Region> getRegions() {
        // Before any loadRegions call this returns a new empty list.
        return mRegions == null ? new ArrayList<Region>() : mRegions;
    }

}
