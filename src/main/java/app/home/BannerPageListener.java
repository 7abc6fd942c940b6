package app.home;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the dot indicators in step with the page the user swipes to, for HomeFragment or
 * HomeFragment3. onPageSelected receives the newly selected position.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;
    final HomeFragment3 homeFragment3;
    final LinearLayout dotsIndicator; final PromoPagerAdapter adapter; final ViewPager banner_gambar_view;

    BannerPageListener(HomeFragment f, LinearLayout dotsIndicator,final PromoPagerAdapter adapter,final ViewPager banner_gambar_view) {
        this.homeFragment = f; this.homeFragment3 = null; this.dotsIndicator = dotsIndicator; this.adapter = adapter;
        this.banner_gambar_view = banner_gambar_view;
    }

    BannerPageListener(HomeFragment3 fragment, LinearLayout layout, PromoPagerAdapter promoAdapter, ViewPager pager) {
        this.homeFragment = null;
        this.homeFragment3 = fragment;
        this.dotsIndicator = layout;
        this.adapter = promoAdapter;
        this.banner_gambar_view = pager;
    }

    /**
     * Rebuilds the whole dot row from the adapter's current count, so the dot row follows the
     * adapter even if the number of pages changed since setup.
     */
    public void onPageSelected(int position) {
        if (homeFragment != null) homeFragment.buildIndicators(dotsIndicator, adapter.getCount(), position, banner_gambar_view);
        else this.homeFragment3.buildPagerDots(dotsIndicator, this.adapter.getCount(), position, banner_gambar_view);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    public void onPageScrollStateChanged(int state) { }
}
