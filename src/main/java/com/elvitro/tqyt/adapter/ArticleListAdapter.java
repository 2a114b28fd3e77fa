/*
 * Binds a news-article feed with two row types, told apart by getItemViewType. Every row shows the
 * title, source, publish time, reward and click count, and a tap on the row opens the article in
 * ArticleBrowserActivity. Rows whose type is not 0 also hold a nested three-column photo grid. The
 * grid is driven by an ArticlePhotoAdapter that is cached in the grid's view tag, so recycled rows
 * reuse it. Tapping a photo opens the same article as tapping the row.
 */
package com.elvitro.tqyt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.ArticleBrowserActivity;
import com.elvitro.tqyt.bean.articles.ArticleBean;
import com.elvitro.tqyt.view.NestedScrollRecyclerView;

import app.utils.LogUtil;

public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {


    /**
     * Appends the article id to a fixed base path. A null id becomes the literal text "null".
     */
    public static String buildArticleUrl(String articleId) {
        return "https://weather-news.example/news/" + articleId;
    }

    /**
     * Starts ArticleBrowserActivity with the address under the "url" extra. Both row clicks and
     * photo clicks go through here.
     */
    public static void openArticle(Context context, String url) {
        Intent intent = new Intent(context, ArticleBrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {

        TextView tv_article_title = helper.getView(R.id.tv_article_title);
        TextView tv_article_send = helper.getView(R.id.tv_article_send);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_article_reward = helper.getView(R.id.tv_article_reward);
        TextView tv_article_operation = helper.getView(R.id.tv_article_operation);
        TextView tv_click_number = helper.getView(R.id.tv_click_number);
        FrameLayout sg_ad_layout = helper.getView(R.id.sg_ad_layout);

        tv_article_title.setText(item.getTitle());

        tv_article_title.setText(item.getTitle());
        tv_article_send.setText(item.getSeed());
        tv_time.setText(item.getPublished_at());
        tv_article_reward.setText(item.getArticle_coin());
        // Appends "people clicked" (人点击) to the view count.
        tv_click_number.setText(item.getView() + "人点击");

        // A new listener is set on every bind, so a recycled row opens the article it currently
        // shows and not the one it showed before.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(mContext, buildArticleUrl(item.getId()));
            }
        });


        try {
            LogUtil.logDebug("helper.getLayoutPosition(): " + helper.getLayoutPosition());
            int parity = (helper.getLayoutPosition() + 1) % 2;

        } catch (Exception e) {
        }


        // Type 0 rows bind nothing beyond the shared fields. Any other type gets the photo grid
        // below.
        if (getItemViewType(helper.getLayoutPosition()) == 0) {

            ImageView iv_photo = helper.getView(R.id.iv_photo);

        } else {

            ArticlePhotoAdapter contentAdapter;

            NestedScrollRecyclerView recyclerView = helper.getView(R.id.rv_photo);
            // The tag stores the adapter, so the first bind creates it and later binds of the same
            // recycled view fetch it back instead of making a new one.
            if (recyclerView.getTag() == null) {
                contentAdapter = new ArticlePhotoAdapter(mContext, R.layout.item_article_photo);
            } else {
                contentAdapter = (ArticlePhotoAdapter) recyclerView.getTag();
            }

            // Three columns, to match ArticlePhotoAdapter, which sizes each image to one third of
            // the width.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(contentAdapter);
            recyclerView.setTag(contentAdapter);


            // Replaces the grid's data with this article's cover list, so a reused adapter shows
            // only the current article's images.
            contentAdapter.setNewData(item.getCover());
            // The photo click listener is set on every bind as well, so the reused adapter opens
            // the current article.
            contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    openArticle(mContext, buildArticleUrl(item.getId()));
                }
            });

        }
    }
}
