/*
 * Builds and fills the fixed layout a mixed feed uses for self-rendered ads. createView makes a
 * vertical LinearLayout whose children are, by position, the picture, title, description and
 * source. renderAdView finds them only by those positions, so the two methods must keep the same
 * child order. The last layout created is remembered as the single click view.
 */
package com.albevo.combine.core.mix.mixfeed.rdfeed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.utils.NativeAdAdapter;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * The plain template a mixed feed shows a self-rendered ad in: its picture, title, description
 * and source; the whole view is the click area.
 */
public final class TemplateAdAdapter extends NativeAdAdapter {
    /**
     * The most recent layout from createView; null until createView is called.
     */
    private View root;

    @Override
    public View createView(Context context, int materialType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 160 dp turned into pixels and truncated: at density 2.75 this gives 440 px.
        int imageHeight = (int) (160 * context.getResources().getDisplayMetrics().density);
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        layout.addView(title);
        TextView desc = new TextView(context);
        desc.setTextColor(Color.DKGRAY);
        layout.addView(desc);
        TextView source = new TextView(context);
        source.setTextColor(Color.GRAY);
        source.setTextSize(11);
        layout.addView(source);
        root = layout;
        return layout;
    }

    @Override
    public void renderAdView(View view, RdFeedModel model) {
        LinearLayout layout = (LinearLayout) view;
        ImageView image = (ImageView) layout.getChildAt(0);
        // singlePic wins, then the first of multiPics; with singlePic null and multiPics [a, b] it
        // gives a, and with a null or empty list it gives null.
        String picture = model.singlePic != null ? model.singlePic
                : model.multiPics != null && !model.multiPics.isEmpty() ? model.multiPics.get(0) : null;
        // A video replaces the picture at index 0, so the text views stay at indexes 1 to 3; with
        // a video, the picture is not loaded.
        if (model.videoView != null) {
            layout.removeViewAt(0);
            layout.addView(model.videoView, 0);
        } else if (picture != null && !picture.isEmpty()) {
            // An empty picture string is skipped, and the image view stays blank.
            Glide.with(image).load(picture).into(image);
        }
        ((TextView) layout.getChildAt(1)).setText(model.title);
        ((TextView) layout.getChildAt(2)).setText(model.desc);
        ((TextView) layout.getChildAt(3)).setText(model.adSource);
    }

    @Override
    public List<View> getClickViews() {
        // Before createView there is nothing to click, so an empty list is returned rather than a
        // list holding null.
        return root == null ? Collections.emptyList() : Collections.singletonList(root);
    }

    @Override
    public IdBinder getIdBinder() {
        // No ids are set on the builder; renderAdView reaches views by child position, not by id.
        return new IdBuilder().build();
    }
}
