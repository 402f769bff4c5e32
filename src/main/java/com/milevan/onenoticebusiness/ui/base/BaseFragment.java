/*
 * Empty support Fragment subclass that adds no behavior of its own.
 */
package com.milevan.onenoticebusiness.ui.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
