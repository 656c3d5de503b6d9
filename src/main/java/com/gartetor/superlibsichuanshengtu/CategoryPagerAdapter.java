/*
 * Serves a caller-supplied list of fragments to the category pager; position i maps to
 * fragments.get(i) and the count is the list size. The list is stored as given, so changing it
 * changes what the pager sees. FragmentPagerAdapter keeps created fragments in the
 * FragmentManager, and the instantiate and destroy overrides just defer to the superclass.
 */
package com.gartetor.superlibsichuanshengtu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

class CategoryPagerAdapter extends FragmentPagerAdapter
{
  final CategoryActivity activity;

  private List<Fragment> fragments;

  public CategoryPagerAdapter(CategoryActivity activity, FragmentManager fm, List<Fragment> fragments)
  {
    super(fm);
    this.activity = activity;
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int position)
  {
    return this.fragments.get(position);
  }

  @Override
  public int getCount()
  {
    return this.fragments.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }
}
