package app.home;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the dot indicators in step with the page the user swipes to. c receives the newly selected
 * position.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment f;
    final LinearLayout dotsIndicator; final PromoPagerAdapter adapter; final ViewPager banner_gambar_view;

    BannerPageListener(HomeFragment f, LinearLayout dotsIndicator,final PromoPagerAdapter adapter,final ViewPager banner_gambar_view) {
        this.f = f; this.dotsIndicator = dotsIndicator; this.adapter = adapter;
        this.banner_gambar_view = banner_gambar_view;
    }

    public void c(int position) { f.buildIndicators(dotsIndicator, adapter.getCount(), position, banner_gambar_view); }

    public void onPageScrolled(int i1,float v,int i2) {}
    public void b(int i1) { }
}
