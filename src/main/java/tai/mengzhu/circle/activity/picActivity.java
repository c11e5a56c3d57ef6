/*
 * Runs a picture quiz over zwmodel questions of one type. onResume reads the TYPE extra, loads
 * that type's questions from ArticleDao into models and binds the question at position: its image,
 * title and four options. Previous and next move position within the list and rebind. The hint
 * button shows the correct option's text, and a tapped option is judged against the answer number
 * stored in content.
 */
package tai.mengzhu.circle.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.PicAdapter;
import tai.mengzhu.circle.entity.zwmodel;
import tai.mengzhu.circle.util.ArticleDao;

public final class picActivity extends AdActivity
{
    /**
     * Shared entry point for opening this screen; the null argument only selects the public
     * constructor.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Looks the id up in viewCache, creating the map on first use; on a miss it calls findViewById
     * and stores the result. A null result is stored too, but get then returns null again, so that
     * lookup is retried next time.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cachedView = (View) viewCache.get(viewId);
        if (cachedView == null) {
            cachedView = findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }
        return cachedView;
    }
    private HashMap viewCache;
    private PicAdapter adapter = new PicAdapter();
    /**
     * Index of the shown question in models; starts from the POS extra, default 0, and is kept
     * across onResume reloads.
     */
    private int position;
    /**
     * Null until onResume loads it, and replaced on each resume when TYPE is 1 to 5.
     */
    public List<? extends zwmodel> models;

    public final List<zwmodel> getModels() {
        return (List<zwmodel>) this.models;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findCachedView(R.id.topbar)).setTitle("猜题");
        ((QMUITopBarLayout) this.findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                picActivity.this.finish();
            }
        });
        this.position = this.getIntent().getIntExtra("POS", 0);
        RecyclerView listView = (RecyclerView) this.findCachedView(R.id.list2);
        listView.setLayoutManager(new LinearLayoutManager(this.activity));
        listView.setAdapter(this.adapter);
        ((QMUIAlphaImageButton) this.findCachedView(R.id.previous)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (picActivity.getPosition(picActivity.this) == 0) {
                    picActivity.showHint(picActivity.this, (RecyclerView) picActivity.this.findCachedView(R.id.list2), "已经是第一个了");
                } else {
                    picActivity.setPosition(picActivity.this, picActivity.getPosition(picActivity.this) - 1);
                    picActivity.refreshPage(picActivity.this);
                }

            }
        });
        ((QMUIAlphaImageButton) this.findCachedView(R.id.next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // With 10 questions the last index is 9, so pressing next at 9 only shows a tip.
                if (picActivity.getPosition(picActivity.this) == picActivity.this.getModels().size() - 1) {
                    picActivity.showHint(picActivity.this, (RecyclerView) picActivity.this.findCachedView(R.id.list2), "已经是最后一个了");
                } else {
                    picActivity.setPosition(picActivity.this, picActivity.getPosition(picActivity.this) + 1);
                    picActivity.refreshPage(picActivity.this);
                }

            }
        });
        ((QMUIAlphaImageButton) this.findCachedView(R.id.hint)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // content counts options from 1, so content - 1 is the adapter row: content 3
                // shows getItem(2), the optionc text, through the error-style tip.
                picActivity.showHint(picActivity.this, (RecyclerView) picActivity.this.findCachedView(R.id.list2), picActivity.this.adapter.getItem(picActivity.this.getModels().get(picActivity.getPosition(picActivity.this)).content - 1));
            }
        });
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Options are numbered from 1 in the stored answer
                if (picActivity.this.getModels().get(picActivity.getPosition(picActivity.this)).content == position + 1) {
                    picActivity.showSuccessHint(picActivity.this, (RecyclerView) picActivity.this.findCachedView(R.id.list2), "恭喜您答对了");
                } else {
                    picActivity.showHint(picActivity.this, (RecyclerView) picActivity.this.findCachedView(R.id.list2), "您答错了");
                }

            }
        });
    }

    /**
     * Options go in a, b, c, d order so that adapter row i matches answer i + 1, which the hint
     * and click checks rely on. Each call replaces the adapter list and makes the hint button
     * visible.
     */
    private final void bindCurrentModel() {
        Glide.with(this.activity).load(this.getModels().get(position).path).into((ImageView) this.findCachedView(R.id.image));
        TextView titleView = (TextView) this.findCachedView(R.id.title);
        titleView.setText(this.getModels().get(position).title);
        ArrayList<String> list = new ArrayList<>();
        list.add(this.getModels().get(this.position).optiona);
        list.add(this.getModels().get(this.position).optionb);
        list.add(this.getModels().get(this.position).optionc);
        list.add(this.getModels().get(this.position).optiond);
        this.adapter.setList(list);
        ImageButton hintButton = (QMUIAlphaImageButton) this.findCachedView(R.id.hint);
        hintButton.setVisibility(View.VISIBLE);
    }

    /**
     * These static helpers take the activity so the anonymous listeners can reach its private
     * state and the base class tips. showHint uses the error tip and showSuccessHint the success
     * tip.
     */
    public static final void showHint(picActivity target, View view, String message) {
        target.showErrorTip(view, message);
    }

    public static final void showSuccessHint(picActivity target, View view, String message) {
        target.showSuccessTip(view, message);
    }

    public static final int getPosition(picActivity target) {
        return target.position;
    }

    public static final void setPosition(picActivity target, int value) {
        target.position = value;
    }

    public static final void refreshPage(picActivity target) {
        target.bindCurrentModel();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // TYPE defaults to 1; a value outside 1 to 5 skips loading and leaves models as it was.
        // The type is passed to the query as a string, e.g. 3 as "3".
        int type = this.getIntent().getIntExtra("TYPE", 1);
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            List<zwmodel> list = ArticleDao.queryZwModelsByType(String.valueOf(type));
            this.models = list;
            // Rebinding with the kept position means that returning to the screen shows the same
            // question again.
            this.bindCurrentModel();
        }

    }

    public static final class Launcher {
        public final void launch(Context context, int type) {
            // A null context makes launch do nothing; otherwise the type goes under the TYPE key
            // that onResume reads.
            if (context != null) {
                org.jetbrains.anko.c.a.c(context, picActivity.class, new Pair[]{TuplesKt.to("TYPE", type)});
            }

        }

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
