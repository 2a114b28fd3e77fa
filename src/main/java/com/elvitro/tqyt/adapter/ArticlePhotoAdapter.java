/*
 * Lays out the thumbnails of one article as equal-width cells for a three-column grid. The cell
 * width is computed once at construction, from the screen width minus 38dp, and each bound image
 * view is given that width.
 */
package com.elvitro.tqyt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;

public class ArticlePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int screenWidth = 0;
    int itemWidth = 0;

    public ArticlePhotoAdapter(Context context, int res) {
        super(res);
        screenWidth = getScreenWidth(context);
        // For example, on a 1080px screen at density 2.75 this is (1080 - 105) / 3 = 325px.
        itemWidth = (screenWidth - dpToPx(context, 38.0f)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_article_photo = helper.getView(R.id.iv_article_photo);
        ViewGroup.LayoutParams layoutParams = iv_article_photo.getLayoutParams();
        // Only the width is set here. The height comes from the item layout.
        layoutParams.width = itemWidth;
    }

    int dpToPx(Context context, Float dpValue) {
        // At density 2.75, 38dp gives (int) (104.5 + 0.5) = 105.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the full display width in pixels, with no margins removed.
     */
    int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


}
