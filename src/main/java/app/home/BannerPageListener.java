package app.home;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the dot indicators in step with the page the user swipes to, for HomeFragment or
 * HomeFragment3. onPageSelected receives the newly selected position.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment f;
    final HomeFragment3 homeFragment;
    final LinearLayout dotsIndicator; final PromoPagerAdapter adapter; final ViewPager banner_gambar_view;

    BannerPageListener(HomeFragment f, LinearLayout dotsIndicator,final PromoPagerAdapter adapter,final ViewPager banner_gambar_view) {
        this.f = f; this.homeFragment = null; this.dotsIndicator = dotsIndicator; this.adapter = adapter;
        this.banner_gambar_view = banner_gambar_view;
    }

    BannerPageListener(HomeFragment3 fragment, LinearLayout layout, PromoPagerAdapter promoAdapter, ViewPager pager) {
        this.f = null;
        this.homeFragment = fragment;
        this.dotsIndicator = layout;
        this.adapter = promoAdapter;
        this.banner_gambar_view = pager;
    }

    /**
     * Rebuilds the whole dot row from the adapter's current count, so the dot row follows the
     * adapter even if the number of pages changed since setup.
     */
    public void onPageSelected(int position) {
        if (f != null) f.buildIndicators(dotsIndicator, adapter.getCount(), position, banner_gambar_view);
        else this.homeFragment.buildPagerDots(dotsIndicator, this.adapter.getCount(), position, banner_gambar_view);
    }

    public void onPageScrolled(int i1,float v,int i2) {}
    public void onPageScrollStateChanged(int i1) { }
}
