package tai.mengzhu.circle.entity;

import java.io.Serializable;

/**
 * A video from data.db's moviemodel table (see ArticleDao for the columns).
 */
public class ArticleModel implements Serializable {

    public String title;
    public String img;
    public String url;
    public String videoUrl;
    public String miaoshu;
}
