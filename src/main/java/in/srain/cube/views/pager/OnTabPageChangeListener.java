/*
 * Adds no methods to ViewPager.OnPageChangeListener; it only gives tab listeners a distinct type.
 */
package in.srain.cube.views.pager;

import android.support.v4.view.ViewPager;

public interface OnTabPageChangeListener extends ViewPager.OnPageChangeListener {

}
