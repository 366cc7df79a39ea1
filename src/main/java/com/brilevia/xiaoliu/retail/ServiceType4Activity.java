package com.brilevia.xiaoliu.retail;

import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;

/** Placeholder: written by its issue. */
public class ServiceType4Activity extends BaseActivity {
}
