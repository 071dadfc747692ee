/*
 * Builds a pager with one slide per SummarySalesEntity, in list order. Each slide takes its
 * background color and picture from arrays indexed by position, shows the entry's name and total,
 * and passes the name to the listener when its detail image is tapped. The inflated slide view
 * itself is the page key: instantiateItem adds it and destroyItem removes it.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.SummarySalesEntity;

import java.util.ArrayList;
import java.util.List;

public class DashboardPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<SummarySalesEntity> responses = new ArrayList<>();
    /**
     * Indexed by position. Positions past the last entry reuse the last entry.
     */
    private int[] drawables = new int[]{
            R.mipmap.warehouse_slide,
            R.mipmap.sales_slide,
            R.mipmap.boleta_slide,
            R.mipmap.fac_slide,
            R.mipmap.expense_slide,
            R.mipmap.expense_slide,
            R.mipmap.expense_slide
    };

    private int[] colors;
    private DashboardPagerListener listener;

    /**
     * colors is also indexed by position; positions past its last entry reuse the last entry.
     */
    public DashboardPagerAdapter(Context context, List<SummarySalesEntity> responses, int[] colors, DashboardPagerListener dashboardPagerListener) {
        mContext = context;
        // The list is kept by reference, so its size at each getCount call sets the page count.
        this.responses = responses;
        // colors must hold at least one entry, because an empty array gives index -1 in
        // instantiateItem and the lookup throws.
        this.colors = colors;
        this.listener = dashboardPagerListener;
    }

    @Override
    public int getCount() {
        return responses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup containerSlide = (ViewGroup) inflater.inflate(R.layout.slide_item_dashboard, container, false);

        TextView tviTotalSales = containerSlide.findViewById(R.id.tviTotalSales);
        TextView tviTitleSales = containerSlide.findViewById(R.id.tviTitleSales);
        ImageView imgSlide = containerSlide.findViewById(R.id.imgSlide);
        ImageView imgDetailSlide = containerSlide.findViewById(R.id.imgDetailSlide);
        // With three colors, position 5 uses index min(5, 2) = 2, the last color.
        containerSlide.findViewById(R.id.containerSlide).setBackgroundResource(colors[Math.min(position, colors.length - 1)]);

        final SummarySalesEntity summary = responses.get(position);
        // For type 2 the title gets the Almacén prefix and the total is shown without S/; every
        // other type shows S/ before the total.
        if (summary.getType() != 2) {
            tviTitleSales.setText(summary.getName());
            tviTotalSales.setText("S/ " + summary.getTotal());
        } else {
            tviTitleSales.setText("Almacén: " + summary.getName());
            tviTotalSales.setText(summary.getTotal());
        }
        // With seven drawables, position 9 uses index min(9, 6) = 6.
        imgSlide.setBackgroundResource(drawables[Math.min(position, drawables.length - 1)]);
        container.addView(containerSlide);

        imgDetailSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // summary is final so that the listener captures the entry for this position.
                listener.onDetailSlideClick(summary.getName());
            }
        });

        return containerSlide;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match by identity because instantiateItem returns the slide view itself.
        return view == object;
    }

    public interface DashboardPagerListener {
        void onDetailSlideClick(String nameSlide);
    }
}
