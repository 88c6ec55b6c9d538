/*
 * Overrides onTabShown with an empty body, so showing a tab does nothing extra here.
 */
package com.dorrirel.dwg.frag;

import com.ralvotix.base.BaseAdTabFragment;

public class BaseTabFragment extends BaseAdTabFragment {

    @Override
    public void onTabShown() {

    }
}
