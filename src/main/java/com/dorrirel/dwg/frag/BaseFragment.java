/*
 * Adds no members; subclasses get plain Fragment behavior.
 */
package com.dorrirel.dwg.frag;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
