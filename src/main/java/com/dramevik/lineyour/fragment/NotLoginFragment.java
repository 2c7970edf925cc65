package com.dramevik.lineyour.fragment;

import com.dramevik.lineyour.base.BaseFragment;

public class NotLoginFragment extends BaseFragment {
}
