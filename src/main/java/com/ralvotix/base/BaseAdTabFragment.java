package com.ralvotix.base;

import androidx.fragment.app.Fragment;

public class BaseAdTabFragment extends Fragment {

    /**
     * Called when the tab holding this fragment is shown.
     */
    public void onTabShown() {
    }
}
