/*
 * Supplies two pieces of local lookup data: the province and city region JSON, read whole from the
 * app's bundled assets through the application singleton, and a fixed list of project status
 * options built in memory. Neither method caches, so each call re-reads the asset or builds a new
 * list.
 */
package dorledex.com.channel.catalog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.ProjectEntity;

/**
 * 本地数据：省市地区（assets/regions.json）与项目状态
 */
public class LocalDataLoader {

    /**
     * 省市两级地区的JSON，格式同houseRegion/list.do的返回
     */
    public static String getRegionJson() {
        StringBuilder json = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    SddCApplication.getInstance().getAssets().open("regions.json"), "UTF-8"));
            String line;
            // Lines are joined with no separator, so the file's line breaks are dropped, which
            // JSON text tolerates.
            while ((line = br.readLine()) != null) {
                json.append(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String loadRegions() {
        return getRegionJson();
    }

    /**
     * 项目状态（招商状态），id为merchantsStatus，0为不限
     */
    public static List<ProjectEntity> loadProjects() {
        List<ProjectEntity> projects = new ArrayList<ProjectEntity>();
        projects.add(new ProjectEntity("不限", 0));
        projects.add(new ProjectEntity("意向登记", 1));
        projects.add(new ProjectEntity("诚意登记", 2));
        projects.add(new ProjectEntity("认租转定", 3));
        projects.add(new ProjectEntity("已开业", 4));
        return projects;
    }
}
