/*
 * Reads articles and zwmodel records from a SQLite file shipped as the asset data.db. Each static
 * query first calls openDatabase, which copies the asset into the app's database folder on first
 * use and opens the existing copy afterwards. Queries bind their parameters, map each row into a
 * new model object, and close the cursor and the database before returning. A query with no
 * matching rows returns an empty list.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.zwmodel;

/**
 * 数据库操作类
 */
public class ArticleDao {

    /**
     * 根据locationName查询
     */
    public static List<ArticleModel> queryArticlesByLocation(String locationName) {
        // An instance is made only to call openDatabase, which reads no instance state.
        ArticleDao dbHelper = new ArticleDao();
        SQLiteDatabase sdb = dbHelper.openDatabase(App.getContext());
        if (sdb == null) {
            return new ArrayList<>();
        }
        // The ? placeholder binds locationName, so its text is never parsed as SQL.
        String sql = "select * from moviemodel where locationName=?";
        String[] params = new String[]{locationName};
        Cursor cursor = sdb.rawQuery(sql, params);
        List<ArticleModel> list = new ArrayList<>();

        // moveToFirst is false on an empty result, which skips the loop and leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                ArticleModel mianModel = new ArticleModel();
                // Column and field names differ: name goes to title, content to url and story to
                // miaoshu.
                mianModel.title = cursor.getString(cursor.getColumnIndex("name"));
                mianModel.img = cursor.getString(cursor.getColumnIndex("img"));
                mianModel.url = cursor.getString(cursor.getColumnIndex("content"));
                mianModel.videoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
                mianModel.miaoshu = cursor.getString(cursor.getColumnIndex("story"));
                list.add(mianModel);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before its database, and the database is closed because every query
        // opens its own handle.
        cursor.close();
        sdb.close();

        return list;
    }

    /**
     * 根据类型查询
     */
    public static List<zwmodel> queryZwModelsByType(String type) {
        ArticleDao dbHelper = new ArticleDao();
        SQLiteDatabase sdb = dbHelper.openDatabase(App.getContext());
        if (sdb == null) {
            return new ArrayList<>();
        }
        // Rows come highest id first; for example, ids 3, 7 and 5 are returned as 7, 5, 3.
        String sql = "select * from zwmodel where type=? order by id desc";
        String[] params = new String[]{type};
        Cursor cursor = sdb.rawQuery(sql, params);
        List<zwmodel> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                zwmodel mianModel = new zwmodel();
                mianModel.title = cursor.getString(cursor.getColumnIndex("title"));
                mianModel.path = cursor.getString(cursor.getColumnIndex("path"));
                mianModel.optiona = cursor.getString(cursor.getColumnIndex("optiona"));
                mianModel.optionb = cursor.getString(cursor.getColumnIndex("optionb"));
                mianModel.optionc = cursor.getString(cursor.getColumnIndex("optionc"));
                mianModel.optiond = cursor.getString(cursor.getColumnIndex("optiond"));
                // In this table content is read as an integer, unlike the string content column of
                // moviemodel.
                mianModel.content = cursor.getInt(cursor.getColumnIndex("content"));
                list.add(mianModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sdb.close();

        return list;
    }

    /**
     * 查询所有视频
     */
    public static List<ArticleModel> queryAllArticles() {
        ArticleDao dbHelper = new ArticleDao();
        SQLiteDatabase sdb = dbHelper.openDatabase(App.getContext());
        if (sdb == null) {
            return new ArrayList<>();
        }
        String sql = "select * from moviemodel";
        String[] params = null;
        Cursor cursor = sdb.rawQuery(sql, params);
        List<ArticleModel> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                ArticleModel mianModel = new ArticleModel();
                mianModel.title = cursor.getString(cursor.getColumnIndex("name"));
                mianModel.img = cursor.getString(cursor.getColumnIndex("img"));
                mianModel.url = cursor.getString(cursor.getColumnIndex("content"));
                mianModel.videoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
                mianModel.miaoshu = cursor.getString(cursor.getColumnIndex("story"));
                list.add(mianModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sdb.close();

        return list;
    }

    /**
     * 搜索查询
     */
    public static List<ArticleModel> searchArticlesByName(String keywords) {
        ArticleDao dbHelper = new ArticleDao();
        SQLiteDatabase sdb = dbHelper.openDatabase(App.getContext());
        if (sdb == null) {
            return new ArrayList<>();
        }
        String sql = "select * from moviemodel where name like ?";
        // Wrapping keywords in % makes LIKE match it anywhere in name; for example, ab matches
        // xaby. A % or _ inside keywords also acts as a wildcard.
        Cursor cursor = sdb.rawQuery(sql, new String[]{"%" + keywords + "%"});
        List<ArticleModel> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                ArticleModel mianModel = new ArticleModel();
                mianModel.title = cursor.getString(cursor.getColumnIndex("name"));
                mianModel.img = cursor.getString(cursor.getColumnIndex("img"));
                mianModel.url = cursor.getString(cursor.getColumnIndex("content"));
                mianModel.videoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
                mianModel.miaoshu = cursor.getString(cursor.getColumnIndex("story"));
                list.add(mianModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sdb.close();

        return list;
    }

    /**
     * 从asset当中拷贝数据库
     */
    public SQLiteDatabase openDatabase(Context context) {
        // getDatabasePath gives where data.db would live; only its parent folder is kept, and the
        // file name is appended again.
        String path = context.getDatabasePath("data.db").getParent();
        String fileName = path + "/" + "data.db";

        File file = new File(fileName);
        // Once the copy exists it is opened directly and the asset is not read again, so a changed
        // asset won't replace an existing copy.
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        File dir = new File(path);
        Log.i("test", "pathStr=" + dir);
        // mkdir returns false when the folder already exists; the result is only logged, and the
        // copy is tried either way.
        boolean created = dir.mkdir();
        Log.i("test", created ? "创建成功" : "创建失败");

        try (InputStream open = context.getAssets().open("data.db");
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            Log.i("test", open + "");
            byte[] bytes = new byte[1024];
            int k = 0;
            // read returns -1 at the end of the asset, which ends the loop; each pass writes only
            // the k bytes actually read into the 1024-byte buffer.
            while ((k = open.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, k);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed, so the next call copies again. Callers get null if
            // the asset can't be read or written, and the queries then return an empty list.
            file.delete();
            return null;
        }

        // The recursive call now finds the file and takes the exists branch above, so it recurses
        // only once.
        return openDatabase(context);

    }


}
