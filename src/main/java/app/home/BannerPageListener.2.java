package app.home;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the banner dots in step with the pager: each page change rebuilds the whole dot row with
 * the new page marked as selected.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment3 homeFragment;
    final LinearLayout layout;
    final PromoPagerAdapter promoAdapter;
    final ViewPager pager;
    BannerPageListener(HomeFragment3 fragment, LinearLayout layout, PromoPagerAdapter promoAdapter, ViewPager pager) {
        this.homeFragment = fragment;
        this.layout = layout;
        this.promoAdapter = promoAdapter;
        this.pager = pager;
    }
    @Override
    public void a(int pos, float posOff, int posOffPx) {}
    @Override
    public void b(int state) {}
    @Override
    public void c(int pos) {
        // Rebuilds from the adapter's current count, so the dot row follows the adapter even if
        // the number of pages changed since setup.
        this.homeFragment.buildPagerDots(layout, this.promoAdapter.getCount(), pos, pager);
    }
}
